/*
 * Runs the in-level heads-up display. layoutButtons builds seven buttons, two animations and the
 * graffiti images, and must run before update or draw, because both use rewardAnim, which starts
 * null. Each frame, update polls the buttons in a fixed order and turns the first unlocked press
 * into a code (0 or 100 to 103). If no button fires, a tap in the top bar gives 201 to 203. draw
 * paints a shaking background, graffiti, the shaft and elevator, then a top bar (money, score,
 * hands), a bottom bar (item and goal counters) and the buttons, reading and writing static state
 * in Assets, GameState and GameLevelScreen.
 */
package com.ixdero.goldminer;

class GameHud extends SwingingSprite
{
  /**
   * Null until layoutButtons runs; update and draw call it without a null check.
   */
  AnimatedSprite2 rewardAnim = null;
  /**
   * Indexed by the values in Assets.graffitiTypes during draw, so each of those values must be 0
   * to 3.
   */
  SpriteImage[] graffitiSprites = new SpriteImage[4];
  TextButton spinButton = new TextButton().init();
  TextButton spinningButton = new TextButton().init();
  TextButton homeButton = new TextButton().init();
  TextButton levelSelectButton = new TextButton().init();
  TextButton replayButton = new TextButton().init();
  TextButton howButton = new TextButton().init();
  TextButton nextButton = new TextButton().init();
  /**
   * Shown on the next button and passed to Assets.showNext; it is read before being incremented,
   * so the first press uses 0.
   */
  int spinCount = 0;
  /**
   * Shifts both bars. The top bar uses topOffset2 - 70, which is 0 at the default, and the bottom
   * bar uses 590 + topOffset2, so changing it moves both bars by the same amount.
   */
  int topOffset2 = 70;

  GameHud()
  {

  }

  public final GameHud initialize()
  {
    // Runs the base self() and returns this, so a new GameHud can be set up in one expression.
    super.self();
    return this;
  }

  /**
   * Draws a ring of dots with radius 28. First a faint black dot goes every 5 degrees all the way
   * round, then orange dots cover the first sweep degrees. Angle i becomes theta = i + 90, so i =
   * 0 lands at (centerX, centerY - 28) and i = 90 at (centerX + 28, centerY). The loops are
   * inclusive, so sweep 0 still paints one orange dot, sweep 90 paints 19, and a negative sweep
   * paints none.
   */
  public final void drawOrangeRing(int centerX, int centerY, int sweep)
  {
    // Runs to 360 inclusive, so the first and last dots fall on the same point.
    for (int i = 0; i <= 360; i += 5)
    {
      float theta = i + 90;
      float radius = 28;
      float x = centerX + -(float)Math.cos (MathUtil.degToRad * theta) * radius;
      float y = centerY - (float)Math.sin (theta * MathUtil.degToRad) * radius;
      Graphics.setColor(0, 0, 0);
      Graphics.setAlpha(0.4f);
      Graphics.fillCircle(x, y, 2);
    }
    for (int i = 0; i <= sweep; i += 5)
    {
      float theta = i + 90;
      float radius = 28;
      float x = centerX + -(float)Math.cos (MathUtil.degToRad * theta) * radius;
      float y = centerY - (float)Math.sin (theta * MathUtil.degToRad) * radius;
      Graphics.setColor(245, 170, 10);
      Graphics.setAlpha(1);
      Graphics.fillCircle(x, y, 2);
    }
  }

