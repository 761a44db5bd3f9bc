package com.ixdero.goldminer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The graphics device (mojo gxtkGraphics) as a plain Canvas renderer: every frame is drawn onto an
 * android Bitmap the size of the view, which AppContext.View shows in onDraw (getBitmap()).
 */
class FlagRenderer {
	android.graphics.Bitmap bitmap;
	// no bitmap until the view has a size: a draw before that goes nowhere
	Canvas canvas = new Canvas();
	Matrix matrix = new Matrix();
	Paint shapePaint = new Paint();
	Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	int red = 255;
	int green = 255;
	int blue = 255;
	int alpha = 255;

	public final android.graphics.Bitmap getBitmap() {
		return bitmap;
	}

	// BeginRender: 0 while the view has no size, else 1 with the bitmap cleared to black
	public final int getState() {
		int w = AppContext.getInstance().getWidth();
		int h = AppContext.getInstance().getHeight();
		if (w <= 0 || h <= 0) {
			return 0;
		}
		// A new bitmap and canvas are made only when the view size differs; otherwise the last
		// frame's bitmap is reused.
		if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
			bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		}
		// Drops the clip saved by setScissor and the previous frame's transform before clearing.
		canvas.restoreToCount(1);
		canvas.setMatrix(null);
		canvas.drawColor(Color.BLACK);
		return 1;
	}

	// EndRender: the frame is already in the bitmap
	public final int present() {
		return 0;
	}

	// DiscardGraphics: a Canvas holds no GL textures to forget
	public final int release() {
		return 0;
	}

	/**
	 * Valid only after getState has returned 1; before that there is no bitmap.
	 */
	public final int width() {
		return bitmap.getWidth();
	}

	public final int height() {
		return bitmap.getHeight();
	}

	public final Bitmap loadSurface(String path) {
		android.graphics.Bitmap b = AppContext.getInstance().loadBitmap(path);
		return b != null ? new Bitmap(b) : null;
	}

	public final int applyTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
		// Android Matrix values are row-major [a c tx; b d ty; 0 0 1], so the i and j axes go down
		// the columns.
		matrix.setValues(new float[] {ix, jx, tx, iy, jy, ty, 0.0f, 0.0f, 1.0f});
		canvas.setMatrix(matrix);
		return 0;
	}

	// colours and alpha clamp as GL vertex colours do; images are tinted by multiplying
	public final int setColor(float r, float g, float b) {
		// The cast truncates before the clamp, so 254.9 becomes 254.
		red = Math.max(0, Math.min(255, (int) r));
		green = Math.max(0, Math.min(255, (int) g));
		blue = Math.max(0, Math.min(255, (int) b));
		shapePaint.setColor(Color.argb(alpha, red, green, blue));
		// (red & green & blue) is 255 only when all three are 255. White needs no tint, so the
		// filter is dropped.
		imagePaint.setColorFilter((red & green & blue) == 255 ? null : new LightingColorFilter(Color.rgb(red, green, blue), 0));
		return 0;
	}

	public final int setAlpha(float a) {
		// alpha arrives as 0..1; for example 0.3 gives 76.
		alpha = Math.max(0, Math.min(255, (int) (a * 255.0f)));
		shapePaint.setColor(Color.argb(alpha, red, green, blue));
		imagePaint.setAlpha(alpha);
		return 0;
	}

	// 1 = additive
	public final int setBlend(int blend) {
		// Any value other than 1 clears the xfermode, which gives normal alpha blending.
		PorterDuffXfermode mode = blend == 1 ? new PorterDuffXfermode(PorterDuff.Mode.ADD) : null;
		shapePaint.setXfermode(mode);
		imagePaint.setXfermode(mode);
		return 0;
	}

	// device pixels, untransformed
	public final int setScissor(int x, int y, int w, int h) {
		// Restoring to the single base save makes each scissor replace the last instead of
		// nesting. The clip is set under identity, then the transform is put back.
		canvas.restoreToCount(1);
		canvas.setMatrix(null);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.setMatrix(matrix);
		return 0;
	}

	public final int drawRect(float x, float y, float w, float h) {
		canvas.drawRect(x, y, x + w, y + h, shapePaint);
		return 0;
	}

	public final int drawLine(float x1, float y1, float x2, float y2) {
		canvas.drawLine(x1, y1, x2, y2, shapePaint);
		return 0;
	}

	public final int drawOval(float x, float y, float w, float h) {
		canvas.drawOval(new RectF(x, y, x + w, y + h), shapePaint);
		return 0;
	}

	public final int drawSurface(Bitmap surface, float x, float y) {
		canvas.drawBitmap(surface.bitmap, x, y, imagePaint);
		return 0;
	}

	public final int drawSurface2(Bitmap surface, float x, float y, int srcX, int srcY, int srcW, int srcH) {
		// The destination is the source size, so only the matrix scales the frame.
		canvas.drawBitmap(surface.bitmap, new Rect(srcX, srcY, srcX + srcW, srcY + srcH), new RectF(x, y, x + srcW, y + srcH), imagePaint);
		return 0;
	}
}
