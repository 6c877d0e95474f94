/*
 * Exercises the video list against the in-process backend. Each test installs the app as from
 * Play, starts Video, and waits until its sign reads "N", which every test takes as a load having
 * settled. It then clicks views found by their position in the hierarchy. Started intents are read
 * back in order with nextStarted, and messages through ShadowToast. A test can replace a backend
 * call with backend.on to make it fail.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTest extends BaitTestCase {
    /**
     * Every test goes through this, so no test touches the list before the first page has loaded.
     */
    private Video startVideo() {
        Video video = start(Video.class);
        waitFor(() -> video.sign.equals("N"));
        return video;
    }

    /** Opens the comments of the first card and waits for them. */
    private static void openComments(Video video) {
        ((ViewGroup) video.findViewById(1000000).getParent()).getChildAt(2).performClick();
        // Assumes the click showed a dialog while comments load; its closing is taken as the
        // comments having arrived, and with no dialog at all this throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoCardsOpenThePlayerAndTheSourceAndTheTabStays() {
        installFromPlay();
        Video video = startVideo();
        // The first page holds 25 cards, the same count the next page's offset starts from.
        assertEquals(25, ((LinearLayout) video.findViewById(R.id.layoutisi)).getChildCount());
        ViewGroup card = video.findViewById(0);
        ((ViewGroup) card.getChildAt(0)).getChildAt(0).performClick();
        // Each call gives the next intent the activity started; the player gets the row's id and
        // its video file name.
        Intent play = nextStarted();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("105", play.getStringExtra("id"));
        assertEquals("video105.mp4", play.getStringExtra("gambar"));

        // The card's second child is its info row, whose first child opens the source page.
        ViewGroup info = (ViewGroup) card.getChildAt(1);
        info.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(openweb.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sumber/video105.html", web.getStringExtra("weblink"));

        ((BottomNavigationView) video.findViewById(R.id.menuNav)).setSelectedItemId(R.id.video);
        // Reselecting the tab already shown must neither finish the screen nor start another one,
        // which the null from nextStarted confirms.
        assertFalse(video.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageFromOffset25AndPullingStartsAgain() {
        installFromPlay();
        Video video = startVideo();
        NestedScrollView scroll = video.findViewById(R.id.scroll);
        for (int page = 0; page < 2; page++) {
            // Advances the main looper clock by 100 ms so tasks posted after the last page, such
            // as layout of new cards, run before the next scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            scroll.fullScroll(View.FOCUS_DOWN);
            waitFor(() -> video.sign.equals("N"));
        }
        // 25 from the first page plus 5 from the second; the set check shows the pages share no
        // ids, though Video.listid is static and outlives one screen.
        assertEquals(30, video.total);
        assertEquals(30, new HashSet<>(Video.listid).size());
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads mListener and
        // fires the refresh a pull would; total falling back to 25 shows the list restarted.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(video.findViewById(R.id.swipe_container), "mListener").onRefresh();
        waitFor(() -> video.sign.equals("N"));
        assertEquals(25, video.total);
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() {
        installFromPlay();
        Video video = startVideo();
        List<String> offsets = new CopyOnWriteArrayList<>();
        // Every page request now fails with a 500 reply, since the backend turns a
        // RuntimeException into one, and the offset asked for is recorded first.
        backend.on("api", BuildConfig.get_video, request -> {
            offsets.add(request.plain("awal"));
            throw new IllegalStateException("down");
        });
        NestedScrollView scroll = video.findViewById(R.id.scroll);
        for (int page = 1; page <= 2; page++) {
            // Jumping to the top and then far past the end gives a fresh scroll change that
            // reaches the bottom each round; scrollTo clamps to the real maximum.
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            // Copied into an effectively final local so the lambda can read it.
            int requests = page;
            waitFor(() -> offsets.size() == requests && video.sign.equals("N"));
        }
        // Both requests asked for 25, so a failed page does not move the offset on.
        assertEquals(Arrays.asList("25", "25"), offsets);
    }

    @Test
    public void commentsAreRefusedToGuestsAndWhenEmptyAndAMembersOneAppears() throws Exception {
        installFromPlay();
        Video guest = startVideo();
        openComments(guest);
        ((EditText) guest.findViewById(R.id.edtkomen)).setText("Halo");
        guest.findViewById(R.id.butSimpan).performClick();
        // A guest's comment is refused before anything is sent.
        assertEquals("Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", ShadowToast.getTextOfLatestToast());

        logIn("sari@mail.com", "rahasia2");
        Video member = startVideo();
        openComments(member);
        member.findViewById(R.id.butSimpan).performClick();
        // An empty comment is refused even for a logged-in member.
        assertEquals("Anda Belum Memasukkan Komentar", ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.edtkomen)).setText("Enak sekali");
        member.findViewById(R.id.butSimpan).performClick();
        // Sending adds one entry to layoutisi1, which this waits for before reopening the
        // comments.
        waitFor(() -> ((LinearLayout) member.findViewById(R.id.layoutisi1)).getChildCount() == 1);
        openComments(member);
        LinearLayout listed = member.findViewById(R.id.layoutisi2);
        assertEquals(1, listed.getChildCount());
        // The commenter's name sits in the first child of the second child of the row's first
        // child.
        assertEquals("Sari Dewi", ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) listed.getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(0)).getText().toString());
    }
}
