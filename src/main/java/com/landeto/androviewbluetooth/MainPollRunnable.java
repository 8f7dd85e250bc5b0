/*
 * Calls Main.sendState and reposts itself on Main's handler, so it repeats about every 50 ms.
 */
package com.landeto.androviewbluetooth;

class MainPollRunnable implements Runnable {

	final Main main;

	MainPollRunnable(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		final int SEND_INTERVAL = 50;
		main.handler.postDelayed(this, SEND_INTERVAL);
		main.sendState();
	}
}
