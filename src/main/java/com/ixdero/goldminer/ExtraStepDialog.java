package com.ixdero.goldminer;

/**
 * Offers 5 extra steps for 3 diamonds when the steps run out; purchased records a yes.
 */
class ExtraStepDialog extends com.ixdero.goldminer.SwingingSprite
{
	SpriteImage background = null;
	SpriteImage diamondIcon = null;
	
	TextButton yesButton = new TextButton().init();
	TextButton noButton = new TextButton().init();
	boolean purchased = false;
	
	public final ExtraStepDialog init()
	{
		super.self();
		return this;
	}

	public final void layout()
	{
        background = new SpriteImage().load( "abandon_bg.png", 0.5f, 0.5f );
        diamondIcon = new SpriteImage().load( "diamondmoney.png", 0.5f, 0.5f );        
        
		// Yes and No sit side by side at the same height, at x -90 and 40.
		yesButton.initSprite( -90, 80, 120, 50, 1.0f, 1.0f, -1, -1 );
		yesButton.setup( LocalStrings.yesLabel, 3, 26, "", 0, 0 );
		yesButton.restartMove( 0, 0, 15 );

		noButton.initSprite( 40, 80, 120, 50, 1.0f, 1.0f, -1, -1 );
		noButton.setup( LocalStrings.noLabel, 3, 26, "", 0, 0 );
		noButton.restartMove( 0, 0, 15 );
		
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
			yesButton.text = LocalStrings.yesLabel;
			
			//yes button
			if( yesButton.update() != 0 )
			{
				purchased = true;
				super.endDrawRestore();
				// 100 means yes; No returns 3, matching super.update's dismiss code so callers can
				// treat both the same way.
				return 100;
			}
			
			//no button
			if( noButton.update() != 0 )
			{
				// Like close in the other dialogs, No clears the choice and bounces before
				// returning.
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
		// The icon position follows the title width, so longer translations push the icon right.
		float cx = cropLeft + 35 + 10 + Game.font.measureString( LocalStrings.levelFailLabel, 1.0f );
		diamondIcon.draw( cx, -148 );
		
		Game.font.drawText( LocalStrings.levelFailLabel, (int) ( cropLeft + 20 ), -150, 0.0f, 0.5f, 1.0f, 1.0f );
		
		// These three lines sit 30 apart vertically, starting at -50.
		Game.font.drawText( LocalStrings.noStepMessage, -10, -50, 0.5f, 0.5f, 1.0f, 1.0f );				
		Game.font.drawText( LocalStrings.addFiveStepLabel, -10, -20, 0.5f, 0.5f, 1.0f, 1.0f );
		Game.font.drawText( LocalStrings.usingDiamondLabel, -10, 10, 0.5f, 0.5f, 1.0f, 1.0f );
		
		yesButton.draw();
		
		noButton.draw();
		
		//restore graphics
		super.restoreGraphics();
		
		return 0;
	}
}
