/*
 * Listener contract that receives a result code and the array of events it produced.
 */
package com.ixdero.goldminer;

abstract interface ArrayResultListener
{
	public abstract void onResults(int code, Event[] events);
}
