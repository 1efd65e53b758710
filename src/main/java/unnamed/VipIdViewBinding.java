/*
 * Data-binding class for the VIP id view layout. It holds the avatar, two icons, two spacers and
 * the label view, and its static helpers bind an existing view or inflate a new one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.BlingImageView;

public abstract class VipIdViewBinding extends BaseViewDataBinding {
    public static final int INITIAL_VALUE;
    public final BlingImageView avatarView;
    public final AppCompatImageView badgeIcon;
    public final DrawableTextView labelView;
    public final AppCompatImageView levelIcon;
    public final Space spaceEnd;
    public final Space spaceStart;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: avatar, badge icon, level icon, start
     * space, end space, then label.
     */
    public VipIdViewBinding(View view, BlingImageView blingImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, Space space, Space space2, DrawableTextView drawableTextView) {
        // The base receives fixed 0 and null arguments, whereas the list item binding forwards its
        // own.
        super(view, 0, null);
        this.avatarView = blingImageView;
        this.badgeIcon = appCompatImageView;
        this.levelIcon = appCompatImageView2;
        this.spaceStart = space;
        this.spaceEnd = space2;
        this.labelView = drawableTextView;
    }

    public static VipIdViewBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // The cast assumes the view was inflated from layout_vip_id_view.
        return (VipIdViewBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_vip_id_view);
    }

    @NonNull
    public static VipIdViewBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Inflated with no parent and not attached.
        return (VipIdViewBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_vip_id_view, null, false, null);
    }
}
