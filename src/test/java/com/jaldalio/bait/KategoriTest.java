/*
 * Tests the Kategori grid. Categories are laid out in rows of four, with invisible placeholders
 * filling the last row, and a tile opens its subcategory list. Choosing a subcategory stores the
 * category title, id and subcategory before opening IsiKategori. A category with no subcategories
 * gives a toast and keeps the grid, and a tile pressed before its image arrives is still tinted.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jaldalio.bait.backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class KategoriTest extends BaitTestCase {
    @Test
    public void aCategoryPressedBeforeItsImageArrivesIsTinted() throws Exception {
        installFromPlay();
        // The latch stays at one until the touch is sent, so the first category's image request
        // cannot answer before the press.
        CountDownLatch pressed = new CountDownLatch(1);
        backend.on("api", BuildConfig.url_category + "kat_baitnews.png", request -> {
            try {
                pressed.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new JSONObject();
        });
        Kategori kategori = start(Kategori.class);
        // scrolllayout turning visible marks the grid as built.
        waitFor(() -> kategori.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
        ImageButton first = (ImageButton) ((LinearLayout) ((LinearLayout) kategori.findViewById(R.id.layoutisi)).getChildAt(0)).getChildAt(0);
        // Only ACTION_DOWN is sent; the assertion then checks that the press alone put a color
        // filter on the drawable.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pressed.countDown();
        assertNotNull(first.getDrawable().getColorFilter());
    }

    @Test
    public void gridOfCategoriesAndASubcategoryOpensItsContents() {
        installFromPlay();
        Kategori kategori = start(Kategori.class);
        waitFor(() -> kategori.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
        LinearLayout rows = kategori.findViewById(R.id.layoutisi);
        assertEquals(2, rows.getChildCount());
        LinearLayout lastRow = (LinearLayout) rows.getChildAt(1);
        // five categories: the last row holds one tile and three placeholders
        assertEquals(4, lastRow.getChildCount());
        assertEquals(View.INVISIBLE, lastRow.getChildAt(1).getVisibility());

        ((LinearLayout) rows.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView subs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, subs.getCount());
        // performItemClick needs a view, so the adapter builds the first row's view for it.
        subs.performItemClick(subs.getAdapter().getView(0, null, subs), 0, 0);
        Intent next = nextStarted();
        assertEquals(IsiKategori.class.getName(), next.getComponent().getClassName());
        assertEquals("Olahraga", SharedPrefUtils.getStringPreference(app, "JUDULKATEGORI"));
        assertEquals("3", SharedPrefUtils.getStringPreference(app, "IDKATEGORI"));
        assertEquals("Sepak Bola", SharedPrefUtils.getStringPreference(app, "SUBKATEGORI"));
    }

    @Test
    public void aCategoryWithoutSubcategoriesSaysSoAndKeepsTheGrid() {
        installFromPlay();
        // Every subcategory request now succeeds with an empty data array.
        backend.on("api", BuildConfig.get_subcategory, request -> Backend.success("1", "").put("data", new JSONArray()));
        Kategori kategori = start(Kategori.class);
        waitFor(() -> kategori.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
        ((LinearLayout) ((LinearLayout) kategori.findViewById(R.id.layoutisi)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> "Tidak Ada Sub Kategori".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, kategori.findViewById(R.id.scrolllayout).getVisibility());
    }
}
