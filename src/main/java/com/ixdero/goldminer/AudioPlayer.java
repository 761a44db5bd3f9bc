package com.ixdero.goldminer;

// AudioPlayer is the name GameScene uses for SoundEffect.
class AudioPlayer extends SoundEffect
{
}
