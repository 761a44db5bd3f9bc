package com.ixdero.goldminer;

/**
 * Collects vertex state for batched drawing, with room for 192 floats in vertices.
 */
class VertexBatch
{
	BitmapFont texture = null;
	BitmapFont lastTexture = null;
	int mode = 0;
	float scaleX = 1.0f;
	float translateX = 0.0f;
	float translateY = 0.0f;
	float scaleY = 1.0f;
	float rotation = 0.0f;
	float batchAlpha = 0.0f;
	int vertexCount = 0;
	int flushPending = 0;
	float uMin = 0.0f;
	float vMin = 0.0f;
	float uMax = 0.0f;
	float vMax = 0.0f;
	int indexCount = 0;
	float clipX = 0.0f;
	float clipY = 0.0f;
	float clipWidth = 0.0f;
	float clipHeight = 0.0f;
	float[] vertices = new float[192];

	public final VertexBatch init()
	{
		return this;
	}

	public final int flush()
	{
		// The global transform is pushed to the renderer only while a flush is pending, and
		// pending is then cleared so repeated calls do nothing.
		if (flushPending != 0)
		{
			Graphics.renderer.applyTransform(Graphics.transform.scaleX, Graphics.transform.translateX, Graphics.transform.translateY, Graphics.transform.scaleY, Graphics.transform.rotation, Graphics.transform.batchAlpha);
			flushPending = 0;
		}
		return 0;
	}
}
