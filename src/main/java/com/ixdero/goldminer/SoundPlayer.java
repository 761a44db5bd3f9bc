/*
 * Wraps AudioEngine music playback. The static methods act on all music, and each instance plays
 * one file name normalised by setSource.
 */
package com.ixdero.goldminer;

class SoundPlayer {
	String fileName;
	
	SoundPlayer() {
		fileName="";
	}
	
	/* static */
	
	static public void setVolume(float volume) {
		AudioEngine.setMusicVolume(volume);
	}
	
	static public void pauseAll() {
		AudioEngine.pauseMusic();
	}
	
	static public void resumeAll() {
		AudioEngine.resumeMusic();
	}
	
	static public void stopAll() {
		AudioEngine.stopMusic();
	}
	
	/* instance */
	
	public final SoundPlayer setSource(String fileName) {
			this.fileName=fileName;
			// Names ending in ogg, mp3 or wav are kept; "coin" becomes "coin.mp3".
			if(this.fileName.endsWith("ogg") || this.fileName.endsWith("mp3")) return this;
			if(this.fileName.endsWith("wav")) return this;
			this.fileName=fileName+".mp3";
			return this;
	}

	public final void play() {
		// Does nothing while Game.soundEnabled is false.
		if(Game.soundEnabled) {
			AudioEngine.playMusic(fileName, 1);
		}
	}
}
