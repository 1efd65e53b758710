/*
 * Static one-line wrappers over platform calls for fragment lifecycle callbacks, notification
 * channels, audio focus requests, foreground services and the configuration color mode. Each
 * method forwards its arguments unchanged. Most of these platform methods need Android 8.0 (API
 * 26) or later, so callers must guard them by API level.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.fragment.app.FragmentActivity;

public abstract class CompatUtils {
    /**
     * Unchecked cast that throws ClassCastException if obj is not a FragmentLifecycleCallbacks.
     */
    public static FragmentManager.FragmentLifecycleCallbacks asFragmentCallbacks(Object obj) {
        return (FragmentManager.FragmentLifecycleCallbacks) obj;
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // The platform returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // Asks for short-lived focus during which other players may keep playing at lower volume.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    public static AudioFocusRequest.Builder setAcceptsDelayedFocusGain(AudioFocusRequest.Builder builder) {
        // Once delayed gain is accepted, a focus-change listener must be set before build() is
        // called.
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void noOp() {
    }

    public static void registerLifecycleCallbacks(FragmentManager manager, FragmentManager.FragmentLifecycleCallbacks callback) {
        // Passing true also delivers callbacks for fragments nested under child fragment managers.
        manager.registerFragmentLifecycleCallbacks(callback, true);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // The service started this way must call startForeground soon after it starts.
        context.startForegroundService(intent);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void startForegroundServiceFromActivity(FragmentActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }
}
