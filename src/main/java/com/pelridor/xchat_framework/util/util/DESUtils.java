package com.pelridor.xchat_framework.util.util;

import unnamed.CryptoUtils;

/**
 * DES + Base64 of the server protocol: the car (vehicle) SVGA urls that the server sends
 * encrypted are decrypted with the same key as the headwear and medal urls
 * (CpHeadWear, CpMedalInfo: CryptoUtils.DEFAULT_KEY). A plain url passes through unchanged.
 */
public final class DESUtils {
    private DESUtils() {
    }

    public static String DESAndBase64DecryptByCar(String text) {
        return CryptoUtils.decrypt(text, CryptoUtils.DEFAULT_KEY);
    }
}
