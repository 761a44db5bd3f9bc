/*
 * Animated, draggable panel: a frame centred on posX/posY holds a content area that may be larger
 * or smaller than the frame, with show and hide effects, shake and wobble, all stepped by update
 * once per frame. A frame's calls run in order. prepareHitTest maps the pointer into panel-local
 * coordinates and publishes worldX/worldY as Game.scrollX/scrollY, and update then uses
 * touchX/touchY and savedX/savedY from it to detect taps, holds, back and drags and to advance
 * scrolling and animations. draw pushes the panel's transform and folds it into
 * Game.offsetX/offsetY and Game.scaleX/scaleY for the content drawn next, and restoreGraphics
 * undoes both. The inactive flag blocks input and effects: initSprite sets it, the show-style
 * starters clear it, and a finished hide sets it again.
 */
package com.ixdero.goldminer;

class SwingingSprite {
   /**
    * When true, presses are tested against the screen rectangle areaX/areaY/areaWidth/areaHeight
    * (scaled by Game.scaleX/scaleY) instead of the panel's local box, and draw clips to that
    * rectangle.
    */
   boolean useTouchArea = false;
   /**
    * When true and the panel is active, update returns 3 on key code 27 or when Game.backEnabled
    * is set.
    */
   boolean exitOnBack = false;
   boolean stopped = false;
   float posX = 0.0F;
   float posY = 0.0F;
   float width = 0.0F;
   float height = 0.0F;
   /**
    * Negative half-size offsets that centre the frame on posX/posY; initSprite sets them to
    * -width/2 and -height/2.
    */
   float leftOffset = 0.0F;
   float topOffset = 0.0F;
   float scaleX = 0.0F;
   float scaleY = 0.0F;
   float angle = 0.0F;
   /**
    * Size of the scrollable content; a negative crop argument to initSprite makes it the frame
    * size, and cropLeft/cropTop centre it the same way leftOffset/topOffset centre the frame.
    */
   float cropWidth = 0.0F;
   float cropHeight = 0.0F;
   float cropLeft = 0.0F;
   float cropTop = 0.0F;
   /**
    * Set when the content width differs from the frame; this axis then scrolls (worldX follows
    * travelX) with one page column and edge limits.
    */
   boolean hasCropX = false;
   int cropColumns = 0;
   boolean tileX = false;
   boolean hasCropY = false;
   int cropRows = 0;
   boolean tileY = false;
   /**
    * True when either axis differs; it switches the hit box to the frame and turns on clipping in
    * draw and restoreGraphics.
    */
   boolean tiled = false;
   /**
    * True when the content is wider than the frame, which flips the scroll limits and picks the
    * frame width as the snap page.
    */
   boolean expandedX = false;
   boolean expandedY = false;
   /**
    * While true, update skips input and scrolling and draw skips effects and shadow, but shift,
    * slide, shake and wobble steps still run.
    */
   boolean inactive = false;
   /**
    * Limit of the pulse oscillation, as a fraction added to 1 in the scale; setShakeStrength sets
    * it.
    */
   float shakeAmplitude = 0.0F;
   float shakeStep = 0.0F;
   /**
    * Rotation swing in the units passed to Graphics.rotate; 0 turns the wobble off.
    */
   float wobbleAmplitude = 0.0F;
   float wobbleSpeed = 0.0F;
   boolean decayWobble = false;
   boolean hasShadow = false;
   int shadowRed = 0;
   int shadowGreen = 0;
   int shadowBlue = 0;
   int shadowOffsetX = 0;
   int shadowOffsetY = 0;
   float shadowAlpha = 0.0F;
   /**
    * Factor applied to the fling velocity on each frame with no press or hold.
    */
   float damping = 0.0F;
   /**
    * Multiplier applied on release when the last frame moved more than 15 units.
    */
   float dragBoost = 0.0F;
   boolean forceTouch = false;
   boolean debugDraw = false;
   int startTime = 0;
   int duration = 0;
   /**
    * Which effect draw applies with moveValue: 1 scale, 2 and 3 alpha, 4 and 5 horizontal and 6
    * and 7 vertical offsets of moveAmount times moveValue.
    */
   int moveType = 0;
   float moveAmount = 0.0F;
   float moveValue = 0.0F;
   /**
    * 0 idle, 1 showing (startSlide), 2 hiding (startBounce); when state 2 finishes, the panel
    * turns inactive.
    */
   int moveState = 0;
   /**
    * Easing curve index, passed as the first argument of Easing.ease.
    */
   int moveStart = 0;
   int moveStep = 0;
   int moveSteps = 0;
   float moveFrom = 0.0F;
   float moveTo = 0.0F;
   /**
    * Eased move of posX/posY toward targetX/targetY, started by startShift and stepped by update.
    */
   boolean shiftActive = false;
   int shiftStep = 0;
   int shiftSteps = 0;
   int shiftMode = 0;
   float shiftDx = 0.0F;
   float shiftDy = 0.0F;
   int targetX = 0;
   int targetY = 0;
   /**
    * Touch and clip rectangle in design units; it is multiplied by Game.scaleX/scaleY before use.
    */
   float areaX = 0.0F;
   float areaY = 0.0F;
   float areaWidth = 0.0F;
   float areaHeight = 0.0F;
   /**
    * Fixed content origin; worldX/worldY are base plus travel on scrollable axes and base alone
    * otherwise.
    */
   float baseY = 0.0F;
   float baseX = 0.0F;
   /**
    * Game.scrollX/scrollY as they were before prepareHitTest replaced them; update and
    * endDrawRestore write them back.
    */
   float savedX = 0.0F;
   float savedY = 0.0F;
   /**
    * Current shake deviation; the effective scale is scale*(pulse+1) in hit tests and draw.
    */
   float pulseX = 0.0F;
   float pulseY = 0.0F;
   /**
    * Wobble rotation added to angle when drawing and hit testing.
    */
   float spin = 0.0F;
   /**
    * Pointer in frame-local coordinates, written by prepareHitTest and read by update's hit test.
    */
   int touchX = 0;
   int touchY = 0;
   boolean pressed = false;
   /**
    * Last pointer position seen while pressed; anchorX/anchorY keep where the press began, for the
    * tap and hold distance checks.
    */
   float pressX = 0.0F;
   float pressY = 0.0F;
   float anchorX = 0.0F;
   /**
    * Pointer movement per frame while held; after release it carries the fling and decays.
    */
   float velocityX = 0.0F;
   float anchorY = 0.0F;
   float velocityY = 0.0F;
   float[] touchCoords = TextUtil.emptyFloatArray;
   /**
    * Edge correction, 90% of the overshoot past the scroll limit.
    */
   float pushX = 0.0F;
   float pushY = 0.0F;
   /**
    * Snap step toward the nearest page boundary, 10% of the distance.
    */
   float springX = 0.0F;
   float springY = 0.0F;
   /**
    * Content scroll offset, applied after the rotation in draw.
    */
   float worldX = 0.0F;
   /**
    * worldX modulo the page size, refreshed only on frames with no press or hold.
    */
   float phaseX = 0.0F;
   float worldY = 0.0F;
   float phaseY = 0.0F;
   /**
    * Accumulated scroll from velocity, push and spring.
    */
   float travelY = 0.0F;
   float travelX = 0.0F;
   /**
    * Pointer position relative to the scrolled content origin.
    */
   int deltaX = 0;
   int deltaY = 0;
   /**
    * Game offsets and scales as they were before draw folded this panel into them; restoreGraphics
    * puts them back.
    */
   float savedOffsetX = 0.0F;
   float savedOffsetY = 0.0F;
   float savedScaleX = 0.0F;
   float savedScaleY = 0.0F;
   // Written by GameScene3 as the panels' content offset and result flag; nothing reads them.
   float offsetX = 0.0F;
   float offsetY = 0.0F;
   boolean autoClose = false;


