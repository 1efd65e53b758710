/*
 * Binds the app update dialog layout to typed view fields. bind checks five child ids in a fixed
 * order, keeping the close icon, confirm text and description text and only verifying that the
 * background image and title exist; inflate builds the layout and hands it to bind. The view
 * passed to bind becomes the root returned by getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class DialogHomeAppUpdateBinding implements ViewBinding {
    private final ConstraintLayout root_;

    public final ImageView ivClose;
    public final BLTextView tvComfirm;
    public final TextView tvDesc;

    public DialogHomeAppUpdateBinding(ConstraintLayout constraintLayout, ImageView imageView, BLTextView bLTextView, TextView textView) {
        this.root_ = constraintLayout;
        this.ivClose = imageView;
        this.tvComfirm = bLTextView;
        this.tvDesc = textView;
    }

    @NonNull
    public static DialogHomeAppUpdateBinding bind(View view) {
        // i holds the id currently being checked, so when a lookup fails the error message names
        // that id; if tv_desc is missing, i is R.id.tv_desc when control reaches the message.
        int i = R.id.iv_bg;
        if (((ImageView) CollectionUtils.findChildViewById(R.id.iv_bg, view)) != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.iv_close, view);
            if (imageView != null) {
                // The view given to bind must itself be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.tv_comfirm;
                BLTextView bLTextView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_comfirm, view);
                if (bLTextView != null) {
                    i = R.id.tv_desc;
                    TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_desc, view);
                    if (textView != null) {
                        i = R.id.tv_title;
                        if (((TextView) CollectionUtils.findChildViewById(R.id.tv_title, view)) != null) {
                            return new DialogHomeAppUpdateBinding(constraintLayout, imageView, bLTextView, textView);
                        }
                    }
                }
            }
        }
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogHomeAppUpdateBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any parent.
        return bind(layoutInflater.inflate(R.layout.dialog_home_app_update, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
