/*
 * Stores arbitrary strings encrypted, one file per caller-chosen name under
 * Documents/.TrueID/package. writeToFile encrypts and overwrites the named file, readToFile joins
 * its lines and decrypts them, and deleteToFile removes it. Key derivation and transformation
 * match FileDataStream, so with the same BuildConfig values either class can decrypt the other's
 * output.
 */
package com.vellelia.truelifelogin.account;

import android.os.Environment;
import android.util.Base64;

import com.vellelia.truelifelogin.BuildConfig;
import com.vellelia.truelifelogin.utils.Logcat;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class PackageFiles {
    private static String secretKey = BuildConfig.KEY_SECRET;
    private static String ALGO = BuildConfig.KEY_TRANSFORMATION;

    private static String _encrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGO);
        cipher.init(Cipher.ENCRYPT_MODE, getSecreteKey(secretKey));
        final byte[] encryptedBytes = cipher.doFinal(value.getBytes("UTF-8"));
        final String encryptedValue = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
        return encryptedValue;
    }

    private static String _decrypt(String encryptedValue) throws Exception {
        final byte[] encryptedBytes = Base64.decode(encryptedValue.getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(ALGO);
        cipher.init(Cipher.DECRYPT_MODE, getSecreteKey(secretKey));
        final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        final String decryptedValue = new String(decryptedBytes, "UTF-8");
        return decryptedValue;
    }


    /**
     * The 20-byte SHA-1 digest is padded with zeros to the 24 bytes a DESede key needs; the key is
     * rebuilt on each encrypt or decrypt.
     */
    private static SecretKey getSecreteKey(String myKey) throws Exception {
        byte[] key = (myKey).getBytes("utf-8");
        MessageDigest sha = MessageDigest.getInstance(BuildConfig.KEY_ALGORITHM_MD);
        key = sha.digest(key);
        key = Arrays.copyOf(key, 24);
        return new SecretKeySpec(key, BuildConfig.KEY_ALGORITHM_SECRET);
    }

    /**
     * The name is appended to the directory as given, so the string concatenation turns a null
     * name into a file literally called "null", and a name containing slashes points into
     * subfolders that are not created here.
     */
    public static File filePath(String patn) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS), ".TrueID/package");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, patn + "");
    }

    public static void writeToFile(String patn, String data) {
        try {

            // The stream opened next truncates the file, so earlier content is replaced rather
            // than appended to.
            filePath(patn).createNewFile();
            FileOutputStream fos = new FileOutputStream(filePath(patn));
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.append(_encrypt(data));
            outputStreamWriter.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Logcat.e("Exception", "File write failed: " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty string when the file is missing, empty or cannot be decrypted, so callers
     * cannot tell an absent entry from stored empty data.
     */
    public static String readToFile(String patn) {
        String text = "";
        try {
            FileInputStream fis = new FileInputStream(filePath(patn));
            DataInputStream in = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine = "";
            while ((strLine = br.readLine()) != null) {
                text = text + strLine;
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return _decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The result of delete is ignored; deleting a name that has no file does nothing beyond making
     * sure the package directory exists.
     */
    public static void deleteToFile(String patn) {
        File file = filePath(patn);
        file.delete();
    }
}
