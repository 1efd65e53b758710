/*
 * Shows a total tickets count on a fixed background, inflated through data binding. setTicketsInfo
 * writes the formatted count and sets visibility from its flag. On detach the background is
 * dropped, the binding is unbound and cleared, and later calls to setTicketsInfo can only change
 * visibility.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

import com.pelridor.erban.databinding.LayoutWidgetRoomTicketsDetailBinding;

public final class RoomTicketsDetailView extends ConstraintLayout {


    /**
     * Null after onDetachedFromWindow; setTicketsInfo checks this before writing text.
     */
    public LayoutWidgetRoomTicketsDetailBinding binding;

    public RoomTicketsDetailView(Context context) {
        this(context, null);
    }

    public RoomTicketsDetailView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomTicketsDetailView(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        // attachToRoot is true, so the inflated layout is added to this view directly.
        ViewDataBinding inflateBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_widget_room_tickets_detail, this, true);
        binding = (LayoutWidgetRoomTicketsDetailBinding) inflateBinding;
        setBackgroundResource(R.mipmap.ic_room_tickets_bg);
    }

    public final void setTicketsInfo(int i, boolean z) {
        TextView textView;
        LayoutWidgetRoomTicketsDetailBinding layoutWidgetRoomTicketsDetailBinding = this.binding;
        // With no binding or no text view, the text is skipped but visibility is still applied
        // below.
        if (!(layoutWidgetRoomTicketsDetailBinding == null || (textView = layoutWidgetRoomTicketsDetailBinding.tvTicketsDetail) == null)) {
            // The count is formatted into the tickets_total string, e.g. 25 fills its integer
            // placeholder.
            textView.setText(getContext().getString(R.string.tickets_total, Integer.valueOf(i)));
        }
        setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Resource 0 removes the background drawable when the view leaves the window.
        setBackgroundResource(0);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            viewDataBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }
}
