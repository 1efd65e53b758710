/*
 * View binding for dialog_house_pk_matching_success: inflate builds the layout with no parent, and
 * bind resolves eight views by ID in order, failing at the first one missing. Only the countdown
 * text and the two avatars are stored; the center guideline, three image views and the title must
 * exist but are not kept. rootView is a public field as well as the result of getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class PkMatchingSuccessBinding implements ViewBinding {
    /**
     * The same object getRoot returns, also readable directly.
     */
    public final ConstraintLayout rootView;
    public final TextView countDown;
    public final RoundedImageView myAvatar;
    public final RoundedImageView targetAvatar;

    public PkMatchingSuccessBinding(ConstraintLayout rootView, TextView countDown, RoundedImageView myAvatar, RoundedImageView targetAvatar) {
        this.rootView = rootView;
        this.countDown = countDown;
        this.myAvatar = myAvatar;
        this.targetAvatar = targetAvatar;
    }

    @NonNull
    public static PkMatchingSuccessBinding bind(@NonNull View rootView) {
        // i holds the ID currently being looked up, so a failure names the missing view.
        int i = R.id.count_down;
        TextView countDown = (TextView) CollectionUtils.findChildViewById(i, rootView);
        if (countDown != null) {
            i = R.id.gl_center;
            // These four checks only assert presence; the views they find are thrown away.
            if (((Guideline) CollectionUtils.findChildViewById(i, rootView)) != null) {
                i = R.id.ivCenter;
                if (((AppCompatImageView) CollectionUtils.findChildViewById(i, rootView)) != null) {
                    i = R.id.ivLeft;
                    if (((AppCompatImageView) CollectionUtils.findChildViewById(i, rootView)) != null) {
                        i = R.id.ivRight;
                        if (((AppCompatImageView) CollectionUtils.findChildViewById(i, rootView)) != null) {
                            i = R.id.my_avatar;
                            RoundedImageView myAvatar = (RoundedImageView) CollectionUtils.findChildViewById(i, rootView);
                            if (myAvatar != null) {
                                i = R.id.target_avatar;
                                RoundedImageView targetAvatar = (RoundedImageView) CollectionUtils.findChildViewById(i, rootView);
                                if (targetAvatar != null) {
                                    i = R.id.title;
                                    if (((MultiTextView) CollectionUtils.findChildViewById(i, rootView)) != null) {
                                        // The ConstraintLayout cast happens only here, after all
                                        // eight lookups succeed, so a wrong root type throws
                                        // ClassCastException rather than a missing-view message.
                                        return new PkMatchingSuccessBinding((ConstraintLayout) rootView, countDown, myAvatar, targetAvatar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivLeft is missing, the chain stops with i equal to R.id.ivLeft, and the
        // message carries that ID's full resource name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Only reached if throwNullPointer returns normally.
        return null;
    }

    @NonNull
    public static PkMatchingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left unattached; the caller must place getRoot() itself.
        return bind(inflater.inflate(R.layout.dialog_house_pk_matching_success, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
