/*
 * Binds the views of the dialog_call_end_guide_diamond layout into typed fields. bind looks up
 * each required child by ID in a fixed order and fails with a message naming the first one not
 * found. inflate inflates the layout with no parent and passes it to bind, and getRoot returns the
 * root ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class CallEndGuideDiamondBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView guideButton;
    public final AppCompatTextView diamondText;

    /**
     * The first ConstraintLayout argument is ignored and rootView comes from the second; bind
     * passes the same view for both.
     */
    public CallEndGuideDiamondBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView closeButton, AppCompatTextView guideButton, AppCompatTextView diamondText) {
        this.rootView = constraintLayout2;
        this.closeButton = closeButton;
        this.guideButton = guideButton;
        this.diamondText = diamondText;
    }

    @NonNull
    public static CallEndGuideDiamondBinding bind(@NonNull View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id is updated before each lookup, so when the chain breaks it holds the ID whose lookup
        // returned null; for example, if tvCallEndGuideBtn is absent, the message names that
        // resource.
        int id = R.id.ivCallEndGuideClose;
        AppCompatImageView closeButton = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivCallEndGuideClose, rootView);
        if (closeButton != null) {
            id = R.id.ivCallEndGuideDiamond;
            // ivCallEndGuideDiamond and ivGuideGameBg are only checked for presence; neither is
            // kept in a field.
            if (((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivCallEndGuideDiamond, rootView)) != null) {
                id = R.id.ivGuideGameBg;
                if (((AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivGuideGameBg, rootView)) != null) {
                    id = R.id.tvCallEndGuideBtn;
                    AppCompatTextView guideButton = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvCallEndGuideBtn, rootView);
                    if (guideButton != null) {
                        id = R.id.tvCallEndGuideDiamond;
                        AppCompatTextView diamondText = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvCallEndGuideDiamond, rootView);
                        if (diamondText != null) {
                            return new CallEndGuideDiamondBinding(constraintLayout, constraintLayout, closeButton, guideButton, diamondText);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the resource name of that ID,
        // and null is returned only if this call does not throw.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static CallEndGuideDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the returned root is detached and gets no layout
        // params from a parent.
        return bind(inflater.inflate(R.layout.dialog_call_end_guide_diamond, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
