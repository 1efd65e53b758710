/*
 * View binding for the gift avatar widget layout, holding its list, group, title, avatar image and
 * divider views as typed fields. Instances come from inflate, which builds a new view tree, or
 * from bind, which wraps an existing view. Both factories call the base binding helpers with the
 * same layout resource and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetGiftAvatarBinding extends BaseViewDataBinding {
    public final RecyclerView recyclerView;
    public final Group group;
    public final AppCompatTextView titleText;
    public final AppCompatImageView avatarImage;
    public final View rootDivider;

    public LayoutWidgetGiftAvatarBinding(View view, RecyclerView recyclerView, AppCompatTextView titleText, Group group, AppCompatImageView avatarImage, View rootDivider) {
        super(view, 0, null);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.group = group;
        this.avatarImage = avatarImage;
        this.rootDivider = rootDivider;
    }

    @NonNull
    public static LayoutWidgetGiftAvatarBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned binding's root view to a hierarchy itself.
        return (LayoutWidgetGiftAvatarBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_gift_avatar, null, false, null);
    }

    public static LayoutWidgetGiftAvatarBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (LayoutWidgetGiftAvatarBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_gift_avatar);
    }
}
