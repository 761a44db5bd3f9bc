package com.ixdero.goldminer;

/**
 * The mojo.graphics module: global drawing state in transform (a VertexBatch, the graphics
 * context) drawn through renderer (the device). Callers use several names for one function.
 */
class Graphics {
	static FlagRenderer renderer;
	static VertexBatch transform = new VertexBatch().init();

	public static int setRenderer(FlagRenderer dev) {
		renderer = dev;
		return 0;
	}

	public static TileSheet loadTileSheet(String path, int frames, int flags) {
		Bitmap surf = renderer.loadSurface(PathResolver.resolvePath(path));
		if (surf != null) {
			return new TileSheet().init(surf, frames, flags);
		}
		return null;
	}

	// null selects the default font, a 96-glyph grid from char 32 loaded once
	public static int setFont(BitmapFont font) {
		if (font == null) {
			if (transform.defaultFont == null) {
				// Loaded once and kept in transform for every later null call.
				transform.defaultFont = BitmapFont.loadGrid("mojo_font.png", 32, 96, true);
			}
			font = transform.defaultFont;
		}
		transform.font = font;
		return 0;
	}

	public static int beginFrame() {
		// Drops anything the previous frame left on the matrix stack.
		transform.matrixTop = 0;
		setMatrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		setColor(255.0f, 255.0f, 255.0f);
		setAlpha(1.0f);
		setAlignment(0);
		// Needs the renderer's bitmap, so call only after getState has returned 1.
		clipRect(0.0f, 0.0f, (float) renderer.width(), (float) renderer.height());
		return 0;
	}

	public static int endFrame() {
		return 0;
	}

	public static int setColor(float r, float g, float b) {
		transform.colorR = r;
		transform.colorG = g;
		transform.colorB = b;
		renderer.setColor(r, g, b);
		return 0;
	}

	public static int setRgb(float r, float g, float b) {
		return setColor(r, g, b);
	}

	public static float[] getColor() {
		return new float[] {transform.colorR, transform.colorG, transform.colorB};
	}

	public static int setAlpha(float alpha) {
		transform.alpha = alpha;
		renderer.setAlpha(alpha);
		return 0;
	}

	public static float getAlpha() {
		return transform.alpha;
	}

	// the blend mode: 0 alpha, 1 additive
	public static int setAlignment(int blend) {
		transform.blend = blend;
		renderer.setBlend(blend);
		return 0;
	}

	// scissor in device pixels, not transformed
	public static int clipRect(float x, float y, float w, float h) {
		transform.clipX = x;
		transform.clipY = y;
		transform.clipWidth = w;
		transform.clipHeight = h;
		renderer.setScissor((int) x, (int) y, (int) w, (int) h);
		return 0;
	}

	public static int setMatrix(float ix, float iy, float jx, float jy, float tx, float ty) {
		VertexBatch c = transform;
		c.ix = ix;
		c.iy = iy;
		c.jx = jx;
		c.jy = jy;
		c.tx = tx;
		c.ty = ty;
		// transformed is 0 only for the exact identity matrix.
		c.transformed = (ix != 1.0f || iy != 0.0f || jx != 0.0f || jy != 1.0f || tx != 0.0f || ty != 0.0f) ? 1 : 0;
		c.matrixDirty = 1;
		return 0;
	}

	public static float[] getMatrix() {
		VertexBatch c = transform;
		return new float[] {c.ix, c.iy, c.jx, c.jy, c.tx, c.ty};
	}

	public static int save() {
		int sp = transform.matrixTop;
		// Each save takes 6 floats; the stack doubles when full.
		if (sp == TextUtil.arrayLength(transform.matrixStack)) {
			transform.matrixStack = (float[]) TextUtil.resizeArray(transform.matrixStack, sp * 2, float.class);
		}
		System.arraycopy(getMatrix(), 0, transform.matrixStack, sp, 6);
		transform.matrixTop = sp + 6;
		return 0;
	}

	public static int restore() {
		// Must pair with an earlier save(); without one sp is -6 and the read fails.
		int sp = transform.matrixTop - 6;
		float[] m = transform.matrixStack;
		setMatrix(m[sp], m[sp + 1], m[sp + 2], m[sp + 3], m[sp + 4], m[sp + 5]);
		transform.matrixTop = sp;
		return 0;
	}

	public static int push() { return save(); }
	public static int pushMatrix() { return save(); }
	public static int saveState() { return save(); }
	public static int pop() { return restore(); }
	public static int popMatrix() { return restore(); }
	public static int restoreState() { return restore(); }

