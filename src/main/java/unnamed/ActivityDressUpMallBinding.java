/*
 * Holds typed references to the views of the activity_dress_up_mall layout and creates itself
 * either from an existing root view or by inflating that layout. Both static factories hand the
 * layout id to BaseViewDataBinding and cast the binding it returns to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.WearPreviewView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public abstract class ActivityDressUpMallBinding extends BaseViewDataBinding {
    public final AnimView animView;
    public final MagicIndicator indicator;
    public final SVGAImageView svgaImage;
    public final AppToolBar toolbar;
    public final RtlViewPager viewPager;
    public final WearPreviewView wearPreview;

    /**
     * Parameter order differs from the field order, so callers pass the preview, indicator, SVGA
     * image, toolbar, animation view and pager in exactly this sequence.
     */
    public ActivityDressUpMallBinding(View view, WearPreviewView wearPreview, MagicIndicator indicator, SVGAImageView svgaImage, AppToolBar toolbar, AnimView animView, RtlViewPager viewPager) {
        super(view, 0, null);
        this.wearPreview = wearPreview;
        this.indicator = indicator;
        this.svgaImage = svgaImage;
        this.toolbar = toolbar;
        this.animView = animView;
        this.viewPager = viewPager;
    }

    /**
     * Binds a root view that was already inflated from activity_dress_up_mall.
     */
    public static ActivityDressUpMallBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        return (ActivityDressUpMallBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_dress_up_mall);
    }

    @NonNull
    public static ActivityDressUpMallBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ActivityDressUpMallBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_dress_up_mall, null, false, null);
    }
}
