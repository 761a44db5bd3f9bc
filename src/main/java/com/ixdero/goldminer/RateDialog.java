/*
 * Runs a five-star rating panel: layout builds the background, star, yes, no and close buttons and
 * clears the state, update polls them once per frame and records what was hit, and draw renders
 * the panel with stars tinted up to the chosen rating. A rating of one to three stars sets done at
 * once and moves the no button in. A rating of four or five sets confirming and moves the yes
 * button in, after which either button sets done. The close button, and a state of 3 from the base
 * update, clear done and forceTouch. reset returns the rating state to the start without
 * re-running layout.
 */
package com.ixdero.goldminer;

class RateDialog extends SwingingSprite {
	SpriteImage background = null;
	
	TextButton starOne = (new TextButton()).init();
	TextButton starTwo = (new TextButton()).init();
	TextButton starThree = (new TextButton()).init();
	TextButton starFour = (new TextButton()).init();
	TextButton starFive = (new TextButton()).init();
	
	TextButton yesButton = (new TextButton()).init();
	TextButton noButton = (new TextButton()).init();
	TextButton closeButton = (new TextButton()).init();

	/**
	 * Set once the user has finished, either by a one-to-three star rating or by the yes or no
	 * button; both close paths clear it.
	 */
	boolean done = false;
	/**
	 * Rating chosen: 0 for none, or 1 to 5 for the star hit. draw highlights that many stars.
	 */
	int selection = 0;
	
	/**
	 * Set by a four- or five-star rating, which moves the yes button in instead of finishing at
	 * once.
	 */
	boolean confirming = false;
	
	/**
	 * Returns this so creation and setup can be chained.
	 */
	public final RateDialog setup()
	{
		super.self();
		return this;
	}

	public final void layout()
	{
		background = (new SpriteImage()).load("rate_bg.png", 0.5F, 0.5F);
		
		// The five stars sit 50 units apart on one row at y -30, from x -110 to 90, and all share
		// the same image and size.
		starOne.initSprite(-110, -30, 60, 70, 1.0F, 1.0F, -1, -1);
		starOne.setup("", 0x3, 26, "rate.png", 0, 0);
		starOne.hasShadow = false;
		starOne.restartMove(0, 0, 15);
		
		starTwo.initSprite(-60, -30, 60, 70, 1.0F, 1.0F, -1, -1);
		starTwo.setup("", 0x3, 26, "rate.png", 0, 0);
		starTwo.hasShadow = false;
		starTwo.restartMove(0, 0, 15);

		starThree.initSprite(-10, -30, 60, 70, 1.0F, 1.0F, -1, -1);
		starThree.setup("", 0x3, 26, "rate.png", 0, 0);
		starThree.hasShadow = false;
		starThree.restartMove(0, 0, 15);

		starFour.initSprite(40, -30, 60, 70, 1.0F, 1.0F, -1, -1);
		starFour.setup("", 0x3, 26, "rate.png", 0, 0);
		starFour.hasShadow = false;
		starFour.restartMove(0, 0, 15);

		starFive.initSprite(90, -30, 60, 70, 1.0F, 1.0F, -1, -1);
		starFive.setup("", 0x3, 26, "rate.png", 0, 0);
		starFive.hasShadow = false;
		starFive.restartMove(0, 0, 15);
		

		// Yes and no share one position and size; update moves in the yes button for four or five
		// stars and the no button for one to three.
		yesButton.initSprite(-10, 30, 400, 70, 0.7F, 0.7F, -1, -1);
		yesButton.setup(LocalStrings.rateStoreMessage, 0x3, 26, "", 0, 0);
		yesButton.hasShadow = false;

		noButton.initSprite(-10, 30, 400, 70, 0.7F, 0.7F, -1, -1);
		noButton.setup(LocalStrings.sendingMessage, 0x3, 26, "", 0, 0);
		noButton.hasShadow = false;
							
		closeButton.initSprite(70, -150, 40, 40, 1.0F, 1.0F, -1, -1);
		closeButton.setup("X", 0x3, 26, "", 0, 0);
		closeButton.hasShadow = false;
		closeButton.baseRed = GameState.closeRed;
		closeButton.baseGreen = GameState.closeGreen;
		closeButton.baseBlue = GameState.closeBlue;
		closeButton.restartMove(0, 0, 15);
						
		// Clears the result state so a fresh layout starts with no rating.
		done = false;
		exitOnBack = true;
		stopped = false;
		

		forceTouch = true;
		selection = 0;
		confirming = false;
	}

