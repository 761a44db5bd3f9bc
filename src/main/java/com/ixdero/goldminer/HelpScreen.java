/*
 * Shows a three-page help panel with wrap-around next and previous buttons and a close button.
 * build() lays out the buttons and opens at page 1. loadPages() fills in the page images by
 * language, and draw() skips any page that is null. Closing, either by the X button or by a base
 * result of 3, drops the page images and plays a bounce.
 */
package com.ixdero.goldminer;

class HelpScreen extends SwingingSprite
{
	TextButton nextButton = new TextButton().init();
	TextButton prevButton = new TextButton().init();
	TextButton closeButton = new TextButton().init();
	boolean closing = false;
	int page = 0;
	int pageCount = 3;
	SpriteImage[] pages = new SpriteImage[3];

	public final HelpScreen init()
	{
		super.self();
		return this;
	}

	public final void build()
	{
		nextButton.setBounds(190, 355, 60, 50, 1.0f, 1.0f, -1, -1);
		nextButton.setup(">", 3, 26, "", 0, 0);
		nextButton.restart(0, 0, 15);
		prevButton.setBounds(-190, 355, 60, 50, 1.0f, 1.0f, -1, -1);
		prevButton.setup("<", 3, 26, "", 0, 0);
		prevButton.restart(0, 0, 15);
		closeButton.setBounds(210, -370, 40, 40, 1.0f, 1.0f, -1, -1);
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
		// page is 1-based: draw() reads pages[page - 1], and update() keeps it within
		// 1..pageCount.
		page = 1;
	}

	@Override
	public final int update()
	{
		super.prepareHitTest();
		if (inactive == false)
		{
			if (nextButton.update() != 0)
			{
				page++;
				// Wraps forward: on page 3 a press gives 4, which exceeds pageCount and resets to
				// 1; the previous button likewise turns 0 into 3.
				if (page > pageCount) {
					page = 1;
				}
			}
			if (prevButton.update() != 0)
			{
				page--;
				if (page < 1) {
					page = pageCount;
				}
			}
			if (closeButton.update() != 0)
			{
				clearPages();
				closing = false;
				bounceOnce(0, 0, 15);
				super.endDrawRestore();
				// This path returns before super.update(), so it closes drawing with
				// endDrawRestore() rather than finishDraw().
				return 0;
			}
		}
		int base = super.update();
		if (inactive == false)
		{
			// Results 1 and 2 leave the panel open; only 3 closes it the way the X button does.
			if ((base == 1) || (base == 2)) {}
			else if (base == 3)
			{
				clearPages();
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
			if (pages[(page - 1)] != null) {
				pages[(page - 1)].draw(cropLeft, cropTop);
			}
			nextButton.draw();
			prevButton.draw();
			closeButton.draw();
			super.restoreGraphics();
		}
		return 0;
	}

	public final void clearPages()
	{
		pages[0] = null;
		pages[1] = null;
		pages[2] = null;
	}

	public final void loadPages()
	{
		// Any language code other than en or es loads no images, so the pages stay null and only
		// the buttons are drawn.
		String code = LocalStrings.languageCode;
		if (code.compareTo("en") == 0)
		{
			pages[0] = new SpriteImage().load("help1.png", 0.0f, 0.0f);
			pages[1] = new SpriteImage().load("help2.png", 0.0f, 0.0f);
			pages[2] = new SpriteImage().load("help3.png", 0.0f, 0.0f);
		}
		else if (code.compareTo("es") == 0)
		{
			pages[0] = new SpriteImage().load("help1_1.png", 0.0f, 0.0f);
			pages[1] = new SpriteImage().load("help2_1.png", 0.0f, 0.0f);
			pages[2] = new SpriteImage().load("help3_1.png", 0.0f, 0.0f);
		}
	}
}
