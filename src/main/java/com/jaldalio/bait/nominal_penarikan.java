/*
 * Immutable pair of strings for one redeem option, the nominal and its points, kept exactly as
 * given with no parsing.
 */
package com.jaldalio.bait;

/** One redeem option of a withdrawal screen: the nominal text and its points text. */
public class nominal_penarikan {
    private final String nominal;
    private final String poin;

    public nominal_penarikan(String nominal, String poin) {
        this.nominal = nominal;
        this.poin = poin;
    }

    public String getNominal() {
        return nominal;
    }

    public String getPoin() {
        return poin;
    }
}
