/*
 * Settings popup that toggles sound effects and music, sets master volume with a slider, and
 * raises rate or credits requests through Game flags. layoutButtons places the controls along the
 * right side of the crop area and resets the panel's flags. update lets the first control that
 * reports input act and end the frame; otherwise it defers to the base sprite. Changes go to Game,
 * GameState.save, SoundPlayer and AudioEngine channel 2, and backButton serves as a status line
 * showing the new setting.
 */
package com.ixdero.goldminer;

class PopupPanel extends SwingingSprite {
    TextButton soundButton = new TextButton().init();
    TextButton musicButton = new TextButton().init();
    RatingWidget volumeSlider = new RatingWidget().init();
    TextButton creditButton = new TextButton().init();
    TextButton rateButton = new TextButton().init();
    TextButton backButton = new TextButton().init();
    boolean dirty = false;
    /**
     * Starts at 0 after layout. When the base update reports 1, update moves it from 0 to 1 or
     * from 2 to 3; rate and credit set it to 3.
     */
    int result = 0;

    public final PopupPanel init() {
        super.self();
        return this;
    }

    public final void layoutButtons() {
        // Icons sit at fixed offsets from the right edge (80, 140, 260, 330 and 396 px) on the
        // vertical centre line.
        soundButton.initSprite((int)(cropLeft + width - 80.0f), (int)(cropTop + height / 2.0f), 50, 50, 1.0f, 1.0f, -1, -1);
        soundButton.setup("", 3, 26, "sound.png", 0, 0);
        soundButton.hasShadow = false;
        soundButton.shadowEnabled = 0;
        soundButton.restartMove(0, 0, 15);
        musicButton.initSprite((int)(cropLeft + width - 140.0f), (int)(cropTop + height / 2.0f), 50, 50, 1.0f, 1.0f, -1, -1);
        musicButton.setup("", 3, 26, "music.png", 0, 0);
        musicButton.hasShadow = false;
        musicButton.shadowEnabled = 0;
        musicButton.restartMove(0, 0, 15);
        volumeSlider.initSprite((int)(cropLeft + width - 260.0f), (int)(cropTop + height / 2.0f), 130, 50, 1.0f, 1.0f, 210, 50);
        volumeSlider.reset();
        volumeSlider.interactive = true;
        volumeSlider.hasShadow = false;
        volumeSlider.restartMove(0, 0, 15);
        creditButton.initSprite((int)(cropLeft + width - 330.0f), (int)(cropTop + height / 2.0f), 50, 50, 1.0f, 1.0f, -1, -1);
        creditButton.setup("", 3, 26, "credit.png", 0, 0);
        creditButton.hasShadow = false;
        creditButton.shadowEnabled = 0;
        creditButton.restartMove(0, 0, 15);
        rateButton.initSprite((int)(cropLeft + width - 396.0f), (int)(cropTop + height / 2.0f), 50, 50, 1.0f, 1.0f, -1, -1);
        rateButton.setup("", 3, 26, "rate.png", 0, 0);
        rateButton.hasShadow = false;
        rateButton.shadowEnabled = 0;
        rateButton.restartMove(0, 0, 15);
        // The back button is a wide label near the bottom with empty text; the toggles write their
        // status text into it.
        backButton.initSprite(0, (int)(cropTop + height - 80.0f), (int)(width * 1.3f), 40, 0.8f, 0.8f, -1, -1);
        backButton.setup("", 3, 26, "", 0, 0);
        backButton.hasShadow = false;
        backButton.shadowEnabled = 0;
        backButton.baseRed = 0;
        backButton.baseGreen = 0;
        backButton.baseBlue = 0;
        // Each layout resets the panel's flags and result, so a reused panel starts fresh.
        dirty = false;
        exitOnBack = false;
        stopped = false;
        result = 0;
        forceTouch = false;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        // While inactive, no child control is polled and only the base update runs.
        if (inactive) {
            int status = super.update();
            if (!inactive) {
                if (status == 1) {
                    if (!inactive) {
                        if (result == 0) {
                            result = 1;
                        } else if (result == 2) {
                            result = 3;
                        }
                    }
                } else if (status == 2) {
                    boolean inactive = super.inactive;
                }
            }
            super.finishDraw();
            return status;
        }
        // Controls are polled in a fixed order, and the first that reports input consumes the
        // frame, so one tap triggers at most one action. Every early exit calls endDrawRestore,
        // while the fall-through path calls finishDraw.
        if (backButton.update() != 0) {
            super.endDrawRestore();
            return 0;
        }
        if (soundButton.update() != 0) {
            // The sound toggle saves 1 or 0 and shows the matching label, with a pulse, on the
            // back button.
            if (Game.soundOn) {
                Game.soundOn = false;
                GameState.save.soundEnabled = 0;
                backButton.text = LocalStrings.soundEffectOffLabel;
            } else {
                Game.soundOn = true;
                GameState.save.soundEnabled = 1;
                backButton.text = LocalStrings.soundEffectOnLabel;
            }
            backButton.restartMove(0, 0, 15);
            backButton.startPulse(1, 1000, 15);
            super.endDrawRestore();
            return 0;
        }
        if (musicButton.update() != 0) {
            if (Game.musicOn) {
                Game.musicOn = false;
                GameState.save.musicEnabled = 0;
                // Muting sets the SoundPlayer volume to 0; unmuting restores the master volume on
                // it and on AudioEngine channel 2.
                SoundPlayer.setVolume(0.0f);
                backButton.text = LocalStrings.musicOffLabel;
                backButton.restartMove(0, 0, 15);
                backButton.startPulse(1, 1000, 15);
            } else {
                Game.musicOn = true;
                GameState.save.musicEnabled = 1;
                backButton.text = LocalStrings.musicOnLabel;
                backButton.restartMove(0, 0, 15);
                backButton.startPulse(1, 1000, 15);
                SoundPlayer.setVolume(Game.volume);
                AudioEngine.setChannelVolume(2, Game.volume);
            }
            super.endDrawRestore();
            return 0;
        }
        if (rateButton.update() != 0) {
            // Rate and credits only set Game flags and result 3, and they return 1 instead of 0.
            Game.ratePending = true;
            result = 3;
            super.endDrawRestore();
            return 1;
        }
        if (creditButton.update() != 0) {
            Game.creditRequested = true;
            result = 3;
            super.endDrawRestore();
            return 1;
        }
        // A return of 6 from the slider updates the volume. A rating of 75 gives 0.75, which is
        // saved as masterVolume but applied to playback only while music is on.
        if (volumeSlider.update() == 6) {
            Game.volume = volumeSlider.rating / 100.0f;
            GameState.save.masterVolume = Game.volume;
            if (Game.musicOn) {
                SoundPlayer.setVolume(Game.volume);
                AudioEngine.setChannelVolume(2, Game.volume);
            }
            super.endDrawRestore();
            return 0;
        }
        int status = super.update();
        if (!inactive) {
            if (status == 1) {
                if (!inactive) {
                    if (result == 0) {
                        result = 1;
                    } else if (result == 2) {
                        result = 3;
                    }
                }
            } else if (status == 2) {
                boolean inactive2 = super.inactive;
            }
        }
        super.finishDraw();
        return status;
    }

