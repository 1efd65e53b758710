/*
 * Abstract data binding for the hour-rank widget layout, holding its text, group, icon, avatar,
 * root and marquee views. bind attaches to an existing view and inflate creates a new one, both
 * through BaseViewDataBinding with the layout_widget_hour_rank id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

public abstract class WidgetHourRankBinding extends BaseViewDataBinding {
    public final DrawableTextView drawableText;

    public final Group group;

    public final AppCompatImageView icon;

    public final RCImageView avatar;
    public final LinearLayout rootLayout;
    public final MarqueeTextView marqueeText;

    /**
     * Takes the views already located by a concrete subclass and keeps them as final fields.
     */
    public WidgetHourRankBinding(View view, DrawableTextView drawableTextView, Group group, AppCompatImageView appCompatImageView, RCImageView rCImageView, LinearLayout linearLayout, MarqueeTextView marqueeTextView) {
        super(view, 0, null);
        this.drawableText = drawableTextView;
        this.group = group;
        this.icon = appCompatImageView;
        this.avatar = rCImageView;
        this.rootLayout = linearLayout;
        this.marqueeText = marqueeTextView;
    }

    public static WidgetHourRankBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (WidgetHourRankBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_hour_rank);
    }

    @NonNull
    public static WidgetHourRankBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (WidgetHourRankBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_hour_rank, null, false, null);
    }

}
