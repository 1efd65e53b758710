/*
 * Adds a top fade that callers can set to a fixed strength. When topFade is null, the RecyclerView
 * default top fade applies. The bottom fade strength is always zero.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class RoomMessageRecyclerView extends RecyclerView {


    /**
     * When non-null, this value is returned as the top fading-edge strength instead of the
     * computed default.
     */
    public Float topFade;

    public RoomMessageRecyclerView(Context context) {
        this(context, null);
    }

    public RoomMessageRecyclerView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomMessageRecyclerView(Context context,
            AttributeSet attrs,
            int defaultMask,
            int marker) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // Read once into a local so the null check and the returned value are the same object.
        Float topFade = this.topFade;
        if (topFade != null) {
            return topFade;
        }
        return super.getTopFadingEdgeStrength();
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Reports zero strength so no fade is drawn at the bottom, even if fading edges are
        // enabled.
        return 0.0F;
    }

    @Nullable
    public final Float getTopFade() {
        return this.topFade;
    }

    public final void setTopFade(Float f) {
        this.topFade = f;
    }

}
