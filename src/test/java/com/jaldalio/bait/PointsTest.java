package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

public class PointsTest extends BaitTestCase {
    /** Budi logged in, with the prefs Profil stores from his profile. */
    private JSONObject logInBudi() throws Exception {
        installFromPlay();
        logIn("budi@mail.com", "rahasia1");
        SharedPrefUtils.setStringPreference(app, "HP", "081234567890");
        SharedPrefUtils.setStringPreference(app, "NAMABANK", "BCA");
        SharedPrefUtils.setStringPreference(app, "REKENINGBANK", "1234567890");
        SharedPrefUtils.setStringPreference(app, "ATASNAMA", "Budi Santoso");
        return backend.members.get(0);
    }

    /** The five extras Profil hands to Point (and Point to each redeem screen): balance and ledger. */
    private Intent withPoints(Class<?> screen, JSONObject member) throws Exception {
        ArrayList<String> dates = new ArrayList<>(), descriptions = new ArrayList<>(), plus = new ArrayList<>(), minus = new ArrayList<>();
        for (JSONObject row : backend.ledger) {
            if (row.getString("idmember").equals(member.getString("idmember"))) {
                dates.add(row.getString("tanggal"));
                descriptions.add(row.getString("deskripsi"));
                plus.add(row.getString("poin_plus"));
                minus.add(row.getString("poin_minus"));
            }
        }
        return new Intent(app, screen).putExtra("poin", String.valueOf(backend.balance(member))).putExtra("tanggal", dates)
                .putExtra("deskripsi", descriptions).putExtra("poinplus", plus).putExtra("poinminus", minus);
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list, then taps the card at that position. */
    private static void choose(RecyclerView list, int position) {
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame).performClick();
    }

    /** Taps the withdraw button, confirms with YA and waits for the result dialog's message. */
    private static String redeem(View button, int messageId) {
        button.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> latestDialog().findViewById(messageId) != null);
        return ((TextView) latestDialog().findViewById(messageId)).getText().toString();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        ((DatePickerDialog) latestDialog()).updateDate(year, month, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void pointShowsBalanceAndHistoryAndOpensTheRedeemScreens() throws Exception {
        Point point = start(Point.class, withPoints(Point.class, logInBudi()));
        assertEquals("1.500 Poin", ((TextView) point.findViewById(R.id.poin)).getText().toString());
        LinearLayout rows = point.findViewById(R.id.layoutisi);
        assertEquals(3, rows.getChildCount());
        assertEquals("1.200", amount(rows, 1).getText().toString());
        assertEquals(app.getColor(R.color.hijau), amount(rows, 1).getCurrentTextColor());
        assertEquals("200", amount(rows, 2).getText().toString());
        assertEquals(app.getColor(R.color.merah), amount(rows, 2).getCurrentTextColor());

        point.findViewById(R.id.riw).performClick();
        assertEquals(RiwayatPoint.class.getName(), nextStarted().getComponent().getClassName());
        point.findViewById(R.id.butrwt).performClick();
        assertEquals(RiwayatPencairanPoin.class.getName(), nextStarted().getComponent().getClassName());
        point.findViewById(R.id.butcair).performClick();
        latestDialog().findViewById(R.id.gopay).performClick();
        Intent gopay = nextStarted();
        assertEquals(Pencairan_poin_gopay.class.getName(), gopay.getComponent().getClassName());
        assertEquals("1500", gopay.getStringExtra("poin"));
        assertEquals(3, ((ArrayList<?>) gopay.getSerializableExtra("tanggal")).size());
        assertTrue(point.isFinishing());
    }

    /** The amount of a history row: the last view of the row's second child, its points frame. */
    private static TextView amount(LinearLayout rows, int row) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(1);
        return (TextView) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test
    public void bankOptionWithoutAnAccountAsksForOne() throws Exception {
        installFromPlay();
        logIn("sari@mail.com", "rahasia2");
        Point point = start(Point.class, withPoints(Point.class, backend.members.get(1)));
        point.findViewById(R.id.butcair).performClick();
        latestDialog().findViewById(R.id.bank).performClick();
        assertEquals("Anda Belum Mengatur Rekening Bank, Silahkan Atur Terlebih Dahulu",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(UbahRekeningBank.class.getName(), nextStarted().getComponent().getClassName());
    }
}
