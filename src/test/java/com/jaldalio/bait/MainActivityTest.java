/*
 * Tests MainActivity's start-up order and its feed. Start-up stops at the connection check, then
 * the installer check, then a maintenance notice, then a forced update, and only after those loads
 * the feed at 15 items a page. Scrolling to the end appends the next page, tabs filter the feed,
 * pull-to-refresh reloads it, the slider turns on a timer, and cards open DetailBerita. The daily
 * reward and banner show once per day, back asks before leaving, and the top buttons and bottom
 * navigation open their screens.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;

public class MainActivityTest extends BaitTestCase {
    /** The shown dialog holding that view, or null. */
    private static Dialog shown(int id) {
        // Scans every dialog shown so far, not only the latest, since several can be open at once.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Passes the installer check, then waits until the first page is in: total above zero and sign
     * reading N.
     */
    private MainActivity feed() {
        installFromPlay();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.total > 0 && main.sign.equals("N"));
        return main;
    }

    @Test
    public void startUpChecksStopBeforeTheVersionCheck() {
        // Every network is disconnected, so the first start stops at the offline dialog.
        for (NetworkInfo network : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainActivity offline = start(MainActivity.class);
        assertTrue(dialogText(android.R.id.message).startsWith("Wah...kelihatannya handphone kamu tidak terkoneksi"));

        // Networks come back, but installFromPlay is not called, so the second start fails the
        // installer check.
        connectWifi();
        MainActivity pirated = start(MainActivity.class);
        assertEquals("Maaf, ini bukan aplikasi asli kami tetapi versi crack / bajakan !", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertTrue(pirated.isFinishing());
        // success stays null on both activities, so neither start reached the version check.
        assertNull(offline.success);
        assertNull(pirated.success);
    }

    @Test
    public void versionCheckPutsMaintenanceBeforeUpdateBeforeFeed() throws Exception {
        // Sets mustupdate to Y with a version other than the app's, so an update is due.
        JSONObject versi = backend.list("versi").getJSONObject(0).put("mustupdate", "Y").put("version", "9.9");
        backend.list("maint").getJSONObject(0).put("maintenance", "Y");
        installFromPlay();
        start(MainActivity.class);
        // With maintenance on, the maintenance note shows even though an update is also due.
        assertEquals(backend.list("maint").getJSONObject(0).getString("note"), dialogText(R.id.maintanance));

        backend.list("maint").getJSONObject(0).put("maintenance", "N");
        // Clears the recorded dialogs so dialogText cannot read the maintenance dialog again.
        ShadowDialog.reset();
        start(MainActivity.class);
        assertEquals(versi.getString("detail"), dialogText(R.id.maintanance));

        // Matching the app's own version lets start-up reach the feed.
        versi.put("version", BuildConfig.VERSION_NAME);
        assertEquals(15, feed().total);
    }

    @Test
    public void okAfterAFailedVersionCheckStartsTheAppAfresh() {
        // With the backend stopped, the version request cannot get a reply.
        backend.stop();
        installFromPlay();
        MainActivity failed = start(MainActivity.class);
        assertEquals("Koneksi ke server gagal, silahkan tekan tombol OK untuk mencoba lagi !", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        Intent retry = nextStarted();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        // The flags are masked so only these two are compared, and any others on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                retry.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTabsFilterTheFeed() {
        MainActivity main = feed();
        NestedScrollView scroll = main.findViewById(R.id.scroll);
        // Scrolls far past the end of the content, which triggers the next page.
        scroll.scrollTo(0, 100000);
        waitFor(() -> main.total == 30 && main.sign.equals("N"));
        // awal is the offset of the last page loaded: 15 after the pages at 0 and 15.
        assertEquals(15, main.awal);
        // 30 distinct ids means the second page added new items and repeated none.
        assertEquals(30, new HashSet<>(MainActivity.listid).size());

        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Tab 5 applies the olahraga filter; selecting it resets the offset to 0 and reloads.
        tabs.getTabAt(5).select();
        waitFor(() -> main.total > 0 && main.sign.equals("N"));
        assertEquals("olahraga", main.filter);
        assertEquals(0, main.awal);
        // All 7 Olahraga items fit in one page.
        assertEquals(7, main.total);
        assertEquals(new HashSet<>(java.util.List.of("Olahraga")), new HashSet<>(MainActivity.listkategori));

        // Another scroll to the end; the refresh below must still start again from offset 0.
        main.findViewById(R.id.scroll).scrollTo(0, 100000);
        waitFor(() -> main.sign.equals("N"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.pullToRefresh, "mListener")).onRefresh();
        // The listener is read from pullToRefresh's mListener by reflection and called directly,
        // as a swipe would call it, and it clears the feed at once, before its request returns.
        assertEquals(0, main.total);
        // The reload keeps the olahraga filter, giving 7 items again from offset 0.
        waitFor(() -> main.total == 7 && main.sign.equals("N"));
        assertEquals(0, main.awal);
    }

    @Test
    public void aSliderThatFailsToLoadLeavesTheFeedItsCards() throws Exception {
        JSONArray news = backend.list("news");
        JSONObject oldest = news.getJSONObject(0);
        // Finds the news item with the smallest tglpost in string order.
        for (int i = 1; i < news.length(); i++) {
            if (news.getJSONObject(i).getString("tglpost").compareTo(oldest.getString("tglpost")) < 0) {
                oldest = news.getJSONObject(i);
            }
        }
        // Past the first page, so only the slider reads it, and without the link it needs.
        oldest.put("slide", true).remove("link");
        assertEquals(15, feed().total);
    }

    @Test
    public void anEmptyFeedShowsTheNoDataView() throws Exception {
        JSONArray news = backend.list("news");
        while (news.length() > 0) {
            news.remove(0);
        }
        installFromPlay();
        MainActivity main = start(MainActivity.class);
        // sign can still be null early on, so it is checked before equals.
        waitFor(() -> main.sign != null && main.sign.equals("N"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutnodata).getVisibility());
        assertEquals(0, main.total);
    }

    @Test
    public void sliderAdvancesAndCardsOpenTheArticle() {
        MainActivity main = feed();
        waitFor(() -> main.findViewById(R.id.isislide).getVisibility() == View.VISIBLE);
        ViewPager pager = main.findViewById(R.id.pager);
        // There are three slides, and each 60 seconds of idle time turns one page, wrapping from 2
        // back to 0.
        assertEquals(3, pager.getAdapter().getCount());
        for (int page : new int[] {1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertEquals(page, pager.getCurrentItem());
        }

        // The view count is read before the click, because opening the card passes it on plus one.
        String views = MainActivity.listview.get(0);
        main.findViewById(0).performClick();
        Intent article = nextStarted();
        assertEquals(DetailBerita.class.getName(), article.getComponent().getClassName());
        // The card passes 12 extras, among them id and view.
        assertEquals(12, article.getExtras().size());
        assertEquals(MainActivity.listid.get(0), article.getStringExtra("id"));
        assertEquals(String.valueOf(Integer.parseInt(views) + 1), article.getStringExtra("view"));
    }

    @Test
    public void aMemberGetsTheDailyRewardOncePerDay() throws Exception {
        // The member is logged in so that start-up can grant the daily reward.
        logIn("budi@mail.com", "rahasia1");
        int before = backend.balance(backend.memberByEmail("budi@mail.com"));
        feed();
        // feed() waits only for the list, so the reward dialog is looked up among all shown
        // dialogs.
        assertEquals("+10 Poin", ((TextView) shown(R.id.poin).findViewById(R.id.poin)).getText().toString());
        assertEquals(before + 10, backend.balance(backend.memberByEmail("budi@mail.com")));

        // Clears the recorded dialogs so the first run's reward dialog is not found again.
        ShadowDialog.reset();
        feed();
        // On the same day there is no reward dialog and no further points.
        assertNull(shown(R.id.poin));
        assertEquals(before + 10, backend.balance(backend.memberByEmail("budi@mail.com")));
    }

    @Test
    public void bannerShowsOnceADayAndBackAsksBeforeLeaving() {
        MainActivity main = feed();
        // OK on the banner stores todayDate in KONDISIDIALOG, and the next start then shows no
        // banner.
        shown(R.id.gbr).findViewById(R.id.butOk).performClick();
        assertEquals(main.todayDate, SharedPrefUtils.getStringPreference(app, "KONDISIDIALOG"));
        MainActivity again = feed();
        assertNull(shown(R.id.gbr));

        // Back on the second instance asks first, and YA finishes only that instance.
        again.onBackPressed();
        assertEquals("Kamu yakin ingin keluar dari aplikasi ?", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertTrue(again.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void navigationAndTopButtonsReachTheirScreens() {
        MainActivity main = feed();
        BottomNavigationView nav = main.findViewById(R.id.menuNav);
        main.findViewById(R.id.search).performClick();
        assertEquals(Search.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.a).performClick();
        assertEquals(Penukaran.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.b).performClick();
        assertEquals(RiwayatPoint.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.notif).performClick();
        assertEquals(HalamanNotifikasi.class.getName(), nextStarted().getComponent().getClassName());
        // Opening notifications also stores Dari Main in KLIK.
        assertEquals("Dari Main", SharedPrefUtils.getStringPreference(app, "KLIK"));
        // No member is logged in here, so profil opens Activity_LOgin.
        int[] items = {R.id.kategori, R.id.video, R.id.bantuan, R.id.profil};
        Class<?>[] screens = {Kategori.class, Video.class, Bantuan.class, Activity_LOgin.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
