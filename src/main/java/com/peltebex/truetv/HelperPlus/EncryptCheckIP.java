/*
 * Builds the request body for a country check: an app id, a fixed list of conditions, and a
 * licence made by AES/CBC-encrypting a token derived from a timestamp and Base64-encoding the
 * result. The key, IV and app id come from string resources at class load. Both encrypt overloads
 * and decrypt share one Cipher that each call re-initialises. The string overload also pads its
 * input with spaces to a multiple of 16 before PKCS5 padding applies, and decrypt reverses only
 * the Base64 and cipher steps, so any such spaces stay in the output.
 */
package com.peltebex.truetv.HelperPlus;

import android.util.Base64;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CheckCountry.CheckCountryPostEntity;
import com.peltebex.truetv.R;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptCheckIP {

    private Cipher
            cipher;
    private static final String APP_ID = CoreApplication.getCoreContext().getResources().getString(R.string.geoblocking_app_id);
    private static final String iv = CoreApplication.getCoreContext().getResources().getString(R.string.geoblocking_iv);
    private static final String SecretKey = CoreApplication.getCoreContext().getResources().getString(R.string.geoblocking_key);

    private IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
    private SecretKeySpec keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");

    public EncryptCheckIP()
    {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public String encrypt(long time_stamp) throws Exception
    {
        // Unlike the string overload, this path encrypts the trimmed token without space padding;
        // failures surface as a checked Exception.
        String plainStr = getRandomKey(time_stamp);
        if(plainStr == null || plainStr.length() == 0)
            throw new Exception("Empty string");

        byte[] encrypted;
        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            encrypted = cipher.doFinal(plainStr.trim().getBytes());
        }
        catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline, so the
        // licence text can contain line breaks.
        return  Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public String encrypt(String plainStr) throws Exception
    {
        if(plainStr == null || plainStr.length() == 0)
            throw new Exception("Empty string");

        byte[] encrypted;

        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            encrypted = cipher.doFinal(padString(plainStr).getBytes());
        }
        catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return  Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public byte[] decrypt(String encryptedStr) throws Exception
    {
        if(encryptedStr == null || encryptedStr.length() == 0)
            throw new Exception("Empty string");

        try
        {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            return cipher.doFinal(Base64.decode(encryptedStr, Base64.DEFAULT));
        }
        catch (Exception e)
        {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    private  String padString(String source)
    {
        char paddingChar = ' ';
        int size = 16;
        // This always adds between 1 and 16 spaces. A 5-character string gets 11; a 16-character
        // string gets a full 16, because x is 0 and padLength equals size.
        int x = source.length() % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++)
        {
            source += paddingChar;
        }

        return source;
    }

    private String getRandomKey(long timeStamp){
        //get the hex
        Random rand = new Random((timeStamp));
        int rand_int = rand.nextInt(256);
        String hex_random = String.format("%02x",rand_int); //00-ff

        // The token is two hex digits, the timestamp in whole seconds and a fixed suffix, joined
        // by hyphens. For 1500000000123 ms the middle part is 1500000000.
        String epoch_time = String.valueOf(timeStamp/1000);
        String prefix_secrect_key = "htv-01042016";
        return (hex_random + "-" + epoch_time + '-' + prefix_secrect_key).trim();
    }

    private static String getLicense(long timeStamp){
        EncryptCheckIP encryptCheckIP = new EncryptCheckIP();
        String base64_license = "";
        // If encryption fails, the error is printed and an empty licence is returned, so the post
        // entity is still built.
        try {
            base64_license = encryptCheckIP.encrypt(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64_license;
    }

    public static CheckCountryPostEntity getCheckCountryPostEntity(long timeStamp){
        CheckCountryPostEntity checkCountryPostEntity = new CheckCountryPostEntity();
        checkCountryPostEntity.setAppid(APP_ID);
        checkCountryPostEntity.setCondition(Arrays.asList("country", "proxy", "isp"));
        checkCountryPostEntity.setLicense(getLicense(timeStamp));
        return checkCountryPostEntity;
    }
}
