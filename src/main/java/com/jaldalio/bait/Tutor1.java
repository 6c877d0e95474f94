/*
 * Tutorial page that shows the help_isi1 text through TutorPage.
 */
package com.jaldalio.bait;

public class Tutor1 extends TutorPage {
    public Tutor1() {
        super(R.string.help_isi1);
    }
}
