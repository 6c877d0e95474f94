package com.jaldalio.bait;

import android.content.DialogInterface;

/**
 * OK button of the rooted-device dialog; finishes the activity it was built for.
 */
class RootExitListener implements DialogInterface.OnClickListener {
	private final Video activity;

	RootExitListener(Video activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {  activity.finish(); }

}
