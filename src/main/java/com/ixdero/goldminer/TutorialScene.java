/*
 * Two-page tutorial overlay. loadTutorials loads tutor0.png and tutor1.png, setPage picks a page
 * and starts a fade, and draw paints that page's picture with its localized lines in green. When
 * the base update reports 1 or 3 while the scene is active, update clears loaded, records
 * Clock.now() into Assets.levelStartTime and starts a pulse.
 */
package com.ixdero.goldminer;

class TutorialScene extends SwingingSprite
{
  /**
   * There are ten slots, but loadTutorials fills only indexes 0 and 1.
   */
  SpriteImage[] tutorials = new SpriteImage[10];
  boolean loaded = false;
  int page = 0;
  
  public final TutorialScene init()
  {
    super.self();
    return this;
  }
  
  public final void setPage(int page)
  {
    this.page = page;
    startFade(1, 0, 15);
  }
  
  public final void loadTutorials()
  {
    for (int i = 0; i < 2; i++) {
      this.tutorials[i] = new SpriteImage().load("tutor" + String.valueOf(i) + ".png", 0.5F, 0.5F);
    }
    this.loaded = false;
    this.exitOnBack = true;
    this.stopped = false;
    this.forceTouch = true;
  }
  
  @Override
  public final int update()
  {
    super.prepareHitTest();
    boolean wasInactive = this.inactive;
    int i = super.update();
    if (!this.inactive)
    {
      // Status 1 re-checks inactive before acting, while status 3 acts at once; both take the same
      // steps.
      if (i == 1)
      {
        if (!this.inactive)
        {
          this.loaded = false;
          Assets.levelStartTime = Clock.now();
          startPulse(1, 0, 15);
        }
      }
      else if (i == 2)
      {
        wasInactive = this.inactive;
      }
      else if (i == 3)
      {
        this.loaded = false;
        Assets.levelStartTime = Clock.now();
        startPulse(1, 0, 15);
      }
    }
    super.finishDraw();
    return i;
  }
  
  @Override
  public final int draw()
  {
    if (this.inactive) {
      return 0;
    }
    if (super.draw() == 0) {
      return 0;
    }
    // Only pages 0 and 1 have images. A higher page draws no image and no text, and a negative
    // page would index outside the array.
    if (this.page < 2) {
      this.tutorials[this.page].draw(0.0F, 0.0F);
    }
    if (this.page == 0)
    {
      Graphics.setColor(0.0F, 255.0F, 0.0F);
      // Positions are offsets from the drawing origin, and rows within each group are 25 px apart.
      Game.font.drawText(LocalStrings.howToPlayLabel, 0, -330, 0.5F, 1.0F, 1.4F, 1.4F);
      Game.font.drawText(LocalStrings.tutorialLine1, 0, 0, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine2, 0, 25, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine3, 0, 100, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine4, 0, 125, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine5, 0, 150, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine6, -220, 250, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine7, -220, 275, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine8, -220, 300, 0.0F, 1.0F, 0.8F, 0.8F);
      // Colour goes back to white so drawing after this page is not tinted green.
      Graphics.setColor(255.0F, 255.0F, 255.0F);
    }
    if (this.page == 1)
    {
      Graphics.setColor(0.0F, 255.0F, 0.0F);
      Game.font.drawText(LocalStrings.tutorialLine9, -220, -200, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine10, -220, -175, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine11, -220, -150, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine12, 0, 0, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine13, 0, 25, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine14, 0, 50, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine15, 0, 75, 0.5F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine16, -150, 200, 0.0F, 1.0F, 0.8F, 0.8F);
      Game.font.drawText(LocalStrings.tutorialLine17, -150, 225, 0.0F, 1.0F, 0.8F, 0.8F);
      // Same reset as page 0, so neither page leaves green active for later drawing.
      Graphics.setColor(255.0F, 255.0F, 255.0F);
    }
    super.restoreGraphics();
    return 0;
  }
}
