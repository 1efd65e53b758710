/*
 * View binding for the item_face_retri layout: a RelativeLayout root holding one ImageView and
 * three TextViews. bind looks the child views up by id in a fixed order and builds the binding
 * only when all four are found. inflate inflates the layout and hands the result to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public final class ItemFaceRetriBinding implements ViewBinding {
    private final RelativeLayout root_;


    @NonNull
    public final ImageView iv_1;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPhoe;

    public ItemFaceRetriBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv_1,
            @NonNull TextView tvId, @NonNull TextView tvLogin, @NonNull TextView tvPhoe) {
        this.root_ = rootView;
        this.iv_1 = iv_1;
        this.tvId = tvId;
        this.tvLogin = tvLogin;
        this.tvPhoe = tvPhoe;
    }

    @NonNull
    public static ItemFaceRetriBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Any break out of this labeled block skips the constructor and goes to the error path,
        // while a full pass returns from inside it.
        missingId: {
            id = R.id.iv_1;
            ImageView iv_1 = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (iv_1 == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_phoe;
            TextView tvPhoe = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvPhoe == null) {
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new ItemFaceRetriBinding((RelativeLayout) rootView, iv_1, tvId, tvLogin,
                    tvPhoe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @NonNull
    public static ItemFaceRetriBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root's layout params are not
        // applied and the caller adds it to a container.
        return bind(inflater.inflate(R.layout.item_face_retri, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
