/*
 * Binds a dialog layout. bind looks up each required child by id and fails on the first one
 * missing, and inflate builds the layout with no parent and binds it. Seven views are kept as
 * fields. Four more, a foreground image, a barrier and two text views, are only checked to exist.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

/**
 * Built by bind, every field is non-null, because bind builds an instance only after every lookup
 * has succeeded.
 */
public final class DialogMatchMoneyRunOutBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; any other root type throws a
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    /**
     * Bound from the id group_rewrd.
     */
    public final Group groupReward;

    public final TextView tvDiamond;

    public final BLTextView tvPrice;

    public final TextView tvRewardRate;

    public final TextView tvTitle;

    public final BLTextView tvTopUpBg;

    public DialogMatchMoneyRunOutBinding(ConstraintLayout constraintLayout, Group group, TextView textView, BLTextView bLTextView, TextView textView2, TextView textView3, BLTextView bLTextView2) {
        this.rootView = constraintLayout;
        this.groupReward = group;
        this.tvDiamond = textView;
        this.tvPrice = bLTextView;
        this.tvRewardRate = textView2;
        this.tvTitle = textView3;
        this.tvTopUpBg = bLTextView2;
    }

    @NonNull
    public static DialogMatchMoneyRunOutBinding bind(View view) {
        // i always holds the id currently being looked up, so the failure message can name the
        // first missing view.
        int i = R.id.group_rewrd;
        Group group = (Group) CollectionUtils.findChildViewById(R.id.group_rewrd, view);
        if (group != null) {
            i = R.id.iv_foreground;
            // Only checked to exist; the view is not stored.
            if (((ImageView) CollectionUtils.findChildViewById(R.id.iv_foreground, view)) != null) {
                i = R.id.line;
                if (((Barrier) CollectionUtils.findChildViewById(R.id.line, view)) != null) {
                    i = R.id.tv_bg;
                    if (((BLTextView) CollectionUtils.findChildViewById(R.id.tv_bg, view)) != null) {
                        i = R.id.tv_diamond;
                        TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_diamond, view);
                        if (textView != null) {
                            i = R.id.tv_price;
                            BLTextView bLTextView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_price, view);
                            if (bLTextView != null) {
                                i = R.id.tv_reward_rate;
                                TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_reward_rate, view);
                                if (textView2 != null) {
                                    i = R.id.tv_title;
                                    TextView textView3 = (TextView) CollectionUtils.findChildViewById(R.id.tv_title, view);
                                    if (textView3 != null) {
                                        i = R.id.tv_top_up;
                                        if (((BLTextView) CollectionUtils.findChildViewById(R.id.tv_top_up, view)) != null) {
                                            i = R.id.tv_top_up_bg;
                                            BLTextView bLTextView2 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_top_up_bg, view);
                                            if (bLTextView2 != null) {
                                                return new DialogMatchMoneyRunOutBinding((ConstraintLayout) view, group, textView, bLTextView, textView2, textView3, bLTextView2);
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
        // Reached when any lookup returns null. If tv_price is missing, for example, i still holds
        // R.id.tv_price and the message gives that resource's name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogMatchMoneyRunOutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the inflated view is not attached to anything,
        // and adding it to a parent is left to the caller.
        return bind(layoutInflater.inflate(R.layout.dialog_match_money_run_out, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
