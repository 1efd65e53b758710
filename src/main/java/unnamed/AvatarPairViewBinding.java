/*
 * Binds an already-inflated avatar-pair layout. bind walks a fixed chain of child-ID lookups under
 * the given root and builds the binding only if every lookup succeeds. The binding keeps the root,
 * the two RImageView avatars and the HtmlTextView. The guidelines, the background and the two
 * border images are checked for presence but not kept. getRoot returns the same view that was
 * passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.ruffian.library.widget.RImageView;

public final class AvatarPairViewBinding implements ViewBinding {
    /**
     * Holds the exact view bind received, with no cast, so the root may be any View type.
     */
    private final View root_;
    public final RImageView avatarFemale;
    public final RImageView avatarMan;
    public final HtmlTextView content;

    public AvatarPairViewBinding(View view, RImageView avatarFemale, RImageView avatarMan, HtmlTextView content) {
        this.root_ = view;
        this.avatarFemale = avatarFemale;
        this.avatarMan = avatarMan;
        this.content = content;
    }

    @NonNull
    public static AvatarPairViewBinding bind(View rootView) {
        // i always holds the ID being looked up at that moment, so when a lookup returns null the
        // error names that ID. For example, if centerGuideLine is absent, i is
        // R.id.centerGuideLine when control falls out of the chain.
        int i = R.id.bottomGuideLine;
        // This is a presence-only check; the Guideline found is discarded.
        if (((Guideline) CollectionUtils.findChildViewById(R.id.bottomGuideLine, rootView)) != null) {
            i = R.id.centerGuideLine;
            if (((Guideline) CollectionUtils.findChildViewById(R.id.centerGuideLine, rootView)) != null) {
                i = R.id.endGuideLine;
                if (((Guideline) CollectionUtils.findChildViewById(R.id.endGuideLine, rootView)) != null) {
                    i = R.id.iv_avatar_female;
                    // This view is kept and becomes avatarFemale.
                    RImageView view1 = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_female, rootView);
                    if (view1 != null) {
                        i = R.id.iv_avatar_man;
                        RImageView view2 = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_man, rootView);
                        if (view2 != null) {
                            i = R.id.ivBg;
                            if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBg, rootView)) != null) {
                                i = R.id.ivBorderFemale;
                                if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBorderFemale, rootView)) != null) {
                                    i = R.id.ivBorderMan;
                                    if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBorderMan, rootView)) != null) {
                                        i = R.id.startGuideLine;
                                        if (((Guideline) CollectionUtils.findChildViewById(R.id.startGuideLine, rootView)) != null) {
                                            i = R.id.topGuideLine;
                                            if (((Guideline) CollectionUtils.findChildViewById(R.id.topGuideLine, rootView)) != null) {
                                                i = R.id.tvContent;
                                                HtmlTextView view3 = (HtmlTextView) CollectionUtils.findChildViewById(R.id.tvContent, rootView);
                                                if (view3 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null.
                                                    return new AvatarPairViewBinding(rootView, view1, view2, view3);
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
        // Reached when any lookup returned null; getResourceName turns i into a readable resource
        // name for the message. The return null after it runs only if this call returns normally.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
