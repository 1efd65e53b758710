/*
 * View binding for the dialog_dynamic_gift layout: bind requires four children under a
 * ConstraintLayout root but keeps only the RecyclerView and the reward text, and inflate creates
 * the layout and then binds it. The first missing child, in lookup order, names the failure.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class DialogDynamicGiftBinding implements ViewBinding {
    private final ConstraintLayout root_;
    public final RecyclerView rvList;
    public final BLTextView reward;

    public DialogDynamicGiftBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, BLTextView bLTextView) {
        this.root_ = constraintLayout;
        this.rvList = recyclerView;
        this.reward = bLTextView;
    }

    @NonNull
    public static DialogDynamicGiftBinding bind(@NonNull View view) {
        int i = R.id.iv_gift_top;
        // iv_gift_top only has to exist; the view found is discarded.
        if (((AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_gift_top, view)) != null) {
            i = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_list, view);
            if (recyclerView != null) {
                i = R.id.tv_reward;
                BLTextView bLTextView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_reward, view);
                if (bLTextView != null) {
                    i = R.id.tv_title;
                    // tv_title is likewise checked for presence and not stored, so removing it
                    // from the layout makes binding fail even though no field holds it.
                    if (((AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_title, view)) != null) {
                        return new DialogDynamicGiftBinding((ConstraintLayout) view, recyclerView, bLTextView);
                    }
                }
            }
        }
        // i is the id that was being looked up when the chain stopped, turned into its resource
        // name for the message.
        SdkToggleTask.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent; the caller attaches the root.
        return bind(layoutInflater.inflate(R.layout.dialog_dynamic_gift, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
