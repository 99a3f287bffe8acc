/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters, using
 * the platform default charset. If MD5 is unavailable, the exception is printed and an empty
 * string is returned.
 */
package com.normezo.tvsstreaming.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SimpleMD5 {

    /**
     * @param pass เป็น password ที่ต้องการ hash ด้วย MD5
     * @return ค่าแฮชของ MD5
     */
    public static String md5(String pass) {
        String hash = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pass.getBytes());
            hash = convertToHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }


    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            // Each byte yields two characters, high nibble first, because the do-while runs twice
            // and switches to the low nibble after the first append; for example 0xA3 gives 'a'
            // then '3'.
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

}
