/*
 * Exercises the points screens: balance and ledger display, the redeem menu, dated histories,
 * wallet, bank and gift withdrawals, the home redeem card and the reward rankings. Most tests
 * first sign in the first fixture member and store the profile prefs the redeem screens read.
 * withPoints then passes the balance and ledger to a screen in the same form its launching screen
 * uses. Screens are driven through their real buttons and dialogs, and results are read back from
 * the backend's balance, ledger, withdrawals, gifts and notifications. The fixture member starts
 * at 1500 points with three ledger rows and one earlier withdrawal.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldalio.bait.backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PointsTest extends BaitTestCase {
    /** Budi logged in, with the prefs Profil stores from his profile. */
    private JSONObject logInBudi() throws Exception {
        installFromPlay();
        logIn("budi@mail.com", "rahasia1");
        // The phone pref is what wallet screens show as the destination; the three bank prefs form
        // the bank screen's account line.
        SharedPrefUtils.setStringPreference(app, "HP", "081234567890");
        SharedPrefUtils.setStringPreference(app, "NAMABANK", "BCA");
        SharedPrefUtils.setStringPreference(app, "REKENINGBANK", "1234567890");
        SharedPrefUtils.setStringPreference(app, "ATASNAMA", "Budi Santoso");
        return backend.members.get(0);
    }

    /** The five extras Profil hands to Point (and Point to each redeem screen): balance and ledger. */
    private Intent withPoints(Class<?> screen, JSONObject member) throws Exception {
        // Four parallel lists built in ledger order and filtered by idmember, so index i of each
        // describes the same row; ArrayList is used because the extras are read back as
        // Serializable.
        ArrayList<String> dates = new ArrayList<>(), descriptions = new ArrayList<>(), plus = new ArrayList<>(), minus = new ArrayList<>();
        for (JSONObject row : backend.ledger) {
            if (row.getString("idmember").equals(member.getString("idmember"))) {
                dates.add(row.getString("tanggal"));
                descriptions.add(row.getString("deskripsi"));
                plus.add(row.getString("poin_plus"));
                minus.add(row.getString("poin_minus"));
            }
        }
        // The balance goes as a plain digit string such as 1500, without grouping, which is what
        // the gopay extra is later compared with.
        return new Intent(app, screen).putExtra("poin", String.valueOf(backend.balance(member))).putExtra("tanggal", dates)
                .putExtra("deskripsi", descriptions).putExtra("poinplus", plus).putExtra("poinminus", minus);
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the list, then taps the card at that position. */
    private static void choose(RecyclerView list, int position) {
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The 100 ms idle lets the RecyclerView lay out its holders; without it
        // findViewHolderForAdapterPosition returns null and the tap throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame).performClick();
    }

    /** Taps the withdraw button, confirms with YA and waits for the result dialog's message. */
    private static String redeem(View button, int messageId) {
        button.performClick();
        pressDialogButton(android.R.id.button1);
        return dialogText(messageId);
    }

    private static void pickDate(View field, int year, int month, int day) {
        // The month passed in is zero-based, as DatePickerDialog expects.
        field.performClick();
        ((DatePickerDialog) latestDialog()).updateDate(year, month, day);
        pressDialogButton(android.R.id.button1);
    }

    /** The amount of a history row: the last view of the row's second child, its points frame. */
    private static TextView amount(LinearLayout rows, int row) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(1);
        return (TextView) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test
    public void pointShowsBalanceAndHistoryAndOpensTheRedeemScreens() throws Exception {
        Point point = start(Point.class, withPoints(Point.class, logInBudi()));
        assertEquals("1.500 Poin", ((TextView) point.findViewById(R.id.poin)).getText().toString());
        LinearLayout rows = point.findViewById(R.id.layoutisi);
        // One child per ledger row of the member: three.
        assertEquals(3, rows.getChildCount());
        assertEquals("1.200", amount(rows, 1).getText().toString());
        // Row 1 is a credit shown in green; row 2 is a debit shown in red.
        assertEquals(app.getColor(R.color.hijau), amount(rows, 1).getCurrentTextColor());
        assertEquals("200", amount(rows, 2).getText().toString());
        assertEquals(app.getColor(R.color.merah), amount(rows, 2).getCurrentTextColor());

        point.findViewById(R.id.riw).performClick();
        assertEquals(RiwayatPoint.class.getName(), nextStarted().getComponent().getClassName());
        point.findViewById(R.id.butrwt).performClick();
        assertEquals(RiwayatPencairanPoin.class.getName(), nextStarted().getComponent().getClassName());
        // The withdraw button opens a chooser dialog; picking the wallet forwards the unformatted
        // balance and all three ledger dates and finishes Point.
        point.findViewById(R.id.butcair).performClick();
        latestDialog().findViewById(R.id.gopay).performClick();
        Intent gopay = nextStarted();
        assertEquals(Pencairan_poin_gopay.class.getName(), gopay.getComponent().getClassName());
        assertEquals("1500", gopay.getStringExtra("poin"));
        assertEquals(3, ((ArrayList<?>) gopay.getSerializableExtra("tanggal")).size());
        assertTrue(point.isFinishing());
    }

    @Test
    public void bankOptionWithoutAnAccountAsksForOne() throws Exception {
        installFromPlay();
        logIn("sari@mail.com", "rahasia2");
        // The second member has no bank prefs stored, which is what makes the bank option prompt
        // for an account.
        Point point = start(Point.class, withPoints(Point.class, backend.members.get(1)));
        point.findViewById(R.id.butcair).performClick();
        latestDialog().findViewById(R.id.bank).performClick();
        assertEquals("Anda Belum Mengatur Rekening Bank, Silahkan Atur Terlebih Dahulu",
                dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertEquals(UbahRekeningBank.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pointHistoryShowsTheRowsBetweenTwoDates() throws Exception {
        logInBudi();
        RiwayatPoint history = start(RiwayatPoint.class);
        pickDate(history.findViewById(R.id.awal), 2026, 10, 1);
        pickDate(history.findViewById(R.id.sampai), 2026, 10, 10);
        assertEquals("01 November 2026", history.startDateView.getText().toString());
        history.findViewById(R.id.butCari).performClick();
        LinearLayout rows = history.findViewById(R.id.layoutisi);
        waitFor(() -> rows.getChildCount() > 0);
        // Only two of the member's three ledger rows fall inside the chosen range.
        assertEquals(2, rows.getChildCount());
        assertEquals("1.200", amount(rows, 1).getText().toString());

        // The extra ledger row and the later end date raise the count to four; the refresh
        // listener is read from the private mListener field and called directly because no swipe
        // gesture is made.
        backend.addPoints(backend.members.get(0), "Membaca berita", 5, 0);
        pickDate(history.findViewById(R.id.sampai), 2099, 0, 1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(history.pullToRefresh, "mListener")).onRefresh();
        waitFor(() -> rows.getChildCount() == 4);
    }

    @Test
    public void withdrawalHistoryShowsTheWithdrawalsBetweenTwoDates() throws Exception {
        logInBudi();
        RiwayatPencairanPoin history = start(RiwayatPencairanPoin.class);
        pickDate(history.findViewById(R.id.awal), 2026, 10, 1);
        pickDate(history.findViewById(R.id.sampai), 2026, 10, 30);
        history.findViewById(R.id.butCari).performClick();
        LinearLayout rows = history.findViewById(R.id.layoutisi);
        waitFor(() -> rows.getChildCount() > 0);
        // The one fixture withdrawal, 200 points, lies in range and is shown in green.
        assertEquals(1, rows.getChildCount());
        assertEquals("200 Poin", amount(rows, 0).getText().toString());
        assertEquals(app.getColor(R.color.hijau), amount(rows, 0).getCurrentTextColor());
    }

    @Test
    public void historySearchNeedsBothDatesAndShowsNoDataOutsideTheRange() throws Exception {
        logInBudi();
        RiwayatPoint history = start(RiwayatPoint.class);
        // Validation checks the start date first and then the end date, each with its own toast.
        history.findViewById(R.id.butCari).performClick();
        assertEquals("Tanggal Awal Harus Diisi", ShadowToast.getTextOfLatestToast());
        pickDate(history.findViewById(R.id.awal), 2026, 10, 16);
        history.findViewById(R.id.butCari).performClick();
        assertEquals("Tanggal Akhir Harus Diisi", ShadowToast.getTextOfLatestToast());
        pickDate(history.findViewById(R.id.sampai), 2026, 10, 30);
        history.findViewById(R.id.butCari).performClick();
        // A range with no rows shows the no-data layout and leaves the list empty.
        waitFor(() -> history.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) history.findViewById(R.id.layoutisi)).getChildCount());
    }

    @Test
    public void walletScreensWithdrawToTheirWallets() throws Exception {
        JSONObject budi = logInBudi();
        // 1500 plus 4000 gives 5500, enough for five withdrawals of 1000 points, leaving the 500
        // asserted after the loop.
        backend.addPoints(budi, "Bonus", 4000, 0);
        Class<?>[] screens = {Pencairan_poin_dana.class, Pencairan_poin_gopay.class, Pencairan_poin_linkaja.class,
                Pencairan_poin_ovo.class, Pencairan_poin_pulsa.class};
        String[] wallets = {"DANA", "GOPAY", "LINKAJA", "OVO", "PULSA"};
        for (int i = 0; i < screens.length; i++) {
            Activity wallet = start(screens[i].asSubclass(Activity.class), withPoints(screens[i], budi));
            // Each wallet screen shows the stored phone number as the destination.
            assertEquals("081234567890", ((TextView) wallet.findViewById(R.id.isinorek)).getText().toString());
            choose(wallet.findViewById(R.id.recycle), 0);
            assertEquals("Rp. 10.000,00", redeem(wallet.findViewById(R.id.butcair), R.id.pesanDialog3));
            // Every withdrawal records its wallet type and adds a notification for the member.
            assertEquals(wallets[i], backend.withdrawals.get(backend.withdrawals.size() - 1).getString("jenis"));
            assertEquals(budi.getString("idmember"), backend.notifications.get(backend.notifications.size() - 1).getString("idmember"));
            // Confirming the success dialog returns to Profil.
            latestDialog().findViewById(R.id.Ya).performClick();
            assertEquals(Profil.class.getName(), nextStarted().getComponent().getClassName());
        }
        assertEquals(500, backend.balance(budi));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void commaGroupedPointsOfAnEnglishDeviceAreSentAsDigits() throws Exception {
        JSONObject budi = logInBudi();
        List<String> sent = new CopyOnWriteArrayList<>();
        // The stub records each request's data and answers with an error status, so every screen
        // shows its error dialog carrying the stub's message.
        backend.on("apps", BuildConfig.url_pencairanpoin, request -> {
            sent.add(request.text("data"));
            return Backend.status("Error", "Dicatat");
        });
        Class<?>[] screens = {Pencairan_poin_dana.class, Pencairan_poin_gopay.class, Pencairan_poin_linkaja.class,
                Pencairan_poin_ovo.class, Pencairan_poin_pulsa.class, Pencairan_Poin.class};
        for (Class<?> screen : screens) {
            Activity wallet = start(screen.asSubclass(Activity.class), withPoints(screen, budi));
            choose(wallet.findViewById(R.id.recycle), 0);
            assertEquals("Dicatat", redeem(wallet.findViewById(R.id.butcair), R.id.pesanDialog2));
            assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).startsWith("1000###"));
        }
        // Gift exchange still succeeds under the same locale and lowers the stock from 5 to 4.
        Penukaranhadiah gifts = start(Penukaranhadiah.class, withPoints(Penukaranhadiah.class, budi));
        choose(gifts.findViewById(R.id.recycle), 0);
        gifts.addressInput.setText("Jl. Merdeka 1, Bandung");
        redeem(gifts.findViewById(R.id.butcair), R.id.pesanDialog3);
        assertEquals("4", backend.find("gifts", "idbarang", "1").getString("stok"));
    }

    @Test
    public void withdrawButtonNeedsANominalAndEnoughPoints() throws Exception {
        JSONObject budi = logInBudi();
        Pencairan_poin_ovo ovo = start(Pencairan_poin_ovo.class, withPoints(Pencairan_poin_ovo.class, budi));
        // With no card chosen, the withdraw button shows an alert instead of the confirmation.
        ovo.findViewById(R.id.butcair).performClick();
        assertEquals("Pilih Terlebih Dahulu Nominal Penukaran !", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        // Card 1 costs more than the 1500 balance, so the balance and the single fixture
        // withdrawal stay unchanged.
        choose(ovo.findViewById(R.id.recycle), 1);
        assertEquals("Maaf, poin kamu tidak mencukupi untuk penukaran ini", redeem(ovo.findViewById(R.id.butcair), R.id.pesanDialog2));
        assertEquals(1500, backend.balance(budi));
        assertEquals(1, backend.withdrawals.size());
    }

    @Test
    public void bankOptionWithdrawsToTheMembersAccount() throws Exception {
        JSONObject budi = logInBudi();
        Point point = start(Point.class, withPoints(Point.class, budi));
        point.findViewById(R.id.butcair).performClick();
        latestDialog().findViewById(R.id.bank).performClick();
        Pencairan_Poin bank = start(Pencairan_Poin.class, nextStarted());
        // The screen shows bank and account number on one line and the holder on the next; the
        // recorded destination joins the same parts with spaces.
        assertEquals("BCA 1234567890\na.n. Budi Santoso", ((TextView) bank.findViewById(R.id.isinorek)).getText().toString());
        choose(bank.findViewById(R.id.recycle), 0);
        assertEquals("Rp. 10.000,00", redeem(bank.findViewById(R.id.butcair), R.id.pesanDialog3));
        // The first card costs 1000 points: 1500 minus 1000 leaves 500.
        assertEquals(500, backend.balance(budi));
        // Index 1 because the fixture already holds one withdrawal.
        assertEquals("BCA 1234567890 a.n. Budi Santoso", backend.withdrawals.get(1).getString("tujuan"));
        latestDialog().findViewById(R.id.Ya).performClick();
        assertEquals(Profil.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void giftIsRedeemedForItsPoints() throws Exception {
        JSONObject budi = logInBudi();
        Penukaranhadiah gifts = start(Penukaranhadiah.class, withPoints(Penukaranhadiah.class, budi));
        RecyclerView list = gifts.findViewById(R.id.recycle);
        choose(list, 0);
        // The stock is read from the first laid-out card, the one chosen at position 0.
        assertEquals("Stok Tersedia : 5 unit", ((TextView) list.getChildAt(0).findViewById(R.id.stok)).getText().toString());
        gifts.addressInput.setText("Jl. Merdeka 1, Bandung");
        assertEquals("Rp. 75.000,00", redeem(gifts.findViewById(R.id.butcair), R.id.pesanDialog3));
        assertEquals(500, backend.balance(budi));
        // Stock is stored as a string and drops by one per redeemed gift.
        assertEquals("4", backend.find("gifts", "idbarang", "1").getString("stok"));
        assertEquals("Jl. Merdeka 1, Bandung", backend.withdrawals.get(1).getString("tujuan"));
    }

    @Test
    public void giftOutOfStockOrOverTheBalanceIsRefused() throws Exception {
        JSONObject budi = logInBudi();
        Penukaranhadiah gifts = start(Penukaranhadiah.class, withPoints(Penukaranhadiah.class, budi));
        gifts.addressInput.setText("Jl. Merdeka 1, Bandung");
        choose(gifts.findViewById(R.id.recycle), 1);
        // Card 1 has no stock left and is refused with its own message before any balance check
        // shows.
        assertEquals("Stok Payung BAIT sudah habis", redeem(gifts.findViewById(R.id.butcair), R.id.pesanDialog2));
        // Closing the refusal dialog keeps the screen open for the next choice.
        latestDialog().findViewById(R.id.Ya).performClick();
        choose(gifts.findViewById(R.id.recycle), 2);
        assertEquals("Maaf, poin kamu tidak mencukupi untuk penukaran ini", redeem(gifts.findViewById(R.id.butcair), R.id.pesanDialog2));
        assertEquals(1500, backend.balance(budi));
        // Neither refusal changes the balance or the stock of gift 3.
        assertEquals("3", backend.find("gifts", "idbarang", "3").getString("stok"));
    }

    @Test
    public void homeRedeemCardOpensPointForMembersAndLoginForGuests() throws Exception {
        installFromPlay();
        Penukaran guest = start(Penukaran.class);
        // A guest is sent to login and the redeem card screen finishes at once.
        assertEquals(Activity_LOgin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        logInBudi();
        Penukaran home = start(Penukaran.class);
        // For a member the screen loads the points asynchronously, then finishes and starts Point
        // with the balance and the three debit values.
        waitFor(home::isFinishing);
        Intent point = nextStarted();
        assertEquals(Point.class.getName(), point.getComponent().getClassName());
        assertEquals("1500", point.getStringExtra("poin"));
        assertEquals(3, ((ArrayList<?>) point.getSerializableExtra("poinminus")).size());
    }

    @Test
    public void rewardShowsTheRankingsAndTheRules() throws Exception {
        logInBudi();
        Reward reward = start(Reward.class, new Intent(app, Reward.class).putExtra("hdh", "250000"));
        waitFor(() -> reward.clContainer.getVisibility() == View.VISIBLE);
        // The hdh extra is shown with dot grouping: 250000 becomes 250.000.
        assertEquals("250.000", reward.jumpoin.getText().toString());
        assertEquals(2, reward.layoutisi1.getChildCount());
        assertEquals(1, reward.layoutisi2.getChildCount());
        // The second tab fills layoutisi1 with four rows in place of the first tab's two.
        reward.tabLayout.getTabAt(1).select();
        assertEquals(4, reward.layoutisi1.getChildCount());
        // Tapping jumpoin leaves the ranking list visible.
        reward.findViewById(R.id.jumpoin).performClick();
        assertEquals(View.VISIBLE, reward.layoutisi1.getVisibility());

        reward.findViewById(R.id.aturan).performClick();
        String rules = dialogText(R.id.pesan);
        assertTrue(rules, rules.startsWith("Aturan main reward BAIT\n") && rules.contains("Peringkat dihitung setiap bulan."));
    }

    @Test
    public void rewardLogsOutWhenTheSessionHasExpired() throws Exception {
        logInBudi();
        SharedPrefUtils.setStringPreference(app, "SESSION", "kedaluwarsa");
        start(Reward.class, new Intent(app, Reward.class).putExtra("hdh", "0"));
        // The expiry dialog only appears once the ranking request returns, so the test waits until
        // its positive button exists.
        waitFor(() -> latestDialog().findViewById(android.R.id.button1) != null);
        assertEquals("Session Anda Telah Berakhir,Silahkan Login Kembali", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertFalse(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
        // Logging out returns to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedRankingRequestSaysSoAndTheTabsStillWork() throws Exception {
        logInBudi();
        // The handler throws, so the ranking request fails; the screen reports a connection error
        // and the second tab stays empty.
        backend.on("apps", BuildConfig.url_winner, request -> { throw new IllegalStateException("down"); });
        Reward reward = start(Reward.class, new Intent(app, Reward.class).putExtra("hdh", "0"));
        assertEquals("Koneksi ke server gagal !", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        reward.tabLayout.getTabAt(1).select();
        assertEquals(0, reward.layoutisi1.getChildCount());
    }
}
