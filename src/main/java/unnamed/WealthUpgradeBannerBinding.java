/*
 * Abstract data-binding type for the wealth-upgrade banner layout, holding its icon, level text
 * and marquee text views. The bind and inflate factories both call BaseViewDataBinding with that
 * layout id and cast the result, which throws ClassCastException unless the returned binding is a
 * subclass of this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public abstract class WealthUpgradeBannerBinding extends BaseViewDataBinding {
    public final AppCompatImageView icon;
    public final DrawableTextView levelText;
    public final MarqueeTextView marqueeText;

    public WealthUpgradeBannerBinding(
            View rootView,
            AppCompatImageView appCompatImageView,
            DrawableTextView drawableTextView,
            MarqueeTextView marqueeTextView) {
        // Passes 0 and null to the base along with the root view.
        super(rootView, 0, null);
        this.icon = appCompatImageView;
        this.levelText = drawableTextView;
        this.marqueeText = marqueeTextView;
    }

    public static WealthUpgradeBannerBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        return (WealthUpgradeBannerBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_wealth_upgrade_banner);
    }

    @NonNull
    public static WealthUpgradeBannerBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // With null and false the layout is inflated on its own and not attached to a parent, so
        // the caller places the returned root in a container.
        return (WealthUpgradeBannerBinding) BaseViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.layout_widget_wealth_upgrade_banner,
                null,
                false,
                null);
    }
}
