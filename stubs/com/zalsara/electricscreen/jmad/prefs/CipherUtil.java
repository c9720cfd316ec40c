/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): a small reversible cipher keyed by its argument, for the data that the SDK stores: each UTF-8 byte XOR the key's bytes in turn, written as hex.
 */
package com.zalsara.electricscreen.jmad.prefs;

import java.nio.charset.Charset;

public class CipherUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final byte[] key;

    public CipherUtil(String key) {
        this.key = key.getBytes(UTF8);
    }

    private byte[] mix(byte[] data) {
        for (int i = 0; i < data.length && key.length > 0; i++) {
            data[i] ^= key[i % key.length];
        }
        return data;
    }

    public String encryptString(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : mix(text.getBytes(UTF8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public String decryptString(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new CipherException();
        }
        byte[] data = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            throw new CipherException();
        }
        return new String(mix(data), UTF8);
    }
}
