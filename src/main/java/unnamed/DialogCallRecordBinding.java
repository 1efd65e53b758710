/*
 * Binds the views of the call record dialog layout to typed fields. bind walks a fixed chain of
 * required child IDs and fails with the resource name of the first one it cannot find. Only when
 * every check passes does it build the binding from nine of those views, then fill the extra award
 * and countdown fields with plain ID lookups that are not checked. inflate creates the layout and
 * hands it to bind, and getRoot exposes the root view the binding was built from.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.caltevio.mobile.R;

/**
 * Holds one root, a set of required views and a set of loose optional ones; a binding made by bind
 * has every final field non-null, while the public non-final fields can be null or be reassigned
 * by any caller.
 */
public final class DialogCallRecordBinding implements ViewBinding
{
    /**
     * Root of the bound hierarchy, the same view that was passed to bind and cast to
     * ConstraintLayout there.
     */
    private final ConstraintLayout root_;

    /**
     * The eight final text views come from tv_bean, tv_bonus, tv_more, tv_points, tv_rank,
     * tv_reward, tv_score and tv_time, in field order, so beanText is the tv_bean view and
     * moreButton is the tv_more view.
     */
    public final TextView beanText;
    public final TextView bonusText;
    /**
     * Typed DrawableTextView because bind looks tv_more up with that cast.
     */
    public final DrawableTextView moreButton;
    public final TextView pointsText;
    public final TextView rankText;
    public final TextView rewardText;
    public final TextView scoreText;
    /**
     * The only AppCompatTextView field; bind casts tv_time to that type.
     */
    public final AppCompatTextView timeText;
    /** The views of the dialog's own version: close, the reply or quality award, the gift award, the countdown. */
    public View ivClose;
    /**
     * Unlike the final fields, these are assigned inside bind after the constructor, by
     * findViewById with no null check, so a layout missing one of these IDs still binds and leaves
     * that field null; tvScore is the exception and is never looked up on its own.
     */
    public TextView tvTotalAward, tvMyAward, tvScore, tvGiftTotalAward, tvGiftMyAward, tvGiftScore, tvCountDown;

    /**
     * Stores the root and the eight required views as given; it checks nothing, since bind runs
     * every lookup before calling it, and it leaves the optional fields null until bind sets them.
     */
    public DialogCallRecordBinding(final ConstraintLayout constraintLayout, final TextView beanText, final TextView bonusText, final DrawableTextView moreButton, final TextView pointsText, final TextView rankText, final TextView rewardText, final TextView scoreText, final AppCompatTextView timeText) {
        this.root_ = constraintLayout;
        this.beanText = beanText;
        this.bonusText = bonusText;
        this.moreButton = moreButton;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.rewardText = rewardText;
        this.scoreText = scoreText;
        this.timeText = timeText;
    }

