package com.netease.nimlib.sdk.media;

/**
 * @exclude
 * @hide
 */
public final class R {
    private R() {
    }
}
