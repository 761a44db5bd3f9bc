/*
 * Plays the end-of-level summary: stars light up one per tick, the score counts up, and a next
 * button leaves the screen. load() fetches the images, sounds and button, and must run before
 * draw() because those sprites start as null. start(stars, score) resets the animation each time
 * the screen is shown. update() drives two counters, stepIndex for the stars and phase for the
 * score, and draw() reads both to decide what to show. Every exit marks the screen finished,
 * clears Assets.musicPlaying and returns 3; the exits are the next button and a base result of 1
 * or 3.
 */
package com.ixdero.goldminer;

class LevelIntroScreen extends SwingingSprite
{
	boolean finished = false;
	SpriteImage bgSprite;
	SoundEffect starSound;
	SpriteImage starNone;
	SpriteImage starFull;
	SoundEffect pointSound;
	TextButton nextButton;
	/**
	 * lastTick and tickInterval set the pace: a step happens whenever the clock has moved more
	 * than tickInterval past lastTick.
	 */
	int lastTick = 0;
	int tickInterval = 0;
	int stepIndex = 0;
	/**
	 * pulse scales the star being revealed; each tick sets it to 3, and each frame between ticks
	 * eases it back to 1 by 0.1.
	 */
	float pulse = 0.0f;
	/**
	 * phase 0 means stars are still being revealed; phases 1 to 3 count the score up, and phase 4
	 * shows the final score.
	 */
	int phase = 0;
	boolean bonusReady = false;
	/**
	 * mode is the star count passed to start(), and it picks the branch in update().
	 */
	int mode = 0;
	int scoreValue = 0;
	int pointsGained = 0;
	float scale = 1.0f;

	LevelIntroScreen()
	{
		this.bgSprite = null;
		this.starSound = null;
		this.starNone = null;
		this.starFull = null;
		this.pointSound = null;
		this.nextButton = new TextButton().init();
	}

	public final LevelIntroScreen init()
	{
		super.self();
		return this;
	}

	public final void start(int stars, int score)
	{
		lastTick = Clock.now();
		// Ticks start 500 clock units apart and drop to 100 once phase reaches 3.
		tickInterval = 500;
		mode = stars;
		stepIndex = 0;
		pulse = 0.0f;
		scoreValue = score;
		phase = 0;
		pointsGained = 0;
		bonusReady = false;
		nextButton.bounceOnce(0, 0, 15);
	}

	public final void load()
	{
		finished = false;
		exitOnBack = true;
		stopped = true;
		forceTouch = true;
		bgSprite = new SpriteImage().load("levelinfo_bg.png", 0.0f, 0.0f);
		starSound = new SoundEffect().setPath("star_anim.mp3");
		starNone = new SpriteImage().load("star_none.png", 0.5f, 0.5f);
		starFull = new SpriteImage().load("star.png", 0.5f, 0.5f);
		pointSound = new SoundEffect().setPath("point_anim.mp3");
		if (LocalStrings.languageCode.compareTo("en") == 0)
		{
			nextButton.setBounds(0, 120, 300, 300, 1.0f, 1.0f, -1, -1);
			nextButton.setup("", 3, 26, "button_next_eng.png", 0, 0);
		}
		else
		{
			nextButton.setBounds(0, 120, 150, 300, 1.0f, 1.0f, -1, -1);
			nextButton.setup("", 3, 26, "button_next.png", 0, 0);
		}
		nextButton.hasShadow = false;
		nextButton.setShakeStrength(3.0f);
		nextButton.restartMove(26, 0, 15);
	}

