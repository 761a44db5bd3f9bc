package com.ixdero.goldminer;

// GameState.scoreBoard: the level screen's running tally (zeroed when a goal is reached, +5 for each failed try).
class ScoreBoard
{
	int score = 0;

	public final void reset()
	{
		// A new board and a reset board both start from 0.
		score = 0;
	}
}
