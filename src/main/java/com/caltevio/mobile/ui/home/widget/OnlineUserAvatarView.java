/*
 * Shows up to six avatar images of online users in a row of fixed slots. The constructor inflates
 * the layout, and the view binding is created lazily on first access, after that inflation.
 * setAvatars fills slots from the front with images loaded by URL, then hides and cancels loads
 * for every slot past the end of the list. getAvatarView maps a slot index to its image view.
 */
package com.caltevio.mobile.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Priority;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

import java.util.List;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import unnamed.CursorUtil;
import unnamed.DensityUtils;
import unnamed.GlideImageLoader;
import kotlin.Lazy;
import unnamed.OnlineUserAvatarBinding;

public final class OnlineUserAvatarView extends ConstraintLayout {
    public final Lazy bindingLazy;
    public final int maxAvatars;

    // Bit 2 of i marks an omitted attribute set.
    public OnlineUserAvatarView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        // The lambda runs on the first getBinding call, which comes after the inflate below, so
        // bind can find the child views.
        this.bindingLazy = LazyKt.lazy(() -> OnlineUserAvatarBinding.bind(this));
        this.maxAvatars = 6;
        CursorUtil.inflateLayout(this, R.layout.online_user_avatar_layout, 4);
    }

    private final OnlineUserAvatarBinding getBinding() {
        return (OnlineUserAvatarBinding) this.bindingLazy.getValue();
    }

    public final RCImageView getAvatarView(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        // Indexes 0 to 4 map to avatars 1 to 5, and any other index, including 5,
                        // negatives and values past 5, falls to ivAvatar6.
                        return index != 4 ? getBinding().ivAvatar6 : getBinding().ivAvatar5;
                    }
                    return getBinding().ivAvatar4;
                }
                return getBinding().ivAvatar3;
            }
            return getBinding().ivAvatar2;
        }
        return getBinding().ivAvatar1;
    }

    public final void setAvatars(List<String> list) {
        int i = 0;
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        int limit = this.maxAvatars;
        if (list != null) {
            int index = 0;
            for (Object obj : list) {
                int nextIndex = index + 1;
                // Guards against the int index wrapping to a negative value on an extremely long
                // list.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj;
                // Past the sixth URL the method returns; the hiding loop below would have no slots
                // left to hide, since the size is above the limit.
                if (index >= limit) {
                    return;
                }
                RCImageView avatarView = getAvatarView(index);
                avatarView.setVisibility(View.VISIBLE);
                // Each shown slot loads its URL at 28 dp with low priority, with the default
                // avatar drawable passed to the loader.
                GlideImageLoader.loadImagePriority(avatarView, str, R.drawable.nim_avatar_default, DensityUtils.dpToPx(28), Priority.LOW);
                index = nextIndex;
            }
        }
        if (!(list == null || list.isEmpty())) {
            i = list.size();
        }
        // Example: three URLs fill slots 0 to 2, then i starts at 3 and slots 3 to 5 are hidden
        // with their pending loads cancelled; a null or empty list leaves i at 0 and hides all
        // six.
        if (i < limit) {
            while (i < limit) {
                RCImageView avatarView2 = getAvatarView(i);
                avatarView2.setVisibility(View.GONE);
                GlideImageLoader.cancelLoad(avatarView2);
                i++;
            }
        }
    }

    public OnlineUserAvatarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public OnlineUserAvatarView(Context context) {
        this(context, null, 6);
    }
}
