/*
 * Timer started by getdata4 once points are added. While it runs it keeps the activity's points
 * banner visible; when it ends it hides the bullet and points layouts and plays the hide animation
 * on the points layout.
 */
package com.jaldalio.bait;

import android.os.CountDownTimer;
import android.view.View;

public class HideCountDown extends CountDownTimer {
    public final PlayVideo.getdata4 outerTask;

    public HideCountDown(PlayVideo.getdata4 outerTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outerTask = outerTask;
    }
    @Override
    public void onTick(long millis) {
        outerTask.activity.pointsLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onFinish() {
        outerTask.activity.bulletLayout.setVisibility(View.GONE);
        outerTask.activity.pointsLayout.setVisibility(View.GONE);
        outerTask.activity.pointsLayout.startAnimation(outerTask.activity.hideAnimation);	}
}
