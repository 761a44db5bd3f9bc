package com.ixdero.goldminer;

class TextRenderer
{
    BitmapFont font;
    static BitmapFont currentFont;
    
    TextRenderer() {
        this.font = null;
    }
    
    public int loadFont(final String str) {
        // A failed load is only logged; the null font is still installed and later measuring
        // throws.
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
    
    public int measureWidth(final String s, final float n) {
        return (int)(this.font.measureWidth(s) * n);
    }
    
    public int drawText(final String s, final int n, final int n2, final float n3, final float n4) {
        // Font is switched only when another renderer changed it, avoiding a redundant set per
        // call.
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(s, n, n2, n3, n4);
        return 0;
    }
    
    public int drawTextScaled(final String s, final int n, final int n2, final float n3, final float n4, final float n5, final float n6) {
        Graphics.saveState();
        // Translate before scale, so the position is in unscaled units and only the glyphs are
        // scaled.
        Graphics.translate((float)n, (float)n2);
        Graphics.scale(n5, n6);
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(s, 0, 0, n3, n4);
        Graphics.restoreState();
        return 0;
    }
    
    public int drawTextLimited(String text, final int n, final int n2, final float n3, final float n4, final float n5, final float n6, final int alignment, int length) {
        // length is clamped to the text; 0 or negative means the whole string, so "Level 12" with
        // 360 is shown in full.
        if (length > text.length()) {
            length = text.length();
        }
        if (length < 1) {
            length = text.length();
        }
        text = TextUtil.substring(text, 0, length);
        Graphics.saveState();
        Graphics.translate((float)n, (float)n2);
        Graphics.scale(n5, n6);
        Graphics.setAlignment(alignment);
        if (TextRenderer.currentFont != this.font) {
            Graphics.setFont(this.font);
            TextRenderer.currentFont = this.font;
        }
        Graphics.drawString(text, 0, 0, n3, n4);
        Graphics.restoreState();
        return 0;
    }
    
    // the names callers use for the methods above
    public int drawText(String s, int n, int n2, float n3, float n4, float n5, float n6) { return drawTextScaled(s, n, n2, n3, n4, n5, n6); }
    public int drawString(String s, int n, int n2, float n3, float n4, float n5, float n6) { return drawTextScaled(s, n, n2, n3, n4, n5, n6); }
    public int drawString(String s, int n, int n2, float n3, float n4, float n5, float n6, int a, int l) { return drawTextLimited(s, n, n2, n3, n4, n5, n6, a, l); }
    public int drawTextSpan(String s, int n, int n2, float n3, float n4, float n5, float n6, int a, int l) { return drawTextLimited(s, n, n2, n3, n4, n5, n6, a, l); }
    public int measureString(String s, float n) { return measureWidth(s, n); }
    public int textWidth(String s, float n) { return measureWidth(s, n); }
    
    public TextRenderer init() {
        return this;
    }
}
