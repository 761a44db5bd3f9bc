package com.ixdero.goldminer;

/**
 * Logger under the name GameScene uses. Files that import android.util.Log still get that class:
 * a single-type import shadows a class of the same package.
 */
class Log extends Logger {
}
