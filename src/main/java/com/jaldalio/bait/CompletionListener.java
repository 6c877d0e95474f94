/*
 * Reacts to the end of playback by showing the activity's replay button and wiring it up. A click
 * goes to a ReplayClickListener, which gets this listener (for the activity and the video URI) and
 * the finished player. Touches tint the button background while it is pressed.
 */
package com.jaldalio.bait;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayVideo activity;
    public final Uri uri;

    public CompletionListener(PlayVideo activity,Uri uri) {
        super();
        this.activity=activity;
        this.uri=uri;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCompletion(MediaPlayer player) {
        ImageView replayButton = (ImageView)activity.findViewById(R.id.btnreplay);
        replayButton.setVisibility(View.VISIBLE);
        replayButton.setClickable(true);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            replayButton.setElevation(3.0f);
        }
        replayButton.setOnClickListener(new ReplayClickListener(this,player,replayButton));
        replayButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final int action =  motionEvent.getAction();
                ImageView c = (ImageView)view;
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // Darkens the background with a semi-transparent black tint while pressed;
                        // ACTION_UP or ACTION_CANCEL clears it again.
                        c.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        c.getBackground().clearColorFilter();
                        break;
                    }
                    default:
                        return false;
                }
                c.invalidate();
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // on release.
                return false;
            }
        });

    }
}