  /**
   * Places every button relative to the crop rectangle, so it must run after the crop fields are
   * set. All buttons share one row at cropTop + cropHeight - 40; 80 / 2 is integer 40. The spin
   * pair sits at cropLeft + cropWidth - 85. The small buttons start at cropLeft + 45 and step 64:
   * home at 45, level select at 109 and replay at 173. Next sits at 237 and how at 262.
   */
  public final void layoutButtons()
  {
    rewardAnim = new AnimatedSprite2().configure("reward_4.png", -38, -480 + 120, -38, -360 + 160, -38, -410 + 160,
        40, 3, 40, 1, true);
    // Stored on GameState, but this class updates and draws it each frame.
    GameState.diamondMoneyAnim = new AnimatedSprite2().configure("diamondmoney.png", -210, -480 + 120, -100, -480 + 120, -160, -450 + 120,
        40, 1, 0, 1, true);
    graffitiSprites[0] = new SpriteImage().load("grafiti1.png", 0.5f, 0.5f);
    graffitiSprites[1] = new SpriteImage().load("grafiti2.png", 0.5f, 0.5f);
    graffitiSprites[2] = new SpriteImage().load("grafiti3.png", 0.5f, 0.5f);
    graffitiSprites[3] = new SpriteImage().load("grafiti4.png", 0.5f, 0.5f);
    // Spin and spinning share one position; update switches between them by calling bounceOnce on
    // one and restartMove on the other.
    spinButton.initSprite((int)(cropLeft + (cropWidth - 10 - 75)), (int)(cropTop + (cropHeight - 80 / 2)), 160, 80, 1, 1, -1, -1);
    spinButton.setup("", 3, 26, "button_spin.png", 0, 0);
    spinButton.hasShadow = false;
    spinButton.playClickSound = false;
    spinButton.shadowEnabled = 0;
    spinButton.textRed = 220;
    spinButton.textGreen = 200;
    spinButton.textBlue = 210;
    spinButton.restartMove(0,0,15);
    // Unlike spinButton, it gets no restartMove here, and its text colour is a grey 150, 150, 150.
    spinningButton.initSprite((int)(cropLeft + (cropWidth - 10 - 75)), (int)(cropTop + (cropHeight - 80 / 2)), 160, 80, 1, 1, -1, -1);
    spinningButton.setup("", 3, 26, "button_spining.png", 0, 0);
    spinningButton.hasShadow = false;
    spinningButton.playClickSound = false;
    spinningButton.shadowEnabled = 0;
    spinningButton.textRed = 150;
    spinningButton.textGreen = 150;
    spinningButton.textBlue = 150;
    homeButton.initSprite((int)(cropLeft + 10 + 64 / 2 + 3), (int)(cropTop + (cropHeight - 80 / 2)), 64, 64, 1, 1, -1, -1);
    homeButton.setup("", 3, 26, "button_home.png", 0, 0);
    homeButton.hasShadow = false;
    homeButton.restartMove(0, 0, 15);
    levelSelectButton.initSprite((int)(cropLeft + 10 + 64 / 2 + 3 + 64), (int)(cropTop + (cropHeight - 80 / 2)), 64, 64, 1, 1, -1, -1);
    levelSelectButton.setup("", 3, 26, "button_levelselect.png", 0, 0);
    levelSelectButton.hasShadow = false;
    levelSelectButton.restartMove(0, 0, 15);
    replayButton.initSprite((int)(cropLeft + 10 + 64 / 2 + 3 + 64 + 64), (int)(cropTop + (cropHeight - 80 / 2)), 64, 64, 1, 1, -1, -1);
    replayButton.setup("", 3, 26, "button_replay.png", 0, 0);
    replayButton.hasShadow = false;
    replayButton.restartMove(0, 0, 15);
    howButton.initSprite((int)(cropLeft + 10 + 64 / 2 + 3 + 64 + 64 + 64 + 25), (int)(cropTop + (cropHeight - 80 / 2)), 64, 64, 1, 1, -1, -1);
    howButton.setup("", 3, 26, "button_how.png", 0, 0);
    howButton.hasShadow = false;
    howButton.restartMove(0, 0, 15);
    nextButton.initSprite((int)(cropLeft + 10 + 64 / 2 + 3 + 64 + 64 + 64), (int)(cropTop + (cropHeight - 80 / 2)), 70, 70, 1, 1, -1, -1);
    // The only button with a text label instead of an image; each press replaces that label with
    // spinCount.
    nextButton.setup("Next", 3, 26, "", 0, 0);
    nextButton.hasShadow = false;
    nextButton.playClickSound = true;
  }

