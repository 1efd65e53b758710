package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The DES cipher shared with the server: passwords go out DES-encrypted and Base64-encoded
 * (DESAndBase64), and the headwear/SVGA urls come in that form and are decrypted with the key the
 * caller passes. A DES key is the first 8 bytes of the key string.
 */
public final class CryptoUtils {
    /** The key of encrypt(text): the one the code passes with every url. */
    public static final String DEFAULT_KEY = "MIIBIjANBgkqhkiG9w0B";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private CryptoUtils() {
    }

    /** DES with DEFAULT_KEY, then Base64 (no line breaks). */
    public static String encrypt(String text) {
        return encrypt(text, DEFAULT_KEY);
    }

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }

    /**
     * Base64, then DES with key. Null or empty text comes back as it is, and so does a plain url
     * (one holding "http"), which needs no decrypting.
     */
    public static String decrypt(String text, String key) {
        if (TextUtils.isEmpty(text) || text.contains("http")) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            byte[] out = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("DES decrypt failed", e);
        }
    }

    public static String decodeUrl(String text, String key) {
        return decrypt(text, key);
    }

    public static String decode(String text, String key) {
        return decrypt(text, key);
    }

    public static String encode(String text, String key) {
        return decrypt(text, key);
    }

    public static String encryptUrl(String text, String key) {
        return decrypt(text, key);
    }

    public static String process(String text, String key) {
        return decrypt(text, key);
    }

    public static String applyKey(String text, String key) {
        return decrypt(text, key);
    }

    public static String transform(String text, String key) {
        return decrypt(text, key);
    }

    private static SecretKey secretKey(String key) throws Exception {
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }
}