	// multiplies the given matrix onto the current one
	static int transform(float ix, float iy, float jx, float jy, float tx, float ty) {
		VertexBatch c = transform;
		// The result is current × given, so the given matrix applies first, in local coordinates.
		// For example, translate(10, 0) after scale(2, 2) moves 20 device pixels.
		return setMatrix(ix * c.ix + iy * c.jx, ix * c.iy + iy * c.jy,
			jx * c.ix + jy * c.jx, jx * c.iy + jy * c.jy,
			tx * c.ix + ty * c.jx + c.tx, tx * c.iy + ty * c.jy + c.ty);
	}

	public static int translate(float x, float y) {
		return transform(1.0f, 0.0f, 0.0f, 1.0f, x, y);
	}

	public static int scale(float x, float y) {
		return transform(x, 0.0f, 0.0f, y, 0.0f, 0.0f);
	}

	// degrees
	public static int rotate(float angle) {
		float c = (float) Math.cos(angle * TextUtil.degToRad);
		float s = (float) Math.sin(angle * TextUtil.degToRad);
		return transform(c, -s, s, c, 0.0f, 0.0f);
	}

	// the inverse transform: device coordinates (x,y pairs) to local ones
	public static float[] transformPoint(float[] coords) {
		VertexBatch c = transform;
		// A determinant of 0, as with a scale of 0, gives infinite or NaN results.
		float det = c.ix * c.jy - c.iy * c.jx;
		float[] out = new float[coords.length];
		for (int i = 0; i + 1 < coords.length; i += 2) {
			float x = coords[i] - c.tx;
			float y = coords[i + 1] - c.ty;
			out[i] = (x * c.jy - y * c.jx) / det;
			out[i + 1] = (y * c.ix - x * c.iy) / det;
		}
		return out;
	}

	public static int fillRect(float x, float y, float w, float h) {
		transform.flush();
		renderer.drawRect(x, y, w, h);
		return 0;
	}

	public static int drawRect(float x, float y, float w, float h) {
		return fillRect(x, y, w, h);
	}

	public static int drawLine(float x1, float y1, float x2, float y2) {
		transform.flush();
		renderer.drawLine(x1, y1, x2, y2);
		return 0;
	}

	public static int fillCircle(float x, float y, float r) {
		transform.flush();
		renderer.drawOval(x - r, y - r, r * 2.0f, r * 2.0f);
		return 0;
	}

	public static int drawTile(TileSheet image, float x, float y, int frame) {
		transform.flush();
		Point f = image.frames[frame];
		// Flag 0x10000 draws the whole image and ignores the frame.
		if ((image.flags & 0x10000) != 0) {
			renderer.drawSurface(image.image, x - image.offsetX, y - image.offsetY);
		} else {
			renderer.drawSurface2(image.image, x - image.offsetX, y - image.offsetY, f.x, f.y, image.frameWidth, image.frameHeight);
		}
		return 0;
	}

	public static int drawTileTransformed(TileSheet image, float x, float y, float rotation, float scaleX, float scaleY, int frame) {
		// Translate, then rotate, then scale, so the tile turns and scales about its own origin at
		// (x, y).
		save();
		translate(x, y);
		rotate(rotation);
		scale(scaleX, scaleY);
		drawTile(image, 0.0f, 0.0f, frame);
		restore();
		return 0;
	}

	// ax, ay align the text: 0 left/top, 0.5 centre, 1 right/bottom
	public static int drawString(String text, float x, float y, float ax, float ay) {
		BitmapFont font = transform.font;
		// floor keeps the aligned start on whole pixels; for example, width 101 centred (0.5)
		// shifts x by 50.
		x -= (float) Math.floor(font.measureWidth(text) * ax);
		y -= (float) Math.floor(font.getLineHeight(text) * ay);
		transform.flush();
		for (int i = 0; i < text.length(); i++) {
			Glyph g = font.getChar(text.charAt(i));
			// Characters the font lacks are skipped and take no advance.
			if (g == null) {
				continue;
			}
			TileSheet page = font.pages[g.page];
			// The source adds the page's first frame position within its image.
			renderer.drawSurface2(page.image, x + g.xoffset - page.offsetX, y + g.yoffset - page.offsetY, g.x + page.frames[0].x, g.y + page.frames[0].y, g.width, g.height);
			x += g.xadvance;
		}
		return 0;
	}
}
