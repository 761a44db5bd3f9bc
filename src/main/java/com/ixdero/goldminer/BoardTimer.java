package com.ixdero.goldminer;

/**
 * The pause between reaching the goal and the result card: fire() starts it, tickDown() counts
 * one drawn frame, and update() sets elapsed once the count has run out.
 */
class BoardTimer
{
	boolean triggered = false;
	boolean elapsed = false;
	float scale = 1.0f;
	int ticks = -1;

	public final BoardTimer init()
	{
		return this;
	}

	public final void start()
	{
		triggered = false;
		elapsed = false;
		ticks = -1;
	}

	public final void fire()
	{
		triggered = false;
		elapsed = false;
		// After 40 tickDown calls the next update() sets elapsed.
		ticks = 40;
	}

	public final void tickDown()
	{
		if (ticks > 0) {
			ticks--;
		}
	}

	public final void update()
	{
		if (ticks == 0) {
			// Back to -1, so elapsed is set only once per fire().
			ticks = -1;
			elapsed = true;
		}
	}
}