  /**
   * Same dot ring as drawOrangeRing but filled in purple; draw uses it for energy against
   * Assets.energyMax.
   */
  public final void drawPurpleRing(int centerX, int centerY, int sweep)
  {
    for (int i = 0; i <= 360; i += 5)
    {
      float theta = i + 90;
      float radius = 28;
      float x = centerX + -(float)Math.cos (MathUtil.degToRad * theta) * radius;
      float y = centerY - (float)Math.sin (theta * MathUtil.degToRad) * radius;
      Graphics.setColor(0, 0, 0);
      Graphics.setAlpha(0.4f);
      Graphics.fillCircle(x, y, 2);
    }
    for (int i = 0; i <= sweep; i += 5)
    {
      float theta = i + 90;
      float radius = 28;
      float x = centerX + -(float)Math.cos (MathUtil.degToRad * theta) * radius;
      float y = centerY - (float)Math.sin (theta * MathUtil.degToRad) * radius;
      Graphics.setColor(226, 141, 245);
      Graphics.setAlpha(1);
      Graphics.fillCircle(x, y, 2);
    }
  }

  /**
   * Returns 0 for a spin or next press, and 100, 101, 102 or 103 for home, level select, replay
   * and how. Taps on the three top-bar areas give 201 to 203; otherwise it returns whatever the
   * base update gives. A button path ends with endDrawRestore and skips super.update for that
   * frame; every other path ends with finishDraw.
   */
  @Override
  public final int update() {
    super.prepareHitTest();
    // When inactive, no button or animation is updated, and the base result is returned without
    // the top-bar checks.
    if (!this.inactive)
    {
      rewardAnim.update();
      GameState.diamondMoneyAnim.update();
      // Matches the two spin buttons to the spin state on every frame, not only on a press: state
      // 0 restarts spin, state 2 restarts spinning, and any other state leaves both alone.
      if (!Assets.buttonsLocked && Assets.spinState == 0)
      {
        spinningButton.bounceOnce(0, 0, 15);
        spinButton.restartMove(0, 0, 15);
      }
      if (!Assets.buttonsLocked && Assets.spinState == 2)
      {
        spinButton.bounceOnce(0, 0, 15);
        spinningButton.restartMove(0, 0, 15);
      }
      // Each button's update() runs before buttonsLocked is tested, so buttons still update while
      // locked, and a locked press falls through to the next button. Once a branch fires, buttons
      // later in the chain are not updated that frame; spinningButton.update() is never called in
      // this method.
      if (spinButton.update() != 0 && !Assets.buttonsLocked)
      {
        // State 0 starts a spin. The reward animation replays unless goal type is 7, and the spin
        // starts only when spinEnabled is set, but the buttons swap either way. State 2 copies
        // spinPosition into stopPosition. Any other state does nothing but still returns 0.
        if (Assets.spinState == 0)
        {
          if (Assets.goalType != 7) {
            rewardAnim.restart(1000, 5);
          }
          if (Assets.spinEnabled)
          {
            Assets.startSpin(1);
          }
          spinButton.bounceOnce(0, 0, 15);
          spinningButton.restartMove(0, 0, 15);
        }
        else {
          if (Assets.spinState == 2)
          {
            Assets.stopPosition = Assets.spinPosition;
            spinningButton.bounceOnce(0, 0, 15);
            spinButton.restartMove(0, 0, 15);
          }
        }
        super.endDrawRestore();
        return 0;
      }
      else if (homeButton.update() != 0 && !Assets.buttonsLocked)
      {
        super.endDrawRestore();
        return 100;
      }
      else if (levelSelectButton.update() != 0 && !Assets.buttonsLocked)
      {
        super.endDrawRestore();
        return 101;
      }
      else if (replayButton.update() != 0 && !Assets.buttonsLocked)
      {
        super.endDrawRestore();
        return 102;
      }
      else if (nextButton.update() != 0 && !Assets.buttonsLocked)
      {
        // The label and showNext get the value before the increment: the first press shows 0 and
        // calls showNext(0), leaving spinCount at 1.
        nextButton.text = String.valueOf(spinCount);
        Assets.showNext(spinCount);
        ++spinCount;
        super.endDrawRestore();
        return 0;
      }
      else if (howButton.update() != 0 && !Assets.buttonsLocked)
      {
        super.endDrawRestore();
        return 103;
      }
    }
    // Reached when inactive or when no button fired. A hitResult of 1 means the base sprite
    // reported a tap, and deltaX and deltaY are then checked against three boxes.
    int hitResult = super.update();
    if (!this.inactive)
    {
      // After the -240 and -480 offsets, the boxes are x -240 to -76, -76 to 126 and 126 to 238,
      // each about y -403 to -340. The bounds are strict, so a tap at exactly x = -76 hits neither
      // of the first two boxes.
      if (hitResult == 1)
      {
        // Tap regions in the top bar
        if (this.deltaX > -240 && this.deltaX < -240 + 164 && this.deltaY > -480 + 77 && this.deltaY < -480 + 139)
        {
          super.finishDraw();
          return 201;
        }
        // Starts where the first box ends; its top edge is y -404, one pixel above the other two.
        if (this.deltaX > -240 + 164 && this.deltaX < -240 + 164 + 202 && this.deltaY > -480 + 76 && this.deltaY < -480 + 139)
        {
          super.finishDraw();
          return 202;
        }
        if (this.deltaX > -240 + 366 && this.deltaX < -240 + 478 && this.deltaY > -480 + 77 && this.deltaY < -480 + 140)
        {
          super.finishDraw();
          return 203;
        }
      }
    }
    super.finishDraw();
    return hitResult;
  }

