/*
 * Checks the notification list, the withdrawal result screen and the Firebase push service against
 * the backend object from BaitTestCase. openList logs in the first seeded member and opens the
 * list as if from home, which shows two rows: a general notice, then a points notice. push hands
 * the service a data message and returns the Intent of the notification it posted, so a test can
 * start the screen that a tap would open. Handlers swapped in with backend.on make single requests
 * fail. The KLIK preference decides where back goes.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.firebase.messaging.RemoteMessage;

import com.jaldalio.bait.backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class NotifikasiTest extends BaitTestCase {
    /** Home's notif button: KLIK "Dari Main", then the list of the logged-in member (newest first). */
    private HalamanNotifikasi openList() throws Exception {
        logIn("budi@mail.com", "rahasia1");
        // Setting KLIK to Dari Main marks the list as opened from home, so back only finishes it.
        SharedPrefUtils.setStringPreference(app, "KLIK", "Dari Main");
        HalamanNotifikasi list = start(HalamanNotifikasi.class);
        // Both rows must be drawn before the list is handed back.
        waitFor(() -> ((LinearLayout) list.findViewById(R.id.layoutisi)).getChildCount() == 2);
        return list;
    }

    private long budisNotifications() throws Exception {
        long count = 0;
        for (JSONObject row : backend.notifications) {
            // Counts backend rows whose idmember is 1, the id the logged-in member gets; a row
            // without idmember makes getString throw.
            count += row.getString("idmember").equals("1") ? 1 : 0;
        }
        return count;
    }

    /** The push service gets a message; the Intent of the notification it posts, or null. */
    private Intent push(String jenis, String token, String id) {
        // The message carries only a data payload: jenis picks the screen, token the member it is
        // for, and idberita the id of the item.
        Bundle data = new Bundle();
        data.putString("title", "BAIT");
        data.putString("content", "Kabar baru");
        data.putString("jenis", jenis);
        data.putString("token", token);
        data.putString("idberita", id);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clearing earlier notifications first makes the first posted one belong to this message,
        // and an empty list means the service posted nothing.
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The notification's PendingIntent is unwrapped to the Intent it would send.
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void listOpensAGeneralNoticeAndBackReturnsHome() throws Exception {
        HalamanNotifikasi list = openList();
        ((LinearLayout) list.findViewById(R.id.layoutisi)).getChildAt(0).performClick();
        assertEquals("Selamat datang di BAIT", dialogText(R.id.juduldialog));
        assertTrue(dialogText(R.id.pesanDialog2).startsWith("Baca berita"));
        assertTrue(dialogText(R.id.pesanDialog2).contains("poin.\n\nPoin bisa"));
        assertEquals("1", backend.notifications.get(1).getString("lihat"));

        // Opened from home, the list is finished by back and nothing new is started.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void pointsNoticeOpensTheWithdrawalResult() throws Exception {
        HalamanNotifikasi list = openList();
        ((LinearLayout) list.findViewById(R.id.layoutisi)).getChildAt(1).performClick();
        Intent started = nextStarted();
        assertEquals(PencairanNotif.class.getName(), started.getComponent().getClassName());

        PencairanNotif result = start(PencairanNotif.class, started);
        TextView text = result.findViewById(R.id.isiberhasil);
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        // The amount uses a dot for thousands and a comma before the cents: Rp. 2.000,00.
        assertEquals("Ada pemasukan uang sejumlah Rp. 2.000,00 telah masuk ke saldo PULSA Anda.", text.getText().toString());
        result.findViewById(R.id.butOk).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheNotification() throws Exception {
        HalamanNotifikasi list = openList();
        // Clicking the view with id 9000 asks for confirmation. button2 declines and removes
        // nothing; button1 below confirms, and one row is removed.
        list.findViewById(9000).performClick();
        assertEquals("Apakah Anda Yakin Ingin Menghapus Notifikasi ini?", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button2);
        assertEquals(2, budisNotifications());

        list.findViewById(9000).performClick();
        dialogText(android.R.id.message);
        pressDialogButton(android.R.id.button1);
        waitFor(() -> ((LinearLayout) list.findViewById(R.id.layoutisi)).getChildCount() == 1);
        assertEquals(1, budisNotifications());
        // The general notice is gone for Budi only.
        assertEquals(2, backend.notifications.size());
    }

    @Test
    public void failedRequestsSayTheConnectionFailed() throws Exception {
        HalamanNotifikasi list = openList();
        // Both the notice detail and delete requests now throw, so opening a row and confirming a
        // delete each end in the connection toast.
        backend.on("apps", BuildConfig.url_detailnotifumum, request -> { throw new IllegalStateException("down"); });
        backend.on("apps", BuildConfig.url_hapusntf, request -> { throw new IllegalStateException("down"); });
        ((LinearLayout) list.findViewById(R.id.layoutisi)).getChildAt(0).performClick();
        waitFor(() -> "Koneksi ke server gagal !".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Clearing the toast record makes the second wait see only the delete failure's toast, not
        // the earlier one.
        ShadowToast.reset();
        list.findViewById(9000).performClick();
        dialogText(android.R.id.message);
        pressDialogButton(android.R.id.button1);
        waitFor(() -> "Koneksi ke server gagal !".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The failed delete leaves both rows in place.
        assertEquals(2, budisNotifications());

        backend.on("apps", BuildConfig.url_detailnotif, request -> { throw new IllegalStateException("down"); });
        // A push-opened article whose detail request fails reports it in a dialog instead of a
        // toast.
        start(DetailBeritaNotif.class, push("news", "", "1"));
        assertEquals("Koneksi ke server gagal !", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);

        logIn("budi@mail.com", "rahasia1");
        // A failing load of the list itself also reports in a dialog.
        backend.on("apps", BuildConfig.url_notif, request -> { throw new IllegalStateException("down"); });
        start(HalamanNotifikasi.class);
        assertEquals("Koneksi ke server gagal !", dialogText(android.R.id.message));
    }

    @Test
    public void aWithdrawalResultWithoutEntriesShowsTheFailureView() throws Exception {
        logIn("budi@mail.com", "rahasia1");
        SharedPrefUtils.setStringPreference(app, "IDPOIN", "1");
        // The handler answers with status Ok but an empty data array, and the screen then shows
        // isigagal.
        backend.on("apps", BuildConfig.url_pencairannotif, request -> Backend.status("Ok", "").put("data", new JSONArray()));
        PencairanNotif result = start(PencairanNotif.class);
        waitFor(() -> result.findViewById(R.id.isigagal).getVisibility() == View.VISIBLE);
    }

    @Test
    public void guestGetsTheLoginPath() {
        // With no login, the list's session dialog leads to the login screen and finishes the
        // list.
        SharedPrefUtils.setStringPreference(app, "KLIK", "Dari Main");
        HalamanNotifikasi list = start(HalamanNotifikasi.class);
        assertEquals("Session Anda Telah Berakhir,Silahkan Login Kembali", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertEquals(Activity_LOgin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void newsMessagePostsANotificationOpeningTheArticle() {
        Intent open = push("news", "", "3");
        assertEquals(DetailBeritaNotif.class.getName(), open.getComponent().getClassName());
        // The idberita value is kept in IDBERITA for the article screen to load.
        assertEquals("3", SharedPrefUtils.getStringPreference(app, "IDBERITA"));
        // A message without a token goes to everyone, as one with an empty token does.
        assertNotNull(push("news", null, "4"));
    }

    @Test
    public void eachMessageOpensItsScreenAndPointsOnlyForTheMember() throws Exception {
        logIn("budi@mail.com", "rahasia1");
        // umum opens the list and sets KLIK to Dari notif atas, so back from that list starts
        // MainActivity, unlike the Dari Main case.
        Intent umum = push("umum", "", "");
        assertEquals(HalamanNotifikasi.class.getName(), umum.getComponent().getClassName());
        assertEquals("Dari notif atas", SharedPrefUtils.getStringPreference(app, "KLIK"));
        // Started from the push, back goes home.
        start(HalamanNotifikasi.class, umum).onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Token 2 is not the logged-in member's id 1, so nothing is posted. Token 1 matches, and
        // its idberita value 1 goes into IDPOIN for PencairanNotif.
        assertNull(push("poin", "2", "7"));
        Intent poin = push("poin", "1", "1");
        assertEquals(PencairanNotif.class.getName(), poin.getComponent().getClassName());
        assertEquals("1", SharedPrefUtils.getStringPreference(app, "IDPOIN"));
    }

    /** Needs ArticleCalls (tambah_poin, lihatkomen, kirimkomen) from the news branch. */
    @Test
    public void articleFromAPushGivesPointsOnceAndTakesComments() throws Exception {
        installFromPlay();
        logIn("budi@mail.com", "rahasia1");
        JSONObject budi = backend.memberByEmail("budi@mail.com");
        // Balance and ledger length are taken before the push-opened article, so the later checks
        // count only its points.
        int before = backend.balance(budi);
        int rows = backend.ledger.size();
        DetailBeritaNotif article = start(DetailBeritaNotif.class, push("news", "", "1"));
        waitFor(() -> ((TextView) article.findViewById(R.id.jud)).getText().length() > 0);
        assertEquals("Pemerintah umumkan libur nasional", ((TextView) article.findViewById(R.id.jud)).getText().toString());
        assertEquals("Pemerintah umumkan libur nasional.\n\nBerita lengkap tentang pemerintah umumkan libur nasional untuk pembaca BAIT.",
                article.htmlText.getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.bulet).getVisibility());
        // Eleven seconds of looper time end the countdown. At least one ledger row appears, and
        // the balance rises by 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> backend.ledger.size() > rows);
        assertEquals(before + 5, backend.balance(budi));

        ((TextView) article.findViewById(R.id.edtkomen)).setText("Bagus");
        article.findViewById(R.id.butSimpan).performClick();
        TextView count = article.findViewById(R.id.textkomentar);
        // Saving updates the comment count text, and coment then loads the one stored comment into
        // layoutisi1.
        waitFor(() -> count.getText().toString().equals("1 Komentar"));
        article.findViewById(R.id.coment).performClick();
        waitFor(() -> ((LinearLayout) article.findViewById(R.id.layoutisi1)).getChildCount() == 1);

        // A second read of the same article starts no countdown.
        DetailBeritaNotif again = start(DetailBeritaNotif.class, push("news", "", "1"));
        waitFor(() -> ((TextView) again.findViewById(R.id.jud)).getText().length() > 0);
        assertFalse(again.findViewById(R.id.bulet).getVisibility() == View.VISIBLE);
    }
}
