/*
 * Binds the children of the dialog_verify_result layout to typed fields. bind looks up the image,
 * toolbar and two text views in order and casts the given view to ConstraintLayout as the root. It
 * reports the first missing ID by name if a lookup fails. inflate creates the layout without a
 * parent and passes it to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class DialogVerifyResultBinding implements ViewBinding {
    private final ConstraintLayout root_;

    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvVerification;

    /**
     * Only stores its arguments. tvResult and tvVerification are both TextView, so the argument
     * order in bind's call must match this signature exactly.
     */
    public DialogVerifyResultBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull AppToolBar appToolBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root_ = constraintLayout;
        this.ivImg = imageView;
        this.toolbar = appToolBar;
        this.tvResult = textView;
        this.tvVerification = textView2;
    }

    @NonNull
    public static DialogVerifyResultBinding bind(@NonNull View view) {
        // i holds the ID of the current lookup for the failure message.
        int i = R.id.iv_img;
        ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.iv_img, view);
        if (imageView != null) {
            // The root cast happens once iv_img is found. A root that is not a ConstraintLayout
            // throws ClassCastException here rather than producing the missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.toolbar;
            AppToolBar appToolBar = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, view);
            if (appToolBar != null) {
                i = R.id.tv_result;
                TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_result, view);
                if (textView != null) {
                    i = R.id.tv_verification;
                    TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_verification, view);
                    if (textView2 != null) {
                        return new DialogVerifyResultBinding(constraintLayout, imageView, appToolBar, textView, textView2);
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName converts the ID in i into a
        // readable name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogVerifyResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the caller must add getRoot() to its container.
        return bind(layoutInflater.inflate(R.layout.dialog_verify_result, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