  /**
   * Draws nothing and still returns 0 when inactive or when super.draw() returns 0. It also
   * advances the shake offsets and the elevator, so both move once per draw call.
   */
  @Override
  public final int draw()
  {
    if (!this.inactive && super.draw() != 0)
    {
      Graphics.setColor(85, 69, 36);
      // Covers 100 px past each edge of the crop area; this fill does not move with the shake.
      Graphics.fillRect(this.cropLeft - 100, this.cropTop - 100, this.cropWidth + 200, this.cropHeight + 200);
      // For 500 ms after lastShakeTime, each frame picks new offsets in -10 to 10, truncated to
      // int. After that both return to 0 before baseOffsetY is added.
      if (Clock.now() - GameLevelScreen.lastShakeTime < 500)
      {
        GameLevelScreen.shakeX = (int)LcgRandom.nextFloatInRange(-10, 10);
        GameLevelScreen.shakeY = (int)LcgRandom.nextFloatInRange(-10, 10);
      }
      else
      {
        GameLevelScreen.shakeX = 0;
        GameLevelScreen.shakeY = 0;
      }
      // baseOffsetY is added to the vertical shake picked above, so everything below that adds
      // shakeY is offset by it too.
      GameLevelScreen.shakeY += GameLevelScreen.baseOffsetY;
      Graphics.setColor(255, 255, 255);
      Graphics.setAlpha(1);
      // In integer maths 480 / 60 is 8 and 400 / 240 is 1, so the loops draw 9 rows by 2 columns,
      // placed 200 px apart vertically and 240 px apart horizontally.
      for (int y = 0; y <= 480 / 60; ++y)
      {
        for (int x = 0; x <= 400 / 240; ++x)
        {
          // Three tiles per theme: theme 2 with variant 1 picks backgroundTiles[7].
          Assets.backgroundTiles[3 * Assets.backgroundTheme + Assets.backgroundVariant].draw(this.cropLeft + GameLevelScreen.shakeX + x * 240, this.cropTop + GameLevelScreen.shakeY + y * 200);
        }
      }
      // Always draws eight graffiti, so each graffiti array in Assets needs at least eight
      // entries.
      for (int i = 0; i <= 7; ++i) {
        graffitiSprites[Assets.graffitiTypes[i]].drawRotated(Assets.graffitiX[i] + GameLevelScreen.shakeX, Assets.graffitiY[i] +
            GameLevelScreen.shakeY , Assets.graffitiAngle[i], Assets.graffitiScale[i], Assets.graffitiScale[i]);
      }
      // Shaft colour, darkened for the wide band and brightened for the centre line
      int red = Assets.shaftRed;
      int green = Assets.shaftGreen;
      int blue = Assets.shaftBlue;
      // Each channel is darkened by 20 and clamped at 0 for the wide band.
      red += -20;
      if (red < 0) {
        red = 0;
      }
      green += -20;
      if (green < 0) {
        green = 0;
      }
      blue += -20;
      if (blue < 0) {
        blue = 0;
      }
      Graphics.setColor(red, green, blue);
      // The band spans shaftX - 20 to shaftX + 20 and y -400 to 1600, and moves only with the
      // horizontal shake.
      Graphics.fillRect(Assets.shaftX + -20 + GameLevelScreen.shakeX, -400, 20 * 2, 2000);
      // Draws 23 rope segments 89 px apart, starting at y -400; the last is at 1558.
      for (int row = 0; row <= 22; ++row)
      {
        Graphics.setColor(255, 255, 255);
        Assets.ropeSprite.draw(Assets.shaftX + GameLevelScreen.shakeX, row * 89 + -400);
      }
      // Adds 40 to the darkened values. An unclamped channel ends 20 above its base, while one
      // clamped at 0 ends at 40 (base 10 goes to 0, then to 40).
      red += 40;
      green += 40;
      blue += 40;
      Graphics.setColor(red, green, blue);
      Graphics.fillRect(Assets.shaftX + -1 + GameLevelScreen.shakeX, -400, 1 * 2, 2000);
      // The elevator moves by elevatorSpeed on each draw and reverses once it passes -400 or 700.
      // The test comes after the move, so it can overshoot by one step.
      Assets.elevatorY += Assets.elevatorSpeed;
      if (Assets.elevatorY < -400) {
        Assets.elevatorSpeed = -Assets.elevatorSpeed;
      }
      if (Assets.elevatorY > 700) {
        Assets.elevatorSpeed = -Assets.elevatorSpeed;
      }
      Graphics.setColor(255, 255, 255);
      // A positive speed draws the up sprite; zero or a negative speed draws the down sprite.
      if (Assets.elevatorSpeed > 0) {
        Assets.elevatorUpSprite.draw(Assets.shaftX + -1 + GameLevelScreen.shakeX, Assets.elevatorY);
      } else {
        Assets.elevatorDownSprite.draw(Assets.shaftX + -1 + GameLevelScreen.shakeX, Assets.elevatorY);
      }
      Graphics.setColor(255, 255, 255);
      Assets.headerSprite.draw(this.cropLeft, this.cropTop + GameLevelScreen.shakeY);
      Assets.shaftCapSprite.draw(Assets.shaftX + GameLevelScreen.shakeX, this.cropTop + GameLevelScreen.shakeY + 125);
      Assets.drawShaftHead(Assets.shaftX + GameLevelScreen.shakeX, (int)(this.cropTop + GameLevelScreen.shakeY + 128));
      Assets.headerOverlaySprite.draw(this.cropLeft, this.cropTop + GameLevelScreen.shakeY + 119);
      Graphics.setColor(0,0, 0);
      Graphics.setAlpha(0.2f);
      // Backing strip for the top bar; it sits at cropTop when topOffset2 is 70.
      Graphics.fillRect(this.cropLeft + 0, this.cropTop + topOffset2 - 70, 480, 60);
      Graphics.setAlpha(1.0f);
      int handsLeft = Assets.extraHands - Assets.flagCount;
      // The hand counter blinks for a while after handFlashStart
      if (Clock.now() - Assets.handFlashStart < 1500) {
        // For 1500 ms after handFlashStart, the counter shows only while elapsed mod 500 is under
        // 250. At 600 ms it shows, at 800 ms it is hidden; after three blinks it stays on.
        if ((Clock.now() - Assets.handFlashStart) % 500 < 250) {
          Graphics.setColor(0, 0, 0);
          // Each number is drawn in black 5 px lower, then in white, which gives it a drop shadow.
          Game.font.drawTextScaled(String.valueOf(handsLeft), (int) (this.cropLeft + 480 - 55), (int) (this.cropTop + 4 + 5 + topOffset2 - 70), 1, 0, 1.3f, 1.3f);
          Graphics.setColor(255, 255, 255);
          Game.font.drawTextScaled(String.valueOf(handsLeft), (int) (this.cropLeft + 480 - 55), (int) (this.cropTop + 4 + topOffset2 - 70), 1, 0, 1.3f, 1.3f);
          SpriteImage handSprite = Assets.handSprites[Assets.handFrame];
          handSprite.drawRotated(this.cropLeft + 480 - 30, this.cropTop + 30 + topOffset2 - 70, 0,
              0.5f, 0.5f);
          Assets.iconFrameSprite.drawRotated(this.cropLeft + 480 - 30, this.cropTop + 30 + topOffset2 - 70, 0, 1, 1);
        }
      } else {
        Graphics.setColor(0, 0, 0);
        Game.font.drawTextScaled(String.valueOf(handsLeft), (int) (this.cropLeft + 480 - 55), (int) (this.cropTop + 4 + 5 + topOffset2 - 70), 1, 0, 1.3f, 1.3f);
        Graphics.setColor(255, 255, 255);
        Game.font.drawTextScaled(String.valueOf(handsLeft), (int) (this.cropLeft + 480 - 55), (int) (this.cropTop + 4 + topOffset2 - 70), 1, 0, 1.3f, 1.3f);
        SpriteImage handSprite = Assets.handSprites[Assets.handFrame];
        handSprite.drawRotated(this.cropLeft + 480 - 30, this.cropTop + 30 + topOffset2 - 70, 0,
            0.5f, 0.5f);
        Assets.iconFrameSprite.drawRotated(this.cropLeft + 480 - 30, this.cropTop + 30 + topOffset2 - 70, 0, 1, 1);
      }
      Graphics.setColor(0, 0, 0);
      Game.font.drawTextScaled(String.valueOf(Assets.score), (int)(this.cropLeft + 180 + 65), (int)(this.cropTop + 4 + 5 + topOffset2 - 70), 0, 0, 1.3f, 1.3f);
      Graphics.setColor(255, 255, 255);
      Game.font.drawTextScaled(String.valueOf(Assets.score), (int)(this.cropLeft + 180 + 65), (int)(this.cropTop + 4 + topOffset2 - 70), 0, 0, 1.3f, 1.3f);

      Assets.goalIcons[4].drawRotated(this.cropLeft + 180 + 7, this.cropTop + 5 + topOffset2 - 70, 0, 0.5f, 0.5f);
      // Adding 0.001 to both terms keeps the divisor above zero. Score 50 of 200 gives sweep 90,
      // score 0 of 100 gives 0 (one dot), and 0 of 0 gives a full 360.
      drawOrangeRing((int)(this.cropLeft + 180 + 30), (int)(this.cropTop + 30 + topOffset2 - 70), (int)((Assets.score + 0.001f) / (Assets.scoreMax + 0.001f) * 360));
      Graphics.setColor(255, 255, 255);
      Assets.iconFrameSprite.drawRotated(this.cropLeft + 180 + 30 + 18 + 7, this.cropTop + 30 + 18 + 5 + topOffset2 - 70, 0, 1, 1);
      // Uses the same ratio, with GameState.save.energy over Assets.energyMax.
      drawPurpleRing((int)(this.cropLeft + 30), (int)(this.cropTop + 30 + topOffset2 - 70), (int)((GameState.save.energy + 0.001f) / (Assets.energyMax + 0.001f) * 360));
      Graphics.setColor(0, 0, 0);
      // Money is truncated to int before it is shown.
      int currentMoney = (int)GameState.save.money;
      Game.font.drawTextScaled(String.valueOf(currentMoney), (int)(this.cropLeft + 30 + 35), (int)(this.cropTop + 4 + 5 + topOffset2 - 70), 0, 0, 1.3f, 1.3f);
      Graphics.setColor(255, 255, 255);
      Game.font.drawTextScaled(String.valueOf(currentMoney), (int)(this.cropLeft + 30 + 35), (int)(this.cropTop + 4 + topOffset2 - 70), 0, 0, 1.3f, 1.3f);

      Assets.moneyIcon.drawRotated(this.cropLeft + 30 + 2, this.cropTop + 30 + 2 + topOffset2 - 70, 0, 0.5f, 0.5f);
      Assets.iconFrameSprite.drawRotated(this.cropLeft + 30 + 2 + 20, this.cropTop + 30 + 2 + 18 + topOffset2 - 70, 0, 1, 1);


      Graphics.setColor(0, 0, 0);
      Graphics.setAlpha(0.2f);
      // Four shaded panels along the bottom bar: three 113 px slots for items and one 165 px slot
      // for the goal.
      Graphics.fillRect(this.cropLeft + 0, this.cropTop + 590 + topOffset2, 120 - 7, 60);
      Graphics.fillRect(this.cropLeft + 120 - 15 + 10, this.cropTop + 590 + topOffset2, 120 - 7, 60);
      Graphics.fillRect(this.cropLeft + 240 - 30 + 20, this.cropTop + 590 + topOffset2, 120 - 7, 60);
      Graphics.fillRect(this.cropLeft + 360 - 45 + 30, this.cropTop + 590 + topOffset2, 180 - 15, 60);

      Graphics.setColor(255, 255, 255);
      Graphics.setAlpha(1);
      // Type 0 leaves the slot empty; any other type indexes itemSprites directly. A check mark
      // appears once the count reaches its target.
      if (Assets.firstItemType != 0)
      {
        SpriteImage rewardItemSprite = Assets.itemSprites[Assets.firstItemType];
        rewardItemSprite.drawRotated(this.cropLeft + 10 + 18, this.cropTop + 3 + 30 + 590 + topOffset2, 0, 0.6f, 0.6f);
        if (Assets.firstItemCount >= Assets.firstItemTarget) {
          Assets.checkMarkSprite.drawRotated(this.cropLeft + 10 + 18, this.cropTop + 3 + 30 + 590 + topOffset2, 0, 1, 1);
        }
        Game.font.drawTextScaled(LocalStrings.getLabel, (int) (this.cropLeft + 10 + 0 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
        Game.font.drawTextScaled(String.valueOf(Assets.firstItemCount) + "/" + String.valueOf(Assets.firstItemTarget), (int) (this.cropLeft + 10 + 0 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
      }
      if (Assets.secondItemType != 0)
      {
        SpriteImage rewardItemSprite = Assets.itemSprites[Assets.secondItemType];
        rewardItemSprite.drawRotated(this.cropLeft + 20 + 18 + 120 - 15 + 4, this.cropTop + 3 + 27 + 590 + topOffset2, 0, 0.6f, 0.6f);

        if (Assets.secondItemCount >= Assets.secondItemTarget) {
          Assets.checkMarkSprite.drawRotated(this.cropLeft + 20 + 18 + 120 - 15 + 4, this.cropTop + 3 + 27 + 590 + topOffset2, 0, 1, 1);
        }
        Game.font.drawTextScaled(LocalStrings.getLabel, (int) (this.cropLeft + 20 + 0 + 120 - 15 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
        Game.font.drawTextScaled(String.valueOf(Assets.secondItemCount) + "/" + String.valueOf(Assets.secondItemTarget), (int) (this.cropLeft + 20 + 0 + 120 - 15 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
      }
      if (Assets.thirdItemType != 0)
      {
        SpriteImage rewardItemSprite = Assets.itemSprites[Assets.thirdItemType];
        rewardItemSprite.drawRotated(this.cropLeft + 30 + 18 + 120 + 120 - 30, this.cropTop + 3 + 28 + 590 + topOffset2, 0, 0.6f, 0.6f);
        if (Assets.thirdItemCount >= Assets.thirdItemTarget) {
          Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 18 + 120 + 120 - 30, this.cropTop + 3 + 28 + 590 + topOffset2, 0, 1, 1);
        }
        Game.font.drawTextScaled(LocalStrings.getLabel, (int) (this.cropLeft + 30 + 0 + 120 + 120 - 30 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
        Game.font.drawTextScaled(String.valueOf(Assets.thirdItemCount) + "/" + String.valueOf(Assets.thirdItemTarget), (int) (this.cropLeft + 30 + 0 + 120 + 120 - 30 + 50), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
      }
      // Goal types 1 to 3 use the cleared label, 4 to 6 the collect label and 7 the reach label;
      // any other value draws no goal.
      switch (Assets.goalType)
      {
        case 1:
          Assets.goalType1Icon.drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.clearedLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 2:
          Assets.goalType2Icon.drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.clearedLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 3:
          Assets.goalType3Icons[1].drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.clearedLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 4:
          Assets.goalIcons[1].drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.collectLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 5:
          Assets.goalIcons[2].drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.collectLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 6:
          Assets.goalIcons[3].drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 5 + 590 + topOffset2, 0, 0.5f, 0.5f);
          if (Assets.goalProgress >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.collectLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalProgress) + "/" + String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int)(this.cropTop + 3 + 28 + 590 + topOffset2 + 25), 0, 1, 0.8f, 0.8f);
          break;
        case 7:
          // Compares score, not goalProgress, against goalTarget, and shows only the target.
          Assets.goalIcons[4].drawRotated(this.cropLeft + 30 + 0 + 120 + 120 + 120 - 45 + 2, this.cropTop + 2 + 590 + topOffset2, 0, 0.55f, 0.55f);
          if (Assets.score >= Assets.goalTarget) {
            Assets.checkMarkSprite.drawRotated(this.cropLeft + 30 + 24 + 0 + 120 + 120 + 120 - 45 + 5, this.cropTop + 3 + 26 + 590 + topOffset2, 0, 1, 1);
          }
          Game.font.drawTextScaled(LocalStrings.reachLabel, (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int) (this.cropTop + 3 + 28 + 590 + topOffset2), 0, 1, 0.6f, 0.8f);
          Game.font.drawTextScaled(String.valueOf(Assets.goalTarget), (int) (this.cropLeft + 30 + 28 + 0 + 120 + 120 + 120 - 45 + 30), (int) (this.cropTop + 3 + 28 + 590 + 25 + topOffset2), 0, 1, 0.8f, 0.8f);
          // A start time of -1 means no time bar is drawn.
          if (Assets.levelStartTime != -1) {
            // Remaining-time bar that shrinks towards the right edge
            Graphics.setAlpha(0.5f);
            Graphics.setColor(0, 0, 0);
            // Unlike the rest of both bars, this track uses fixed coordinates, not the crop
            // rectangle or topOffset2.
            Graphics.fillRect(-480 / 2, 320, 480, 4);
            int barWidth = 0;
            // Once the limit has passed, barWidth stays 0. Example: a 60000 ms limit with 15000 ms
            // gone gives 480 - 120 = 360, drawn from x -120 to the right edge at 240.
            if (Clock.now() - Assets.levelStartTime <= Assets.timeLimitMs) {
              barWidth = (int) ((480) - (((float) (Clock.now() - Assets.levelStartTime)) / ((float) Assets.timeLimitMs) * (480)));
            }
            Graphics.setAlpha(1);
            Graphics.setColor(0, 255, 0);
            Graphics.fillRect((int) (480 / 2) - barWidth, 321, barWidth, 2);
          }
          break;
      }
      // Buttons are drawn last, so they sit above both bars; spin and spinning are both drawn
      // every frame, with spinning on top.
      this.rewardAnim.draw();
      GameState.diamondMoneyAnim.draw();
      spinButton.draw();
      spinningButton.draw();
      Graphics.setColor(255, 255, 255);
      homeButton.draw();
      nextButton.draw();
      levelSelectButton.draw();
      replayButton.draw();
      howButton.draw();
      super.restoreGraphics();
    }
    // Returns 0 whether or not anything was drawn.
    return 0;
  }
}