	@Override
	public final int update()
	{
		// Each early return below ends with endDrawRestore, and the fall-through path ends with
		// finishDraw, to pair with this call.
		super.prepareHitTest();
		
		// The do-while(false) lets an inactive dialog break past every button check straight to
		// the base update.
		do {
			if(inactive) break;
			// Buttons are polled in order and the first nonzero result wins, so at most one hit is
			// handled per frame and the base update is skipped for that frame.
			int core = starOne.update();
			if(core != 0)
			{
				selection  = 1;
				done = true;
				noButton.restartMove(26, 0, 15);
				bounceOnce(26, 2500, 15);
				super.endDrawRestore();
				return 0;
			}
			
			core = starTwo.update();
			if(core != 0)
			{
				selection  = 2;
				done = true;
				noButton.restartMove(26, 0, 15);
				bounceOnce(26, 2500, 15);
				super.endDrawRestore();
				return 0;
			}
			
			core = starThree.update();
			if(core != 0)
			{
				selection  = 3;
				done = true;
				noButton.restartMove(26, 0, 15);
				bounceOnce(26, 2500, 15);
				super.endDrawRestore();
				return 0;
			}
			
			core = starFour.update();
			if(core != 0)
			{
				selection  = 4;
				// A high rating does not finish yet; done waits for the yes or no button.
				confirming = true;
				yesButton.restartMove(26, 0, 15);
				bounceOnce(26, 4000, 15);
				super.endDrawRestore();
				return 0;
			}
			
			core = starFive.update();
			if(core != 0)
			{
				selection  = 5;
				confirming = true;
				yesButton.restartMove(26, 0, 15);
				bounceOnce(26, 4000, 15);
				super.endDrawRestore();
				return 0;
			}
						
			
			core = yesButton.update();
			if(core != 0)
			{
				done = true;
				super.endDrawRestore();
				return 0;
			}
			
			core = noButton.update();
			if(core != 0)
			{
				done = true;
				super.endDrawRestore();
				return 0;
			}
			
			core = closeButton.update();
			if(core != 0)
			{
				// Closing leaves done false, so the dialog is dismissed without a completed
				// result, and forceTouch is dropped.
				done = false;
				forceTouch = false;
				bounceOnce(0, 0, 15);
				super.endDrawRestore();
				return 0;
			}
		} while(false);
		
		int core = super.update();
		if(!inactive) {
			// States 1 and 2 from the base update pass through untouched, 3 closes the dialog, and
			// the state is returned in every case.
			if(core != 1 && core != 2) {
				// state 3 closes the dialog the same way the close button does
				if(core == 3) {
					done = false;
					forceTouch = false;
					bounceOnce(0, 0, 15);
				}
			}
		}
				 
		super.finishDraw();
		return core;
	}
	
	@Override
	public final int draw()
	{
		// Nothing is drawn, and no graphics restore happens, unless the dialog is active and the
		// base draw returns nonzero; the method returns 0 either way.
		if(!inactive && super.draw() != 0) {
			Graphics.setColor(255F, 255F, 255F);
			background.draw(0F, 0F);

			// The title is drawn in black shifted by (+2, +2) and (-2, -2), then in white at the
			// centre, so black edges frame the white text.
			Graphics.setColor(0F, 0F, 0F);
			Game.font.drawString(LocalStrings.rateLabel, (int)((cropLeft + 110F) + 2F), -148, 0F, 0.5F, 1.0F, 1.0F);
			Game.font.drawString(LocalStrings.rateLabel, (int)((cropLeft + 110F) - 2F), -152, 0F, 0.5F, 1.0F, 1.0F);
			Graphics.setColor(255F, 255F, 255F);
			Game.font.drawString(LocalStrings.rateLabel, (int)(cropLeft + 110F), -150, 0F, 0.5F, 1.0F, 1.0F);

			Game.font.drawString(LocalStrings.rateQuestion, -20, -80, 0.5F, 0.5F, 0.8F, 0.8F);

			// Stars up to selection are tinted with the highlight colour and the rest are white;
			// for example, selection 3 tints stars one to three. A value outside 0 to 5 draws no
			// stars.
			switch(selection) {
			case(0):
				Graphics.setColor(255F, 255F, 255F);
				starOne.draw();
				Graphics.setColor(255F, 255F, 255F);
				starTwo.draw();
				Graphics.setColor(255F, 255F, 255F);
				starThree.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFour.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFive.draw();
				break;
			case(1):
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starOne.draw();
				Graphics.setColor(255F, 255F, 255F);
				starTwo.draw();
				Graphics.setColor(255F, 255F, 255F);
				starThree.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFour.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFive.draw();
				break;
			case(2):
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starOne.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starTwo.draw();
				Graphics.setColor(255F, 255F, 255F);
				starThree.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFour.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFive.draw();
				break;
			case(3):
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starOne.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starTwo.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starThree.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFour.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFive.draw();
				break;
			case(4):
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starOne.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starTwo.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starThree.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starFour.draw();
				Graphics.setColor(255F, 255F, 255F);
				starFive.draw();
				break;
			case(5):
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starOne.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starTwo.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starThree.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starFour.draw();
				Graphics.setColor(GameState.highlightRed, GameState.highlightGreen, GameState.highlightBlue);
				starFive.draw();
				break;
			}
						
			Graphics.setColor(255F, 255F, 255F);
			closeButton.draw();
			noButton.draw();
			yesButton.draw();
			
			
			super.restoreGraphics();
		}
		return 0;
	}

	public final void applyImages()
	{
		// Re-reads only the two button captions from LocalStrings; the star and close captions are
		// fixed and are not refreshed.
		yesButton.text = LocalStrings.rateStoreMessage;
		noButton.text = LocalStrings.sendingMessage;
	}
	
	public final void reset()
	{
		// Clears the result but keeps the layout positions; the yes and no buttons are bounced
		// back with the same arguments the close path uses.
		confirming = false;
		done = false;
		selection = 0;
		yesButton.bounceOnce(0, 0, 15);
		noButton.bounceOnce(0, 0, 15);
	}
}
