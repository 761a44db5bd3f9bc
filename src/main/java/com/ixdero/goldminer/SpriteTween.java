package com.ixdero.goldminer;

/**
 * Moves a sprite along a quadratic Bezier curve from origin to end, bent toward control, over duration
 * frames, shrinking and fading it as it goes.
 */
class SpriteTween
{
	SpriteImage sprite = null;
	int originX = 0;
	int originY = 0;
	int endX = 0;
	int endY = 0;
	int controlX = 0;
	int controlY = 0;
	float duration = 30.0f;
	float strength = 0.0f;
	boolean finished = false;
	boolean stopAtEnd = false;
	boolean ready = false;
	float elapsed = 0.0f;
	float baseScale = 1.0f;
	boolean fadeOut = true;
	int drawX = 0;
	int drawY = 0;
	float scale = 1.0f;
	float progress = 0.0f;
	float curX = 0.0f;
	float curY = 0.0f;

	public final SpriteTween setup(SpriteImage s, int x1, int y1, int x2, int y2, int cx, int cy, int frames)
	{
		sprite = s;
		originX = x1;
		originY = y1;
		endX = x2;
		endY = y2;
		controlX = cx;
		controlY = cy;
		// A duration of zero would divide by zero in update(), so callers must pass a positive
		// frame count.
		duration = frames;
		strength = 0.3f;
		finished = false;
		stopAtEnd = false;
		ready = false;
		return this;
	}

	public final int draw()
	{
		if ((finished == true) || (ready == false)) {
			return 0;
		}
		if (fadeOut) {
			Graphics.setAlpha(progress + 0.2f);
		} else {
			Graphics.setAlpha(1.0f);
		}
		sprite.draw(drawX, drawY, 0.0f, baseScale * scale, baseScale * scale);
		Graphics.setAlpha(1.0f);
		return 0;
	}

	public final int update()
	{
		if (finished == true) {
			return 0;
		}
		elapsed += 1.0f;
		// With stopAtEnd false the first run only waits out the delay, then marks the tween ready and
		// replays; with stopAtEnd true it finishes instead.
		if (elapsed > duration) {
			if (stopAtEnd) {
				finished = true;
			} else {
				elapsed = 0.0f;
				scale = 1.0f;
				ready = true;
			}
		}
		// progress falls from 1 to 0, so the fade alpha ends at 0.2 rather than fully transparent.
		progress = (duration - elapsed) / duration;
		// Scale is 1 - |0.3*progress - 0.6|, which is 0.7 at the start and 0.4 at the end.
		scale = 1.0f - MathUtil.abs(strength * progress - 0.6f);

		// Quadratic curve: interpolate toward the end point, then from the origin toward that
		curX = endX - (endX - controlX) * progress;
		curY = endY - (endY - controlY) * progress;
		drawX = (int)(curX - (curX - originX) * progress);
		drawY = (int)(curY - (curY - originY) * progress);
		return 0;
	}
}
