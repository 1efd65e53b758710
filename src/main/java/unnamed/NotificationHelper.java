/*
 * Static lookups for five notification channels by fixed ID, plus shared vibration and timeout
 * values. Each lookup asks the given NotificationManager for the channel with that ID.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;

import java.time.Duration;

public abstract class NotificationHelper {
    /**
     * These IDs must match the ones used when the channels were created, or the lookups return
     * null.
     */
    private final static String CHANNEL_ID_HIGH_MESSAGE = "nim_message_channel_high";
    private final static String CHANNEL_ID_001_MESSAGE = "nim_message_channel_001";
    private final static String CHANNEL_ID_003_MESSAGE = "nim_message_channel_003";
    private final static String CHANNEL_ID_004_MESSAGE = "nim_message_channel_004";

    private final static String CHANNEL_ID_002_MESSAGE = "nim_message_channel_002";

    public static NotificationChannel getHighMessageChannel(NotificationManager nm) {
        return nm.getNotificationChannel(CHANNEL_ID_HIGH_MESSAGE);
    }

    public static VibrationEffect getVibrationEffect(){
        // createOneShot takes the duration in milliseconds, so this is a single 800 ms vibration.
        int mode = 800;
        int amplitude = 255; // 振动的强度 1-255
        return VibrationEffect.createOneShot(mode, amplitude);
    }

    public static Duration getTimeoutDuration(){
        // The timeout is thirty minutes.
        long timeout = 30L;
        return Duration.ofMinutes(timeout);
    }

    public static NotificationChannel getMessageChannel001(NotificationManager nm) {
        return nm.getNotificationChannel(CHANNEL_ID_001_MESSAGE);
    }
    public static NotificationChannel getMessageChannel003(NotificationManager nm) {
        return nm.getNotificationChannel(CHANNEL_ID_003_MESSAGE);
    }
    public static NotificationChannel getMessageChannel004(NotificationManager nm) {
        return nm.getNotificationChannel(CHANNEL_ID_004_MESSAGE);
    }

    public static NotificationChannel getMessageChannel002(NotificationManager nm) {
        return nm.getNotificationChannel(CHANNEL_ID_002_MESSAGE);
    }
}
