/*
 * Loads an image strip as a multi-frame TileSheet through Graphics and draws one frame at a time,
 * advancing a fractional frame index. load stores the path, frame count and anchor, then tries to
 * load the strip. While the texture is missing, each draw call retries the load and draws nothing.
 */
package com.ixdero.goldminer;

class AnimatedSprite {
	String path;
	float anchorX;
	float anchorY;
	int frameCount;
	float frameIndex;
	float frameSpeed;
	int failCount;
	TileSheet texture;
	
	AnimatedSprite() {
		path="";
		anchorX=0;
		anchorY=0;
		frameCount=0;
		frameIndex=0;
		frameSpeed=0;
		failCount=0;
		texture=null;
	}
	
	public final AnimatedSprite load(String path, int frameCount, float anchorX, float anchorY) {
		this.path=path;
		this.anchorX=anchorX;
		this.anchorY=anchorY;
		this.frameCount=frameCount;
		frameIndex=0;
		frameSpeed=0.5f;
		ensureLoaded();
		return this;
	}
	
	// retries loading on each use, logging once after the tenth failed attempt
	public final void ensureLoaded() {
		if(failCount<10) {
			failCount++;
			if(failCount==10) Game.log.write("Fail:"+path);
			if(texture==null) {
				// A centred anchor passes flag 1 and sets no offset. Any other anchor gets an
				// offset as a fraction of the texture size: anchorX 0.25 on width 64 gives 16.
				if(anchorX==0.5f && anchorY==0.5f)
					texture=Graphics.loadTileSheet(path, frameCount, 1);
				else {
					texture=Graphics.loadTileSheet(path, frameCount, TileSheet.defaultFlags);
					if(texture!=null) texture.setOffset(anchorX*texture.getWidth(), anchorY*texture.getHeight());
				}
				Game.lastLoadTime=Clock.now();
			}
		}
	}
	
	public final void drawFrameTransformed(float x, float y, float rotate, float scaleX, float scaleY, int frame) {
		if(frame!=-1) frameIndex=frame;
		// The requested frame is still stored even when nothing can be drawn yet.
		if(texture==null) { ensureLoaded(); return; }
		// A successful draw restarts the ten-attempt budget.
		failCount=0;
		Graphics.drawTileTransformed(texture, x, y, rotate, scaleX, scaleY, (int)frameIndex);
	}
		
	public final void drawFrame(float x, float y, int frame) {
		if(frame!=-1) frameIndex=frame;
		if(texture==null) { ensureLoaded(); return; }
		failCount=0;
		Graphics.drawTile(texture, x, y, (int)frameIndex);
	}
	
	public final void nextFrame() {
		// With the 0.5 speed set by load, each frame lasts two calls because draws truncate the
		// index. With frameCount 4, 3.5 becomes 4.0 and wraps to 0.
		frameIndex+=frameSpeed;
		if(frameIndex>=frameCount) frameIndex=0;
	}
}