    @Override
    public final int draw() {
        if (inactive) {
            return 0;
        }
        if (super.draw() == 0) {
            return 0;
        }
        // A 70% black overlay covers the crop area, then a 33 px yellow strip with short text near
        // its top is drawn at the right edge.
        Graphics.setAlpha(0.7f);
        Graphics.setColor(0.0f, 0.0f, 0.0f);
        Graphics.fillRect(cropLeft + 0.0f, cropTop, cropWidth, cropHeight);
        Graphics.setAlpha(1.0f);
        Graphics.setColor(Game.buttonRed, Game.buttonGreen, Game.buttonBlue);
        Graphics.setColor(255.0f, 200.0f, 0.0f);
        Graphics.fillRect(cropLeft + cropWidth - 33.0f, cropTop + 0.0f, 33.0f, cropHeight);
        Graphics.setColor(0.0f, 0.0f, 0.0f);
        Game.font.drawText("...", (int)(cropLeft + cropWidth - 17.0f), (int)(cropTop + 25.0f), 0.5f, 0.5f);
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        // The sound and music icons are drawn at half alpha while their feature is off.
        if (Game.soundOn) {
            Graphics.setAlpha(1.0f);
        } else {
            Graphics.setAlpha(0.5f);
        }
        soundButton.draw();
        if (Game.musicOn) {
            Graphics.setAlpha(1.0f);
        } else {
            Graphics.setAlpha(0.5f);
        }
        musicButton.draw();
        if (!inactive) {
            if (Game.musicOn) {
                Graphics.setAlpha(1.0f);
            } else {
                Graphics.setAlpha(0.5f);
            }
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            // Black track bar drawn behind the slider.
            Graphics.fillRect(cropLeft + width - 260.0f - 25.0f, cropTop + height / 2.0f - 5.0f, 100.0f, 10.0f);
        }
        // Alpha is not reset after the music branch, so while music is off 0.5 stays in effect for
        // the remaining controls unless their own draw changes it.
        volumeSlider.draw();
        creditButton.draw();
        rateButton.draw();
        backButton.draw();
        super.restoreGraphics();
        return 0;
    }

    public final void reset() {
    }
}
