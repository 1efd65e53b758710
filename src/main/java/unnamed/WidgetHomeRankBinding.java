/*
 * Data-binding class for the home rank widget layout, holding four image views. Instances come
 * from BaseViewDataBinding: bind for a view already inflated from layout_widget_home_rank,
 * inflateInternal to create a new one. Each static method casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RImageView;

public abstract class WidgetHomeRankBinding extends BaseViewDataBinding {
    /**
     * The first two rank images are AppCompatImageViews and the last two are RImageViews, so code
     * that sets them must use the matching type.
     */
    public final AppCompatImageView rankImageOne;
    public final AppCompatImageView rankImageTwo;
    public final RImageView rankImageThree;
    public final RImageView rankImageFour;

    public WidgetHomeRankBinding(View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RImageView rImageView, RImageView rImageView2) {
        super(view, 0, null);
        this.rankImageOne = appCompatImageView;
        this.rankImageTwo = appCompatImageView2;
        this.rankImageThree = rImageView;
        this.rankImageFour = rImageView2;
    }

    public static WidgetHomeRankBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Binds an existing view. The cast throws ClassCastException if the binding returned is
        // not of this type.
        return (WidgetHomeRankBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_home_rank);
    }

    @NonNull
    public static WidgetHomeRankBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root itself.
        return (WidgetHomeRankBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_home_rank, null, false, null);
    }
}
