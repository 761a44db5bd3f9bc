/*
 * Holds the graphics state as fields. flush() pushes the shared Graphics.transform to the
 * renderer, but only when matrixDirty is set.
 */
package com.ixdero.goldminer;

/**
 * The graphics context: matrix, colour, alpha, blend, scissor and font, and a stack of saved matrices.
 */
class VertexBatch
{
	BitmapFont defaultFont = null;
	BitmapFont font = null;
	int matrixTop = 0;
	/**
	 * The matrix fields start as the identity: unit axes in ix and jy, no shear and no
	 * translation.
	 */
	float ix = 1.0f;
	float iy = 0.0f;
	float jx = 0.0f;
	float jy = 1.0f;
	float tx = 0.0f;
	float ty = 0.0f;
	int transformed = 0;
	int matrixDirty = 0;
	float colorR = 0.0f;
	float colorG = 0.0f;
	float colorB = 0.0f;
	float alpha = 0.0f;
	int blend = 0;
	float clipX = 0.0f;
	float clipY = 0.0f;
	float clipWidth = 0.0f;
	float clipHeight = 0.0f;
	float[] matrixStack = new float[192];

	public final VertexBatch init()
	{
		return this;
	}

	/**
	 * flush() reads the shared Graphics.transform rather than this object's fields, then clears
	 * matrixDirty, so repeated flushes do nothing until the flag is set again.
	 */
	public final int flush()
	{
		if (matrixDirty != 0)
		{
			Graphics.renderer.applyTransform(Graphics.transform.ix, Graphics.transform.iy, Graphics.transform.jx, Graphics.transform.jy, Graphics.transform.tx, Graphics.transform.ty);
			matrixDirty = 0;
		}
		return 0;
	}
}
