/*
 * Callback interface that delivers a result code together with an array of events.
 */
package com.ixdero.goldminer;

abstract interface ArrayReceiver
{
	public abstract void onArray(int code, Event[] events);
}
