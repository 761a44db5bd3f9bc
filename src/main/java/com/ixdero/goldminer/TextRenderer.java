/*
 * Draws and measures text with one BitmapFont per instance. The static currentFont records which
 * font was last handed to Graphics.setFont across all instances, so each draw method calls setFont
 * only when a different font is active. The scaled and limited variants wrap their drawing in
 * saveState and restoreState, so their translate, scale and alignment do not leak into later
 * drawing.
 */
package com.ixdero.goldminer;

class TextRenderer
{
    BitmapFont font;
    static BitmapFont currentFont;
    
    TextRenderer() {
        this.font = null;
    }
    
    public int loadFont(final String str) {
        // Returns 0 whether or not loading worked; on failure the message is printed and the null
        // result is still stored and set as the current font.
        if ((this.font = BitmapFont.loadFont(str)) == null) {
            TextUtil.print("Fail to load font: " + str);
        }
        Graphics.setFont(this.font);
        TextRenderer.currentFont = this.font;
        return 0;
    }
    
    public int getTextWidth(final String s) {
        return (int)this.font.measureWidth(s);
    }
    
    public int measureString(final String s, final float scale) {
        // The scaled width is truncated by the int cast, e.g. a 101 pixel string at scale 0.75
        // measures 75.
        return (int)(this.font.measureWidth(s) * scale);
    }
    
    public int drawText(final String s, final int x, final int y, final float alignX, final float alignY) {
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(s, x, y, alignX, alignY);
        return 0;
    }
    
    public int drawTextScaled(final String s, final int x, final int y, final float alignX, final float alignY, final float scaleX, final float scaleY) {
        Graphics.saveState();
        // Translating before scaling keeps x and y in unscaled units, and drawing at 0, 0 makes
        // the scale apply from that point.
        Graphics.translate((float)x, (float)y);
        Graphics.scale(scaleX, scaleY);
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(s, 0, 0, alignX, alignY);
        Graphics.restoreState();
        return 0;
    }
    
    public int drawTextLimited(String text, final int x, final int y, final float alignX, final float alignY, final float scaleX, final float scaleY, final int alignment, int length) {
        // A length above the text length or below 1 both mean the whole text, so passing 0 draws
        // everything; the 360 the panels pass only trims longer strings.
        if (length > text.length()) {
            length = text.length();
        }
        if (length < 1) {
            length = text.length();
        }
        text = TextUtil.substring(text, 0, length);
        Graphics.saveState();
        Graphics.translate((float)x, (float)y);
        Graphics.scale(scaleX, scaleY);
        Graphics.setAlignment(alignment);
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(text, 0, 0, alignX, alignY);
        Graphics.restoreState();
        return 0;
    }
    
    // the names callers use for the methods above
    public int drawText(String s, int x, int y, float alignX, float alignY, float scaleX, float scaleY) { return drawTextScaled(s, x, y, alignX, alignY, scaleX, scaleY); }
    public int drawString(String s, int x, int y, float alignX, float alignY, float scaleX, float scaleY) { return drawTextScaled(s, x, y, alignX, alignY, scaleX, scaleY); }
    public int drawString(String s, int x, int y, float alignX, float alignY, float scaleX, float scaleY, int alignment, int length) { return drawTextLimited(s, x, y, alignX, alignY, scaleX, scaleY, alignment, length); }
    public int drawTextSpan(String s, int x, int y, float alignX, float alignY, float scaleX, float scaleY, int alignment, int length) { return drawTextLimited(s, x, y, alignX, alignY, scaleX, scaleY, alignment, length); }
    
    public TextRenderer init() {
        return this;
    }
}
