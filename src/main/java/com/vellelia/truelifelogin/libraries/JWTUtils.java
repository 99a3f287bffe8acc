/*
 * Validates JWTs against a JSON Web Key set and offers base64url helpers for reading a token's
 * header and payload, plus helpers for files in the app's internal files directory. Both check
 * methods first decode the payload with getBody and copy its aud and iss claims into the shared
 * static fields. They then build a jose4j JwtConsumer that requires exp and sub, allows 3600
 * seconds of clock skew and expects that issuer and audience. One check fetches the key set over
 * HTTPS from a URL; the other parses key set JSON passed in directly.
 */
package com.vellelia.truelifelogin.libraries;

import android.content.Context;
import android.util.Base64;

import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.TrackingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.jose4j.json.internal.json_simple.JSONObject;
import org.jose4j.json.internal.json_simple.parser.JSONParser;
import org.jose4j.jwk.HttpsJwks;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.MalformedClaimException;
import org.jose4j.jwt.NumericDate;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.resolvers.HttpsJwksVerificationKeyResolver;
import org.jose4j.keys.resolvers.JwksVerificationKeyResolver;
import org.jose4j.lang.JoseException;

public class JWTUtils {


    /**
     * Claims from the last payload either check method parsed; if parsing fails the exception is
     * caught, so the values from an earlier call remain in use.
     */
    private static String aud, iss;


    /**
     * Returns true only when a consumer was built, the token passes jose4j validation and its exp
     * is not before the current time; every caught failure yields false.
     */
    public static boolean Check_Valid_JWT(String jwt, String path) throws MalformedClaimException {
        JwtConsumer jwtConsumer = null;
        try {
            // The payload is decoded without signature checking only to learn which aud and iss
            // values the consumer should expect.
            String json_string = JWTUtils.getBody(jwt);
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(json_string);
            aud = jsonObject.get("aud").toString();
            iss = jsonObject.get("iss").toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            // Here path is a URL; HttpsJwks loads the key set from it when getJsonWebKeys is
            // called, which can raise the JoseException or IOException caught below.
            HttpsJwks httpsJkws = new HttpsJwks(path);
            HttpsJwksVerificationKeyResolver httpsJwksKeyResolver = new HttpsJwksVerificationKeyResolver(httpsJkws);
            JsonWebKey JWK = null;

            // Scans every key and keeps the last one whose kid contains APIs.kid_android; with
            // matching keys A then B, B is chosen.
            int size = httpsJkws.getJsonWebKeys().size();
            for (int i = 0; i < size; i++) {
                if (httpsJkws.getJsonWebKeys().get(i).getKeyId().contains(APIs.kid_android)) {
                    JWK = httpsJkws.getJsonWebKeys().get(i);


                }
            }
            JWK.getKeyId();
            // setVerificationKey comes after setVerificationKeyResolver and replaces it, so the
            // key picked above is the one that checks the signature.
            jwtConsumer = new JwtConsumerBuilder()
                    .setRequireExpirationTime()
                    .setAllowedClockSkewInSeconds(3600 /* seconds */)
                    .setRequireSubject()
                    .setExpectedIssuer(iss)
                    .setExpectedAudience(aud)
                    .setVerificationKeyResolver(httpsJwksKeyResolver)
                    .setVerificationKey(JWK.getKey())
                    .build();

        } catch (JoseException e) {
            // On these failures jwtConsumer stays null, which leads to the false return further
            // down.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            //  Validate the JWT and process it to the Claims
            if (jwtConsumer != null) {
                JwtClaims jwtClaims = jwtConsumer.processToClaims(jwt);
                NumericDate date = jwtClaims.getExpirationTime();
                // processToClaims accepts a token up to an hour past exp because of the skew, but
                // this compares against now with no skew, so a token that expired ten minutes ago
                // returns false here.
                if (date.isBefore(NumericDate.now())) {
                    Logcat.i(TrackingService.TAG, "expire at " + date);
                    return false;
                } else {
                    Logcat.i(TrackingService.TAG, "expire at " + date + "this time is" + NumericDate.now());
                    System.out.println("JWT validation succeeded!" + jwtClaims);
                    return true;
                }
            } else {
                Logcat.i(TrackingService.TAG, "jwtConsumer is null ");
                return false;
            }
        } catch (InvalidJwtException e) {
            // InvalidJwtException will be thrown, if the JWT failed processing or validation in anyway.
            //  Hopefully with meaningful explanations(s) about what went wrong.
            System.out.println("Invalid JWT! " + e);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }


    }

