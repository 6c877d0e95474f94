/*
 * Checks video search: words typed and submitted, result totals, opening a result in PlayVideo,
 * and the no-data state. Every query goes through the search helper, which waits until the
 * screen's sign field reads N before any assertion.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

public class SearchVidTest extends BaitTestCase {
    private static void search(SearchVid search, String words) {
        ((EditText) search.findViewById(R.id.search)).setText(words);
        search.findViewById(R.id.img).performClick();
        waitFor(() -> search.sign.equals("N"));
    }

    @Test
    public void searchShowsFiveMatchesAPageOpensOneOrShowsNoData() {
        installFromPlay();
        Video video = start(Video.class);
        video.findViewById(R.id.search).performClick();
        // Search is opened from the Video screen, and the intent it fires is what starts
        // SearchVid.
        SearchVid search = start(SearchVid.class, nextStarted());
        search(search, "manis");
        assertEquals(3, search.total);
        search(search, "3");
        // With the fixture videos, the query 3 yields five results.
        assertEquals(5, search.total);
        // Result rows are looked up by id, 0 being the first row; the first child of its first
        // child opens the video.
        ViewGroup row = search.findViewById(0);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Intent play = nextStarted();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("Tips foto dengan ponsel 3", play.getStringExtra("judul"));

        search(search, "tidak ada");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutnodata).getVisibility());
    }
}
