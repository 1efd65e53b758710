package com.pelridor.erban.libcommon.widget.rclayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the round-corner layouts (avatars of the hour rank, the fans rank and the
 * online users): the callers load it through the image loader, which rounds the picture.
 */
public class RCImageView extends AppCompatImageView {
    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
