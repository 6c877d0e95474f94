/*
 * Tutorial page that shows the help_isi3 text through TutorPage.
 */
package com.jaldalio.bait;

public class Tutor3 extends TutorPage {
    public Tutor3() {
        super(R.string.help_isi3);
    }
}
