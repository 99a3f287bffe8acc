package com.peltebex.truetv.HelperPlus;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with caller-supplied key and IV strings. Ciphertext travels as Base64.
 */
public class CryptLib {

	// cipher to be used for encryption and decryption
	Cipher _cx;

	// encryption key and initialization vector
	byte[] _key, _iv;
	
	public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		// initialize the cipher with transformation AES/CBC/PKCS5Padding
		_cx = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Fixed 32-byte key and 16-byte IV buffers, reused by every call on this instance.
		_key = new byte[32]; //256 bit key space
		_iv = new byte[16]; //128 bit IV
	}

	// return a MD5 hash of the input string
	public final static String md5(String s) { 
		try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // A byte such as 0x0a yields "a" and is left-padded to "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        }
		return "";
	}

	private enum EncryptMode
	{
		ENCRYPT,DECRYPT;
	}

	// encrypt or decrypt a byte array based on the passed encryption mode
	private String encryptDecrypt(String input, String key, EncryptMode encryptMode, String iv) throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
	{
		byte[] output = null;
		String inputString = "";
		// Key bytes beyond 32 are cut off. A shorter key fills only the front of _key; later bytes
		// keep what an earlier call wrote.
		int len = key.getBytes("UTF-8").length; // length of the key	provided
		
		if (key.getBytes("UTF-8").length > _key.length)
			len = _key.length;

		// The same truncation applies to the IV at 16 bytes.
		int ivlen = iv.getBytes("UTF-8").length;
		
		if (iv.getBytes("UTF-8").length > _iv.length)
			ivlen = _iv.length;
		
		System.arraycopy(key.getBytes("UTF-8"), 0, _key, 0, len);
		System.arraycopy(iv.getBytes("UTF-8"), 0, _iv, 0, ivlen);
		SecretKeySpec keySpec = new SecretKeySpec(_key, "AES"); // generate a key
		IvParameterSpec ivSpec = new IvParameterSpec(_iv); // load the IV

		if (encryptMode.equals(EncryptMode.ENCRYPT)) {
			// encryption pass
			_cx.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			output = _cx.doFinal(input.getBytes("UTF-8"));
			// Base64.DEFAULT wraps lines and ends with a newline, so callers may need to strip it.
			return Base64.encodeToString(output, android.util.Base64.DEFAULT);
		}

		if (encryptMode.equals(EncryptMode.DECRYPT)) {
			// decryption pass
			_cx.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			byte[] decodedValue = Base64.decode(input.getBytes(),android.util.Base64.DEFAULT);
			byte[] decryptedVal = _cx.doFinal(decodedValue);
			// Plaintext is decoded with the platform default charset, while encryption used UTF-8.
			inputString = new String(decryptedVal);
		}

		return inputString;
	}
	
    // takes an input string, converts to UTF-8 byte array and generates
	// a sha256 string
	public static String SHA256 (String text, int ivlenght) throws NoSuchAlgorithmException, UnsupportedEncodingException {

	    MessageDigest md = MessageDigest.getInstance("SHA-256");
	    md.update(text.getBytes("UTF-8"));

	    byte[] digest = md.digest();
	    StringBuffer result = new StringBuffer();
	    for (byte b : digest) {
	        result.append(String.format("%02x", b));
	    }

		if(ivlenght > result.toString().length())
			return result.toString();
		else
			return (result.toString().substring(0, ivlenght));
	}
	
	// the two methods below encrypt and decrypt the string data using AES/CBC/PKCS5Padding
	// provide the passphrase to be used, and the IV to be used
	// ensure CryptLib object has been initialized
	// returns ciphertext in base64 encoded form
	public String encrypt(String plainText, String initKey, String IV) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
	{
		return encryptDecrypt(plainText, initKey, EncryptMode.ENCRYPT, IV);	
	}
	
	// provide the passphrase to be used, and the IV to be used
	// ensure CryptLib object has been initialized
	// returns plain text
	public String decrypt(String cipherText, String initKey, String IV) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
	{
		return encryptDecrypt(cipherText, initKey, EncryptMode.DECRYPT, IV);
	}

    /**
     * 16 random bytes become 32 hex chars, cut to ivlenght. A value of 16 gives 16 chars, exactly
     * one IV when read as UTF-8.
     */
    public static String generateRandomIV(int ivlenght)
    {
        SecureRandom ranGen = new SecureRandom();
        byte[] aesKey = new byte[16];
        ranGen.nextBytes(aesKey);
        StringBuffer result = new StringBuffer();
        for (byte b : aesKey) {
            result.append(String.format("%02x", b)); //convert to hex
        }
        if(ivlenght > result.toString().length())
            return result.toString();
        else
            return  (result.toString().substring(0, ivlenght));

    }


}
