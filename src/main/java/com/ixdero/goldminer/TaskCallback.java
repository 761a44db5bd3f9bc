/*
 * Completion hook; AsyncTaskHandle implements it to deregister itself and notify its listener.
 */
package com.ixdero.goldminer;

abstract interface TaskCallback
{
        public abstract void onComplete();
}
