/*
 * Tutorial page that shows the help_isi4 text through TutorPage.
 */
package com.jaldalio.bait;

public class Tutor4 extends TutorPage {
    public Tutor4() {
        super(R.string.help_isi4);
    }
}
