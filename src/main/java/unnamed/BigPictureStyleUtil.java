package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

/**
 * Helper for accessing features in {@link Notification.BigPictureStyle}.
 */
public abstract class BigPictureStyleUtil {

    /**
     * Sets the icon shown as the large icon while the notification is expanded.
     */
    public static void setBigPictureIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        // Sets the large icon from an Icon rather than a Bitmap.
        bigPictureStyle.bigLargeIcon(icon);
    }
}
