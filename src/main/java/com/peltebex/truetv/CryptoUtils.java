/*
 * Static helpers for encoding strings. They cover an HMAC-SHA1 signature written as uppercase hex,
 * Base64 encoding and decoding through android.util.Base64, and two conversions between a string
 * and a JSON array of indexes into one fixed character table. The methods share no state, and
 * hmacSha1 relies on bytesToHex for its output.
 */
package com.peltebex.truetv;

import android.util.Base64;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class CryptoUtils {
    /**
     * Uppercase hex digits indexed by a 4-bit value.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Returns 40 uppercase hex characters, since SHA-1 gives 20 bytes, or an empty string if any
     * step throws; both strings become bytes in the platform default charset.
     */
    public static String hmacSha1(String key, String value) {
        try {
            // Get an hmac_sha1 key from the raw key bytes
            byte[] keyBytes = key.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            // Get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            // Compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(value.getBytes());
            // Convert raw bytes to Hex
            String hexBytes = bytesToHex(rawHmac);
            return hexBytes;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each byte becomes two characters, high nibble first: masking with 0xFF turns byte -1 into
     * 255, giving "FF", and byte 10 gives "0A"; an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String b64Decode(String value) {
        // Decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    public static String b64Encode(String value) {
        // Base64.DEFAULT wraps its output with newline characters, so the result ends with a
        // newline.
        return new String(Base64.encode(value.getBytes(), Base64.DEFAULT));
    }

    /**
     * value must be a JSON array of integers, each an index from 0 to 69 into the 70-character
     * table, joined in order. A parse error or an out-of-range index stops the loop, and the
     * characters collected so far are returned.
     */
    public static String tvsDecode(String value) {

        char[] letter = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./-:?&=%").toCharArray();

        String sign = "";
        try {
            JSONArray code = JSONArrayInstrumentation.init(value);
            for (int i=0; i<code.length(); i++) {
                sign = sign + letter[code.getInt(i)];
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }

    /**
     * Each character is replaced by its index in the same table, so a character not in the table
     * is written as -1, which tvsDecode cannot map back.
     */
    public static String tvsEncode(String value) {

        JSONArray jsonArray = new JSONArray();
        for (int i=0; i<value.length(); i++) {
            jsonArray.put(new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./-:?&=%").indexOf(value.charAt(i)));
        }

        return jsonArray.toString();
    }
}
