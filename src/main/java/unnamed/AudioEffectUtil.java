/*
 * Static pass-throughs to AudioRecord's recording-callback registration and its active recording
 * configuration, plus the check for whether the system silences this client.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

public abstract class AudioEffectUtil {
    /**
     * These AudioRecord and configuration methods exist from API 29 on, so callers must check the
     * SDK level before using any helper here.
     */
    public static void unregisterCallback(AudioRecord audioRecord, AudioEffectWrapper callback) {
        audioRecord.unregisterAudioRecordingCallback(callback);
    }

    public static void registerCallback(AudioRecord audioRecord, androidx.camera.core.impl.utils.executor.b executor,
            AudioManager.AudioRecordingCallback callback) {
        audioRecord.registerAudioRecordingCallback(executor, callback);
    }

    public static AudioRecordingConfiguration getActiveConfig(AudioRecord audioRecord) {
        return audioRecord.getActiveRecordingConfiguration();
    }

    public static boolean isSilenced(AudioRecordingConfiguration audioRecordingConfiguration) {
        return audioRecordingConfiguration.isClientSilenced();
    }
}
