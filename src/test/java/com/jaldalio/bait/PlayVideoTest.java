/*
 * Drives the video player screen under Robolectric against the in-process backend, checking the
 * view counter, the ten-point reward, the replay button and the logout on an expired session. play
 * builds the launch intent from the backend's own video record. prepared fires the player's ready
 * callback, and every test must call it before asserting on counts or points. Timed behaviour is
 * checked by advancing the main looper's clock rather than by sleeping.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

public class PlayVideoTest extends BaitTestCase {
    /** PlayVideo with the extras a Video card passes. */
    private PlayVideo play(String id) throws Exception {
        // Twelve fields of the record are copied as string extras; getString throws JSONException
        // if the record lacks one, so a fixture change fails here first.
        JSONObject item = backend.find("videos", "id", id);
        Intent intent = new Intent(app, PlayVideo.class);
        for (String field : new String[] {"id", "tglpost", "kategori", "judul", "detail", "view", "tag", "tglpublish", "gambar", "comment", "sumber", "link"}) {
            intent.putExtra(field, item.getString(field));
        }
        return start(PlayVideo.class, intent);
    }

    /** The player got ready: what ShadowVideoView never does by itself. */
    private static ShadowVideoView prepared(PlayVideo player) {
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vdVw));
        // The prepared callback is fired by hand with a fresh MediaPlayer; the view count and
        // reward checked later follow from it.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        // Captured right after the callback as the loading dialog, then waited on until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return video;
    }

    @Test
    public void aMembersFirstViewEarnsThePointsAfterElevenSecondsAndAReplayNoMore() throws Exception {
        installFromPlay();
        logIn("budi@mail.com", "rahasia1");
        PlayVideo player = play("102");
        ShadowVideoView video = prepared(player);
        String uri = BuildConfig.api_url + BuildConfig.get_videofile + "video102.mp4";
        assertEquals(uri, video.getVideoURIString());
        // Opens the URI against the backend, so a missing video file fails here with a status
        // other than 200.
        assertEquals(200, ((HttpURLConnection) new URL(uri).openConnection()).getResponseCode());
        assertEquals(View.VISIBLE, player.bulletLayout.getVisibility());
        assertEquals("54", backend.find("videos", "id", "102").getString("view"));

        // Advancing the clock eleven seconds runs the delayed reward: 1500 plus 10 gives the 1510
        // asserted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("+10 poin", player.pointsText.getText().toString());
        // The ledger write is asynchronous; four fixture rows plus this view's row make five.
        waitFor(() -> backend.ledger.size() == 5);
        assertEquals(1510, backend.balance(backend.members.get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, player.pointsLayout.getVisibility());

        // Completion is also fired by hand, and it is what reveals the replay button.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        View replay = player.findViewById(R.id.btnreplay);
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        // A replay is prepared again, so the count goes from 54 to 55, but no bullet or second
        // reward appears.
        prepared(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, player.bulletLayout.getVisibility());
        assertEquals(1510, backend.balance(backend.members.get(0)));
        assertEquals("55", backend.find("videos", "id", "102").getString("view"));
    }

    @Test
    public void aGuestsViewCountsWithoutPointsAndAnExpiredSessionLogsOut() throws Exception {
        installFromPlay();
        PlayVideo guest = play("103");
        prepared(guest);
        assertEquals("107", backend.find("videos", "id", "103").getString("view"));
        assertEquals(View.GONE, guest.bulletLayout.getVisibility());
        // A guest view adds no ledger row, so the fixture's four stay.
        assertEquals(4, backend.ledger.size());

        logIn("budi@mail.com", "rahasia1");
        // The stored session token is replaced with one the backend answers as expired.
        SharedPrefUtils.setStringPreference(app, "SESSION", "kedaluwarsa");
        prepared(play("103"));
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Session Anda Telah Berakhir,Silahkan Login Kembali", ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, which clears IS_LOGIN.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
    }
}
