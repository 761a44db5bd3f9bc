package com.ixdero.goldminer;

/**
 * A loaded image surface (mojo gxtkSurface): the android bitmap the renderer draws from.
 */
class Bitmap {
	android.graphics.Bitmap bitmap;

	Bitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Both sizes are in pixels of the wrapped android bitmap.
	 */
	public final int getWidth() {
		return bitmap.getWidth();
	}

	public final int getHeight() {
		return bitmap.getHeight();
	}
}
