/*
 * Starts the app once to see it, not to test it. The backend runs for the whole run, and the
 * activity the manifest launches is looked up and built. The main looper is then pumped until
 * startup replies settle. Only after that are the visible texts printed and the screen saved as a
 * PNG, with any open dialog drawn over it.
 */
package com.jaldalio.bait;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalio.bait.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: runs the backend stand-in, launches the manifest's launcher activity on Robolectric's
 * device (Wi-Fi connected, Indonesian locale), prints what the screen shows and saves a screenshot.
 * Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBait {
    @Test
    public void start() throws Exception {
        // Started first so the activity's first requests find it listening; the finally block
        // stops it and frees its fixed port even when a step throws.
        Backend backend = Backend.start();
        try {
            BaitTestCase.connectWifi();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setPackage limits the query to this app; get(0) takes the first launcher match and
            // throws IndexOutOfBoundsException if the manifest declares none.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its decor view is laid out and has a size.
            Activity screen = Robolectric.buildActivity(type, launcher).setup().get();
            // 300 rounds of idling with a 10 ms sleep give background requests at least 3 s of
            // real time to post back; each idle runs what has arrived.
            for (int i = 0; i < 300; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("== " + type.getSimpleName());
            print(screen.getWindow().getDecorView());
            // The latest dialog may already be dismissed, hence the isShowing checks here and
            // below.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                TextView message = dialog.findViewById(android.R.id.message);
                System.out.println("== dialog: " + (title == null ? "" : title.getText()) + " / " + (message == null ? "" : message.getText()));
                print(dialog.getWindow().getDecorView());
            }
            View root = screen.getWindow().getDecorView();
            // createBitmap throws if the decor view still has a zero width or height.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View box = dialog.getWindow().getDecorView();
                // Alpha 0x80 (128 of 255) dims the screen by about half; the translate centres the
                // dialog, e.g. a 480-wide screen and a 400-wide dialog give an x offset of 40.
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
                box.draw(canvas);
            }
            // The bait.screenshot property overrides the path; its folder must exist or
            // FileOutputStream throws.
            String file = System.getProperty("bait.screenshot", "target/bait-start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file);
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole, in depth-first order otherwise.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
