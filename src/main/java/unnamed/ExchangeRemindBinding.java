/*
 * Holds typed references to the views of the dialog_exchange_remind layout, built either by
 * inflate, which inflates the layout and passes its root to bind, or by bind on a tree that is
 * already inflated. bind looks up each child ID in turn, casts it to its widget class and returns
 * a binding only when every lookup finds a view; otherwise it reports the first missing ID by its
 * resource name.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class ExchangeRemindBinding implements ViewBinding {
    /**
     * Root of the layout, reachable from outside only through getRoot.
     */
    private final BLConstraintLayout root_;

    public final AppCompatImageView ivReward;

    public final BLTextView tvConfirm;

    public final AppCompatTextView tvRewardName;

    public final AppCompatTextView tvRewardPrice;

    public ExchangeRemindBinding(BLConstraintLayout rootView,
                                 AppCompatImageView ivReward,
                                 BLTextView tvConfirm,
                                 AppCompatTextView tvRewardName,
                                 AppCompatTextView tvRewardPrice) {
        this.root_ = rootView;
        this.ivReward = ivReward;
        this.tvConfirm = tvConfirm;
        this.tvRewardName = tvRewardName;
        this.tvRewardPrice = tvRewardPrice;
    }

    @NonNull
    public static ExchangeRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached to any
        // view hierarchy.
        View root = inflater.inflate(R.layout.dialog_exchange_remind, null, false);
        return bind(root);
    }

    @NonNull
    public static ExchangeRemindBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a failed check it names the
        // first missing view; for example, if ivReward is found but ivRewardBg is not, the message
        // names ivRewardBg.
        int id;
        id = R.id.ivReward;
        AppCompatImageView ivReward = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
        if (ivReward != null) {
            // Must be present for bind to succeed, like every other ID checked here.
            id = R.id.ivRewardBg;
            AppCompatImageView ivRewardBg = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivRewardBg != null) {
                // This cast runs only after the first two lookups succeed; a root of another class
                // fails here with ClassCastException rather than with the missing-view message.
                BLConstraintLayout root = (BLConstraintLayout) rootView;
                id = R.id.tv_confirm;
                BLTextView tvConfirm = (BLTextView) CollectionUtils.findChildViewById(id, rootView);
                if (tvConfirm != null) {
                    id = R.id.tvRewardName;
                    AppCompatTextView tvRewardName = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
                    if (tvRewardName != null) {
                        id = R.id.tvRewardPrice;
                        AppCompatTextView tvRewardPrice = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
                        if (tvRewardPrice != null) {
                            return new ExchangeRemindBinding(root, ivReward, tvConfirm, tvRewardName, tvRewardPrice);
                        }
                    }
                }
            }
        }
        // getResourceName gives the failing ID in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
