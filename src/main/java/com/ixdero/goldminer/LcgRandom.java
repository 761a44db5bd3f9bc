package com.ixdero.goldminer;

/**
 * Linear congruential generator with a shared static seed; the same seed always replays the same
 * sequence.
 */
class LcgRandom
{
	static int seed;
	
	public static float nextFloat()
	{
		// Overflow wraps mod 2^32, which is the modulus the LCG relies on.
		seed = (seed * 1664525 + 1013904223) | 0;
		// Takes 24 bits after dropping the low 8, giving a value in [0, 1) with 2^-24 steps; for
		// example 0x800000 gives 0.5.
		return ((seed >> 8) & 0xFFFFFF) / 16777216f;
	}

	public static float nextFloat(float max)
	{
		return nextFloat() * max;
	}

	public static float nextFloatInRange(float min, float max)
	{
		return nextFloat(max - min) + min;
	}
}