    /**
     * Every required ID is tested in a fixed order, each test nested inside the success of the one
     * before, and n is set to the ID just before its lookup. The first null result skips all
     * deeper levels and drops out to the failure call with n still holding that ID. Decorative
     * views such as the bg_, iv_ and rl_ views checked here and the tvell labels are only tested
     * for presence and then dropped; only the tv_ views kept by the binding are held in locals.
     */
    @NonNull
    public static DialogCallRecordBinding bind(@NonNull final View view) {
        // Worked case: if bg_bottom through iv_bonus are all found but iv_phone is not, n was last
        // set to R.id.iv_phone, so the message names iv_phone; if bg_bottom itself is missing, n
        // keeps this first value.
        int n = R.id.bg_bottom;
        // Each cast applies to the looked-up view, so a child that exists with the ID but has a
        // different class throws ClassCastException instead of being reported as missing; a null
        // result casts without error.
        if (((DrawableTextView)CollectionUtils.findChildViewById(R.id.bg_bottom, view)) != null) {
            n = R.id.bg_time;
            if (((ImageView)CollectionUtils.findChildViewById(R.id.bg_time, view)) != null) {
                n = R.id.bg_top;
                if (((DrawableTextView)CollectionUtils.findChildViewById(R.id.bg_top, view)) != null) {
                    n = R.id.iv_alarm;
                    if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_alarm, view)) != null) {
                        n = R.id.iv_bean;
                        if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_bean, view)) != null) {
                            n = R.id.iv_bg;
                            if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_bg, view)) != null) {
                                n = R.id.iv_bonus;
                                if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_bonus, view)) != null) {
                                    n = R.id.iv_phone;
                                    if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_phone, view)) != null) {
                                        n = R.id.iv_phone1;
                                        if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_phone1, view)) != null) {
                                            n = R.id.iv_rank;
                                            if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_rank, view)) != null) {
                                                n = R.id.iv_reward;
                                                if (((ImageView)CollectionUtils.findChildViewById(R.id.iv_reward, view)) != null) {
                                                    n = R.id.rl_bean;
                                                    if (((RelativeLayout)CollectionUtils.findChildViewById(R.id.rl_bean, view)) != null) {
                                                        n = R.id.rl_bonus;
                                                        // rl_bonus is checked as a ConstraintLayout while
                                                        // the other rl_ containers are RelativeLayout, so
                                                        // changing its type in the layout needs this cast
                                                        // changed too.
                                                        if (((ConstraintLayout)CollectionUtils.findChildViewById(R.id.rl_bonus, view)) != null) {
                                                            n = R.id.rl_points;
                                                            if (((RelativeLayout)CollectionUtils.findChildViewById(R.id.rl_points, view)) != null) {
                                                                n = R.id.rl_rank;
                                                                if (((RelativeLayout)CollectionUtils.findChildViewById(R.id.rl_rank, view)) != null) {
                                                                    n = R.id.rl_reward;
                                                                    if (((RelativeLayout)CollectionUtils.findChildViewById(R.id.rl_reward, view)) != null) {
                                                                        n = R.id.rl_score;
                                                                        if (((RelativeLayout)CollectionUtils.findChildViewById(R.id.rl_score, view)) != null) {
                                                                            n = R.id.tv_bean;
                                                                            // From tv_bean on, each found view is kept in a
                                                                            // final local because the constructor call at the
                                                                            // bottom of the chain needs all eight of them.
                                                                            final TextView beanView = (TextView)CollectionUtils.findChildViewById(R.id.tv_bean, view);
                                                                            if (beanView != null) {
                                                                                n = R.id.tv_bonus;
                                                                                final TextView bonusView = (TextView)CollectionUtils.findChildViewById(R.id.tv_bonus, view);
                                                                                if (bonusView != null) {
                                                                                    n = R.id.tv_more;
                                                                                    final DrawableTextView drawableTextView = (DrawableTextView)CollectionUtils.findChildViewById(R.id.tv_more, view);
                                                                                    if (drawableTextView != null) {
                                                                                        n = R.id.tv_points;
                                                                                        final TextView pointsView = (TextView)CollectionUtils.findChildViewById(R.id.tv_points, view);
                                                                                        if (pointsView != null) {
                                                                                            n = R.id.tv_rank;
                                                                                            final TextView rankView = (TextView)CollectionUtils.findChildViewById(R.id.tv_rank, view);
                                                                                            if (rankView != null) {
                                                                                                n = R.id.tv_reward;
                                                                                                final TextView rewardView = (TextView)CollectionUtils.findChildViewById(R.id.tv_reward, view);
                                                                                                if (rewardView != null) {
                                                                                                    n = R.id.tv_score;
                                                                                                    final TextView scoreView = (TextView)CollectionUtils.findChildViewById(R.id.tv_score, view);
                                                                                                    if (scoreView != null) {
                                                                                                        n = R.id.tv_time;
                                                                                                        // tv_time is cast to AppCompatTextView, the narrower
                                                                                                        // type the timeText field expects.
                                                                                                        final AppCompatTextView appCompatTextView = (AppCompatTextView)CollectionUtils.findChildViewById(R.id.tv_time, view);
                                                                                                        if (appCompatTextView != null) {
                                                                                                            n = R.id.tvell1;
                                                                                                            // The six MarqueeTextView labels tvell1 to tvell6
                                                                                                            // are the last gate: they must exist, but no field
                                                                                                            // of the binding refers to them.
                                                                                                            if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell1, view)) != null) {
                                                                                                                n = R.id.tvell2;
                                                                                                                if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell2, view)) != null) {
                                                                                                                    n = R.id.tvell3;
                                                                                                                    if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell3, view)) != null) {
                                                                                                                        n = R.id.tvell4;
                                                                                                                        if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell4, view)) != null) {
                                                                                                                            n = R.id.tvell5;
                                                                                                                            if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell5, view)) != null) {
                                                                                                                                n = R.id.tvell6;
                                                                                                                                if (((MarqueeTextView)CollectionUtils.findChildViewById(R.id.tvell6, view)) != null) {
                                                                                                                                    // Reached only when every required ID was found. The
                                                                                                                                    // root is cast to ConstraintLayout, so a layout
                                                                                                                                    // whose root has another type throws here even
                                                                                                                                    // though all children were present.
                                                                                                                                    DialogCallRecordBinding binding = new DialogCallRecordBinding((ConstraintLayout)view, beanView, bonusView, drawableTextView, pointsView, rankView, rewardView, scoreView, appCompatTextView);
                                                                                                                                    // These lookups run after the binding exists and are
                                                                                                                                    // not checked, so a layout without, for example,
                                                                                                                                    // tv_count_down still yields a binding, with
                                                                                                                                    // tvCountDown null.
                                                                                                                                    binding.ivClose = view.findViewById(R.id.iv_close);
                                                                                                                                    binding.tvTotalAward = view.findViewById(R.id.tv_total_award);
                                                                                                                                    binding.tvMyAward = view.findViewById(R.id.tv_my_award);
                                                                                                                                    // No separate lookup: tvScore is the checked
                                                                                                                                    // tv_score view, so it is non-null whenever bind
                                                                                                                                    // returns a binding.
                                                                                                                                    binding.tvScore = scoreView;
                                                                                                                                    binding.tvGiftTotalAward = view.findViewById(R.id.tv_gift_total_award);
                                                                                                                                    binding.tvGiftMyAward = view.findViewById(R.id.tv_gift_my_award);
                                                                                                                                    binding.tvGiftScore = view.findViewById(R.id.tv_gift_score);
                                                                                                                                    binding.tvCountDown = view.findViewById(R.id.tv_count_down);
                                                                                                                                    return binding;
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
                        }
                    }
                }
            }
        }
        // Reached from any level whose lookup returned null; getResourceName turns the ID held in
        // n into its full package:type/entry name for the message.
        SdkToggleTask.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        return null;
    }

    /**
     * Inflates dialog_call_record with a null parent and attachToRoot false, so the root's layout_
     * attributes are not applied and the view is not attached anywhere until the caller places it.
     */
    @NonNull
    public static DialogCallRecordBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_call_record, null, false));
    }

    /**
     * Returns the root stored by the constructor, which bind sets to the view it was given.
     */
    @Override
    public View getRoot() {
        return root_;
    }
}
