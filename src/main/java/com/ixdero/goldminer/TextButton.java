/*
 * A tappable button sprite that draws either a filled rectangle or an image with a text label on
 * top, and reports a press once per tap. setup copies colour and shadow style from the static Game
 * button settings. update turns a base update result of 1 into a wobble and a clicked flag, then
 * consumes that flag in the same call to return 1 and optionally play the click sound. The
 * disabled flag blocks presses and draws every layer at half opacity.
 */
package com.ixdero.goldminer;

class TextButton extends SwingingSprite {
    /**
     * With xPos, the position handed to startWobble on an accepted press.
     */
    int yPos;
    int xPos;
    int shadowY;
    SpriteImage image;
    int imageX;
    int imageY;
    int textGreen;
    int textRed;
    int textBlue;
    int baseGreen;
    boolean playClickSound;
    int baseBlue;
    boolean clicked;
    String text;
    /**
     * 1 or 0 from Game.buttonTextShadow; any nonzero value draws the text shadow at shadowX,
     * shadowY.
     */
    int shadowEnabled;
    float textScale;
    boolean disabled;
    int shadowX;
    /**
     * A value of -1 means no background rectangle is drawn when there is no image.
     */
    int baseRed;
    /**
     * When true, an image is drawn with a white colour; otherwise it is tinted with the base
     * colour.
     */
    boolean whiteTint;
    
    TextButton() {
        this.text = "";
        this.clicked = false;
        this.xPos = 0;
        this.yPos = 0;
        this.baseRed = 0;
        this.baseGreen = 0;
        this.baseBlue = 0;
        this.textRed = 0;
        this.textGreen = 0;
        this.textBlue = 0;
        this.shadowEnabled = 0;
        this.shadowX = 0;
        this.shadowY = 0;
        this.textScale = 0.0f;
        this.whiteTint = false;
        this.image = null;
        this.imageX = 0;
        this.imageY = 0;
        this.disabled = false;
        this.playClickSound = false;
    }
    
    public TextButton init() {
        super.self();
        return this;
    }

    public void setup(final String text, final int xPos, final int yPos, final String s, final int imageX, final int imageY) {
        this.text = text;
        this.clicked = false;
        this.xPos = xPos;
        this.yPos = yPos;
        this.baseRed = Game.buttonBaseRed;
        this.baseGreen = Game.buttonBaseGreen;
        this.baseBlue = Game.buttonBaseBlue;
        this.textRed = Game.buttonTextRed;
        this.textGreen = Game.buttonTextGreen;
        this.textBlue = Game.buttonTextBlue;
        super.shadowRed = Game.buttonShadowRed;
        super.shadowGreen = Game.buttonShadowGreen;
        super.shadowBlue = Game.buttonShadowBlue;
        super.shadowAlpha = 1.0f;
        super.hasShadow = Game.buttonUseShadow;
        this.shadowEnabled = (Game.buttonTextShadow ? 1 : 0);
        // The rectangle shadow sits 6 pixels below the button with no side offset, while the text
        // shadow set just after uses 1 across and 3 down.
        super.shadowOffsetX = 0;
        super.shadowOffsetY = 6;
        this.shadowX = 1;
        this.shadowY = 3;
        this.textScale = 1.0f;
        this.whiteTint = true;
        // The image is only loaded for a non-empty name, so an empty name leaves image as it was,
        // which is null on a new button, and draw then takes the rectangle path.
        if (s.compareTo("") != 0) {
            this.image = new SpriteImage().load(s, 0.5f, 0.5f);
            this.imageX = imageX;
            this.imageY = imageY;
        }
        super.stopped = true;
        super.tiled = false;
        this.disabled = false;
        this.playClickSound = true;
    }
    
    @Override
    public int update() {
        super.prepareHitTest();
        // A base result of 1 counts as a press; on an inactive button it returns 0 at once, before
        // finishDraw runs.
        if (super.update() == 1) {
            if (super.inactive) {
                return 0;
            }
            // A disabled button swallows the press: no wobble, no flag, and the call returns 0.
            if (!this.disabled) {
                super.startWobble(this.xPos, this.yPos);
                this.clicked = true;
            }
        }
        super.finishDraw();
        // The flag is set and cleared within one call, so each accepted press yields exactly one
        // return of 1.
        if (this.clicked) {
            if (this.playClickSound) {
                Game.clickSound.play(0, 0);
            }
            this.clicked = false;
            return 1;
        }
        return 0;
    }
    
    @Override
    public int draw() {
        if (super.draw() != 0) {
            if (!super.inactive) {
                // Alpha and colour are saved here and written back at the end, so the caller's
                // colour and alpha are the same after the button draws.
                final float alpha = Graphics.getAlpha();
                final float[] color = Graphics.getColor();
                if (this.image == null) {
                    if (this.baseRed != -1) {
                        // The rectangle shadow uses shadowAlpha, or half opacity when disabled,
                        // offset by shadowOffsetX and shadowOffsetY from the crop corner.
                        if (super.hasShadow) {
                            if (this.disabled) {
                                Graphics.setAlpha(0.5f);
                            }
                            else {
                                Graphics.setAlpha(super.shadowAlpha);
                            }
                            Graphics.setColor(super.shadowRed, super.shadowGreen, super.shadowBlue);
                            Graphics.fillRect(super.cropLeft + 0.0f + super.shadowOffsetX, super.cropTop + 0.0f + super.shadowOffsetY, super.cropWidth, super.cropHeight);
                        }
                        if (this.disabled) {
                            Graphics.setAlpha(0.5f);
                        }
                        else {
                            Graphics.setAlpha(alpha);
                        }
                        Graphics.setColor(this.baseRed, this.baseGreen, this.baseBlue);
                        Graphics.fillRect(super.cropLeft + 0.0f, super.cropTop + 0.0f, super.cropWidth, super.cropHeight);
                        Graphics.setColor(color[0], color[1], color[2]);
                    }
                }
                else {
                    if (this.whiteTint) {
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                    }
                    else {
                        Graphics.setColor(this.baseRed, this.baseGreen, this.baseBlue);
                    }
                    if (this.disabled) {
                        Graphics.setAlpha(0.5f);
                    }
                    else {
                        Graphics.setAlpha(alpha);
                    }
                    this.image.draw(this.imageX, this.imageY);
                }
                if (this.shadowEnabled != 0) {
                    if (this.disabled) {
                        Graphics.setAlpha(0.5f);
                    }
                    else {
                        Graphics.setAlpha(super.shadowAlpha);
                    }
                    Graphics.setColor(super.shadowRed, super.shadowGreen, super.shadowBlue);
                    Game.font.drawTextScaled(this.text, this.shadowX, this.shadowY, 0.5f, 0.5f, this.textScale, this.textScale);
                }
                if (this.disabled) {
                    Graphics.setAlpha(0.5f);
                }
                else {
                    Graphics.setAlpha(alpha);
                }
                Graphics.setColor(this.textRed, this.textGreen, this.textBlue);
                Game.font.drawTextScaled(this.text, 0, 0, 0.5f, 0.5f, this.textScale, this.textScale);
                Graphics.setColor(color[0], color[1], color[2]);
                Graphics.setAlpha(alpha);
            }
            super.restoreGraphics();
        }
        return 0;
    }
}
