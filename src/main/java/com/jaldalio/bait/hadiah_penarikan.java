/*
 * Immutable holder for one gift entry. Its five strings are set once in the constructor, in the
 * order nominal, poin, image, stok, id, and read back through getters. There is no parsing or
 * checking, so stock and points stay as text.
 */
package com.jaldalio.bait;

/** One gift of the gift list: name, points text, image file, stock and id. */
public class hadiah_penarikan {
    private final String nominal;
    private final String poin;
    private final String image;
    private final String stok;
    private final String id;

    public hadiah_penarikan(String nominal, String poin, String image, String stok, String id) {
        this.nominal = nominal;
        this.poin = poin;
        this.image = image;
        this.stok = stok;
        this.id = id;
    }

    public String getNominal() {
        return nominal;
    }

    public String getPoin() {
        return poin;
    }

    public String getImage() {
        return image;
    }

    public String getStok() {
        return stok;
    }

    public String getId() {
        return id;
    }
}
