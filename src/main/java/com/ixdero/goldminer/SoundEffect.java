package com.ixdero.goldminer;

/**
 * One sound effect (mojo Sound; GameScene once named it AudioPlayer): loaded with setPath and played on a
 * channel while sound is on.
 */
class SoundEffect
{
	SoundHandle sound = null;
	int channel = 0;

	public final SoundEffect setPath(String path)
	{
		sound = AudioEngine.loadSound(path);
		return this;
	}

	public final void play(int ch, int flags)
	{
		// The channel is kept even while sound is off, so setMode(-1) still stops the channel last
		// used.
		channel = ch;
		if (Game.soundOn) {
			AudioEngine.playSound(sound, ch, flags);
		}
	}

	/**
	 * playAt and playFrom behave exactly like play.
	 */
	public final void playAt(int ch, int flags)
	{
		play(ch, flags);
	}

	public final void playFrom(int ch, int flags)
	{
		play(ch, flags);
	}

	// a negative mode stops the channel the sound last played on
	public final void setMode(int mode)
	{
		if (mode < 0) {
			AudioEngine.stopChannel(channel);
		}
	}
}
