/*
 * A login-bonus popup on top of SwingingSprite. setup resets the claimed flag, loads the icon and
 * positions a claim button that pops in. update passes input to the button, and a tap marks the
 * bonus claimed and starts bounceDown. draw renders the scaled icon, the title and the button only
 * while the screen is active.
 */
package com.ixdero.goldminer;

class LoginBonusScreen extends SwingingSprite {

	boolean claimed;
	
	SpriteImage icon;
	
	TextButton claimButton;
	
	int counter;
	
	float scale;

	public LoginBonusScreen() {
		
		claimed = false;
		
		icon = null;
		
		claimButton = new TextButton().init();
		
		counter = 0;
		
		scale = 1.0f;
	}
	
	public final LoginBonusScreen initialize() {
		
		super.self();
		
		return this;
	}
	
	public final void setup() {
		
		claimed = false;
		
		exitOnBack = true;
		stopped = false;
		forceTouch = true;
		
		icon = new SpriteImage().load( "freediamond.png", 0.5f, 0.5f );
		
		claimButton.initSprite( -25, 85, 140, 74, 1.0f, 1.0f, -1, -1 );
		
		claimButton.setup(
				LocalStrings.takeLabel, 3, 26,
				"button_free.png", 7, 0
		);
		// The button keeps no box shadow; restartMove(26, 0, 15) pops it in.
		claimButton.hasShadow = false;
		claimButton.restartMove( 26, 0, 15 );
	}

	@Override
	public final int update() {
		
		super.prepareHitTest();
		
		if( !inactive ) {
			// The label is reassigned every frame from LocalStrings.takeLabel.
			claimButton.text = LocalStrings.takeLabel;
		
			// Any nonzero button result counts as a claim; the early return calls endDrawRestore
			// in place of super.update and finishDraw.
			if( claimButton.update() != 0 ) {
				
				claimed = true;
				bounceDown( 10, 0, 15 );
				
				super.endDrawRestore();
				
				return 0;
			}
		}
	
		int update = super.update();
		
		super.finishDraw();
		
		return update;
	}

	@Override
	public final int draw() {
		
		if( !inactive ) {
			
			if( super.draw() != 0 ) {
				
				Graphics.pushMatrix();
				
				// scale affects only the icon and title inside push/pop; the button is drawn after
				// popMatrix, unscaled.
				Graphics.scale( scale, scale );
				Graphics.setColor( 255.0f, 255.0f, 255.0f );
				
				icon.draw( 0.0f, 0.0f );
				
				Game.font.drawText( "Login Bonus", -100, -144, 0.0f, 0.5f, 1.2f, 1.2f );
				
				Graphics.popMatrix();
				
				claimButton.draw();
				
				super.restoreGraphics();
			}
		}
		
		return 0;
	}
}
