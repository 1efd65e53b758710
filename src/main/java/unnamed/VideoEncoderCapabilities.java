/*
 * Answers video encoder capability queries, such as size ranges, alignments and bitrate range, for
 * a MIME type by delegating to the platform's MediaCodecInfo.VideoCapabilities. forMimeType takes
 * the MediaCodecInfo from a shared LRU cache; on a miss it creates an encoder once, reads and
 * caches its info, and releases it. It then wraps the info in a new instance.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;
import android.util.Range;

import androidx.camera.video.internal.encoder.InvalidConfigException;

import java.io.IOException;
import java.util.Objects;

public final class VideoEncoderCapabilities extends BaseEncoderCapabilities implements VideoEncoderCapabilitiesApi {
    public static final CapabilitiesFactory factory = new CapabilitiesFactory(6);
    public final MediaCodecInfo.VideoCapabilities videoCapabilities;

    public VideoEncoderCapabilities(MediaCodecInfo mediaCodecInfo, String mimeType) throws InvalidConfigException {
        super(mediaCodecInfo, mimeType);
        MediaCodecInfo.VideoCapabilities videoCapabilities = ((MediaCodecInfo.CodecCapabilities) this.capabilities).getVideoCapabilities();
        // Throws NullPointerException when the codec reports no video capabilities.
        Objects.requireNonNull(videoCapabilities);
        this.videoCapabilities = videoCapabilities;
    }

    public static VideoEncoderCapabilities forMimeType(EncoderConfig encoderConfig) throws InvalidConfigException {
        String mimeType = encoderConfig.mimeType;
        LruCache lruCache = CodecInfoCache.cache;
        MediaCodecInfo mediaCodecInfo;
        // Each read and write locks the shared LruCache, but the lock is not held while an encoder
        // is created. Two threads missing at once may both create one, and the later put replaces
        // the earlier entry.
        synchronized (lruCache) {
            mediaCodecInfo = (MediaCodecInfo) lruCache.get(mimeType);
        }
        if (mediaCodecInfo == null) {
            MediaCodec mediaCodec = null;
            try {
                try {
                    mediaCodec = MediaCodec.createEncoderByType(mimeType);
                } catch (IOException | IllegalArgumentException e) {
                    // Either failure to create an encoder for the type becomes
                    // InvalidConfigException.
                    throw new InvalidConfigException(e);
                }
                mediaCodecInfo = mediaCodec.getCodecInfo();
                synchronized (lruCache) {
                    lruCache.put(mimeType, mediaCodecInfo);
                }
            } finally {
                // The encoder is needed only for its info, so it is released in finally on every
                // path once created.
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            }
        }
        return new VideoEncoderCapabilities(mediaCodecInfo, encoderConfig.mimeType);
    }

    @Override
    public final boolean isSupported() {
        // Construction already required video capabilities, so every instance reports support.
        return true;
    }

    @Override
    public final Range getWidthRangeFor(int height) {
        try {
            return this.videoCapabilities.getSupportedWidthsFor(height);
        } catch (Throwable e) {
            // An IllegalArgumentException is rethrown as is and any other Throwable is wrapped in
            // one, so callers handle a single type for an unsupported height.
            throw e instanceof IllegalArgumentException ? (IllegalArgumentException) e : new IllegalArgumentException(e);
        }
    }

    @Override
    public final int getHeightAlignment() {
        return this.videoCapabilities.getHeightAlignment();
    }

    @Override
    public final boolean isSizeSupported(int width, int height) {
        return this.videoCapabilities.isSizeSupported(width, height);
    }

    @Override
    public final int getWidthAlignment() {
        return this.videoCapabilities.getWidthAlignment();
    }

    @Override
    public final Range getBitrateRange() {
        return this.videoCapabilities.getBitrateRange();
    }

    @Override
    public final Range getHeightRangeFor(int width) {
        try {
            return this.videoCapabilities.getSupportedHeightsFor(width);
        } catch (Throwable e) {
            // Same mapping as getWidthRangeFor, here for an unsupported width.
            throw e instanceof IllegalArgumentException ? (IllegalArgumentException) e : new IllegalArgumentException(e);
        }
    }

    @Override
    public final Range getSupportedWidths() {
        return this.videoCapabilities.getSupportedWidths();
    }

    @Override
    public final Range getSupportedHeights() {
        return this.videoCapabilities.getSupportedHeights();
    }
}