   /**
    * Strength is a percentage of the scale: 10 gives amplitude 0.1 and step 0.1/30, so pulseX
    * needs about 30 frames to reach the edge from 0. A strength of 0 or less keeps update from
    * shaking.
    */
   public final int setShakeStrength(float strength) {
      this.shakeAmplitude = strength / 100.0F;
      this.shakeStep = this.shakeAmplitude / 30.0F;
      return 0;
   }

   /**
    * Starts a show animation (moveState 1) and makes the panel active at once, so it draws while
    * easing in. moveStep starts at 1, and update waits delay Clock ticks before stepping. Types 2,
    * 3 and 4 to 7 replace the caller's from/to: 2 eases 0 to 1, and the others use 1 and -1. Type
    * 1 keeps the caller's values.
    */
   public final int startSlide(int type, int curve, float amount, int steps, float from, float to, int delay) {
      this.startTime = Clock.now();
      this.duration = delay;
      this.moveType = type;
      this.moveAmount = amount;
      this.moveValue = 0.0F;
      this.inactive = false;
      this.moveState = 1;
      this.moveStart = curve;
      this.moveStep = 1;
      this.moveSteps = steps;
      this.moveFrom = from;
      this.moveTo = to;
      switch(this.moveType) {
      case 2:
         this.moveFrom = 0.0F;
         this.moveTo = 1.0F;
         this.moveValue = 0.0F;
         return 0;
      case 3:
         this.moveFrom = 1.0F;
         this.moveTo = -1.0F;
         this.moveValue = 1.0F;
         return 0;
      case 4:
      case 5:
      case 6:
      case 7:
         this.moveFrom = 1.0F;
         this.moveTo = -1.0F;
         // Types 4 to 7 start at 3 until update's first call replaces it, with the step-0 value
         // while the delay runs.
         this.moveValue = 3.0F;
      default:
         return 0;
      }
   }

   /**
    * Stores the full displacement so update can add eased increments to posX/posY. A curve outside
    * 1 to 30 zeroes the displacement and sets one step, so the next update jumps straight to (x,
    * y).
    */
   public final int startShift(int curve, int x, int y, int steps) {
      this.shiftActive = true;
      this.shiftStep = 1;
      this.shiftSteps = steps;
      this.shiftMode = curve;
      this.shiftDx = (float)x - this.posX;
      this.shiftDy = (float)y - this.posY;
      this.targetX = x;
      this.targetY = y;
      if(this.shiftMode < 1 || this.shiftMode > 30) {
         this.shiftMode = 0;
         this.shiftDx = 0.0F;
         this.shiftDy = 0.0F;
         this.shiftSteps = 1;
      }

      return 0;
   }

