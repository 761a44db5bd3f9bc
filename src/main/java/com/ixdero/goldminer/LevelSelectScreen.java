/*
 * Shows ten level-group buttons in two rows of five on a swinging panel. Each group covers 100
 * entries of `Assets.levelStatus` and counts as unlocked when any of them is 0. `update` returns
 * 1001 plus the group index for a tapped unlocked group, 0 for a tapped locked one, or else the
 * base result. `draw` paints each button, an overlay image on locked groups and the group name.
 */
package com.ixdero.goldminer;

class LevelSelectScreen extends SwingingSprite {
    SpriteImage background = null;
    TextButton[] levelButtons = new TextButton[10];

    public final LevelSelectScreen create() {
        super.self();
        return this;
    }

    public final void setup() {
        background = new SpriteImage().load("levelgroup1a.png", 0.5F, 0.5F);

        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 5; col++) {
                int idx = row * 5 + col;
                levelButtons[idx] = new TextButton().init();
                // Columns are 340 apart starting 220 past `cropLeft`, and rows sit at y -150 and
                // 150; for example, row 1 col 2 is at `cropLeft` + 900, y 150.
                levelButtons[idx].initSprite((int)(cropLeft + 100.0f + 120.0f + (float)(col * 340)),
                        row * 300 - 150, 240, 240, 1.0F, 1.0F, -1, -1);
                levelButtons[idx].setup("", 3, 26, "levelgroup1.png", 0, 0);
                levelButtons[idx].hasShadow = false;
                levelButtons[idx].restartMove(0, 0, 15);
            }
        }
    }

    @Override
    public final int update() {
        super.prepareHitTest();

        if (!inactive) {
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 5; col++) {
                    int idx = row * 5 + col;
                    // A group is locked unless one of its 100 levels has status 0
                    boolean groupLocked = true;
                    // Group idx covers levels idx*100 to idx*100+99, so group 7 checks 700 to 799;
                    // `Assets.levelStatus` must hold at least 1000 entries.
                    for (int lv = (row * 5 + col) * 100; lv < (row * 5 + col + 1) * 100; lv++) {
                        if (Assets.levelStatus[lv] == 0) {
                            groupLocked = false;
                            break;
                        }
                    }

                    if (groupLocked) {
                        levelButtons[idx].playClickSound = false;
                        // xPos is the click effect: none on a locked group, the usual 3 otherwise.
                        levelButtons[idx].xPos = 0;
                    } else {
                        levelButtons[idx].playClickSound = true;
                        levelButtons[idx].xPos = 3;
                    }

                    if (levelButtons[idx].update() != 0) {
                        if (groupLocked) {
                            // A tap on a locked group still ends the frame here and reports 0, so
                            // the base update does not also run.
                            this.endDrawRestore();
                            return 0;
                        }
                        this.endDrawRestore();
                        // For example, row 1 col 3 returns 1001 + 8 = 1009.
                        return 1001 + row * 5 + col;
                    }
                }
            }
        }

        int baseResult = super.update();
        super.finishDraw();
        return baseResult;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 5; col++) {
                    int idx = row * 5 + col;
                    levelButtons[idx].draw();

                    // Overlay on a locked group
                    boolean groupLocked = true;
                    // This is the same lock test as in `update`, repeated because `draw` keeps no
                    // result from it.
                    for (int lv = (row * 5 + col) * 100; lv < (row * 5 + col + 1) * 100; lv++) {
                        if (Assets.levelStatus[lv] == 0) {
                            groupLocked = false;
                            break;
                        }
                    }

                    if (groupLocked) {
                        // The overlay is drawn after the button at the button's own centre, so it
                        // covers it.
                        background.draw((float)(cropLeft + 100.0f + 120.0f + (float)(col * 340)), (float)(row * 300 - 150));
                    }

                    // Draw level name
                    Game.font.drawText(LocalStrings.levelNames[idx],
                            (int)(cropLeft + 100.0f + 120.0f + (float)(col * 340)),
                            row * 300 - 10,
                            0.5f, 0.5f, 1.0f, 1.0f);
                }
            }
            this.restoreGraphics();
        }
        return 0;
    }
}
