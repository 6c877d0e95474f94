package com.jaldalio.bait;

import android.content.DialogInterface;

/**
 * OK button of the emulator dialog; finishes the activity it was built for.
 */
class EmulatorExitListener implements DialogInterface.OnClickListener {
	private final Video activity;

	EmulatorExitListener(Video activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
