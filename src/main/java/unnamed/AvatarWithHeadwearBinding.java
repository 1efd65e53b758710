/*
 * Data binding base for the avatar-with-headwear layout, holding its avatar image, badge image and
 * SVGA headwear view. The static bind and inflate both go through BaseViewDataBinding with this
 * layout id and cast the result, so the binding registered for the layout must extend this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class AvatarWithHeadwearBinding extends BaseViewDataBinding {
    public final AppCompatImageView avatar;
    public final AppCompatImageView badge;
    public final SVGAImageView headwearView;

    public AvatarWithHeadwearBinding(final View view, final AppCompatImageView avatar,
                                     final AppCompatImageView badge, final SVGAImageView headwearView) {
        super(view, 0, null);
        this.avatar = avatar;
        this.badge = badge;
        this.headwearView = headwearView;
    }

    public static AvatarWithHeadwearBinding bind(@NonNull final View view) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        return (AvatarWithHeadwearBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_avatar_with_headwear);
    }

    @NonNull
    public static AvatarWithHeadwearBinding inflate(@NonNull final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (AvatarWithHeadwearBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_avatar_with_headwear, null, false, null);
    }
}
