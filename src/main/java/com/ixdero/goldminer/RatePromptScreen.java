/*
 * Shows a rate-the-game prompt with a rate button and a close button. build() loads the background
 * and lays out both buttons. Choosing to rate records rated = 1 in GameState.save and makes
 * update() return 100. The X button or a base result of 3 closes the prompt with a bounce. The
 * rate path, the close path and base result 3 all clear GameState.rateTrigger.
 */
package com.ixdero.goldminer;

class RatePromptScreen extends SwingingSprite
{
	SpriteImage rateBg = null;
	TextButton rateButton = new TextButton().init();
	TextButton closeButton = new TextButton().init();
	boolean closing = false;

	public final RatePromptScreen init()
	{
		super.self();
		return this;
	}

	public final void build()
	{
		rateBg = new SpriteImage().load("rate_bg.png", 0.5f, 0.5f);
		rateButton.setBounds(-20, 40, 120, 50, 1.0f, 1.0f, -1, -1);
		rateButton.setup(LocalStrings.rateLabel, 3, 26, "", 0, 0);
		rateButton.restart(0, 0, 15);

		closeButton.setBounds(70, -150, 40, 40, 1.0f, 1.0f, -1, -1);
		closeButton.setup("X", 3, 26, "", 0, 0);
		closeButton.hasShadow = false;
		closeButton.baseRed = GameState.defaultRed;
		closeButton.baseGreen = GameState.defaultGreen;
		closeButton.baseBlue = GameState.defaultBlue;
		closeButton.restart(0, 0, 15);
		closing = false;
		exitOnBack = true;
		stopped = false;
		forceTouch = true;
	}

	@Override
	public final int update()
	{
		super.prepareHitTest();
		if (inactive == false)
		{
			// The label is re-read every frame, so the button follows the current language
			// strings.
			rateButton.text = LocalStrings.rateLabel;
			if (rateButton.update() != 0)
			{
				GameState.save.rated = 1;
				GameState.rateTrigger = false;
				closing = true;
				super.endDrawRestore();
				// The caller gets 100, a code that no other path in this method returns, and can
				// act on the rating choice.
				return 100;
			}
			if (closeButton.update() != 0)
			{
				GameState.rateTrigger = false;
				closing = false;
				bounceOnce(0, 0, 15);
				super.endDrawRestore();
				return 0;
			}
		}
		int base = super.update();
		if (inactive == false)
		{
			// Results 1 and 2 keep the prompt open.
			if ((base == 1) || (base == 2)) {}
			else if (base == 3)
			{
				GameState.rateTrigger = false;
				closing = false;
				bounceOnce(0, 0, 15);
			}
		}
		super.finishDraw();
		return base;
	}

	@Override
	public final int draw()
	{
		if ((inactive == false) && (super.draw() != 0))
		{
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			// rateBg is null until build() runs, so build() must come before any draw.
			rateBg.draw(0.0f, 0.0f);
			Graphics.setColor(0.0f, 0.0f, 0.0f);
			// The title is drawn in black at (+2, +2) and (-2, -2) around the white copy, which
			// gives it an outline.
			Game.font.drawTextScaled(LocalStrings.rateLabel, (int)(cropLeft + 110.0f + 2.0f), -148, 0.5f, 0.5f, 1.0f, 1.0f);
			Game.font.drawTextScaled(LocalStrings.rateLabel, (int)(cropLeft + 110.0f - 2.0f), -152, 0.5f, 0.5f, 1.0f, 1.0f);
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			Game.font.drawTextScaled(LocalStrings.rateLabel, (int)(cropLeft + 110.0f), -150, 0.5f, 0.5f, 1.0f, 1.0f);
			Game.font.drawTextScaled(LocalStrings.loveQuestion, -10, -80, 0.5f, 0.5f, 0.8f, 0.8f);
			Game.font.drawTextScaled(LocalStrings.lovePrompt1, -10, -50, 0.5f, 0.5f, 0.8f, 0.8f);
			Game.font.drawTextScaled(LocalStrings.lovePrompt2, -10, -20, 0.5f, 0.5f, 0.8f, 0.8f);
			rateButton.draw();
			closeButton.draw();
			super.restoreGraphics();
		}
		return 0;
	}
}
