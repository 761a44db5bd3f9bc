/*
 * Loads one image as a single-tile TileSheet anchored at a fractional point, and draws it plain,
 * rotated or scaled. load stores the path and anchor, then tries to load the image. While the
 * texture is missing, every draw call and getWidth retries the load and returns without drawing.
 */
package com.ixdero.goldminer;

class SpriteImage {
	String path;
	float anchorX;
	float anchorY;
	TileSheet texture;
	int failCount;
	
	SpriteImage() {
		path="";
		anchorX=0;
		anchorY=0;
		texture=null;
		failCount=0;
	}
	
	public final SpriteImage load(String path, float anchorX, float anchorY) {
		this.path=path;
		this.anchorX=anchorX;
		this.anchorY=anchorY;
		ensureLoaded();
		return this;
	}
	
	// retries loading on each use, logging once after the tenth failed attempt
	public final void ensureLoaded() {
		// Attempts are counted only while the texture is missing. Since failCount is reset only
		// after a successful use, ten failures stop all further loading.
		if(texture==null && failCount<10) {
			failCount++;
			if(failCount==10) Game.log.write("Fail:"+path);
			// A centre anchor uses flag 1 with no offset; other anchors offset by a fraction of
			// the texture size.
			if(anchorX==0.5f && anchorY==0.5f)
				texture=Graphics.loadTileSheet(path, 1, 1);
			else {
				texture=Graphics.loadTileSheet(path, 1, TileSheet.defaultFlags);
				if(texture!=null) texture.setOffset(anchorX*texture.getWidth(), anchorY*texture.getHeight());
			}
			// Recorded after every attempt, whether or not the load succeeded.
			Game.lastLoadTime=Clock.now();
		}
	}
	
	public final void draw(float x, float y) {
		if(texture==null) { ensureLoaded(); return; }
		failCount=0;
		Graphics.drawTile(texture, x, y, 0);
	}
	
	public final void drawRotated(float x, float y, float angle) {
		if(texture==null) { ensureLoaded(); return; }
		failCount=0;
		Graphics.drawTileTransformed(texture, x, y, angle, 1, 1, 0);
	}
	
	public final void drawTransformed(float x, float y, float rotate, float scaleX, float scaleY) {
		if(texture==null) { ensureLoaded(); return; }
		failCount=0;
		Graphics.drawTileTransformed(texture, x, y, rotate, scaleX, scaleY, 0);
	}
	
	/**
	 * This overload and the next both forward to drawTransformed.
	 */
	public final void draw(float x, float y, float rotate, float scaleX, float scaleY) { drawTransformed(x, y, rotate, scaleX, scaleY); }
	
	public final void drawRotated(float x, float y, float rotate, float scaleX, float scaleY) { drawTransformed(x, y, rotate, scaleX, scaleY); }
	
	public final int getWidth() {
		// Callers get width 0 until the image has loaded.
		if(texture==null) { ensureLoaded(); return 0; }
		failCount=0;
		return texture.getWidth();
	}
}
