package com.ixdero.goldminer;

/**
 * One character of a BitmapFont: its rectangle on the page, drawing offsets and advance.
 */
class Glyph {
    int id = 0;
    int x = 0;
    int y = 0;
    int width = 0;
    int height = 0;
    int xoffset = 0;
    int yoffset = 0;
    int xadvance = 0;
    int page = 0;

    public final Glyph create() {
        return this;
    }

    /**
     * xoffset and yoffset are not set here and keep their current values (0 on a new Glyph).
     */
    public final Glyph set(int page, int id, int x, int y, int width, int height, int xadvance) {
        this.page = page;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.xadvance = xadvance;
        return this;
    }
}