   /**
    * Resets the panel for a new layout: it centres the frame on (x, y), sets the content size and
    * scroll flags, and returns the panel to the inactive state. Defaults are a black shadow at
    * offset 8,12 with alpha 0.5, damping 0.8 and fling boost 3. Example: 200x100 with cropW 600
    * and cropH -1 gives 600x100 content, horizontal scrolling only, tiled and expandedX.
    */
   public final int initSprite(int x, int y, int spriteWidth, int spriteHeight, float newScaleX, float newScaleY, int cropW, int cropH) {
      this.useTouchArea = false;
      this.exitOnBack = false;
      this.stopped = false;
      this.posX = (float)x;
      this.posY = (float)y;
      this.width = (float)spriteWidth;
      this.height = (float)spriteHeight;
      this.leftOffset = -this.width / 2.0F;
      this.topOffset = -this.height / 2.0F;
      this.scaleX = newScaleX;
      this.scaleY = newScaleY;
      this.angle = 0.0F;
      // A negative crop size means the content is the frame's own size.
      if(cropW < 0) {
         this.cropWidth = this.width;
      } else {
         this.cropWidth = (float)cropW;
      }

      if(cropH < 0) {
         this.cropHeight = this.height;
      } else {
         this.cropHeight = (float)cropH;
      }

      this.cropLeft = -this.cropWidth / 2.0F;
      this.cropTop = -this.cropHeight / 2.0F;
      // Each axis whose content differs gets one page column or row and edge limits.
      if(this.width == this.cropWidth) {
         this.hasCropX = false;
         this.cropColumns = 0;
         this.tileX = false;
      } else {
         this.hasCropX = true;
         this.cropColumns = 1;
         this.tileX = true;
      }

      if(this.height == this.cropHeight) {
         this.hasCropY = false;
         this.cropRows = 0;
         this.tileY = false;
      } else {
         this.hasCropY = true;
         this.cropRows = 1;
         this.tileY = true;
      }

      // Matching sizes on both axes turn every scroll feature off.
      if(this.width == this.cropWidth && this.height == this.cropHeight) {
         this.hasCropX = false;
         this.hasCropY = false;
         this.tiled = false;
         this.cropColumns = 0;
         this.cropRows = 0;
         this.tileX = false;
         this.tileY = false;
         this.expandedX = false;
         this.expandedY = false;
      } else {
         this.tiled = true;
         if(this.cropWidth > this.width) {
            this.expandedX = true;
         } else {
            this.expandedX = false;
         }

         if(this.cropHeight > this.height) {
            this.expandedY = true;
         } else {
            this.expandedY = false;
         }
      }

      Easing.reset();
      // Panels start inactive, so update ignores input until a show-style call.
      this.inactive = true;
      this.shakeAmplitude = 0.0F;
      // shakeAmplitude is 0 here, so shakeStep is 0 and no shake runs until setShakeStrength.
      this.shakeStep = this.shakeAmplitude / 20.0F;
      this.wobbleAmplitude = 0.0F;
      this.wobbleSpeed = 3.0F;
      this.decayWobble = true;
      this.hasShadow = true;
      this.shadowRed = 0;
      this.shadowGreen = 0;
      this.shadowBlue = 0;
      this.shadowOffsetX = 8;
      this.shadowOffsetY = 12;
      this.shadowAlpha = 0.5F;
      this.damping = 0.8F;
      this.dragBoost = 3.0F;
      this.forceTouch = false;
      // Debug outlines follow Game.debugFlag as it is at this call.
      this.debugDraw = Game.debugFlag;
      return 0;
   }

   /**
    * Effect 1 starts a rotation wobble. Effects 2 to 5 start a 7-step show slide with from 1.3 and
    * to -0.2: type 1 scale for 2, 6 for 3, 7 for 4 and 2 for 5. Any other effect does nothing.
    * Only type 1 keeps the 1.3/-0.2 range, because startSlide replaces from/to for the others.
    */
   public final int startWobble(int effect, int curve) {
      if(effect == 1) {
         // From spin 0 with decay on, amplitude 3 and speed 4 make spin go 4, 0, -4, 0, 4, 0, -4
         // while the amplitude decays 2.7, 2.43, 2.187, 1.968, so the wobble stops after seven
         // updates.
         this.wobbleAmplitude = 3.0F;
         this.wobbleSpeed = 4.0F;
      } else {
         int type;
         float amount;
         if(effect == 2) {
            type = 1;
            amount = 0.0F;
         } else {
            label23: {
               if(effect != 3) {
                  if(effect == 4) {
                     type = 7;
                     break label23;
                  }

                  if(effect != 5) {
                     return 0;
                  }

                  type = 2;
               } else {
                  type = 6;
               }
            }

            amount = 5.0F;
         }

         this.startSlide(type, curve, amount, 7, 1.3F, -0.2F, 0);
      }

      return 0;
   }

   /**
    * Starts a hide animation (moveState 2) with moveStep at 0; update turns the panel inactive
    * once it ends. Type 2 eases 0 to 1, type 3 uses 1 to -1 starting at value 1, and types 4 to 7
    * use 0 to -1. Type 1 or any other type keeps the caller's from/to.
    */
   public final int startBounce(int type, int curve, float amount, int steps, float from, float to, int delay) {
      this.startTime = Clock.now();
      this.duration = delay;
      this.moveType = type;
      this.moveAmount = amount;
      this.moveValue = 0.0F;
      this.moveState = 2;
      this.moveStart = curve;
      this.moveStep = 0;
      this.moveSteps = steps;
      this.moveFrom = from;
      this.moveTo = to;
      switch(this.moveType) {
      case 2:
         this.moveFrom = 0.0F;
         this.moveTo = 1.0F;
         break;
      case 3:
         this.moveFrom = 1.0F;
         this.moveTo = -1.0F;
         this.moveValue = 1.0F;
         return 0;
      case 4:
      case 5:
      case 6:
      case 7:
         this.moveFrom = 0.0F;
         this.moveTo = -1.0F;
         break;
      default:
         return 0;
      }

      this.moveValue = 0.0F;
      return 0;
   }

