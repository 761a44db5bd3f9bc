package com.ixdero.goldminer;

/**
 * The base of the game's delegate (GameView).
 */
abstract class BaseView implements GameListener {
}
