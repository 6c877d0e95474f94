/*
 * Static, so every screen reads the same values until the next assignment replaces them.
 */
package com.jaldalio.bait;

/** The fields of the last push message, set by MyFirebaseMessagingService. */
public class Config {
    public static String title;
    public static String content;
    public static String jenis;
    public static String token;
    public static String idberita;
}
