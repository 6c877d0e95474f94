/*
 * Opens IsiKategori for the Olahraga category's Sepak Bola subcategory as a logged-in member and
 * checks both tabs. The news tab lists 3 items, and the first opens DetailBerita for a Sepak Bola
 * article. The video tab lists 6, and the first opens PlayVideo with kategori 3. The test then
 * posts a comment on that video and checks both the comment panel and the comment the backend
 * stored.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class IsiKategoriTest extends BaitTestCase {
    @Test
    public void newsAndVideosOfTheSubcategoryOpenAndTakeComments() throws Exception {
        installFromPlay();
        // Extra spaces in a name still give the commenter's initials.
        backend.memberByEmail("budi@mail.com").put("nama", " Budi  Santoso");
        logIn("budi@mail.com", "rahasia1");
        SharedPrefUtils.setStringPreference(app, "JUDULKATEGORI", "Olahraga");
        SharedPrefUtils.setStringPreference(app, "IDKATEGORI", "3");
        SharedPrefUtils.setStringPreference(app, "SUBKATEGORI", "Sepak Bola");
        IsiKategori isi = start(IsiKategori.class);
        // The test treats sign reading N as the end of a load.
        waitFor(() -> isi.sign.equals("N"));
        assertEquals("Olahraga", ((TextView) isi.findViewById(R.id.isijudul)).getText().toString());
        assertEquals(3, isi.total);
        // Cards take ids from 0 in list order.
        isi.findViewById(0).performClick();
        Intent news = nextStarted();
        assertEquals(DetailBerita.class.getName(), news.getComponent().getClassName());
        assertEquals("Sepak Bola", backend.find("news", "id", news.getStringExtra("id")).getString("subkategori"));

        ((TabLayout) isi.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> isi.sign.equals("N"));
        assertEquals(6, isi.total);
        // The first child inside this card's first child is the view that opens the video.
        ViewGroup card = isi.findViewById(0);
        ((ViewGroup) card.getChildAt(0)).getChildAt(0).performClick();
        Intent video = nextStarted();
        assertEquals(PlayVideo.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("kategori"));

        // The view with id 1000000 is looked up only to reach its parent row, whose third child
        // opens the comment panel.
        ViewGroup stats = (ViewGroup) isi.findViewById(1000000).getParent();
        stats.getChildAt(2).performClick();
        // Waits for the latest dialog to close before typing the comment.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) isi.findViewById(R.id.edtkomen)).setText("Golnya indah");
        isi.findViewById(R.id.butSimpan).performClick();
        waitFor(() -> ((LinearLayout) isi.findViewById(R.id.layoutisi1)).getChildCount() == 1);
        stats.getChildAt(2).performClick();
        waitFor(() -> ((LinearLayout) isi.findViewById(R.id.layoutisi2)).getChildCount() == 1);
        // The backend keeps comments under video: followed by the video id.
        assertEquals("Golnya indah", backend.comments.get("video:" + video.getStringExtra("id")).get(0).getString("komen"));
    }
}
