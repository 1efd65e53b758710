/*
 * Builds a platform Notification.BigPictureStyle on the builder held by the LeakRetainer passed to
 * applyTo, from the stored picture and large-icon settings. On API 31 and later the picture is
 * passed as a platform Icon. Earlier releases take only a Bitmap, which is pulled out of the
 * IconCompat according to its mType.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleBuilder extends CompatStyle {
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;
    public boolean showLargeIcon;

    @Override // unnamed.CompatStyle
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override // unnamed.CompatStyle
    public final void applyTo(LeakRetainer leakRetainer) {
        // The style is bound to the builder as soon as it is created, and its big content title is
        // set to null.
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle((Notification.Builder) leakRetainer.builder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureApi31.setBigPictureIcon(bigPictureStyle, IconCompatHelper.toIcon(this.bigPicture, (Context) leakRetainer.context));
            } else if (iconCompat.d() == 1) {
                IconCompat iconCompat2 = this.bigPicture;
                int i = iconCompat2.mType;
                Bitmap bitmap = null;
                // With mType -1, mObj1 is used only when it is a Bitmap; otherwise bigPicture
                // receives null.
                if (i == -1) {
                    Object obj = iconCompat2.mObj1;
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    }
                } else if (i == 1) {
                    bitmap = (Bitmap) iconCompat2.mObj1;
                } else if (i == 5) {
                    bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) iconCompat2.mObj1, true);
                } else {
                    // Any other mType logs and returns at once, so the large-icon and API 31 steps
                    // below are not applied.
                    FailureUtils.logInvalidCall(iconCompat2, "called getBitmap() on ");
                    return;
                }
                bigPictureStyle = bigPictureStyle.bigPicture(bitmap);
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat3 = this.bigLargeIcon;
            // A null bigLargeIcon clears the expanded large icon by passing a null Bitmap.
            if (iconCompat3 == null) {
                bigPictureStyle.bigLargeIcon((Bitmap) null);
            } else {
                BigPictureStyleUtil.setBigPictureIcon(bigPictureStyle, IconCompatHelper.toIcon(iconCompat3, (Context) leakRetainer.context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureApi31.setShowLargeIcon(bigPictureStyle, false);
            BigPictureApi31.setContentDescription(bigPictureStyle, null);
        }
    }
}
