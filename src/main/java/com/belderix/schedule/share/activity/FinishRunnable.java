package com.belderix.schedule.share.activity;

/**
 * Closes the given activity whenever it is run.
 */
class FinishRunnable implements Runnable {
	final NewShareActivity activity;

	public void run() {
		activity.finish();
	}

	FinishRunnable(NewShareActivity newshareactivity) {
		activity = newshareactivity;
	}
}
