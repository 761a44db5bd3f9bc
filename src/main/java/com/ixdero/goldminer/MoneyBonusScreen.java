/*
 * Bonus screen that counts pending coins into the saved money total and then leaves on its own.
 * load creates the shared GameState.coinParticles emitter and an animated coin sprite. Each update
 * advances both, credits coins from Assets.pendingCoins and, once lifetime has passed since
 * shownAt, starts the exit bounce. draw shows the coin, the running total and the particles inside
 * one scaled transform.
 */
package com.ixdero.goldminer;

class MoneyBonusScreen extends SwingingSprite {
    boolean leaving = false;
    AnimatedSprite coinSprite = null;
    int lifetime = 5000;
    int shownAt = 0;
    int lastSpawnTime = 0;
    int offsetX = 0;
    int offsetY = 0;
    float scale = 1.0f;

    public final MoneyBonusScreen initialize() {
        super.self();
        return this;
    }

    public final void load() {
        // Builds an emitter of 30 particles with spread 50 and scale 1.5; the 40 only seeds each
        // particle's starting elapsed value.
        GameState.coinParticles = new AnimatedSprite2().configure("money.png", -162, -520, -58, -81, -316, -257, 40, 30, 50, 1.5f, true);
        leaving = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = true;
        coinSprite = new AnimatedSprite().load("moneyColectedA.png", 4, 0.5f, 0.5f);
        coinSprite.frameSpeed = 0.1f;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        if (!inactive) {
            coinSprite.nextFrame();
            GameState.coinParticles.update();
            // Credits at most one coin per 300 of Clock time. Each coin adds 100 to money and
            // picks a new small offset for the coin sprite.
            if (Assets.pendingCoins > 0 && Clock.now() - lastSpawnTime > 300) {
                lastSpawnTime = Clock.now();
                GameState.save.money += 100;
                Assets.pendingCoins -= 1;
                offsetX = (int) LcgRandom.nextFloatInRange(-3.0f, 3.0f);
                offsetY = (int) LcgRandom.nextFloatInRange(-1.0f, 1.0f);
            }
            // From 1000 before lifetime (4000 with the default 5000), any coins still pending are
            // paid in one step. For example, 6 pending adds 600, so the total is complete before
            // the exit bounce.
            if (Clock.now() - shownAt > lifetime - 1000 && Assets.pendingCoins > 0) {
                GameState.save.money += Assets.pendingCoins * 100;
                Assets.pendingCoins = 0;
            }
            // leaving makes the exit bounce fire only once, after lifetime (5000) has passed
            // since shownAt.
            if (Clock.now() - shownAt > lifetime && !leaving) {
                leaving = true;
                bounceLeft(10, 0, 15);
            }
        }
        int rc = super.update();
        super.finishDraw();
        return rc;
    }

    @Override
    public final int draw() {
        if (inactive) {
            return 0;
        }
        if (super.draw() == 0) {
            return 0;
        }
        Graphics.push();
        Graphics.scale(scale, scale);
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        coinSprite.drawFrame(offsetX, offsetY, -1);
        // Black copies set a few pixels off to each side sit behind the white text drawn last and
        // outline it. The white label is drawn at (-100, -20) and the total at (-100, 20).
        Graphics.setColor(0.0f, 0.0f, 0.0f);
        Game.font.drawText(LocalStrings.totalPointsLabel, -98, -18, 1.0f, 0.5f, 0.5f, 0.5f);
        Game.font.drawText(LocalStrings.totalPointsLabel, -102, -22, 1.0f, 0.5f, 0.5f, 0.5f);
        Game.font.drawText(String.valueOf(GameState.save.money), -98, 22, 1.0f, 0.5f, 1.5f, 1.5f);
        Game.font.drawText(String.valueOf(GameState.save.money), -102, 18, 1.0f, 0.5f, 1.5f, 1.5f);
        Game.font.drawText(String.valueOf(GameState.save.money), -95, 25, 1.0f, 0.5f, 1.5f, 1.5f);
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        Game.font.drawText(LocalStrings.totalPointsLabel, -100, -20, 1.0f, 0.5f, 0.5f, 0.5f);
        Game.font.drawText(String.valueOf(GameState.save.money), -100, 20, 1.0f, 0.5f, 1.5f, 1.5f);
        // The particles are drawn inside the same push and scale, so scale applies to them as
        // well.
        GameState.coinParticles.draw();
        Graphics.pop();
        super.restoreGraphics();
        return 0;
    }
}
