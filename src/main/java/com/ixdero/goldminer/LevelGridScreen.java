/*
 * Shows a 10 by 10 grid of level buttons starting at pageOffset, and turns a tap on a selectable
 * cell into a level choice. Cell (i, j) stands for level pageOffset + i*10 + j, with i stepping
 * 100 pixels across and j 70 pixels down, so numbering runs down each column. update and draw read
 * the same static Assets tables: levelStatus decides whether a cell can be picked and how it
 * looks, starIndexes picks its star image and selectedIndex marks the highlighted one.
 */
package com.ixdero.goldminer;

class LevelGridScreen extends SwingingSprite {
    /**
     * Added to every cell index; the grid reads entries pageOffset to pageOffset + 99 of the
     * Assets arrays.
     */
    int pageOffset;
    SpriteImage itemButtonSelected;
    SpriteImage[] starImages;
    SpriteImage itemButton;
    SpriteImage closeButton;
    
    LevelGridScreen() {
        this.starImages = new SpriteImage[4];
        this.itemButton = null;
        this.itemButtonSelected = null;
        this.pageOffset = 0;
        this.closeButton = null;
    }
    
    public LevelGridScreen init() {
        super.self();
        return this;
    }
    
    public void load() {
        for (int i = 0; i <= 3; ++i) {
            this.starImages[i] = new SpriteImage().load("star" + String.valueOf(i) + ".png", 0.5f, 0.5f);
        }
        this.itemButton = new SpriteImage().load("buttonitem.png", 0.5f, 0.5f);
        this.itemButtonSelected = new SpriteImage().load("buttonitemselect.png", 0.5f, 0.5f);
        this.pageOffset = 0;
        this.closeButton = new SpriteImage().load("buttonitemclose.png", 0.5f, 0.5f);
    }
    
    @Override
    public int update() {
        super.prepareHitTest();
        final boolean inactive = super.inactive;
        final int update = super.update();
        if (!super.inactive) {
            if (update == 1) {
                for (int i = 0; i <= 9; ++i) {
                    for (int j = 0; j <= 9; ++j) {
                        // Only cells whose status is 0 react. The hit box is 75 by 50, starting at
                        // (85.5 + i*100, 25 + j*70) from the crop corner, so its centre (123 +
                        // i*100, 50 + j*70) is the point draw places the button at; for i = 2, j =
                        // 3 the box spans x 285.5 to 360.5.
                        if (Assets.levelStatus[this.pageOffset + (i * 10 + j)] == 0 && super.deltaX > super.cropLeft + 85.5f + i * 100 && super.deltaY > super.cropTop + 25.0f + j * 70 && super.deltaX < super.cropLeft + 85.5f + i * 100 + 75.0f && super.deltaY < super.cropTop + 25.0f + j * 70 + 50.0f) {
                            super.endDrawRestore();
                            // Returns 1000 plus the level index, e.g. 1023 for index 23, and uses
                            // endDrawRestore in place of the finishDraw call on the normal path.
                            return 1000 + (this.pageOffset + (i * 10 + j));
                        }
                    }
                }
            }
        }
        super.finishDraw();
        return update;
    }
    
    @Override
    public int draw() {
        if (!super.inactive && super.draw() != 0) {
            LcgRandom.seed = 1;
            for (int i = 0; i <= 9; ++i) {
                for (int j = 0; j <= 9; ++j) {
                    if (Assets.levelStatus[this.pageOffset + (i * 10 + j)] == 1) {
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        this.closeButton.draw(super.cropLeft + 123.0f + i * 100, super.cropTop + 50.0f + j * 70);
                    }
                    else {
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        ((this.pageOffset + (i * 10 + j) == Assets.selectedIndex) ? this.itemButtonSelected : this.itemButton).draw(super.cropLeft + 123.0f + i * 100, super.cropTop + 50.0f + j * 70);
                        this.starImages[Assets.starIndexes[this.pageOffset + (i * 10 + j)]].drawTransformed(super.cropLeft + 123.0f + i * 100, super.cropTop + 72.0f + j * 70, 0.0f, 0.5f, 0.5f);
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        Game.font.drawTextScaled(String.valueOf(this.pageOffset + (i * 10 + j) + 1), (int)(super.cropLeft + 123.0f + i * 100), (int)(super.cropTop + 60.0f + j * 70 - 20.0f), 0.5f, 0.5f, 0.75f, 0.75f);
                    }
                }
            }
            super.restoreGraphics();
        }
        return 0;
    }
}
