/*
 * Plain view binding for the view_free_coupon_room_call layout: it finds the avatar, call and
 * hang-up buttons and nickname under a rounded constraint layout root, and fails if any required
 * child is absent. inflate builds the layout without a parent and hands the result to bind, so
 * both paths share the same checks.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class FreeCouponRoomCallBinding implements ViewBinding {
    private final RConstraintLayout root_;

    public final RImageView avatar;
    public final ImageView callButton;
    public final ImageView hangUpButton;
    public final TextView nickname;

    public FreeCouponRoomCallBinding(RConstraintLayout rootView, RImageView avatar, ImageView callButton, ImageView hangUpButton, TextView nickname) {
        this.root_ = rootView;
        this.avatar = avatar;
        this.callButton = callButton;
        this.hangUpButton = hangUpButton;
        this.nickname = nickname;
    }

    @NonNull
    public static FreeCouponRoomCallBinding bind(View rootView) {
        // id always names the view being looked up, so when a lookup returns null the error below
        // reports that view's resource name; for example, a missing ivCall leaves id at
        // R.id.ivCall.
        int id = R.id.iv_avatar;
        RImageView avatar = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, rootView);
        if (avatar != null) {
            id = R.id.ivCall;
            ImageView callButton = (ImageView) CollectionUtils.findChildViewById(R.id.ivCall, rootView);
            if (callButton != null) {
                id = R.id.ivHandleUp;
                ImageView hangUpButton = (ImageView) CollectionUtils.findChildViewById(R.id.ivHandleUp, rootView);
                if (hangUpButton != null) {
                    id = R.id.tv_content;
                    // tv_content must exist for binding to succeed, but it is not kept in a field.
                    TextView content = (TextView) CollectionUtils.findChildViewById(R.id.tv_content, rootView);
                    if (content != null) {
                        id = R.id.tv_nickname;
                        TextView nickname = (TextView) CollectionUtils.findChildViewById(R.id.tv_nickname, rootView);
                        if (nickname != null) {
                            // The root is cast to RConstraintLayout, so a root of another type
                            // throws ClassCastException here.
                            return new FreeCouponRoomCallBinding((RConstraintLayout) rootView, avatar, callButton, hangUpButton, nickname);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the return null follows in case the throw helper
        // returns.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static FreeCouponRoomCallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_free_coupon_room_call, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
