/*
 * Replays the finished video: resets the MediaPlayer passed from CompletionListener, loads the
 * same URI into the activity's VideoView again, starts it, and hides the replay button.
 */
package com.jaldalio.bait;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public class ReplayClickListener implements View.OnClickListener {
    public final CompletionListener completionListener;
    public final MediaPlayer player;
    public final ImageView replayButton;

    public ReplayClickListener(CompletionListener completionListener,MediaPlayer player, ImageView replayButton) {
        this.completionListener=completionListener;
        this.player=player;
        this.replayButton=replayButton;
    }

    @Override
    public void onClick(View view) {
        // reset returns the finished player to its idle state before the view is given the URI
        // again.
        player.reset();
        completionListener.activity.videoView.setVideoURI(completionListener.uri);
        completionListener.activity.videoView.start();
        replayButton.setVisibility(View.GONE);
    }
}
