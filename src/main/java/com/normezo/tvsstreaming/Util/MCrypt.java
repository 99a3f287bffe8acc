/*
 * Encrypts text with AES in CBC mode under a key and IV fixed in instance fields and returns the
 * ciphertext as Base64; decrypt reverses this and returns raw bytes. Both methods re-initialise
 * the one shared Cipher before each use, so the mode set by an earlier call never carries over.
 */
package com.normezo.tvsstreaming.Util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class MCrypt {
	private String iv = "EF0354RAG5AES29J";
	private Cipher cipher;

	private String SecretKey = "YOUR_AES_KEY_16B";

	private IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
	private SecretKeySpec keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");

	public MCrypt() {
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	public String encrypt(String text) throws Exception {

		if (text == null || text.length() == 0)
			throw new Exception("Empty string");

		byte[] encrypted = null;

		try {
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

			// padString first extends the text with spaces, then the cipher adds its own PKCS5
			// block, so bytes returned by decrypt still end in those spaces.
			encrypted = cipher.doFinal(padString(text).getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}

		return new String(Base64.encodeBase64(encrypted));
	}

	public byte[] decrypt(String code) throws Exception {
		if (code == null || code.length() == 0)
			throw new Exception("Empty string");

		byte[] decrypted = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

			decrypted = cipher.doFinal(Base64.decodeBase64(code.getBytes()));
		} catch (Exception e) {
			throw new Exception("[decrypt] " + e.getMessage());
		}
		return decrypted;
	}

	private static String padString(String source) {
		char paddingChar = ' ';
		int size = 16;
		// A 20-character input gives x = 4 and 12 spaces, so 32 in total; a 16-character input
		// gets a full 16 spaces, never zero.
		int x = source.length() % size;
		int padLength = size - x;

		for (int i = 0; i < padLength; i++) {
			source += paddingChar;
		}

		return source;
	}
}
