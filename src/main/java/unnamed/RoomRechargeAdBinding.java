/*
 * View binding for the room recharge ad layout, whose root is a LinearLayout. Its one kept child
 * is the DrawableTextView with id tv_time, stored as ivTime. bind checks the required children and
 * reports the first one missing, and inflate builds the layout detached before binding it.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class RoomRechargeAdBinding implements ViewBinding {
    private final LinearLayout root_;

    @NonNull
    public final DrawableTextView ivTime;

    public RoomRechargeAdBinding(@NonNull LinearLayout rootView,
                                 @NonNull DrawableTextView ivTime) {
        this.root_ = rootView;
        this.ivTime = ivTime;
    }

    public static @NonNull
    RoomRechargeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned on its own and
        // is not added to any container.
        return bind(inflater.inflate(R.layout.room_recharge_ad_layout, null, false));
    }

    public static @NonNull
    RoomRechargeAdBinding bind(@NonNull View rootView) {
        // iv_img only has to exist and is not kept. id always holds the id being checked, so if
        // only tv_time is absent, the error message names tv_time.
        int id = R.id.iv_img;
        if (CollectionUtils.findChildViewById(id, rootView) != null) {
            id = R.id.tv_time;
            DrawableTextView ivTime = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
            if (ivTime != null) {
                return new RoomRechargeAdBinding((LinearLayout) rootView, ivTime);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns instead of throwing.
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
