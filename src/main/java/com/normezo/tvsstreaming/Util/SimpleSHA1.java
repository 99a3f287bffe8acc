/*
 * Encodes text as UTF-8, hashes it with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters. Unlike the MD5 helper, a missing algorithm or encoding is passed to the caller
 * rather than printed and swallowed.
 */
package com.normezo.tvsstreaming.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SimpleSHA1 {

    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            // The unsigned shift plus mask isolates the high nibble even for negative bytes; for
            // 0x0F the loop appends '0' and then 'f'.
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9)
                        ? (char) ('0' + halfbyte)
                        : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * @param text เป็น password ที่ต้องการ hash ด้วย SHA1
     * @return ค่าแฮชของ SHA1
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        byte[] textBytes = text.getBytes("UTF-8");
        md.update(textBytes, 0, textBytes.length);
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }
}
