/*
 * View binding for the dialog_new_anchor_task_notify layout, whose root is a ConstraintLayout.
 * bind walks eleven required children in a fixed order and gives up at the first one that is
 * missing: four guidelines, a background image, the close button, two titles, a bean text and two
 * buttons. Only the close button, both titles, the bean text and the two buttons are stored. The
 * guidelines and the background image are checked for presence but dropped. getRoot returns the
 * root already typed as ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RTextView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class NewAnchorTaskNotifyBinding implements ViewBinding {
    public final AppCompatImageView closeButton;
    public final AppCompatTextView secondTitle;
    public final AppCompatTextView title;
    public final MultiTextView beanText;
    public final RTextView dollarButton;
    public final RTextView goButton;

    @NonNull
    public static NewAnchorTaskNotifyBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and not attached, so the caller decides where
        // the root view goes.
        return bind(layoutInflater.inflate(R.layout.dialog_new_anchor_task_notify, null, false));
    }

    @NonNull
    public static NewAnchorTaskNotifyBinding bind(View view) {
        // i is set to each id just before its lookup, so after a failure it names the missing
        // view; if only guide_line_top is absent, the first three lookups succeed and the message
        // reports guide_line_top.
        int i = R.id.guide_line_bottom;
        Guideline guideline = (Guideline) CollectionUtils.findChildViewById(R.id.guide_line_bottom, view);
        if (guideline != null) {
            i = R.id.guide_line_left;
            Guideline guideline2 = (Guideline) CollectionUtils.findChildViewById(R.id.guide_line_left, view);
            if (guideline2 != null) {
                i = R.id.guide_line_right;
                Guideline guideline3 = (Guideline) CollectionUtils.findChildViewById(R.id.guide_line_right, view);
                if (guideline3 != null) {
                    i = R.id.guide_line_top;
                    Guideline guideline4 = (Guideline) CollectionUtils.findChildViewById(R.id.guide_line_top, view);
                    if (guideline4 != null) {
                        i = R.id.ivBg;
                        LtRImageView ltRImageView = (LtRImageView) CollectionUtils.findChildViewById(R.id.ivBg, view);
                        if (ltRImageView != null) {
                            i = R.id.ivClose;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivClose, view);
                            if (appCompatImageView != null) {
                                i = R.id.second_title;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.second_title, view);
                                if (appCompatTextView != null) {
                                    i = R.id.title;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.title, view);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.tv_bean;
                                        MultiTextView multiTextView = (MultiTextView) CollectionUtils.findChildViewById(R.id.tv_bean, view);
                                        if (multiTextView != null) {
                                            i = R.id.tvDollar;
                                            RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.tvDollar, view);
                                            if (rTextView != null) {
                                                i = R.id.tvGo;
                                                RTextView rTextView2 = (RTextView) CollectionUtils.findChildViewById(R.id.tvGo, view);
                                                if (rTextView2 != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // once all eleven children are found; the
                                                    // constructor arguments follow field order: close,
                                                    // second title, title, bean text, dollar, go.
                                                    return new NewAnchorTaskNotifyBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatTextView2, multiTextView, rTextView, rTextView2);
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
        // Any null lookup falls through to here with i still set to the missing id, which
        // getResourceName turns into a readable resource name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Declared after bind but set in the constructor like the other fields; getRoot hands it out.
     */
    private final ConstraintLayout rootView;

    public NewAnchorTaskNotifyBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, MultiTextView multiTextView, RTextView rTextView, RTextView rTextView2) {
        this.rootView = constraintLayout;
        this.closeButton = appCompatImageView;
        this.secondTitle = appCompatTextView;
        this.title = appCompatTextView2;
        this.beanText = multiTextView;
        this.dollarButton = rTextView;
        this.goButton = rTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
