/*
 * Checks the news screens against the backend object from BaitTestCase. Home feed cards and the
 * slider open article screens. A logged-in member earns an article's points only on a first view,
 * once a countdown on the main looper has run. Comments are stored and listed, and search and the
 * source page are also covered. Helpers reach an article Intent through the home screen the way a
 * user would. Looper time is advanced with idleFor so countdowns finish without real waiting.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NewsTest extends BaitTestCase {
    /** The intent home card j starts (MainActivity.cekclick), after the home feed has loaded. */
    private Intent homeCard(int j) {
        MainActivity main = start(MainActivity.class);
        // total above zero is taken as the feed having loaded; the card is clicked only after
        // that, by using j as a view id.
        waitFor(() -> main.total > 0);
        main.findViewById(j).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailBerita.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent the home slider's first page starts, for a copy installed from Google Play. */
    private Intent sliderPage() {
        installFromPlay();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.pager);
        // The pager gets its first child once the slider data arrives; nothing checks the started
        // Intent, so the caller receives whatever nextStarted gives.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        return nextStarted();
    }

    /** Waits until the request behind the screen's loader dialog has answered. */
    private static void waitForLoader() {
        // A dialog must already have been shown, since the latest dialog is read without a null
        // check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberEarnsAnArticlesPointsAfterTheCountdownOfTheFirstViewOnly() throws Exception {
        installFromPlay();
        Intent card = homeCard(0);
        logIn("budi@mail.com", "rahasia1");
        JSONObject budi = backend.memberByEmail("budi@mail.com");
        // Balance and ledger length are taken before the article opens, so the later checks count
        // only what this view adds.
        JSONObject item = backend.find("news", "id", card.getStringExtra("id"));
        int balance = backend.balance(budi);
        int entries = backend.ledger.size();

        DetailBerita first = start(DetailBerita.class, card);
        assertEquals(item.getString("judul"), first.titleView.getText().toString());
        assertEquals("Sumber : " + item.getString("sumber"), first.sourceView.getText().toString());
        assertTrue(first.bodyView.getText().toString().contains(".\n\nBerita lengkap"));
        // A view count of 0 means this member has not seen the article yet, which is when the
        // points bullet shows and the countdown runs.
        waitFor(() -> "0".equals(first.viewCount));
        assertEquals(View.VISIBLE, first.bulletLayout.getVisibility());
        // Eleven seconds of looper time run the countdown out. The ledger then gains exactly one
        // row, and the balance rises by the article's poin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> backend.ledger.size() == entries + 1);
        assertEquals("+" + item.getString("poin") + " poin", first.pointsText.getText().toString());
        assertEquals(balance + item.getInt("poin"), backend.balance(budi));

        // Reopening the same card reports one earlier view. After the same wait the bullet is gone
        // and the ledger length is unchanged, so points are paid only once.
        DetailBerita second = start(DetailBerita.class, card);
        waitFor(() -> "1".equals(second.viewCount));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, second.bulletLayout.getVisibility());
        assertEquals(entries + 1, backend.ledger.size());
    }

    @Test
    public void aGuestReadsASliderPageWhoseViewCountsWithoutPoints() throws Exception {
        Intent page = sliderPage();
        // item is read again after the load, so the test expects the backend to raise the view
        // count on this same object.
        JSONObject item = backend.find("news", "id", page.getStringExtra("id"));
        int views = item.getInt("view");

        DetailBeritaSlide slide = start(DetailBeritaSlide.class, page);
        assertEquals(item.getString("judul"), slide.titleText.getText().toString());
        assertTrue(slide.contentText.getText().toString().contains(".\n\nBerita lengkap"));
        waitForLoader();
        assertEquals(views + 1, item.getInt("view"));
        // No per-member view is recorded for a guest, and no points bullet shows.
        assertTrue(backend.viewed.isEmpty());
        assertEquals(View.GONE, slide.bulletLayout.getVisibility());
    }

    @Test
    public void aMembersSliderPageSaysWhenTheConnectionFailed() throws Exception {
        Intent page = sliderPage();
        logIn("budi@mail.com", "rahasia1");
        // Making tambah_view throw turns the member's view request into a failure, which the
        // slider screen reports in a dialog.
        backend.on("apps", BuildConfig.tambah_view, request -> { throw new IllegalStateException("down"); });
        start(DetailBeritaSlide.class, page);
        assertEquals("Koneksi ke server gagal !", dialogText(android.R.id.message));
    }

    @Test
    public void anUnknownSessionLogsTheMemberOut() {
        installFromPlay();
        Intent card = homeCard(0);
        SharedPrefUtils.setBooleanPreference(app, "IS_LOGIN", true);
        SharedPrefUtils.setStringPreference(app, "IDMEMBER", "1");
        SharedPrefUtils.setStringPreference(app, "SESSION", "expired");

        start(DetailBerita.class, card);
        // The test waits for an AlertDialog in particular, because the loader is also a dialog and
        // may be the latest one first. Idling the looper after the positive button lets the logout
        // finish before IS_LOGIN is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Session Anda Telah Berakhir,Silahkan Login Kembali",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
    }

    @Test
    public void aMembersCommentJoinsTheListWhileEmptyTextAndGuestsAreRefused() throws Exception {
        installFromPlay();
        Intent card = homeCard(0);
        logIn("budi@mail.com", "rahasia1");
        DetailBerita detail = start(DetailBerita.class, card);
        waitForLoader();
        LinearLayout list = detail.findViewById(R.id.layoutisi1);

        // An empty comment is refused locally with a toast. A real one is posted, clears the input
        // and adds one row under commentLayout.
        detail.saveButton.performClick();
        assertEquals("Anda Belum Memasukkan Komentar", ShadowToast.getTextOfLatestToast());
        detail.commentInput.setText("Bagus sekali");
        detail.saveButton.performClick();
        waitFor(() -> detail.commentLayout.getChildCount() == 1);
        assertEquals("", detail.commentInput.getText().toString());
        // The backend keys comments by berita: plus the article id and stores the member's name
        // with the text.
        JSONObject comment = backend.comments.get("berita:" + card.getStringExtra("id")).get(0);
        assertEquals("Budi Santoso", comment.getString("nama"));
        assertEquals("Bagus sekali", comment.getString("komen"));

        // commentButton loads the stored comments into layoutisi1, apart from the row added on
        // saving.
        detail.commentButton.performClick();
        waitFor(() -> list.getChildCount() == 1);

        // Turning IS_LOGIN off is enough for the next comment to be refused as coming from a
        // guest.
        SharedPrefUtils.setBooleanPreference(app, "IS_LOGIN", false);
        detail.commentInput.setText("Lagi");
        detail.saveButton.performClick();
        assertEquals("Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesWithStraySpacesStillGetTheirInitialsUnderAPushedArticle() throws Exception {
        installFromPlay();
        logIn("budi@mail.com", "rahasia1");
        // The member name gets a doubled inner space and the seeded author a leading space. The
        // test only checks that the rows are still built: one for the new comment, then two in the
        // loaded list.
        SharedPrefUtils.setStringPreference(app, "NAMA", "Budi  Santoso");
        // IDBERITA picks the article that DetailBeritaNotif loads when started without an Intent.
        SharedPrefUtils.setStringPreference(app, "IDBERITA", "1");
        backend.comments.put("berita:1", new ArrayList<>(List.of(new JSONObject().put("id", "900")
                .put("nama", " Sari Dewi").put("waktu", "2026-12-01 08:00:00").put("komen", "Setuju"))));
        DetailBeritaNotif article = start(DetailBeritaNotif.class);
        waitFor(() -> ((TextView) article.findViewById(R.id.jud)).getText().length() > 0);
        ((TextView) article.findViewById(R.id.edtkomen)).setText("Bagus");
        article.findViewById(R.id.butSimpan).performClick();
        waitFor(() -> ((LinearLayout) article.findViewById(R.id.layoutisi)).getChildCount() == 1);
        article.findViewById(R.id.coment).performClick();
        waitFor(() -> ((LinearLayout) article.findViewById(R.id.layoutisi1)).getChildCount() == 2);
    }

    @Test
    public void theSourceLinkShowsThePageTitledWithTheSourceUntilBack() {
        installFromPlay();
        Intent card = homeCard(0);
        DetailBerita detail = start(DetailBerita.class, card);
        waitForLoader();
        // Clicking the source starts openweb. Its header shows the card's sum extra, its WebView
        // loads the link extra, and its back button finishes it.
        detail.sourceView.performClick();

        openweb web = start(openweb.class, nextStarted());
        assertEquals(card.getStringExtra("sum"), ((TextView) web.findViewById(R.id.headweb)).getText().toString());
        assertEquals(card.getStringExtra("link"), shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(R.id.bckweb).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void searchShowsTheNewsWhoseTitlesMatchAndACardOpensTheArticle() throws Exception {
        installFromPlay();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.total > 0);
        main.findViewById(R.id.search).performClick();
        Search search = start(Search.class, nextStarted());
        LinearLayout cards = search.findViewById(R.id.layoutisi);

        // The search runs when img is clicked; libur matches one title, so one card is built.
        search.searchInput.setText("libur");
        search.findViewById(R.id.img).performClick();
        waitFor(() -> cards.getChildCount() > 0);
        assertEquals(1, cards.getChildCount());
        cards.getChildAt(0).performClick();
        Intent article = nextStarted();
        assertEquals(DetailBerita.class.getName(), article.getComponent().getClassName());
        assertEquals("Pemerintah umumkan libur nasional", article.getStringExtra("judul"));
        // The card passes the stored view count plus one as its view extra.
        assertEquals(String.valueOf(backend.find("news", "id", "1").getInt("view") + 1), article.getStringExtra("view"));

        // A query with no match shows layoutnodata and removes the earlier card.
        search.searchInput.setText("tidak ada judul begini");
        search.findViewById(R.id.img).performClick();
        waitFor(() -> search.layoutnodata.getVisibility() == View.VISIBLE);
        assertEquals(0, cards.getChildCount());

        // Back finishes Search alone and leaves the home screen running.
        search.onBackPressed();
        assertTrue(search.isFinishing());
        assertFalse(main.isFinishing());
    }
}
