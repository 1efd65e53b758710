package com.caltevio.mobile.room.avroom.widget.link;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.xchat_core.flow.FlowExtKt;

import unnamed.LinkNumTextUpdater;

/**
 * The view starts hidden and only reacts to the three flow keys below; the updater index picks
 * which handler runs for each key.
 */
public final class LinkNumTextView extends AppCompatTextView {
    public static final int DEFAULT_STATE = 0;
    public boolean hasPendingChange;
    public final int[] locationBuffer = new int[2];
    public final int[] sizeBuffer = new int[2];

    public LinkNumTextView(Context context) {
        this(context, null);
    }

    public LinkNumTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(8);
        // Refresh the displayed count whenever the mic queue or video mode changes.
        FlowExtKt.observe(this, "KEY_APPLY_MS_MIC_NUM_CHANGE", new LinkNumTextUpdater(this, 0));
        FlowExtKt.observe(this, "KEY_VIDEO_MS_MODE_CHANGE", new LinkNumTextUpdater(this, 1));
        FlowExtKt.observe(this, "KEY_MS_CANCEL_MIC_QUEUE", new LinkNumTextUpdater(this, 2));
    }
}
