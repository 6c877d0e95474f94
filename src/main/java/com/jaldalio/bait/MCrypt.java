/*
 * AES in CBC mode with PKCS5 padding, using a fixed key and IV, turns text into lower-case hex and
 * back. Because both key and IV are fixed, equal input always gives equal output. encrypt encodes
 * the text as UTF-8 before sealing it, and decrypt decodes the result the same way. Each call to
 * run builds a new Cipher, so no cipher state is shared between calls or threads.
 */
package com.jaldalio.bait;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the key and data values sent to the backend: AES/CBC with a key and IV shared with
 * the backend, written as lower-case hex.
 */
public class MCrypt {
    /**
     * Sixteen ASCII bytes, so the cipher runs as AES-128. The IV is also sixteen bytes, one AES
     * block.
     */
    private static final byte[] KEY = "b41tN3wsK3y2020!".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "b41tN3ws1v202020".getBytes(StandardCharsets.US_ASCII);

    public static String encrypt(String text) {
        byte[] sealed = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // b & 0xff removes the sign, so byte -1 becomes "ff" and 5 becomes "05". Padding rounds up
        // to whole blocks, so a 5-byte text gives 16 bytes and 32 hex characters.
        for (byte b : sealed) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Reverses encrypt; the backend reads the app's values with it. */
    public static String decrypt(String hex) {
        // Two hex characters make one byte. An odd trailing character is dropped, and a non-hex
        // pair throws NumberFormatException.
        byte[] sealed = new byte[hex.length() / 2];
        for (int i = 0; i < sealed.length; i++) {
            sealed[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(run(Cipher.DECRYPT_MODE, sealed), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Padding or key errors, for example decrypting altered hex, come out as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
