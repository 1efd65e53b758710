/*
 * Stand-in for the native helper com.qualerix.jni.JniUtils (a JNI library that can't load on a JVM).
 * One real reversible cipher shared by the app (SigningInterceptor, HttpLoggingInterceptor, JSInterface)
 * and the backend stand-in: b() packs a text with AES/CBC/PKCS5 under a fixed key and a random IV and
 * gives URL-safe Base64 (no padding) of IV + cipher text, safe in a query or form field; a() reverses
 * it. getDk() gives the signing key appended to the "sn" digest. The context is not needed (it may be null).
 */
package com.qualerix.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class JniUtils {

    private static final byte[] KEY = "cv-stand-in-k16!".getBytes(StandardCharsets.US_ASCII);
    private static final String SIGN_KEY = "cv-stand-in-sign-key";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private JniUtils() {
    }

    /** Packs (encrypts) a plain text, e.g. the "k=v&k2=v2" request parameters, into the "ed" value. */
    public static String b(Context context, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("pack failed", e);
        }
    }

    /** Unpacks (decrypts) an "ed" value made by {@link #b}. */
    public static String a(Context context, String packed) {
        if (packed == null) {
            return null;
        }
        String text = packed.trim().replace('+', '-').replace('/', '_').replace("=", "");
        byte[] data = Base64.getUrlDecoder().decode(text);
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("packed text too short");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("unpack failed", e);
        }
    }

    /** The key that the request signature ("sn") appends before digesting. */
    public static String getDk(Context context) {
        return SIGN_KEY;
    }
}
