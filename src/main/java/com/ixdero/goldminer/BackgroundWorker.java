/*
 * Runs doWork on a fresh thread for each start call; running stays true until doWork returns, and
 * starts made meanwhile are ignored.
 */
package com.ixdero.goldminer;

class BackgroundWorker implements Runnable {

	Object result;
	Thread thread;
	boolean running;

	boolean isRunning() {
		return running;
	}

	void start() {
		if (running) {
			return;
		}
		result = null;
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	void doWork() {
	}

	@Override
	public void run() {
		doWork();
		running = false;
	}
}
