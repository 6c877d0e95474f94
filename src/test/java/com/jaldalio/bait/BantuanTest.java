/*
 * Walks from Bantuan through Tutorial to the third tutorial page and checks its judul and isi
 * texts, then checks that back starts Tutorial and finishes the page. Robolectric only records
 * started intents, so each next screen is built from the recorded one.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class BantuanTest extends BaitTestCase {
    @Test
    public void helpOpensATutorialPageWhoseBackReturnsToTutorial() {
        Bantuan bantuan = start(Bantuan.class);
        bantuan.findViewById(R.id.tutorial).performClick();
        Tutorial tutorial = start(Tutorial.class, nextStarted());
        tutorial.findViewById(R.id.tut3).performClick();
        Intent page = nextStarted();
        assertEquals(Tutor3.class.getName(), page.getComponent().getClassName());
        Tutor3 tutor = start(Tutor3.class, page);
        // The judul text comes from the extra Tutorial put on the intent.
        assertEquals("Cara mengajak teman", ((TextView) tutor.findViewById(R.id.judul)).getText().toString());
        assertEquals(tutor.getString(R.string.help_isi3), ((TextView) tutor.findViewById(R.id.isi)).getText().toString());
        tutor.findViewById(R.id.bckTutor).performClick();
        assertEquals(Tutorial.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tutor.isFinishing());
    }
}
