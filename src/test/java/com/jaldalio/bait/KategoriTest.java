package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jaldalio.bait.backend.Backend;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class KategoriTest extends BaitTestCase {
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
        backend.on("api", BuildConfig.get_subcategory, request -> Backend.success("1", "").put("data", new JSONArray()));
        Kategori kategori = start(Kategori.class);
        waitFor(() -> kategori.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
        ((LinearLayout) ((LinearLayout) kategori.findViewById(R.id.layoutisi)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> "Tidak Ada Sub Kategori".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, kategori.findViewById(R.id.scrolllayout).getVisibility());
    }
}