   // Returns 1 on a tap, 2 on a held press, 3 on back, 4 while dragging, otherwise 0.
   public int update() {
      // Puts back the outer scroll that prepareHitTest replaced, so the hit test below compares
      // against it.
      Game.scrollX = this.savedX;
      Game.scrollY = this.savedY;
      // Each step adds the difference of two eased fractions times the full displacement, so the
      // increments sum to the eased progress. With 4 steps, updates one to three add steps 2, 3
      // and 4 and the fourth snaps exactly to the target.
      if(this.shiftActive) {
         if(this.shiftStep < this.shiftSteps) {
            ++this.shiftStep;
            float delta = Easing.ease(this.shiftMode, (float)this.shiftStep, 0.0F, 1.0F, (float)this.shiftSteps) - Easing.ease(this.shiftMode, (float)(this.shiftStep - 1), 0.0F, 1.0F, (float)this.shiftSteps);
            this.posX += delta * this.shiftDx;
            this.posY += delta * this.shiftDy;
         } else {
            this.shiftActive = false;
            this.posX = (float)this.targetX;
            this.posY = (float)this.targetY;
         }
      }

      // While the delay runs, moveValue holds the step-0 value. Afterwards each update advances
      // one step, and the update after the last step ends the animation.
      if(this.moveState == 1) {
         if(Clock.now() - this.startTime > this.duration) {
            if(this.moveStep >= this.moveSteps) {
               this.moveState = 0;
            } else {
               ++this.moveStep;
               this.moveValue = Easing.ease(this.moveStart, (float)this.moveStep, this.moveFrom, this.moveTo, (float)this.moveSteps);
            }
         } else {
            this.moveValue = Easing.ease(this.moveStart, 0.0F, this.moveFrom, this.moveTo, (float)this.moveSteps);
         }
      }

      // Same stepping for the hide animation, except its end makes the panel inactive.
      if(this.moveState == 2) {
         if(Clock.now() - this.startTime > this.duration) {
            if(this.moveStep >= this.moveSteps) {
               this.moveState = 0;
               this.inactive = true;
            } else {
               ++this.moveStep;
               this.moveValue = Easing.ease(this.moveStart, (float)this.moveStep, this.moveFrom, this.moveTo, (float)this.moveSteps);
            }
         } else {
            this.moveValue = Easing.ease(this.moveStart, 0.0F, this.moveFrom, this.moveTo, (float)this.moveSteps);
         }
      }

      // pulseX walks by shakeStep and reverses past ±amplitude; pulseY moves the other way, so one
      // axis grows as the other shrinks.
      if(this.shakeAmplitude > 0.0F) {
         this.pulseX += this.shakeStep;
         if(this.pulseX > this.shakeAmplitude || this.pulseX < -this.shakeAmplitude) {
            this.shakeStep = -this.shakeStep;
         }

         this.pulseY -= this.shakeStep;
      }

      // Spin reverses when it passes ±amplitude in its direction of travel. An amplitude of
      // exactly 360 skips the reversal, and decayWobble shrinks the amplitude by 10% at each such
      // crossing.
      if(this.wobbleAmplitude > 0.0F) {
         this.spin += this.wobbleSpeed;
         if(this.spin > this.wobbleAmplitude && this.wobbleSpeed > 0.0F) {
            if(MathUtil.abs(this.wobbleAmplitude) != 360.0F) {
               this.wobbleSpeed = -this.wobbleSpeed;
            }

            if(this.decayWobble) {
               this.wobbleAmplitude *= 0.9F;
            }
         } else if(this.spin < -this.wobbleAmplitude && this.wobbleSpeed < 0.0F) {
            if(MathUtil.abs(this.wobbleAmplitude) != 360.0F) {
               this.wobbleSpeed = -this.wobbleSpeed;
            }

            if(this.decayWobble) {
               this.wobbleAmplitude *= 0.9F;
            }
         }

         // Below 2 the wobble is dropped and spin resets to 0.
         if(this.wobbleAmplitude < 2.0F) {
            this.wobbleAmplitude = 0.0F;
            this.spin = 0.0F;
         }
      }

      // Clearing Game.backEnabled consumes the back request, so it reports once.
      if(this.exitOnBack && !this.inactive && (InputState.keyState(27) != 0 || Game.backEnabled)) {
         Game.backEnabled = false;
         Game.clickSound.play(0, 0);
         return 3;
      } else {
         if(!this.inactive) {
            if(InputState.pressed(0) != 0) {
               // A new press counts only inside the target: with forceTouch set, inside the
               // touch-area rectangle in screen units, or inside the local box. The local box is
               // the frame when tiled and the content otherwise, shifted by Game.scrollX/scrollY
               // divided by the panel's effective scale.
               if(this.forceTouch || this.useTouchArea && InputState.pointerX(0) > this.areaX * Game.scaleX && InputState.pointerY(0) > this.areaY * Game.scaleY && InputState.pointerX(0) < (this.areaX + this.areaWidth) * Game.scaleX && InputState.pointerY(0) < (this.areaY + this.areaHeight) * Game.scaleY || !this.useTouchArea && this.tiled && (float)this.touchX > this.leftOffset + Game.scrollX / (this.scaleX * (this.pulseX + 1.0F)) && (float)this.touchX < -this.leftOffset + Game.scrollX / (this.scaleX * (this.pulseX + 1.0F)) && (float)this.touchY > this.topOffset + Game.scrollY / (this.scaleY * (this.pulseY + 1.0F)) && (float)this.touchY < -this.topOffset + Game.scrollY / (this.scaleY * (this.pulseY + 1.0F)) || !this.useTouchArea && !this.tiled && (float)this.touchX > this.cropLeft + Game.scrollX / (this.scaleX * (this.pulseX + 1.0F)) && (float)this.touchX < -this.cropLeft + Game.scrollX / (this.scaleX * (this.pulseX + 1.0F)) && (float)this.touchY > this.cropTop + Game.scrollY / (this.scaleY * (this.pulseY + 1.0F)) && (float)this.touchY < -this.cropTop + Game.scrollY / (this.scaleY * (this.pulseY + 1.0F))) {
                  // Starts the tap timer and anchors the press; zeroing velocity stops any fling
                  // still running.
                  this.pressed = true;
                  Game.tapStartTime = Clock.now();
                  this.pressX = (float)this.touchX;
                  this.pressY = (float)this.touchY;
                  this.anchorX = this.pressX;
                  this.velocityX = 0.0F;
                  this.anchorY = this.pressY;
                  this.velocityY = 0.0F;
               }
            } else if(InputState.held(0) != 0) {
               if(this.pressed) {
                  // While held, velocity is the per-frame pointer movement and pressX/pressY
                  // follow it.
                  this.touchCoords = Graphics.transformPoint(new float[]{InputState.pointerX(0), InputState.pointerY(0)});
                  this.velocityX = (float)this.touchX - this.pressX;
                  this.pressX += this.velocityX;
                  this.velocityY = (float)this.touchY - this.pressY;
                  this.pressY += this.velocityY;
                  // A hold needs double-tap enabled, a press held longer than tapMaxDelay but
                  // shorter than tapMaxDelay plus tapWindow, and the pointer still within
                  // tapDistance of the anchor on both axes. Clearing tapStartTime makes it report
                  // once.
                  if(Game.doubleTapEnabled && Game.tapStartTime != 0 && Clock.now() - Game.tapStartTime > Game.tapMaxDelay && Clock.now() - Game.tapStartTime < Game.tapMaxDelay + Game.tapWindow && MathUtil.abs(this.anchorY - this.pressY) < (float)Game.tapDistance && MathUtil.abs(this.anchorX - this.pressX) < (float)Game.tapDistance) {
                     Game.tapStartTime = 0;
                     return 2;
                  }
               }
            } else {
               if(this.pressed) {
                  // A fast last frame (over 15 units) becomes a fling: with dragBoost 3, a
                  // velocity of 20 becomes 60, and damping makes it 48 on this same frame.
                  if(MathUtil.abs(this.velocityY) > 15.0F) {
                     this.velocityY *= this.dragBoost;
                  }

                  if(MathUtil.abs(this.velocityX) > 15.0F) {
                     this.velocityX *= this.dragBoost;
                  }

                  this.pushX = 0.0F;
                  this.pushY = 0.0F;
                  this.springX = 0.0F;
                  this.springY = 0.0F;
                  // A release within tapWindow of the press and within tapDistance of the anchor
                  // is a tap; otherwise the timer is just cleared.
                  if(Game.tapStartTime != 0) {
                     if(Clock.now() - Game.tapStartTime < Game.tapWindow && MathUtil.abs(this.anchorY - this.pressY) < (float)Game.tapDistance && MathUtil.abs(this.anchorX - this.pressX) < (float)Game.tapDistance) {
                        Game.tapStartTime = 0;
                        return 1;
                     }

                     Game.tapStartTime = 0;
                  }
               }

               this.pressed = false;
               // Damping runs on every frame with no press or hold: 48 decays to 38.4, 30.72 and
               // so on, and is zeroed once under 0.5.
               this.velocityY *= this.damping;
               this.velocityX *= this.damping;
               if(this.velocityY > -0.5F && this.velocityY < 0.5F) {
                  this.velocityY = 0.0F;
               }

               if(this.velocityX > -0.5F && this.velocityX < 0.5F) {
                  this.velocityX = 0.0F;
               }

               float position;
               float span;
               // The page size is the frame width when the content is wider and the content width
               // otherwise, divided by cropColumns; phaseX is the offset into the current page.
               if(this.cropColumns > 0) {
                  if(this.expandedX) {
                     position = this.worldX;
                     span = this.width;
                  } else {
                     position = this.worldX;
                     span = this.cropWidth;
                  }

                  this.phaseX = position % (span / (float)this.cropColumns);
               }

               if(this.cropRows > 0) {
                  if(this.expandedY) {
                     position = this.worldY;
                     span = this.height;
                  } else {
                     position = this.worldY;
                     span = this.cropHeight;
                  }

                  this.phaseY = position % (span / (float)this.cropRows);
               }
            }

            // Travel grows on both axes, but only axes with a crop copy it into worldX/worldY
            // below.
            this.travelY += this.velocityY;
            this.travelX += this.velocityX;
            // Limits keep wide content covering the frame (worldX within ±(cropWidth-width)/2) and
            // narrow content inside it (within ±(width-cropWidth)/2). Example: width 200 and
            // content 600 allow ±200, and at worldX 260 pushX is -54.
            if(this.tileX) {
               if(this.expandedX) {
                  if(this.worldX > -this.cropLeft + this.leftOffset) {
                     this.pushX = (-this.cropLeft + this.leftOffset - this.worldX) * 0.9F;
                     // Zeroing phaseX skips the page snap below on this frame.
                     this.phaseX = 0.0F;
                  }

                  if(this.worldX < this.cropLeft - this.leftOffset) {
                     this.pushX = (this.cropLeft - this.leftOffset - this.worldX) * 0.9F;
                     this.phaseX = 0.0F;
                  }
               }

               if(!this.expandedX) {
                  if(this.worldX < this.leftOffset - this.cropLeft) {
                     this.pushX = (this.leftOffset - this.cropLeft - this.worldX) * 0.9F;
                     this.phaseX = 0.0F;
                  }

                  if(this.worldX > -this.leftOffset + this.cropLeft) {
                     this.pushX = (-this.leftOffset + this.cropLeft - this.worldX) * 0.9F;
                     this.phaseX = 0.0F;
                  }
               }

               // The push is truncated to whole units, so the 0.9 from a one-unit overshoot adds
               // nothing.
               this.travelX += (float)((int)this.pushX);
            }

            // Vertical limits mirror the horizontal ones, using topOffset and cropTop.
            if(this.tileY) {
               if(this.expandedY) {
                  if(this.worldY > -this.cropTop + this.topOffset) {
                     this.pushY = (-this.cropTop + this.topOffset - this.worldY) * 0.9F;
                     this.phaseY = 0.0F;
                  }

                  if(this.worldY < this.cropTop - this.topOffset) {
                     this.pushY = (this.cropTop - this.topOffset - this.worldY) * 0.9F;
                     this.phaseY = 0.0F;
                  }
               }

               if(!this.expandedY) {
                  if(this.worldY < this.topOffset - this.cropTop) {
                     this.pushY = (this.topOffset - this.cropTop - this.worldY) * 0.9F;
                     this.phaseY = 0.0F;
                  }

                  if(this.worldY > -this.topOffset + this.cropTop) {
                     this.pushY = (-this.topOffset + this.cropTop - this.worldY) * 0.9F;
                     this.phaseY = 0.0F;
                  }
               }

               this.travelY += (float)((int)this.pushY);
            }

            // Snaps toward the nearest page edge by 10% of the distance. With a page of 200, phase
            // 30 gives -3 (back to the page start) and phase 150 gives +5 (on to the next);
            // negative phases flip the sign.
            if(this.cropColumns > 0 && this.phaseX != 0.0F) {
               if(this.expandedX) {
                  if(MathUtil.abs(this.phaseX) < MathUtil.abs(this.width / (float)(this.cropColumns * 2))) {
                     this.springX = -MathUtil.abs(this.phaseX) * 0.1F;
                     if(this.phaseX < 0.0F) {
                        this.springX = -this.springX;
                     }
                  } else {
                     this.springX = (this.width / (float)this.cropColumns - MathUtil.abs(this.phaseX)) * 0.1F;
                     if(this.phaseX < 0.0F) {
                        this.springX = -this.springX;
                     }
                  }
               } else if(MathUtil.abs(this.phaseX) < MathUtil.abs(this.cropWidth / (float)(this.cropColumns * 2))) {
                  this.springX = -MathUtil.abs(this.phaseX) * 0.1F;
                  if(this.phaseX < 0.0F) {
                     this.springX = -this.springX;
                  }
               } else {
                  this.springX = (this.cropWidth / (float)this.cropColumns - MathUtil.abs(this.phaseX)) * 0.1F;
                  if(this.phaseX < 0.0F) {
                     this.springX = -this.springX;
                  }
               }

               this.travelX += this.springX;
            }

            // Same snap on the vertical axis, with height or cropHeight as the page.
            if(this.cropRows > 0 && this.phaseY != 0.0F) {
               if(this.expandedY) {
                  if(MathUtil.abs(this.phaseY) < MathUtil.abs(this.height / (float)(this.cropRows * 2))) {
                     this.springY = -MathUtil.abs(this.phaseY) * 0.1F;
                     if(this.phaseY < 0.0F) {
                        this.springY = -this.springY;
                     }
                  } else {
                     this.springY = (this.height / (float)this.cropRows - MathUtil.abs(this.phaseY)) * 0.1F;
                     if(this.phaseY < 0.0F) {
                        this.springY = -this.springY;
                     }
                  }
               } else if(MathUtil.abs(this.phaseY) < MathUtil.abs(this.cropHeight / (float)(this.cropRows * 2))) {
                  this.springY = -MathUtil.abs(this.phaseY) * 0.1F;
                  if(this.phaseY < 0.0F) {
                     this.springY = -this.springY;
                  }
               } else {
                  this.springY = (this.cropHeight / (float)this.cropRows - MathUtil.abs(this.phaseY)) * 0.1F;
                  if(this.phaseY < 0.0F) {
                     this.springY = -this.springY;
                  }
               }

               this.travelY += this.springY;
            }

            // Only scrollable axes take travel; a locked axis stays at its base.
            if(this.hasCropX) {
               if(this.hasCropY) {
                  this.worldX = this.travelX + this.baseX;
                  this.worldY = this.travelY + this.baseY;
               } else {
                  this.worldX = this.travelX + this.baseX;
                  this.worldY = this.baseY + 0.0F;
               }
            } else if(this.hasCropY) {
               this.worldX = this.baseX + 0.0F;
               this.worldY = this.travelY + this.baseY;
            } else {
               this.worldX = this.baseX + 0.0F;
               this.worldY = this.baseY + 0.0F;
            }

            // Reports 4 on each frame the pointer drags a scrollable panel.
            if(this.pressed && (this.hasCropX || this.hasCropY)) {
               return 4;
            }

            return 0;
         } else {
            return 0;
         }
      }
   }

