package com.ixdero.goldminer;

class TileSheet {
    static int defaultFlags;

    Bitmap image = null;
    int frameWidth = 0;
    int frameHeight = 0;
    Point[] frames = new Point[0];
    int flags = 0;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    TileSheet next = null;

    public final int setOffset(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        // Clears bit 0x1 so a later applyFlags check is not misread as still centred.
        this.flags &= 0xFFFFFFFE; // an explicit offset replaces the centred one (flag 0x1)
        return 0;
    }

    /**
     * Replaces all flags, then adjusts frames once; calling it twice on the same frames would
     * shrink them again.
     */
    public final int applyFlags(int newFlags) {
        this.flags = newFlags;

        // Flag 0x2: skip a one-pixel border left and right of each frame
        if ((this.flags & 0x0002) != 0) {
            Point[] frameArray = this.frames;
            int i = 0;
            while (i < TextUtil.arrayLength(frameArray)) {
                Point pt = frameArray[i];
                i++;
                pt.x++;
            }
            // Width 32 with flag 0x2 becomes 30, each frame starting 1 px further right.
            this.frameWidth -= 2;
        }

        // Flag 0x4: skip a one-pixel border above and below each frame
        if ((this.flags & 0x0004) != 0) {
            Point[] frameArray = this.frames;
            int i = 0;
            while (i < TextUtil.arrayLength(frameArray)) {
                Point pt = frameArray[i];
                i++;
                pt.y++;
            }
            this.frameHeight -= 2;
        }

        // Flag 0x1: centre the offset on the frame
        if ((this.flags & 0x0001) != 0) {
            // Runs after the border trims so the centre uses the trimmed size, e.g. 30x30 gives
            // offset 15,15.
            this.setOffset(this.frameWidth / 2.0f, this.frameHeight / 2.0f);
        }

        // Mark a single frame that covers the whole image
        if (TextUtil.arrayLength(this.frames) == 1
            && this.frames[0].x == 0
            && this.frames[0].y == 0
            && this.frameWidth == this.image.getWidth()
            && this.frameHeight == this.image.getHeight()) {
            // Set only when one frame at 0,0 spans the whole bitmap.
            this.flags |= 0x10000;
        }
        return 0;
    }

    public final TileSheet create() {
        return this;
    }

    /**
     * Frames are laid out in one row; an image 128 wide with 4 tiles gives frames 32 wide at x 0,
     * 32, 64, 96. Any width remainder is dropped by integer division.
     */
    public final TileSheet init(Bitmap img, int tilesPerRow, int flags) {
        // A sheet may be initialised only once.
        if (this.image != null) {
            TextUtil.fatalError("Image already initialized");
        }

        this.image = img;
        this.frameWidth = this.image.getWidth() / tilesPerRow;
        this.frameHeight = this.image.getHeight();

        this.frames = new Point[tilesPerRow];

        for (int i = 0; i < tilesPerRow; i++) {
            Point pt = new Point().set(this.frameWidth * i, 0);
            this.frames[i] = pt;
        }

        this.applyFlags(flags);

        return this;
    }

    public final int getWidth() {
        return this.frameWidth;
    }

    public final int getHeight() {
        return this.frameHeight;
    }
}
