/*
 * Builder that checks the required audio encoder settings and, when they are present, passes all
 * five values into a new AudioEncoderConfig.
 */
package unnamed;

import android.util.Range;

public final class AudioEncoderConfigBuilder extends EncoderConfigBuilder {

    public Range<Integer> bitrateRange;
    public Integer channelCount;
    public Integer profile;
    public Range<Integer> sampleRateRange;
    public Integer frameSize;

    public final AudioEncoderConfig build() {
        // Collects the name of each missing required range. With both missing, the message reads
        // "Missing required properties: bitrate sampleRate". Channel count, profile and frame size
        // may stay null.
        String missing = "";

        if (bitrateRange == null) {
            missing = missing + " bitrate";
        }
        if (sampleRateRange == null) {
            missing = missing + " sampleRate";
        }
        if (!missing.isEmpty()) {
            AudioLogger.illegalState("Missing required properties:" + missing);
            // If the reporting call returns, the caller gets null instead of a config.
            return null;
        }
        return new AudioEncoderConfig(
                bitrateRange,
                channelCount,
                profile,
                sampleRateRange,
                frameSize);
    }
}
