package com.ixdero.goldminer;

// Game.textRenderer and Game.drawer, the names the level cards draw text under: they always draw with the current Game.font.
class CurrentFont extends TextRenderer
{
	@Override
	public int getTextWidth(final String s)
	{
		return Game.font.getTextWidth(s);
	}

	@Override
	public int drawTextLimited(String text, final int n, final int n2, final float n3, final float n4, final float n5, final float n6, final int alignment, int length)
	{
		return Game.font.drawTextLimited(text, n, n2, n3, n4, n5, n6, alignment, length);
	}
}
