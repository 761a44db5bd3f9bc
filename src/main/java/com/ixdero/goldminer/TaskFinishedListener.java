/*
 * Receives the finished AsyncTaskHandle, whose getResult() then returns the response text.
 */
package com.ixdero.goldminer;

abstract interface TaskFinishedListener
{
	public abstract void onFinished(AsyncTaskHandle handle);
}
