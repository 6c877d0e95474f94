package com.jaldalio.bait;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity$cekversion$7 implements View.OnTouchListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$7(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    // Tints the button background while it is pressed
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        Drawable background;
        // Action 0 is press down and tints the background. Actions 1 and 3 are release and cancel
        // and remove the tint.
        if (action == 0) {
            background = ((ImageButton) v).getBackground();
            background.setColorFilter(this.task.mainActivity.getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
        } else if (action == 1 || action == 3) {
            background = ((ImageButton) v).getBackground();
            background.clearColorFilter();
        } else {
            return false;
        }
        v.invalidate();
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
