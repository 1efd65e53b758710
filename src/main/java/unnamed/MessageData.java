/*
 * Acts as a load target for an image. Once a bitmap is ready, it is kept in bitmap and this object
 * is sent to the handler as a message with code 1 at the uptime held in time. Clearing the load
 * drops the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class MessageData extends CustomTarget {
    public final Handler handler;
    public final int what;
    public final long time;
    public Bitmap bitmap;

    public MessageData(Handler handler, int what, long time) {
        this.handler = handler;
        this.what = what;
        this.time = time;
    }

    @Override
    public final void onResourceReady(Object resource, ImageTransition transition) {
        Bitmap bitmap = (Bitmap)resource;
        this.bitmap = bitmap;
        Handler handler = this.handler;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.time);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.bitmap = null;
    }
}