	@Override
	public final int update()
	{
		super.prepareHitTest();
		if (inactive == false)
		{
			if (Clock.now() - this.lastTick > this.tickInterval)
			{
				this.lastTick = Clock.now();
				this.stepIndex++;
				this.pulse = 3.0f;
				// This check runs before the mode branch, so phase only advances on ticks after
				// the one that set it to 1.
				if (this.phase > 0)
				{
					this.phase++;
					if (this.phase == 3)
					{
						this.bonusReady = true;
						this.tickInterval = 100;
					}
					if (this.phase > 4) {
						this.phase = 4;
					}
				}
				// Once bonusReady is set, every later tick restarts the next button's movement.
				if (this.bonusReady) {
					nextButton.restartMove(26, 0, 15);
				}
				// Steps 1-3 reveal stars one by one; steps 5-8 are the settled state for 0-3 stars
				if (this.mode == 3)
				{
					if ((this.stepIndex == 1) || (this.stepIndex == 2) || (this.stepIndex == 3)) {
						this.starSound.playAt(0, 0);
					}
					if (this.stepIndex == 4)
					{
						this.stepIndex = 8;
						this.phase = 1;
						this.pointSound.playAt(0, 0);
					}
					if (this.stepIndex > 8) {
						this.stepIndex = 8;
					}
				}
				else if (this.mode == 2)
				{
					// With mode 2, ticks 1 and 2 play the star sound, and tick 3 jumps stepIndex
					// to 7 and sets phase 1. Tick 4 raises stepIndex to 8, which is clamped back
					// to 7, while phase becomes 2.
					if ((this.stepIndex == 1) || (this.stepIndex == 2)) {
						this.starSound.playAt(0, 0);
					}
					if (this.stepIndex == 3)
					{
						this.stepIndex = 7;
						this.phase = 1;
						this.pointSound.playAt(0, 0);
					}
					if (this.stepIndex > 7) {
						this.stepIndex = 7;
					}
				}
				else if (this.mode == 1)
				{
					if (this.stepIndex == 1) {
						this.starSound.playAt(0, 0);
					}
					if (this.stepIndex == 2)
					{
						this.stepIndex = 6;
						this.phase = 1;
						this.pointSound.playAt(0, 0);
					}
					if (this.stepIndex > 6) {
						this.stepIndex = 6;
					}
				}
				else if (this.mode == 0)
				{
					// With no stars, the first tick goes straight to the empty settled row, step
					// 5, and plays no sound.
					if (this.stepIndex == 1)
					{
						this.stepIndex = 5;
						this.phase = 1;
					}
					if (this.stepIndex > 5) {
						this.stepIndex = 5;
					}
				}
			}
			else
			{
				// Between ticks the pulse eases down and, once counting has begun, points are
				// added every frame.
				this.pulse -= 0.1f;
				if (this.pulse < 1.0f) {
					this.pulse = 1.0f;
				}
				if (this.phase > 0)
				{
					int delta = 0;
					if (this.phase == 1) {
						delta = 1;
					}
					if (this.phase == 2) {
						// The per-frame increment scales with the score. For 1000, phase 1 adds 1,
						// phase 2 adds 5 and phase 3 adds 10. Integer division gives 0 for scores
						// under 200 in phase 2 and under 100 in phase 3.
						delta = this.scoreValue / 200;
					}
					if (this.phase == 3) {
						delta = this.scoreValue / 100;
					}
					this.pointsGained += delta;
				}
			}
			if (nextButton.update() != 0)
			{
				// Pressing next returns before super.update(), so drawing is closed with
				// endDrawRestore().
				finished = true;
				bounceLeft(10, 0, 15);
				Assets.musicPlaying = false;
				super.endDrawRestore();
				return 3;
			}
		}
		int base = super.update();
		if (inactive == false)
		{
			// Base results 1 and 3 leave the screen the same way the next button does.
			if (base == 1)
			{
				finished = true;
				bounceLeft(10, 0, 15);
				Assets.musicPlaying = false;
				super.finishDraw();
				return 3;
			}
			if (base == 3)
			{
				finished = true;
				bounceLeft(10, 0, 15);
				Assets.musicPlaying = false;
				super.finishDraw();
				return 3;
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
			Graphics.pushMatrix();
			// Scaling inside pushMatrix keeps this.scale from affecting any drawing after
			// popMatrix below.
			Graphics.scale(this.scale, this.scale);
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			this.bgSprite.draw(this.cropLeft + 0.0f, this.cropTop + 0.0f);
			Graphics.setColor(0.0f, 0.0f, 0.0f);
			// Each label is drawn twice, first in black offset by 2 and then in white, which gives
			// a drop shadow.
			Game.font.drawTextLimited(LocalStrings.completedLabel, 2, (int)(this.cropTop + 10.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			Game.font.drawTextLimited(LocalStrings.completedLabel, 0, (int)(this.cropTop + 8.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
			if ((this.phase == 1) || (this.phase == 2) || (this.phase == 3))
			{
				Graphics.setColor(0.0f, 0.0f, 0.0f);
				Game.font.drawTextLimited(LocalStrings.scoreLabel, 2, -8, 0.5f, 0.0f, 0.5f, 0.5f, 0, 360);
				Graphics.setColor(255.0f, 255.0f, 255.0f);
				Game.font.drawTextLimited(LocalStrings.scoreLabel, 0, -10, 0.5f, 0.0f, 0.5f, 0.5f, 0, 360);
				Graphics.setColor(0.0f, 0.0f, 0.0f);
				Game.font.drawTextLimited(String.valueOf(this.pointsGained), 2, 12, 0.5f, 0.0f, 2.0f, 2.0f, 0, 360);
				Graphics.setColor(255.0f, 255.0f, 255.0f);
				Game.font.drawTextLimited(String.valueOf(this.pointsGained), 0, 10, 0.5f, 0.0f, 2.0f, 2.0f, 0, 360);
			}
			else if (this.phase == 4)
			{
				// Phase 4 shows scoreValue itself, so the total on screen ends exact whatever the
				// count-up reached.
				Graphics.setColor(0.0f, 0.0f, 0.0f);
				Game.font.drawTextLimited(LocalStrings.scoreLabel, 2, -8, 0.5f, 0.0f, 0.5f, 0.5f, 0, 360);
				Graphics.setColor(255.0f, 255.0f, 255.0f);
				Game.font.drawTextLimited(LocalStrings.scoreLabel, 0, -10, 0.5f, 0.0f, 0.5f, 0.5f, 0, 360);
				Graphics.setColor(0.0f, 0.0f, 0.0f);
				Game.font.drawTextLimited(String.valueOf(this.scoreValue), 2, 12, 0.5f, 0.0f, 2.0f, 2.0f, 0, 360);
				Graphics.setColor(255.0f, 255.0f, 255.0f);
				Game.font.drawTextLimited(String.valueOf(this.scoreValue), 0, 10, 0.5f, 0.0f, 2.0f, 2.0f, 0, 360);
			}
			Graphics.setColor(255.0f, 255.0f, 255.0f);
			// Star slots sit at x -70, 0 and 70. Steps 1 to 3 add a pulse-scaled full star over
			// the slot just earned.
			if (this.stepIndex == 0)
			{
				this.starNone.draw(-70.0f, -60.0f);
				this.starNone.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
			}
			else if (this.stepIndex == 1)
			{
				this.starNone.draw(-70.0f, -60.0f);
				this.starNone.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
				this.starFull.draw(-70.0f, -60.0f, 0.0f, this.pulse, this.pulse);
			}
			else if (this.stepIndex == 2)
			{
				this.starFull.draw(-70.0f, -60.0f);
				this.starNone.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
				this.starFull.draw(0.0f, -60.0f, 0.0f, this.pulse, this.pulse);
			}
			else if (this.stepIndex == 3)
			{
				this.starFull.draw(-70.0f, -60.0f);
				this.starFull.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
				this.starFull.draw(70.0f, -60.0f, 0.0f, this.pulse, this.pulse);
			}
			else if (this.stepIndex == 5)
			{
				// Steps 5 to 8 are static rows with 0 to 3 full stars. Step 4 is never drawn,
				// because mode 3 jumps from 4 to 8 on the same tick.
				this.starNone.draw(-70.0f, -60.0f);
				this.starNone.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
			}
			else if (this.stepIndex == 6)
			{
				this.starFull.draw(-70.0f, -60.0f);
				this.starNone.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
			}
			else if (this.stepIndex == 7)
			{
				this.starFull.draw(-70.0f, -60.0f);
				this.starFull.draw(0.0f, -60.0f);
				this.starNone.draw(70.0f, -60.0f);
			}
			else if (this.stepIndex == 8)
			{
				this.starFull.draw(-70.0f, -60.0f);
				this.starFull.draw(0.0f, -60.0f);
				this.starFull.draw(70.0f, -60.0f);
			}
			nextButton.draw();
			Graphics.popMatrix();
			super.restoreGraphics();
		}
		return 0;
	}
}
