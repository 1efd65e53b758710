/*
 * Shows the first entries of a rank list, up to three, each with avatar, nickname, pretty-id
 * badge, live badge and, for the second and third, a distance. A countdown line is driven by a
 * main-thread Handler. bindRankList chooses how many of the three slot groups to show from the
 * list size, fills each shown slot through the static bindItemInfo, stores the remaining and end
 * times and starts the countdown. setupCountdown and the handler then call each other once a
 * second until no time is left, when the line switches to the formatted end time. Detaching
 * cancels pending ticks and releases the data binding, and attaching again recovers it from the
 * first child view.
 */
package com.caltevio.mobile.ui.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.LayoutWidgetRankListAgentBinding;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;

import kotlin.Unit;

import unnamed.DataBinderUtil;
import unnamed.GlideImageLoader;
import unnamed.StringFormatUtils;
import unnamed.TimeUtils;

public final class RankListAgentView extends ConstraintLayout {
    /**
     * Null between a detach and the next attach; every read of it below checks for null first.
     */
    public LayoutWidgetRankListAgentBinding binding;
    /**
     * End time passed to bindRankList; the countdown only needs it to be positive, and it is shown
     * with the pattern MM-dd HH:mm:ss once no time remains.
     */
    public long endTime;
    public final Handler handler;
    /**
     * Countdown left in milliseconds, since each one-second tick subtracts 1000 from it.
     */
    public long remainingTime;

