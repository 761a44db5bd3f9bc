package com.ixdero.goldminer;

/**
 * A display mode (width x, height y). Android reports none.
 */
class GridCoord {
    /**
     * x and y hold a width and a height, not a position.
     */
    int x;
    int y;
}
