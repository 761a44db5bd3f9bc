/*
 * Callback that hands over a result code and a single event.
 */
package com.ixdero.goldminer;

abstract interface ResultListener
{
	public abstract void onResult(int code, Event event);
}
