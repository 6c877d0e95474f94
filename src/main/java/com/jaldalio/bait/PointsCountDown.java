/*
 * Eleven-second countdown started by getdata3 when views are "0". Each tick shows the whole
 * seconds left in countText and keeps the points banner hidden. On finish it shows "+<points>
 * poin" with the show animation and runs a new getdata4 to add the points.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.RequiresApi;

public class PointsCountDown extends CountDownTimer {
    public final PlayVideo.getdata3 outerTask;

    public PointsCountDown(PlayVideo.getdata3 outerTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outerTask = outerTask;
    }

    @Override
    public void onTick(long millis) {
        // Integer division truncates, e.g. 10987 ms left shows "10"; onFinish then sets "0".
        String v = String.valueOf(millis / 1000);
        outerTask.activity.countText.setText(v);
        outerTask.activity.pointsLayout.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onFinish() {
        outerTask.activity.countText.setText("0");
        outerTask.activity.pointsText.setText(AppHelper.newBuilder("+").append(outerTask.activity.points).append(" poin").toString());
        outerTask.activity.pointsLayout.setVisibility(View.VISIBLE);
        outerTask.activity.pointsLayout.startAnimation(outerTask.activity.showAnimation);
        outerTask.activity.new getdata4().execute();	}
}
