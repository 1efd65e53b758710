/*
 * Image-load target that shows a loaded drawable in a notification's image view, then uses
 * ShellSession to update a separate icon view from the notification info.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caltevio.mobile.global.bean.NotificationInfo;

public final class NotificationImageTarget extends ImageHolder {
    public final ImageView imageView;
    public final NotificationInfo info;
    public final ImageView iconView;

    public NotificationImageTarget(ImageView imageView, ShellSession session,
                                   NotificationInfo info, ImageView iconView) {
        super(imageView);
        this.imageView = imageView;
        this.info = info;
        this.iconView = iconView;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The loaded resource is assumed to be a Drawable; any other type makes this cast throw.
        Drawable drawable = (Drawable) resource;
        imageView.setImageDrawable(drawable);
        ImageView iconView = this.iconView;
        // Calling getClass() throws NullPointerException here if iconView is null, before the
        // value reaches setIconOrHide.
        iconView.getClass();
        ShellSession.setIconOrHide(info, iconView);
    }
}
