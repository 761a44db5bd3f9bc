package com.ixdero.goldminer;

/**
 * Offers one extra minute when a level fails; purchased records a yes.
 */
class ExtraTimeDialog extends com.ixdero.goldminer.SwingingSprite
{
	SpriteImage background = null;
	SpriteImage diamondIcon = null;
	
	TextButton buyButton = new TextButton().init();
	TextButton closeButton = new TextButton().init();
	boolean purchased = false;
	
	public final ExtraTimeDialog init()
	{
		super.self();
		return this;
	}

	public final void layout()
	{
        background = new SpriteImage().load( "abandon_bg.png", 0.5f, 0.5f );
        diamondIcon = new SpriteImage().load( "diamondmoney.png", 0.5f, 0.5f );        
        
		buyButton.initSprite( -20, 80, 120, 50, 1.0f, 1.0f, -1, -1 );
		buyButton.setup( LocalStrings.yesLabel, 3, 26, "", 0, 0 );
		buyButton.restartMove( 0, 0, 15 );

		// 64 further right than in AbandonDialog, matching the same background image.
		closeButton.initSprite( 70+64, -150, 40, 40, 1.0f, 1.0f, -1, -1 );
		closeButton.setup( "X", 3, 26, "", 0, 0 );
		closeButton.hasShadow = false;
		closeButton.baseRed = GameState.baseRed;
		closeButton.baseGreen = GameState.baseGreen;
		closeButton.baseBlue = GameState.baseBlue;
		closeButton.restartMove( 0, 0, 15 );
		
		purchased = false;
		
		exitOnBack = true;
		stopped = false;
		forceTouch = true;
	}
	
	@Override
	public final int update()
	{
		super.prepareHitTest();
		
		if( !inactive )
		{
			buyButton.text = LocalStrings.yesLabel;
			
			//yes button
			if( buyButton.update() != 0 )
			{
				purchased = true;
				super.endDrawRestore();
				// 100 means yes; the close button returns 3, the same code super.update uses for
				// dismissal.
				return 100;
			}
			
			//close button
			if( closeButton.update() != 0 )
			{
				purchased = false;
				bounceOnce( 0, 0, 15 );
				
				super.endDrawRestore();
				return 3;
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
				purchased = false;
				bounceOnce( 0, 0, 15 );
			}
		}
		
		super.finishDraw();
		
		return result;
	}
	
	@Override
	public final int draw()
	{
		if( inactive || super.draw() == 0 ) 
			return 0;
		
		//background shade
		Graphics.setColor( 0.0f, 0.0f, 0.0f );
		Graphics.setAlpha( 0.7f );//alpha	
		Graphics.fillRect( -500, -500, 1000, 1000 );
		Graphics.setAlpha( 1.0f );//alpha
		
		//header text
		Graphics.setColor( 255, 255, 255 );//normal color
		
		Graphics.setColor( 255, 255, 255 );//normal color
		background.draw( 0, 0 );
		
		//text shadow
    	Graphics.setColor( 0, 0, 0 );
		Game.font.drawText( LocalStrings.levelFailLabel, (int) ( cropLeft + 20 + 2 ), -150 + 2, 0.0f, 0.5f, 1.0f, 1.0f );
		Game.font.drawText( LocalStrings.levelFailLabel, (int) ( cropLeft + 20 - 2 ), -150 - 2, 0.0f, 0.5f, 1.0f, 1.0f );
		
		//diamond icon
		Graphics.setColor( 255, 255, 255 );//normal color
		// Places the diamond just right of the title; the 35 + 10 offset leaves a gap after the
		// text that starts at cropLeft + 20.
		float cx = cropLeft + 35 + 10 + Game.font.measureString( LocalStrings.levelFailLabel, 1.0f );
		// Drawn before the white title text, so the text renders on top of the icon.
		diamondIcon.draw( cx, -148 );
		
		Game.font.drawText( LocalStrings.levelFailLabel, (int) ( cropLeft + 20 ), -150, 0.0f, 0.5f, 1.0f, 1.0f );
		
		Game.font.drawText( LocalStrings.needMoreTimeLabel, -10, -50, 0.5f, 0.5f, 1.0f, 1.0f );				
		Game.font.drawText( LocalStrings.addMinuteQuestion, -10, -20, 0.5f, 0.5f, 1.0f, 1.0f );
		
		buyButton.draw();
		
		closeButton.draw();
		
		//restore graphics
		super.restoreGraphics();
		
		return 0;
	}
}
