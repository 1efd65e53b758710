/*
 * View binding for room_video_call_time_layout that keeps typed references to the time, minute,
 * countdown and next-price views. bind checks every required child in a fixed order and builds the
 * binding only when all of them are present. Otherwise it raises an error that names the first
 * missing id.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

public final class RoomVideoCallTimeBinding implements ViewBinding {
    /**
     * Root view passed in by bind, returned by getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root_;

    public final android.widget.TextView afterSecText;
    public final android.widget.TextView minuteText;
    public final android.widget.TextView nextPriceText;
    public final android.widget.LinearLayout nextPriceLayout;
    public final android.widget.ImageView nextIconView;
    public final android.widget.TextView timeText;
    public final android.widget.ImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout timeLayout;

    /**
     * Argument order is the two image views, the price row, the time layout, then the after-sec,
     * minute, next-price and time texts. This differs from the field order, so check it when
     * adding views.
     */
    public RoomVideoCallTimeBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView imageView, android.widget.ImageView imageView2, android.widget.LinearLayout linearLayout, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4) {
        this.root_ = constraintLayout;
        this.iconView = imageView;
        this.nextIconView = imageView2;
        this.nextPriceLayout = linearLayout;
        this.timeLayout = constraintLayout2;
        this.afterSecText = textView;
        this.minuteText = textView2;
        this.nextPriceText = textView3;
        this.timeText = textView4;
    }

    @androidx.annotation.NonNull
    public static RoomVideoCallTimeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater layoutInflater) {
        // With a null parent the root's XML layout params are not applied until the caller adds it
        // to a container.
        return bind(layoutInflater.inflate(R.layout.room_video_call_time_layout, (android.view.ViewGroup) null, false));
    }

    @androidx.annotation.NonNull
    public static RoomVideoCallTimeBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // i always holds the id being looked up, so on failure it names the first missing view.
        // For example, if iv_icon is found but iv_next_icon is not, i is iv_next_icon.
        int i = R.id.iv_icon;
        android.widget.ImageView imageView = (android.widget.ImageView) CollectionUtils.findChildViewById(R.id.iv_icon, view);
        if (imageView != null) {
            i = R.id.iv_next_icon;
            android.widget.ImageView imageView2 = (android.widget.ImageView) CollectionUtils.findChildViewById(R.id.iv_next_icon, view);
            if (imageView2 != null) {
                i = R.id.ll_next_price;
                android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) CollectionUtils.findChildViewById(R.id.ll_next_price, view);
                if (linearLayout != null) {
                    i = R.id.time_layout;
                    androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) CollectionUtils.findChildViewById(R.id.time_layout, view);
                    if (constraintLayout != null) {
                        i = R.id.tv_after_prefix;
                        // tv_after_prefix must exist even though it gets no field, so a layout
                        // without it fails to bind.
                        if (((android.widget.TextView) CollectionUtils.findChildViewById(R.id.tv_after_prefix, view)) != null) {
                            i = R.id.tv_after_sec;
                            android.widget.TextView textView = (android.widget.TextView) CollectionUtils.findChildViewById(R.id.tv_after_sec, view);
                            if (textView != null) {
                                i = R.id.tv_minute;
                                android.widget.TextView textView2 = (android.widget.TextView) CollectionUtils.findChildViewById(R.id.tv_minute, view);
                                if (textView2 != null) {
                                    i = R.id.tv_next_price;
                                    android.widget.TextView textView3 = (android.widget.TextView) CollectionUtils.findChildViewById(R.id.tv_next_price, view);
                                    if (textView3 != null) {
                                        i = R.id.tv_time;
                                        android.widget.TextView textView4 = (android.widget.TextView) CollectionUtils.findChildViewById(R.id.tv_time, view);
                                        if (textView4 != null) {
                                            // The root view itself is cast to ConstraintLayout, so
                                            // the layout's top-level element must be one.
                                            return new RoomVideoCallTimeBinding((androidx.constraintlayout.widget.ConstraintLayout) view, imageView, imageView2, linearLayout, constraintLayout, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which makes the message point to
        // the exact id.
        SdkToggleTask.throwNullPointerMessage("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
