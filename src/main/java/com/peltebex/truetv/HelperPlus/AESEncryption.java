/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV read
 * once from app string resources when the class loads. Ciphertext travels as hex text: encrypt
 * produces it, decrypt expects it, and decryptToString turns the recovered bytes back into UTF-8
 * text. Every call re-initialises the one shared Cipher, so an instance should not be used from
 * two threads at once.
 */
package com.peltebex.truetv.HelperPlus;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.R;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class AESEncryption {
    private Cipher
    cipher;
    /**
     * These static fields resolve through CoreApplication's context at class load, so that context
     * must exist before this class is first touched.
     */
    private static final String TRUEVISION_IV = CoreApplication.getCoreContext().getResources().getString(R.string.truevision_iv);
    private static final String TRUEVISION_SECRETKEY = CoreApplication.getCoreContext().getResources().getString(R.string.truevision_key);

    /**
     * Key and IV bytes come from the platform default charset. AES needs a 16, 24 or 32 byte key
     * and CBC needs a 16 byte IV, otherwise init throws inside encrypt or decrypt.
     */
    private IvParameterSpec ivspec = new IvParameterSpec(TRUEVISION_IV.getBytes());
    private SecretKeySpec keyspec = new SecretKeySpec(TRUEVISION_SECRETKEY.getBytes(), "AES");
    public AESEncryption() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public String encrypt(String plainStr) {
        byte[] encrypted = null;
        if (plainStr == null || plainStr.length() == 0) {
            LogPlus.e("Empty string");
        }

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            encrypted = cipher.doFinal(plainStr.getBytes());
        } catch (Exception e) {
            LogPlus.e("[encrypt] " + e.getMessage());
        }
        return String.valueOf(Hex.encodeHex(encrypted)).replace("\n",""); // hex-encoded with org.apache.commons.codec
    }

    public String decryptToString(String encryptedStr){
        try {
            return new String(decrypt(encryptedStr),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public byte[] decrypt(String encryptedStr) {
        byte[] original = null;
        if (encryptedStr == null || encryptedStr.length() == 0) {
            LogPlus.e("Empty string");
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            // On any hex-decoding or cipher error the exception is only logged, so this method
            // returns null.
            original = cipher.doFinal(Hex.decodeHex(encryptedStr.toCharArray()));
        } catch (Exception e) {
            LogPlus.e("[decrypt] " + e.getMessage());
        }
        return original;
    }
}
