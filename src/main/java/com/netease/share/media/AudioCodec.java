package com.netease.share.media;

/**
 * Defines the audio encoding options.
 */
public final class AudioCodec {
    /**
     * setAudioCodec accepts only 1 to 2; AAC is the constructors' default.
     */
    public static final int AMR = 2;

    public static final int AAC = 1;
}
