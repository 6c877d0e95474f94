/*
 * Tutorial page that shows the help_isi2 text through TutorPage.
 */
package com.jaldalio.bait;

public class Tutor2 extends TutorPage {
    public Tutor2() {
        super(R.string.help_isi2);
    }
}
