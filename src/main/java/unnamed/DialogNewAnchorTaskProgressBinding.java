/*
 * Binds the children of the dialog_new_anchor_task_progress layout to typed fields, so callers
 * reach each view without repeated lookups. inflate builds the layout with no parent and passes it
 * to bind. bind looks up thirteen children by ID in a fixed order. It either builds the binding
 * from nine kept views plus the root, or reports the first missing ID. Four lookups (ivBg,
 * layoutDayProgress, layoutTotalProgress, tvTitle) only confirm that the child exists and are not
 * kept. getRoot returns the ConstraintLayout that was bound.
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
import com.caltevio.mobile.room.dialog.NewAnchorTaskStepProgressView;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class DialogNewAnchorTaskProgressBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final NewAnchorTaskStepProgressView stepProgress;
    @NonNull
    public final AppCompatTextView tvCallProgress;
    @NonNull
    public final RTextView tvCountdown;
    @NonNull
    public final AppCompatTextView tvDayTitle;
    @NonNull
    public final AppCompatTextView tvLiveProgress;
    @NonNull
    public final RTextView tvMoreDetails;
    @NonNull
    public final AppCompatTextView tvRewardBeans;
    @NonNull
    public final AppCompatTextView tvTotalProgress;

    /**
     * Holds the view given to bind, cast to ConstraintLayout. It is reachable only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Only stores its arguments, and bind passes them in this same order. Five parameters are
     * AppCompatTextView and two are RTextView, so a reordering here that is not matched in bind's
     * call would swap views without any compile error.
     */
    public DialogNewAnchorTaskProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull NewAnchorTaskStepProgressView newAnchorTaskStepProgressView, @NonNull AppCompatTextView appCompatTextView, @NonNull RTextView rTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull RTextView rTextView2, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5) {
        this.rootView = constraintLayout;
        this.ivClose = appCompatImageView;
        this.stepProgress = newAnchorTaskStepProgressView;
        this.tvCallProgress = appCompatTextView;
        this.tvCountdown = rTextView;
        this.tvDayTitle = appCompatTextView2;
        this.tvLiveProgress = appCompatTextView3;
        this.tvMoreDetails = rTextView2;
        this.tvRewardBeans = appCompatTextView4;
        this.tvTotalProgress = appCompatTextView5;
    }

    @NonNull
    public static DialogNewAnchorTaskProgressBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the failure message names exactly
        // the view that was missing. For example, if tvCountdown is absent, i equals
        // R.id.tvCountdown when control falls out of the nested checks.
        int i = R.id.ivBg;
        // ivBg must exist, but its reference is dropped. A child of a different class under this
        // ID throws ClassCastException at the cast instead of counting as missing.
        if (((LtRImageView) CollectionUtils.findChildViewById(R.id.ivBg, view)) != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivClose, view);
            if (appCompatImageView != null) {
                i = R.id.layoutDayProgress;
                // Both progress layouts are presence checks only, like ivBg; no field keeps them.
                if (((RLinearLayout) CollectionUtils.findChildViewById(R.id.layoutDayProgress, view)) != null) {
                    i = R.id.layoutTotalProgress;
                    if (((RLinearLayout) CollectionUtils.findChildViewById(R.id.layoutTotalProgress, view)) != null) {
                        i = R.id.stepProgress;
                        NewAnchorTaskStepProgressView newAnchorTaskStepProgressView = (NewAnchorTaskStepProgressView) CollectionUtils.findChildViewById(R.id.stepProgress, view);
                        if (newAnchorTaskStepProgressView != null) {
                            i = R.id.tvCallProgress;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvCallProgress, view);
                            if (appCompatTextView != null) {
                                i = R.id.tvCountdown;
                                RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.tvCountdown, view);
                                if (rTextView != null) {
                                    i = R.id.tvDayTitle;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvDayTitle, view);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.tvLiveProgress;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvLiveProgress, view);
                                        if (appCompatTextView3 != null) {
                                            i = R.id.tvMoreDetails;
                                            RTextView rTextView2 = (RTextView) CollectionUtils.findChildViewById(R.id.tvMoreDetails, view);
                                            if (rTextView2 != null) {
                                                i = R.id.tvRewardBeans;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvRewardBeans, view);
                                                if (appCompatTextView4 != null) {
                                                    i = R.id.tvTitle;
                                                    // tvTitle is also only checked for presence and must
                                                    // be a MultiTextView.
                                                    if (((MultiTextView) CollectionUtils.findChildViewById(R.id.tvTitle, view)) != null) {
                                                        i = R.id.tvTotalProgress;
                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvTotalProgress, view);
                                                        if (appCompatTextView5 != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The view itself is cast, so bind must receive the
                                                            // layout's ConstraintLayout root, not one of its
                                                            // children.
                                                            return new DialogNewAnchorTaskProgressBinding((ConstraintLayout) view, appCompatImageView, newAnchorTaskStepProgressView, appCompatTextView, rTextView, appCompatTextView2, appCompatTextView3, rTextView2, appCompatTextView4, appCompatTextView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. getResourceName turns the numeric ID held in i into its
        // resource name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if the call above returns normally.
        return null;
    }

    @NonNull
    public static DialogNewAnchorTaskProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false. The root's layout attributes are
        // therefore not turned into LayoutParams, and the caller must attach getRoot() itself.
        return bind(layoutInflater.inflate(R.layout.dialog_new_anchor_task_progress, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
