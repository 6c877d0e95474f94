/*
 * Base class for the Robolectric screen tests. Before each test it starts a fresh Backend, keeps
 * the application and marks Wi-Fi connected; after each test it stops the backend. Helpers log a
 * member in through the real login call, start activities, read the intents the app started and
 * drive dialogs. waitFor is how tests let background requests finish: it keeps idling the main
 * looper so their results get posted and applied.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jaldalio.bait.backend.Backend;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend stand-in, on a device with a connected Wi-Fi network as
 * the app's users have. The installer check stays in force unless a test calls installFromPlay().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaitTestCase {
    /**
     * A new one is made for every test, so edits a test makes to its data do not carry over.
     */
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        connectWifi();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The device's networks name their types, as a device's do; Wi-Fi is connected, mobile is not. */
    static void connectWifi() {
        // After Wi-Fi is registered as connected, every network the manager lists gets a type name
        // in mTypeName, WIFI or MOBILE, and only Wi-Fi stays connected. Tests that disconnect
        // networks call this again to restore that state.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            boolean wifi = network.getType() == ConnectivityManager.TYPE_WIFI;
            ReflectionHelpers.setField(network, "mTypeName", wifi ? "WIFI" : "MOBILE");
            shadowOf(network).setConnectionStatus(wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    /** The test's own call: the app counts as installed from Google Play. */
    protected void installFromPlay() {
        // com.android.vending is the Play store's installer package name. A test that skips this
        // call fails the app's installer check, as startUpChecksStopBeforeTheVersionCheck shows.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /** Logs in through the login call as Activity_LOgin does, and stores what it stores. */
    protected void logIn(String email, String password) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        // The key is the encrypted BuildConfig.page alone, with no member id or session, since
        // neither exists before login.
        params.add(new BasicNameValuePair("key", MCrypt.encrypt(BuildConfig.page)));
        params.add(new BasicNameValuePair("data", MCrypt.encrypt(email + "###" + password)));
        // IS_LOGIN is set before the reply's fields are read, so a reply missing memberid,
        // session, name or myref throws JSONException after that pref is already written.
        JSONObject reply = new JSONParser().makeHttpRequest(BuildConfig.api_url_apps + BuildConfig.url_login, "POST", params);
        SharedPrefUtils.setBooleanPreference(app, "IS_LOGIN", true);
        SharedPrefUtils.setStringPreference(app, "IDMEMBER", reply.getString("memberid"));
        SharedPrefUtils.setStringPreference(app, "SESSION", reply.getString("session"));
        SharedPrefUtils.setStringPreference(app, "NAMA", reply.getString("name"));
        SharedPrefUtils.setStringPreference(app, "MYREF", reply.getString("myref"));
    }

    /** Lets the main looper run until the condition holds (background requests finish meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds from the first call. The condition is checked before the
        // deadline in each round, so a condition that has just come true still returns after a
        // slow idle.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs what background tasks posted to the main thread, such as onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The pause gives background threads time to work between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the view of that id in the latest dialog, once that dialog shows it. */
    protected static String dialogText(int id) {
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] dialog = new Dialog[1];
        // A dialog can exist before it shows, or before its content holds the id, so all three
        // conditions must hold.
        waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && dialog[0].findViewById(id) != null);
        return ((TextView) dialog[0].findViewById(id)).getText().toString();
    }

    /** Presses a button of the latest dialog: android.R.id.button1 is OK / YA, button2 the other. */
    protected static void pressDialogButton(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Idling runs the click's follow-up work, such as a dismissal or finish, before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() drives the activity through create, start and resume, so onCreate and any
        // requests it starts have already begun when this returns.
        return controller.setup().get();
    }

    /** The activity the app started last, as Robolectric recorded it. */
    protected Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls step through the started
        // activities and give null once none remain.
        return shadowOf(app).getNextStartedActivity();
    }
}