    // Bit 2 of i marks an omitted attribute set.
    public RankListAgentView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        ViewDataBinding inflateBinding = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_rank_list_agent, this, true);
        this.binding = (LayoutWidgetRankListAgentBinding) inflateBinding;
        // With the main looper, handleMessage runs on the UI thread, where it can update the
        // countdown text view.
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                // One second has passed: the remaining time drops by it and the text is redrawn,
                // which posts the next tick while time is left.
                remainingTime -= 1000L;
                setupCountdown(remainingTime > 0 && endTime > 0);
            }
        };
    }

    public static void bindItemInfo(AppCompatImageView avatarView, AppCompatTextView nameView, VipIdView levelView, AppCompatTextView districtView, DynamicView dynamicView, RankItemInfo data) {
        GlideImageLoader.loadImageWithDefaults(avatarView, data.getAvatar(), true, 0, 4);
        if (nameView != null) {
            nameView.setText(data.getNick());
        }
        Unit unit = null;
        LogUtil.d("setupContentInfo", "prettyLv = " + data.getPrettyLv());
        // unit records whether the badge was filled. A level above zero shows the badge with that
        // level and the user's number, for example prettyLv 3 gives setPrettyId(text_size_6, 3,
        // erbanNo). A level of 0 or below leaves unit null, and the badge is hidden below.
        int prettyLv = data.getPrettyLv();
        Integer num = prettyLv;
        if (!(prettyLv > 0)) {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            if (levelView != null) {
                levelView.setVisibility(View.VISIBLE);
            }
            if (levelView != null) {
                levelView.setPrettyId(R.dimen.text_size_6, intValue, data.getErbanNo());
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null && levelView != null) {
            levelView.setVisibility(View.GONE);
        }
        // The live badge follows the entry's room-open flag; the first slot passes null for
        // districtView, so no distance is written for it.
        if (dynamicView != null) {
            dynamicView.setupDynamicView(data.isRoomOpenFlag());
        }
        if (districtView != null) {
            districtView.setText(StringFormatUtils.formatDistance(data.getDistance()));
        }
    }

    /**
     * Each call first drops any queued tick, so at most one message is pending however often
     * bindRankList or the handler call in. Example: with remainingTime 3000 the text shows that
     * time formatted, the next two ticks show 2000 and 1000, and the third tick reaches 0, takes
     * the else path and shows the end time instead.
     */
    private final void setupCountdown(boolean isValid) {
        Handler multiTypeHandler = this.handler;
        multiTypeHandler.removeCallbacksAndMessages(null);
        LayoutWidgetRankListAgentBinding rankListViewHolder = this.binding;
        if (isValid) {
            TextView textView = rankListViewHolder != null ? rankListViewHolder.thirdTextView : null;
            if (textView != null) {
                textView.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.rank_list_item_countdown, TimeUtils.formatCountdown(this.remainingTime)));
            }
            // One delayed message per call chains the ticks: the handler subtracts a second and
            // calls back here.
            multiTypeHandler.sendMessageDelayed(Message.obtain(multiTypeHandler), 1000L);
            return;
        }
        TextView textView = rankListViewHolder != null ? rankListViewHolder.thirdTextView : null;
        if (textView != null) {
            textView.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.rank_list_item_countdown, TimeUtils.formatDate(this.endTime, "MM-dd HH:mm:ss")));
        }
        multiTypeHandler.removeCallbacksAndMessages(null);
    }

    public final void bindRankList(List<RankItemInfo> rankList, long remainingTime, long endTime) {
        List list;
        int size = rankList != null ? rankList.size() : 0;
        if (rankList != null) {
            // An empty list is treated like null and falls through to the branch that hides all
            // three groups.
            if (!rankList.isEmpty()) {
                list = rankList;
            } else {
                list = null;
            }
            if (list != null) {
                // size is at least 1 here. Sizes 1 and 2 show that many slots, and any larger size
                // shows three and binds only items 0 to 2, ignoring the rest.
                switch (size) {
                    case 1:
                        LayoutWidgetRankListAgentBinding rankListViewHolder = this.binding;
                        Group group = rankListViewHolder != null ? rankListViewHolder.firstGroup : null;
                        if (group != null) {
                            group.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder2 = this.binding;
                        Group group2 = rankListViewHolder2 != null ? rankListViewHolder2.secondGroup : null;
                        if (group2 != null) {
                            // INVISIBLE is used rather than GONE so the empty slots keep their
                            // space in the layout.
                            group2.setVisibility(View.INVISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder3 = this.binding;
                        Group group3 = rankListViewHolder3 != null ? rankListViewHolder3.thirdGroup : null;
                        if (group3 != null) {
                            group3.setVisibility(View.INVISIBLE);
                        }
                        // Slot one uses the first image, fourth text and first VIP views and has
                        // no distance view.
                        LayoutWidgetRankListAgentBinding rankListViewHolder4 = this.binding;
                        AppCompatImageView appCompatImageView = rankListViewHolder4 != null ? rankListViewHolder4.firstImageView : null;
                        AppCompatTextView appCompatTextView = rankListViewHolder4 != null ? rankListViewHolder4.fourthTextView : null;
                        VipIdView vipIdView = rankListViewHolder4 != null ? rankListViewHolder4.firstVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder5 = this.binding;
                        bindItemInfo(appCompatImageView, appCompatTextView, vipIdView, null, rankListViewHolder5 != null ? rankListViewHolder5.firstDynamicView : null, (RankItemInfo) list.get(0));
                        break;
                    case 2:
                        LayoutWidgetRankListAgentBinding rankListViewHolder6 = this.binding;
                        Group group4 = rankListViewHolder6 != null ? rankListViewHolder6.firstGroup : null;
                        if (group4 != null) {
                            group4.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder7 = this.binding;
                        Group group5 = rankListViewHolder7 != null ? rankListViewHolder7.secondGroup : null;
                        if (group5 != null) {
                            group5.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder8 = this.binding;
                        Group group6 = rankListViewHolder8 != null ? rankListViewHolder8.thirdGroup : null;
                        if (group6 != null) {
                            group6.setVisibility(View.INVISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder9 = this.binding;
                        AppCompatImageView appCompatImageView2 = rankListViewHolder9 != null ? rankListViewHolder9.firstImageView : null;
                        AppCompatTextView appCompatTextView2 = rankListViewHolder9 != null ? rankListViewHolder9.fourthTextView : null;
                        VipIdView vipIdView2 = rankListViewHolder9 != null ? rankListViewHolder9.firstVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder10 = this.binding;
                        bindItemInfo(appCompatImageView2, appCompatTextView2, vipIdView2, null, rankListViewHolder10 != null ? rankListViewHolder10.firstDynamicView : null, (RankItemInfo) list.get(0));
                        // Slot two writes its distance into firstTextView and its live state into
                        // secondDynamicView.
                        LayoutWidgetRankListAgentBinding rankListViewHolder11 = this.binding;
                        AppCompatImageView appCompatImageView3 = rankListViewHolder11 != null ? rankListViewHolder11.fifthImageView : null;
                        AppCompatTextView appCompatTextView3 = rankListViewHolder11 != null ? rankListViewHolder11.fifthTextView : null;
                        VipIdView vipIdView3 = rankListViewHolder11 != null ? rankListViewHolder11.secondVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder12 = this.binding;
                        AppCompatTextView appCompatTextView4 = rankListViewHolder12 != null ? rankListViewHolder12.firstTextView : null;
                        DynamicView dynamicView = rankListViewHolder12 != null ? rankListViewHolder12.secondDynamicView : null;
                        bindItemInfo(appCompatImageView3, appCompatTextView3, vipIdView3, appCompatTextView4, dynamicView, (RankItemInfo) list.get(1));
                        break;
                    default:
                        LayoutWidgetRankListAgentBinding rankListViewHolder13 = this.binding;
                        Group group7 = rankListViewHolder13 != null ? rankListViewHolder13.firstGroup : null;
                        if (group7 != null) {
                            group7.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder14 = this.binding;
                        Group group8 = rankListViewHolder14 != null ? rankListViewHolder14.secondGroup : null;
                        if (group8 != null) {
                            group8.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder15 = this.binding;
                        Group group9 = rankListViewHolder15 != null ? rankListViewHolder15.thirdGroup : null;
                        if (group9 != null) {
                            group9.setVisibility(View.VISIBLE);
                        }
                        LayoutWidgetRankListAgentBinding rankListViewHolder16 = this.binding;
                        AppCompatImageView appCompatImageView4 = rankListViewHolder16 != null ? rankListViewHolder16.firstImageView : null;
                        AppCompatTextView appCompatTextView5 = rankListViewHolder16 != null ? rankListViewHolder16.fourthTextView : null;
                        VipIdView vipIdView4 = rankListViewHolder16 != null ? rankListViewHolder16.firstVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder17 = this.binding;
                        bindItemInfo(appCompatImageView4, appCompatTextView5, vipIdView4, null, rankListViewHolder17 != null ? rankListViewHolder17.firstDynamicView : null, (RankItemInfo) list.get(0));
                        LayoutWidgetRankListAgentBinding rankListViewHolder18 = this.binding;
                        AppCompatImageView appCompatImageView5 = rankListViewHolder18 != null ? rankListViewHolder18.fifthImageView : null;
                        AppCompatTextView appCompatTextView6 = rankListViewHolder18 != null ? rankListViewHolder18.fifthTextView : null;
                        VipIdView vipIdView5 = rankListViewHolder18 != null ? rankListViewHolder18.secondVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder19 = this.binding;
                        AppCompatTextView appCompatTextView7 = rankListViewHolder19 != null ? rankListViewHolder19.firstTextView : null;
                        DynamicView dynamicView2 = rankListViewHolder19 != null ? rankListViewHolder19.secondDynamicView : null;
                        bindItemInfo(appCompatImageView5, appCompatTextView6, vipIdView5, appCompatTextView7, dynamicView2, (RankItemInfo) list.get(1));
                        // Slot three uses the eighth image, sixth text and third VIP views, with
                        // secondTextView for distance and thirdDynamicView for the live badge.
                        LayoutWidgetRankListAgentBinding rankListViewHolder20 = this.binding;
                        AppCompatImageView appCompatImageView6 = rankListViewHolder20 != null ? rankListViewHolder20.eighthImageView : null;
                        AppCompatTextView appCompatTextView8 = rankListViewHolder20 != null ? rankListViewHolder20.sixthTextView : null;
                        VipIdView vipIdView6 = rankListViewHolder20 != null ? rankListViewHolder20.thirdVipIdView : null;
                        LayoutWidgetRankListAgentBinding rankListViewHolder21 = this.binding;
                        AppCompatTextView appCompatTextView9 = rankListViewHolder21 != null ? rankListViewHolder21.secondTextView : null;
                        DynamicView dynamicView3 = rankListViewHolder21 != null ? rankListViewHolder21.thirdDynamicView : null;
                        bindItemInfo(appCompatImageView6, appCompatTextView8, vipIdView6, appCompatTextView9, dynamicView3, (RankItemInfo) list.get(2));
                        break;
                }
                // The same tail runs for every non-empty list: background image, stored times,
                // countdown visibility, then the countdown itself.
                LayoutWidgetRankListAgentBinding rankListViewHolder22 = this.binding;
                AppCompatImageView appCompatImageView7 = rankListViewHolder22 != null ? rankListViewHolder22.secondImageView : null;
                // secondImageView holds the background image, which onDetachedFromWindow clears
                // and the next bind loads again.
                GlideImageLoader.loadResourceTarget(appCompatImageView7, R.mipmap.ic_rank_list_item_background);
                this.remainingTime = remainingTime;
                this.endTime = endTime;
                // Both times must be positive for a running countdown. When either is zero or
                // negative the line is made INVISIBLE, though setupCountdown still writes the end
                // time into it.
                boolean isValid = remainingTime > 0 && endTime > 0;
                LayoutWidgetRankListAgentBinding rankListViewHolder23 = this.binding;
                TextView textView = rankListViewHolder23 != null ? rankListViewHolder23.thirdTextView : null;
                if (textView != null) {
                    int visibility = textView.getVisibility();
                    int targetVisibility = isValid ? View.VISIBLE : View.INVISIBLE;
                    // Visibility is set only when it differs from the target, so an unchanged
                    // rebind makes no setVisibility call.
                    if (visibility != targetVisibility) {
                        textView.setVisibility(targetVisibility);
                    }
                }
                // Called only after the fields are stored, because setupCountdown reads
                // remainingTime and endTime from them.
                setupCountdown(isValid);
                return;
            }
        }
        // Reached only for a null or empty list: all three groups hide but keep their space, and
        // the background and countdown are still set up from the given times.
        LayoutWidgetRankListAgentBinding rankListViewHolder = this.binding;
        Group group = rankListViewHolder != null ? rankListViewHolder.firstGroup : null;
        if (group != null) {
            group.setVisibility(View.INVISIBLE);
        }
        LayoutWidgetRankListAgentBinding rankListViewHolder2 = this.binding;
        Group group2 = rankListViewHolder2 != null ? rankListViewHolder2.secondGroup : null;
        if (group2 != null) {
            group2.setVisibility(View.INVISIBLE);
        }
        LayoutWidgetRankListAgentBinding rankListViewHolder3 = this.binding;
        Group group3 = rankListViewHolder3 != null ? rankListViewHolder3.thirdGroup : null;
        if (group3 != null) {
            group3.setVisibility(View.INVISIBLE);
        }
        LayoutWidgetRankListAgentBinding rankListViewHolder4 = this.binding;
        AppCompatImageView appCompatImageView7 = rankListViewHolder4 != null ? rankListViewHolder4.secondImageView : null;
        GlideImageLoader.loadResourceTarget(appCompatImageView7, R.mipmap.ic_rank_list_item_background);
        this.remainingTime = remainingTime;
        this.endTime = endTime;
        boolean isValid = remainingTime > 0 && endTime > 0;
        LayoutWidgetRankListAgentBinding rankListViewHolder5 = this.binding;
        TextView textView = rankListViewHolder5 != null ? rankListViewHolder5.thirdTextView : null;
        if (textView != null) {
            int visibility = textView.getVisibility();
            int targetVisibility = isValid ? View.VISIBLE : View.INVISIBLE;
            if (visibility != targetVisibility) {
                textView.setVisibility(targetVisibility);
            }
        }
        setupCountdown(isValid);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Cancelling queued ticks first keeps the handler from calling setupCountdown after the
        // view has left the window.
        this.handler.removeCallbacksAndMessages(null);
        LayoutWidgetRankListAgentBinding rankListViewHolder = this.binding;
        AppCompatImageView appCompatImageView = rankListViewHolder != null ? rankListViewHolder.secondImageView : null;
        if (appCompatImageView != null) {
            // Clears the background image while detached; the next bindRankList loads it again.
            appCompatImageView.setImageDrawable(null);
        }
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            // unbind removes the binding's listeners from its bound variables before the reference
            // is dropped.
            viewDataBinding2.unbind();
        }
        // The binding is taken back from the views when the view is attached again.
        this.binding = null;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again (a list or pager reusing it) takes back the binding released at
        // detach, so later binds reach its views.
        if (this.binding == null) {
            // The inflated layout was attached as child 0 in the constructor, and
            // DataBindingUtil.getBinding returns the binding stored on that root view.
            this.binding = DataBindingUtil.getBinding(getChildAt(0));
        }
    }

    public RankListAgentView(Context context, AttributeSet attributeSet) {
        // 4 & 2 is 0, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    public RankListAgentView(Context context) {
        // 6 & 2 is 2, so the three-argument constructor treats the attribute set as omitted.
        this(context, null, 6);
    }
}