   /**
    * Shows an inactive panel. A curve from 1 to 30 starts a type 1 scale slide with from 0 and to
    * 1 over steps after delay; any other curve makes it active at once. An active panel is left
    * alone.
    */
   public final int restartMove(int curve, int delay, int steps) {
      if(this.inactive) {
         if(curve >= 1 && curve <= 30) {
            this.startSlide(1, curve, 50.0F, steps, 0.0F, 1.0F, delay);
         } else {
            this.inactive = false;
         }
      }

      return 0;
   }

   /**
    * Returns 1 with a Graphics state pushed and Game.offsetX/offsetY and scaleX/scaleY replaced;
    * restoreGraphics must follow once the contents are drawn.
    */
   public int draw() {
      // Tiled panels get a magenta outline in debug mode, drawn under an identity matrix, then a
      // clip to the touch area or to the frame in screen pixels.
      if(this.tiled) {
         if(this.debugDraw) {
            if(this.useTouchArea) {
               if(!this.inactive) {
                  Graphics.save();
                  Graphics.setMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                  Graphics.setColor(255.0F, 0.0F, 255.0F);
                  int left = (int)(this.areaX * Game.scaleX);
                  int top = (int)(this.areaY * Game.scaleY);
                  int rectWidth = (int)(this.areaWidth * Game.scaleX);
                  float rectHeight = this.areaHeight;
                  float leftEdge = (float)left;
                  float topEdge = (float)top;
                  Graphics.drawLine(leftEdge, topEdge, leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.drawLine(leftEdge, topEdge, (float)rectWidth + leftEdge, topEdge);
                  Graphics.drawLine(leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge, (float)rectWidth + leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.drawLine((float)rectWidth + leftEdge, topEdge, leftEdge + (float)rectWidth, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.restore();
               }
            } else if(!this.inactive) {
               Graphics.save();
               Graphics.setMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
               Graphics.setColor(255.0F, 0.0F, 255.0F);
               int left = (int)(Game.offsetX + this.posX * Game.scaleX + this.leftOffset * this.scaleX * (this.pulseX + 1.0F) * Game.scaleX);
               int top = (int)(Game.offsetY + this.posY * Game.scaleY + this.topOffset * this.scaleY * (this.pulseY + 1.0F) * Game.scaleY);
               int rectWidth = (int)(this.width * this.scaleX * (this.pulseX + 1.0F) * Game.scaleX);
               float rectHeight = this.height * this.scaleY * (this.pulseY + 1.0F);
               float leftEdge = (float)left;
               float topEdge = (float)top;
               Graphics.drawLine(leftEdge, topEdge, leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.drawLine(leftEdge, topEdge, (float)rectWidth + leftEdge, topEdge);
               Graphics.drawLine(leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge, (float)rectWidth + leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.drawLine((float)rectWidth + leftEdge, topEdge, leftEdge + (float)rectWidth, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.restore();
            }
         }

         if(!this.inactive) {
            float clipX;
            float clipY;
            float clipWidth;
            float clipHeight;
            if(this.useTouchArea) {
               clipX = this.areaX * Game.scaleX;
               clipY = this.areaY * Game.scaleY;
               clipWidth = this.areaWidth * Game.scaleX;
               clipHeight = this.areaHeight;
            } else {
               // Frame edges in screen space: the Game offset plus the position and the half-size
               // offset, each scaled by the panel's effective scale and Game.scale.
               clipX = Game.offsetX + this.posX * Game.scaleX + this.leftOffset * this.scaleX * (this.pulseX + 1.0F) * Game.scaleX;
               clipY = Game.offsetY + this.posY * Game.scaleY + this.topOffset * this.scaleY * (this.pulseY + 1.0F) * Game.scaleY;
               clipWidth = this.width * this.scaleX * (this.pulseX + 1.0F) * Game.scaleX;
               clipHeight = this.height * this.scaleY * (this.pulseY + 1.0F);
            }

            Graphics.clipRect(clipX, clipY, clipWidth, clipHeight * Game.scaleY);
         }
      }

      this.savedOffsetX = Game.offsetX;
      this.savedOffsetY = Game.offsetY;
      this.savedScaleX = Game.scaleX;
      this.savedScaleY = Game.scaleY;
      // Folds this panel into the globals for nested content. With Game.offsetX 0 and scaleX 2,
      // posX 100 and worldX -20 give offsetX 160, and sprite scale 1 with pulse 0.05 makes scaleX
      // 2.1.
      Game.offsetX += (this.posX + this.worldX) * Game.scaleX;
      Game.offsetY += (this.posY + this.worldY) * Game.scaleY;
      Game.scaleX = this.scaleX * (this.pulseX + 1.0F) * Game.scaleX;
      Game.scaleY = this.scaleY * (this.pulseY + 1.0F) * Game.scaleY;
      Graphics.save();
      // The transform order is position, scale, rotation, then the content scroll, so scrolling
      // runs along the rotated, scaled axes.
      Graphics.translate(this.posX, this.posY);
      Graphics.scale(this.scaleX * (this.pulseX + 1.0F), this.scaleY * (this.pulseY + 1.0F));
      Graphics.rotate(this.angle + this.spin);
      Graphics.translate(this.worldX, this.worldY);
      // Alpha and colour are captured first so the shadow can put them back.
      if(!this.inactive) {
         float alpha = Graphics.getAlpha();
         float[] color = Graphics.getColor();
         // Applies moveValue by moveType: a uniform scale, an alpha, or an offset of moveAmount
         // times moveValue along negative x (4), positive x (5), negative y (6) or positive y (7).
         if(this.moveState != 0) {
            int type = this.moveType;
            if(type == 1) {
               Graphics.scale(this.moveValue, this.moveValue);
            } else if(type != 2 && type != 3) {
               float offset;
               if(type == 4) {
                  offset = -(this.moveAmount * this.moveValue);
                  Graphics.translate(offset, 0.0F);
               } else if(type != 5) {
                  if(type == 6) {
                     offset = -(this.moveAmount * this.moveValue);
                     Graphics.translate(0.0F, offset);
                  } else if(type == 7) {
                     offset = this.moveAmount * this.moveValue;
                     Graphics.translate(0.0F, offset);
                  }
               } else {
                  offset = this.moveAmount * this.moveValue;
                  Graphics.translate(offset, 0.0F);
               }
            } else {
               Graphics.setAlpha(this.moveValue);
            }
         }

         // The shadow fills the content rectangle shifted by the shadow offsets, beneath the
         // content drawn next.
         if(this.hasShadow) {
            Graphics.setColor((float)this.shadowRed, (float)this.shadowGreen, (float)this.shadowBlue);
            Graphics.setAlpha(this.shadowAlpha);
            Graphics.fillRect(this.cropLeft + (float)this.shadowOffsetX, this.cropTop + (float)this.shadowOffsetY, this.cropWidth, this.cropHeight);
            Graphics.setAlpha(alpha);
            // Restores the colour that was set before the shadow.
            Graphics.setColor(color[0], color[1], color[2]);
         }
      }

      return 1;
   }

   // The names the owners call the show/hide pair and initSprite by.
   public final int show(int curve, int delay, int steps) { return restartMove(curve, delay, steps); }
   public final int restart(int curve, int delay, int steps) { return restartMove(curve, delay, steps); }
   public final int startAnimation(int curve, int delay, int steps) { return restartMove(curve, delay, steps); }
   public final int hide(int curve, int delay, int steps) { return bounceOnce(curve, delay, steps); }
   public final int setBounds(int x, int y, int w, int h, float sx, float sy, int cropW, int cropH) { return initSprite(x, y, w, h, sx, sy, cropW, cropH); }

   /**
    * Shows an inactive panel by sliding it a full height along negative y (type 6); active panels
    * are unchanged.
    */
   public final int slideVertical(int curve, int delay, int steps) {
      if(this.inactive) {
         this.startSlide(6, curve, this.height, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Shows an inactive panel by sliding it a full width along negative x (type 4).
    */
   public final int slideHorizontal(int curve, int delay, int steps) {
      if(this.inactive) {
         this.startSlide(4, curve, this.width, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Hides an active panel. A curve from 1 to 30 runs a type 1 scale bounce with from 1 and to -1,
    * and the panel turns inactive when it ends; any other curve hides it at once.
    */
   public final int bounceOnce(int curve, int delay, int steps) {
      if(!this.inactive) {
         if(curve >= 1 && curve <= 30) {
            this.startBounce(1, curve, 50.0F, steps, 1.0F, -1.0F, delay);
         } else {
            this.inactive = true;
         }
      }

      return 0;
   }

   /**
    * Hides an active panel with a full-height offset along positive y (type 7).
    */
   public final int bounceDown(int curve, int delay, int steps) {
      if(!this.inactive) {
         this.startBounce(7, curve, this.height, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Hides an active panel with a full-width offset along positive x (type 5).
    */
   public final int bounceLeft(int curve, int delay, int steps) {
      if(!this.inactive) {
         this.startBounce(5, curve, this.width, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Hides an active panel with an alpha change (type 3), which startBounce runs from 1 to -1
    * starting at value 1.
    */
   public final int startPulse(int curve, int delay, int steps) {
      if(!this.inactive) {
         this.startBounce(3, curve, 50.0F, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Shows an inactive panel with an alpha change (type 2), which startSlide eases from 0 to 1.
    */
   public final int startFade(int curve, int delay, int steps) {
      if(this.inactive) {
         this.startSlide(2, curve, 50.0F, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   public final SwingingSprite self() {
      return this;
   }

   /**
    * Pushes a Graphics state with position, scale and rotation but without the scroll, so the
    * pointer maps into frame-local coordinates. touchX/touchY feed update's hit test, and
    * deltaX/deltaY give the pointer relative to the scrolled content. The pushed state stays until
    * finishDraw or endDrawRestore pops it.
    */
   public final int prepareHitTest() {
      this.savedX = Game.scrollX;
      this.savedY = Game.scrollY;
      // Publishes this panel's scroll as Game.scrollX/scrollY after saving the outer values.
      Game.scrollX = this.worldX;
      Game.scrollY = this.worldY;
      Graphics.save();
      Graphics.translate(this.posX, this.posY);
      Graphics.scale(this.scaleX * (this.pulseX + 1.0F), this.scaleY * (this.pulseY + 1.0F));
      Graphics.rotate(this.angle + this.spin);
      this.touchCoords = Graphics.transformPoint(new float[]{InputState.pointerX(0), InputState.pointerY(0)});
      this.touchX = (int)this.touchCoords[0];
      this.touchY = (int)this.touchCoords[1];
      this.deltaX = (int)((float)this.touchX - this.worldX);
      this.deltaY = (int)((float)this.touchY - this.worldY);
      return 0;
   }

   /**
    * Shows an inactive panel by sliding it a full width along positive x (type 5).
    */
   public final int startLeft(int curve, int delay, int steps) {
      if(this.inactive) {
         this.startSlide(5, curve, this.width, steps, 1.0F, 1.0F, delay);
      }

      return 0;
   }

   /**
    * Pops one Graphics state, such as the one prepareHitTest pushed, without touching the scroll
    * values.
    */
   public final int finishDraw() {
      Graphics.restore();
      return 0;
   }

   /**
    * Pops one Graphics state and returns Game.scrollX/scrollY to the values prepareHitTest saved.
    */
   public final int endDrawRestore() {
      Graphics.restore();
      Game.scrollX = this.savedX;
      Game.scrollY = this.savedY;
      return 0;
   }

   /**
    * Closes draw: restores the Game offset and scale saved there, then for tiled panels draws the
    * debug outline and clip of the frame without the pulse factor. It resets colour to white and
    * alpha to 1 when active, and pops the Graphics state draw pushed.
    */
   public final void restoreGraphics() {
      Game.offsetX = this.savedOffsetX;
      Game.offsetY = this.savedOffsetY;
      Game.scaleX = this.savedScaleX;
      Game.scaleY = this.savedScaleY;
      if(this.tiled) {
         if(this.debugDraw) {
            if(this.useTouchArea) {
               if(!this.inactive) {
                  Graphics.save();
                  Graphics.setMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                  Graphics.setColor(255.0F, 0.0F, 255.0F);
                  int left = (int)(this.areaX * Game.scaleX);
                  int top = (int)(this.areaY * Game.scaleY);
                  int rectWidth = (int)(this.areaWidth * Game.scaleX);
                  float rectHeight = this.areaHeight;
                  float leftEdge = (float)left;
                  float topEdge = (float)top;
                  Graphics.drawLine(leftEdge, topEdge, leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.drawLine(leftEdge, topEdge, (float)rectWidth + leftEdge, topEdge);
                  Graphics.drawLine(leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge, (float)rectWidth + leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.drawLine((float)rectWidth + leftEdge, topEdge, leftEdge + (float)rectWidth, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
                  Graphics.restore();
               }
            } else if(!this.inactive) {
               Graphics.save();
               Graphics.setMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
               Graphics.setColor(255.0F, 0.0F, 255.0F);
               int left = (int)(Game.offsetX + this.posX * Game.scaleX + this.leftOffset * this.scaleX * Game.scaleX);
               int top = (int)(Game.offsetY + this.posY * Game.scaleY + this.topOffset * this.scaleY * Game.scaleY);
               int rectWidth = (int)(this.width * this.scaleX * Game.scaleX);
               float rectHeight = this.height * this.scaleY;
               float leftEdge = (float)left;
               float topEdge = (float)top;
               Graphics.drawLine(leftEdge, topEdge, leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.drawLine(leftEdge, topEdge, leftEdge + (float)rectWidth, topEdge);
               Graphics.drawLine(leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge, (float)rectWidth + leftEdge, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.drawLine((float)rectWidth + leftEdge, topEdge, leftEdge + (float)rectWidth, (float)((int)(rectHeight * Game.scaleY)) + topEdge);
               Graphics.restore();
            }
         }

         if(!this.inactive) {
            Graphics.clipRect(Game.offsetX + this.posX * Game.scaleX + this.leftOffset * this.scaleX * Game.scaleX, Game.offsetY + this.posY * Game.scaleY + this.topOffset * this.scaleY * Game.scaleY, this.width * this.scaleX * Game.scaleX, this.height * this.scaleY * Game.scaleY);
         }
      }

      if(!this.inactive) {
         Graphics.setColor(255.0F, 255.0F, 255.0F);
         Graphics.setAlpha(1.0F);
      }

      Graphics.restore();
   }
}
