/*
 * Keeps the application Context for media code in a static field; the first non-null context
 * passed in is kept, later ones are ignored, and setting it also initialises MediaStorageUtil.
 */
package com.netease.nimlib.sdk.media;

import android.content.Context;

import com.netease.share.media.utils.MediaStorageUtil;

/**
 * @exclude
 * @hide
 */
public class MediaContext {

    private static Context sContext;

    public static Context getMediaContext() {
        return sContext;
    }

    public static void initMediaContext(Context context) {
        if (sContext == null) {
            sContext = context;
            MediaStorageUtil.init(sContext, null);
        }
    }

}
