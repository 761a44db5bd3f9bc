package com.ixdero.goldminer;

/**
 * Yes/close confirmation for leaving a level; abandonConfirmed records the choice.
 */
class AbandonDialog extends com.ixdero.goldminer.SwingingSprite
{
	SpriteImage background = null;
	
	TextButton okButton = new TextButton().init();
	TextButton closeButton = new TextButton().init();
	boolean abandonConfirmed = false;
	
	public final AbandonDialog init()
	{
		super.self();
		return this;
	}

	/**
	 * Reloads the background image and resets both buttons and the flag, so this must run before
	 * each showing.
	 */
	public final void layout()
	{
        background = new SpriteImage().load( "abandon_bg.png", 0.5f, 0.5f );
        
		okButton.initSprite( -20, 80, 120, 50, 1.0f, 1.0f, -1, -1 );
		okButton.setup( LocalStrings.yesLabel, 3, 26, "", 0, 0 );
		okButton.restartMove( 0, 0, 15 );
		
		closeButton.initSprite( 70, -150, 40, 40, 1.0f, 1.0f, -1, -1 );
		closeButton.setup( "X", 3, 26, "", 0, 0 );
		closeButton.hasShadow = false;
		closeButton.baseRed = GameState.baseRed;
		closeButton.baseGreen = GameState.baseGreen;
		closeButton.baseBlue = GameState.baseBlue;
		closeButton.restartMove( 0, 0, 15 );
		
		abandonConfirmed = false;
		
		exitOnBack = true;
		stopped = false;
		forceTouch = true;
	}
	
	@Override
	public final int update()
	{
		// Buttons are polled before super.update so a tap on them takes priority over the sprite's
		// own result.
		super.prepareHitTest();
		
		if( !inactive )
		{
			// Refreshed each frame so a language change shows without a new layout.
			okButton.text = LocalStrings.yesLabel;
			
			//yes button
			if( okButton.update() != 0 )
			{
				abandonConfirmed = true;
				super.endDrawRestore();
				// 100 signals confirmation to the caller; endDrawRestore has to run before the
				// early return, because finishDraw is skipped.
				return 100;
			}
			
			//close button
			if( closeButton.update() != 0 )
			{
				abandonConfirmed = false;
				bounceOnce( 0, 0, 15 );
				
				super.endDrawRestore();
				// Closing returns 0, unlike the other two dialogs, which return 3.
				return 0;
			}
		}
		
		int result = super.update();
		
		if( !inactive )
		{
			if( result == 1 || result == 2 ) 
			{
				if( inactive ) 
				{
				}
			} 
			else if( result == 3 ) 
			{
				abandonConfirmed = false;
				bounceOnce( 0, 0, 15 );
			}
		}
		
		super.finishDraw();
		
		return result;
	}
	
	@Override
	public final int draw()
	{
		// super.draw returning 0 means nothing should be drawn; returning early also skips
		// restoreGraphics.
		if( inactive || super.draw() == 0 ) 
			return 0;
		
		//background shade
		Graphics.setColor( 0.0f, 0.0f, 0.0f );
		Graphics.setAlpha( 0.7f );//alpha	
		// Covers a fixed 1000x1000 area around the origin to dim what lies behind the dialog.
		Graphics.fillRect( -500, -500, 1000, 1000 );
		Graphics.setAlpha( 1.0f );//alpha
		
		//header text
		Graphics.setColor( 255, 255, 255 );//normal color
		
		Graphics.setColor( 255, 255, 255 );//normal color
		background.draw( 0, 0 );
		
		//text shadow
    	Graphics.setColor( 0, 0, 0 );
		// Drawn twice in black at +2 and -2 offsets, then in white on top, to give the title an
		// outline.
		Game.font.drawText( LocalStrings.abandonLabel, (int) ( cropLeft + 20 + 2 ), -150 + 2, 0.0f, 0.5f, 1.0f, 1.0f );
		Game.font.drawText( LocalStrings.abandonLabel, (int) ( cropLeft + 20 - 2 ), -150 - 2, 0.0f, 0.5f, 1.0f, 1.0f );
		Graphics.setColor( 255, 255, 255 );//normal color
		Game.font.drawText( LocalStrings.abandonLabel, (int) ( cropLeft + 20 ), -150, 0.0f, 0.5f, 1.0f, 1.0f );
		
		Game.font.drawText( LocalStrings.abandonLine1, -10, -60, 0.5f, 0.5f, 1.0f, 1.0f );				
		Game.font.drawText( LocalStrings.abandonLine2, -10, -25, 0.5f, 0.5f, 1.0f, 1.0f );				
		Game.font.drawText( LocalStrings.abandonLine3, -10, 10, 0.5f, 0.5f, 1.0f, 1.0f );
		
		okButton.draw();
		
		closeButton.draw();
		
		//restore graphics
		super.restoreGraphics();
		
		return 0;
	}
}