    /**
     * Same checks as Check_Valid_JWT, but keys come from key set JSON text in path and the
     * resolver picks the key by the token's header. A JoseException from parsing that JSON reaches
     * the caller, and only InvalidJwtException is turned into false.
     */
    public static boolean Check_Valid_JWT_cache_jwk(String jwt, String path) throws MalformedClaimException, JoseException {
        try {
            String json_string = JWTUtils.getBody(jwt);
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(json_string);
            aud = jsonObject.get("aud").toString();
            iss = jsonObject.get("iss").toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // path holds the cached key set JSON here
        JsonWebKeySet jsonWebKeySet = new JsonWebKeySet(path);
        JwksVerificationKeyResolver jwksVerificationKeyResolver = new JwksVerificationKeyResolver(jsonWebKeySet.getJsonWebKeys());

        JwtConsumer consumer = new JwtConsumerBuilder()
                .setRequireExpirationTime()
                .setAllowedClockSkewInSeconds(3600 /* seconds */)
                .setRequireSubject()
                .setExpectedIssuer(iss)
                .setExpectedAudience(aud)
                .setVerificationKeyResolver(jwksVerificationKeyResolver)
                .build();

        try {
            JwtClaims jwtClaims = consumer.processToClaims(jwt);
            NumericDate date = jwtClaims.getExpirationTime();
            if (date.isBefore(NumericDate.now())) {
                Logcat.e("Trueid", "expire at " + date);
                return false;
            } else {
                Logcat.e("Trueid", "expire at " + date + "this time is" + NumericDate.now());
                System.out.println("JWT validation succeeded!" + jwtClaims);
                return true;
            }
        } catch (InvalidJwtException e) {
            System.out.println("Invalid JWT! " + e);
            return false;
        }
    }

    /**
     * Decodes one base64url segment and reads the bytes as UTF-8 text.
     */
    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, "UTF-8");
    }

    /**
     * URL_SAFE alone keeps padding and line wrapping, so "a" becomes "YQ==" followed by a newline,
     * not a bare JWT-style segment.
     */
    public static String encode(String value) throws UnsupportedEncodingException {
        byte[] byteVaule = Base64.encode(value.getBytes(), Base64.URL_SAFE);
        return new String(byteVaule, "UTF-8");
    }

    /**
     * Splits on literal dots and decodes segment 0; a string with no dot throws
     * ArrayIndexOutOfBoundsException, which reaches the caller because only
     * UnsupportedEncodingException is caught.
     */
    public static String getHeader(String jwt) throws Exception {
        try {
            String[] parts = jwt.split("\\.");
            return getJson(parts[0]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "jwt error";
        }
    }

    /**
     * Decodes segment 1, the payload; the fallback "jwt error" is not JSON, so the check methods'
     * parse of it fails inside their catch blocks.
     */
    public static String getBody(String jwt) throws Exception {
        try {
            String[] parts = jwt.split("\\.");
            return getJson(parts[1]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "jwt error";
        }
    }


    /**
     * Returns the file's lines joined with no separators, or null when the file is missing or
     * reading fails.
     */
    public static String read(Context context, String nameFileJson) {
        try {
            FileInputStream inputStream = context.openFileInput(nameFileJson);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            return stringBuilder.toString();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * method create json
     */
    public static boolean createJson(Context context, String nameFile, String jsondata) {
        // MODE_PRIVATE replaces any existing content; null jsondata leaves an empty file and still
        // returns true.
        try {
            FileOutputStream fos = context.openFileOutput(nameFile, Context.MODE_PRIVATE);
            if (jsondata != null) {
                fos.write(jsondata.getBytes());
            }
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteJson(Context context, String nameFile) {
        // Returns false when the file does not exist or could not be removed.
        String dir = context.getFilesDir().getAbsolutePath() + "/" + nameFile;
        File file = new File(dir);
        return file.delete();
    }

    public static boolean isFilePresent(Context context, String nameFile) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + nameFile;
        File file = new File(path);
        return file.exists();
    }

}
