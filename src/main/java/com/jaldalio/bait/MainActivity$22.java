package com.jaldalio.bait;

import com.bumptech.glide.Glide;

public class MainActivity$22 implements Runnable {
    public final MainActivity activity;

    public MainActivity$22(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Glide's clearDiskCache must not be called on the main thread, so this Runnable has to
        // run on a background thread.
        Glide.get(this.activity.getApplication()).clearDiskCache();
    }
}
