/*
 * Connects the piracy check started in Video.onCreate to that activity. When the check passes,
 * allow() asks the activity to create and load its interstitial ad. When it fails or reports an
 * error, doNotAllow() and onError() show the same dialog, and its OK button finishes the activity.
 */
package com.jaldalio.bait;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

class PiracyCheckCallback extends PiracyCheckerCallback {
	private final Video activity;

	PiracyCheckCallback(Video activity) {
		this.activity = activity;
	}

	@Override
	public void allow() {
		activity.createInterstitial();
	}

	@Override
	public void doNotAllow(@NonNull PiracyCheckerError error, @Nullable PirateApp app) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.mipmap.ic_launcher_round);
		builder.setTitle("Error Aplikasi");
		// The dialog cannot be cancelled, so the user can only leave it through OK, and OK
		// finishes the activity.
		builder.setCancelable(false);
		builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { activity.finish(); }
		});
		builder.show();
	}

	@Override
	public void onError(@NonNull PiracyCheckerError error) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.mipmap.ic_launcher_round);
		builder.setTitle("Error Aplikasi");
		builder.setCancelable(false);
		builder.setMessage("Maaf ya...ini bukan aplikasi asli kami. Aplikasi tidak dapat berjalan apabila menggunakan sistem cloning aplikasi !");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { activity.finish(); }
		});
		builder.show();
	}
}
