/*
 * Binds the children of the dialog_room_game_list layout to typed fields. inflate creates the
 * layout without a parent and hands it to bind. bind checks seven child IDs in order, keeping five
 * of them, and casts the given view to BLConstraintLayout as the root. Any missing child stops the
 * chain, and the first missing ID is reported by resource name. ll_title and tv_title are only
 * required to exist; no field keeps them.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class DialogRoomGameListBinding implements ViewBinding {
    /**
     * The bound root view, returned by getRoot.
     */
    private final BLConstraintLayout root_;

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivRule;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final BLTextView tvHint;
    @NonNull
    public final View vHintClick;

    /**
     * Stores its arguments in the order bind passes them. ivBack and ivRule share a type, so
     * swapping them here or in the call would compile but mix up the views.
     */
    public DialogRoomGameListBinding(@NonNull BLConstraintLayout bLConstraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull RecyclerView recyclerView, @NonNull BLTextView bLTextView, @NonNull View view) {
        this.root_ = bLConstraintLayout;
        this.ivBack = appCompatImageView;
        this.ivRule = appCompatImageView2;
        this.rvList = recyclerView;
        this.tvHint = bLTextView;
        this.vHintClick = view;
    }

    @NonNull
    public static DialogRoomGameListBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the failure message names the first missing child.
        int i = R.id.iv_back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_back, view);
        if (appCompatImageView != null) {
            i = R.id.iv_rule;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_rule, view);
            if (appCompatImageView2 != null) {
                i = R.id.ll_title;
                // ll_title must exist but is not kept.
                if (((BLLinearLayout) CollectionUtils.findChildViewById(R.id.ll_title, view)) != null) {
                    // The root is cast only after iv_back, iv_rule and ll_title are found. A root
                    // of the wrong class therefore fails here with ClassCastException, not with
                    // the missing-view message.
                    BLConstraintLayout bLConstraintLayout = (BLConstraintLayout) view;
                    i = R.id.rv_list;
                    RecyclerView recyclerView = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_list, view);
                    if (recyclerView != null) {
                        i = R.id.tv_hint;
                        BLTextView bLTextView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_hint, view);
                        if (bLTextView != null) {
                            i = R.id.tv_title;
                            // tv_title is a presence check only.
                            if (((AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_title, view)) != null) {
                                i = R.id.v_hint_click;
                                // Taken as a plain View with no cast, so any view class under
                                // v_hint_click is accepted.
                                View hintClickView = CollectionUtils.findChildViewById(R.id.v_hint_click, view);
                                if (hintClickView != null) {
                                    return new DialogRoomGameListBinding(bLConstraintLayout, appCompatImageView, appCompatImageView2, recyclerView, bLTextView, hintClickView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // All failed checks end here. The resource name is taken from whichever ID i held at that
        // point.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogRoomGameListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent or attachment, so the caller places the root itself.
        return bind(layoutInflater.inflate(R.layout.dialog_room_game_list, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
