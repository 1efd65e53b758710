package com.caltevio.mobile.ui.home.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;

import kotlin.Unit;

import unnamed.DataBinderUtil;
import unnamed.GlideImageLoader;
import unnamed.MultiTypeHandler;
import unnamed.RankListViewHolder;
import unnamed.StringUtils3;
import unnamed.TimeUtils;
import unnamed.ViewDataBinding2;

public final class RankListAgentView extends ConstraintLayout {
    public RankListViewHolder binding;
    public long endTime;
    public final MultiTypeHandler handler;
    public long remainingTime;

    // Bit 2 of i marks an omitted attribute set.
    public RankListAgentView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        ViewDataBinding2 inflateBinding = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_rank_list_agent, this, true);
        this.binding = (RankListViewHolder) inflateBinding;
        Looper mainLooper = Looper.getMainLooper();
        // The handler runs on the main looper and drives the one-second countdown ticks posted by
        // setupCountdown.
        this.handler = new MultiTypeHandler(this, mainLooper, 13);
    }

    /**
     * Any view argument may be null and is then skipped. Only the first slot passes no district
     * view. The level badge is shown only for prettyLv greater than 0; otherwise it is hidden.
     */
    public static void bindItemInfo(AppCompatImageView avatarView, AppCompatTextView nameView, VipIdView levelView, AppCompatTextView districtView, DynamicView dynamicView, RankItemInfo data) {
        GlideImageLoader.loadImageWithDefaults(avatarView, data.getAvatar(), true, 0, 4);
        if (nameView != null) {
            nameView.setText(data.getNick());
        }
        Unit unit = null;
        LogUtil.d("setupContentInfo", "prettyLv = " + data.getPrettyLv());
        int prettyLv = data.getPrettyLv();
        Integer num = prettyLv;
        // A prettyLv of 0 or less is treated as having no pretty id.
        if (!(prettyLv > 0)) {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            if (levelView != null) {
                levelView.setVisibility(0);
            }
            if (levelView != null) {
                levelView.setPrettyId(R.dimen.text_size_6, intValue, data.getErbanNo());
                unit = Unit.INSTANCE;
            }
        }
        // unit stays null whenever the badge was not set up, which hides levelView.
        if (unit == null && levelView != null) {
            levelView.setVisibility(8);
        }
        if (dynamicView != null) {
            dynamicView.setupDynamicView(data.isRoomOpenFlag());
        }
        if (districtView != null) {
            districtView.setText(StringUtils3.formatDistance(data.getDistance()));
        }
    }

    private final void setupCountdown(boolean isValid) {
        MultiTypeHandler multiTypeHandler = this.handler;
        // Pending ticks are removed first, so each call leaves at most one tick scheduled.
        multiTypeHandler.removeCallbacksAndMessages(null);
        RankListViewHolder rankListViewHolder = this.binding;
        if (isValid) {
            TextView textView = rankListViewHolder != null ? rankListViewHolder.tvCountdown : null;
            if (textView != null) {
                textView.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.rank_list_item_countdown, TimeUtils.formatCountdown(this.remainingTime)));
            }
            // One tick is posted per second. remainingTime is shown as it is stored at the moment
            // of this call.
            multiTypeHandler.sendMessageDelayed(Message.obtain(multiTypeHandler), 1000L);
            return;
        }
        TextView textView2 = rankListViewHolder != null ? rankListViewHolder.tvCountdown : null;
        if (textView2 != null) {
            textView2.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.rank_list_item_countdown, TimeUtils.formatDate(this.endTime, "MM-dd HH:mm:ss")));
        }
        // When the time is not valid, the end date is shown in place of a countdown and no tick
        // stays scheduled.
        multiTypeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One list item fills the first slot, two fill the first and second, and three or more fill
     * all three slots, with extra items ignored. A null or empty list hides all three groups but
     * still resets the background and the countdown.
     */
    public final void bindRankList(List<RankItemInfo> rankList, long remainingTime, long endTime) {
        List list;
        int size = rankList != null ? rankList.size() : 0;
        if (rankList != null) {
            if (!rankList.isEmpty()) {
                list = rankList;
            } else {
                list = null;
            }
            if (list != null) {
                switch (size) {
                    case 1:
                        RankListViewHolder rankListViewHolder = this.binding;
                        Group group = rankListViewHolder != null ? rankListViewHolder.groupFirst : null;
                        if (group != null) {
                            group.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder2 = this.binding;
                        Group group2 = rankListViewHolder2 != null ? rankListViewHolder2.groupSecond : null;
                        if (group2 != null) {
                            // INVISIBLE (4) is used rather than GONE so the empty slots keep their
                            // space in the layout.
                            group2.setVisibility(4);
                        }
                        RankListViewHolder rankListViewHolder3 = this.binding;
                        Group group3 = rankListViewHolder3 != null ? rankListViewHolder3.groupThird : null;
                        if (group3 != null) {
                            group3.setVisibility(4);
                        }
                        RankListViewHolder rankListViewHolder4 = this.binding;
                        AppCompatImageView appCompatImageView = rankListViewHolder4 != null ? rankListViewHolder4.ivAvatarFirst : null;
                        AppCompatTextView appCompatTextView = rankListViewHolder4 != null ? rankListViewHolder4.tvNickFirst : null;
                        VipIdView vipIdView = rankListViewHolder4 != null ? rankListViewHolder4.vipIdFirst : null;
                        RankListViewHolder rankListViewHolder5 = this.binding;
                        bindItemInfo(appCompatImageView, appCompatTextView, vipIdView, null, rankListViewHolder5 != null ? rankListViewHolder5.dynamicFirst : null, (RankItemInfo) list.get(0));
                        break;
                    case 2:
                        RankListViewHolder rankListViewHolder6 = this.binding;
                        Group group4 = rankListViewHolder6 != null ? rankListViewHolder6.groupFirst : null;
                        if (group4 != null) {
                            group4.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder7 = this.binding;
                        Group group5 = rankListViewHolder7 != null ? rankListViewHolder7.groupSecond : null;
                        if (group5 != null) {
                            group5.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder8 = this.binding;
                        Group group6 = rankListViewHolder8 != null ? rankListViewHolder8.groupThird : null;
                        if (group6 != null) {
                            group6.setVisibility(4);
                        }
                        RankListViewHolder rankListViewHolder9 = this.binding;
                        AppCompatImageView appCompatImageView2 = rankListViewHolder9 != null ? rankListViewHolder9.ivAvatarFirst : null;
                        AppCompatTextView appCompatTextView2 = rankListViewHolder9 != null ? rankListViewHolder9.tvNickFirst : null;
                        VipIdView vipIdView2 = rankListViewHolder9 != null ? rankListViewHolder9.vipIdFirst : null;
                        RankListViewHolder rankListViewHolder10 = this.binding;
                        bindItemInfo(appCompatImageView2, appCompatTextView2, vipIdView2, null, rankListViewHolder10 != null ? rankListViewHolder10.dynamicFirst : null, (RankItemInfo) list.get(0));
                        RankListViewHolder rankListViewHolder11 = this.binding;
                        AppCompatImageView appCompatImageView3 = rankListViewHolder11 != null ? rankListViewHolder11.ivAvatarSecond : null;
                        AppCompatTextView appCompatTextView3 = rankListViewHolder11 != null ? rankListViewHolder11.tvNickSecond : null;
                        VipIdView vipIdView3 = rankListViewHolder11 != null ? rankListViewHolder11.vipIdSecond : null;
                        RankListViewHolder rankListViewHolder12 = this.binding;
                        AppCompatTextView appCompatTextView4 = rankListViewHolder12 != null ? rankListViewHolder12.tvDistanceSecond : null;
                        DynamicView dynamicView = rankListViewHolder12 != null ? rankListViewHolder12.dynamicSecond : null;
                        bindItemInfo(appCompatImageView3, appCompatTextView3, vipIdView3, appCompatTextView4, dynamicView, (RankItemInfo) list.get(1));
                        break;
                    default:
                        RankListViewHolder rankListViewHolder13 = this.binding;
                        Group group7 = rankListViewHolder13 != null ? rankListViewHolder13.groupFirst : null;
                        if (group7 != null) {
                            group7.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder14 = this.binding;
                        Group group8 = rankListViewHolder14 != null ? rankListViewHolder14.groupSecond : null;
                        if (group8 != null) {
                            group8.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder15 = this.binding;
                        Group group9 = rankListViewHolder15 != null ? rankListViewHolder15.groupThird : null;
                        if (group9 != null) {
                            group9.setVisibility(0);
                        }
                        RankListViewHolder rankListViewHolder16 = this.binding;
                        AppCompatImageView appCompatImageView4 = rankListViewHolder16 != null ? rankListViewHolder16.ivAvatarFirst : null;
                        AppCompatTextView appCompatTextView5 = rankListViewHolder16 != null ? rankListViewHolder16.tvNickFirst : null;
                        VipIdView vipIdView4 = rankListViewHolder16 != null ? rankListViewHolder16.vipIdFirst : null;
                        RankListViewHolder rankListViewHolder17 = this.binding;
                        bindItemInfo(appCompatImageView4, appCompatTextView5, vipIdView4, null, rankListViewHolder17 != null ? rankListViewHolder17.dynamicFirst : null, (RankItemInfo) list.get(0));
                        RankListViewHolder rankListViewHolder18 = this.binding;
                        AppCompatImageView appCompatImageView5 = rankListViewHolder18 != null ? rankListViewHolder18.ivAvatarSecond : null;
                        AppCompatTextView appCompatTextView6 = rankListViewHolder18 != null ? rankListViewHolder18.tvNickSecond : null;
                        VipIdView vipIdView5 = rankListViewHolder18 != null ? rankListViewHolder18.vipIdSecond : null;
                        RankListViewHolder rankListViewHolder19 = this.binding;
                        AppCompatTextView appCompatTextView7 = rankListViewHolder19 != null ? rankListViewHolder19.tvDistanceSecond : null;
                        DynamicView dynamicView2 = rankListViewHolder19 != null ? rankListViewHolder19.dynamicSecond : null;
                        bindItemInfo(appCompatImageView5, appCompatTextView6, vipIdView5, appCompatTextView7, dynamicView2, (RankItemInfo) list.get(1));
                        RankListViewHolder rankListViewHolder20 = this.binding;
                        AppCompatImageView appCompatImageView6 = rankListViewHolder20 != null ? rankListViewHolder20.ivAvatarThird : null;
                        AppCompatTextView appCompatTextView8 = rankListViewHolder20 != null ? rankListViewHolder20.tvNickThird : null;
                        VipIdView vipIdView6 = rankListViewHolder20 != null ? rankListViewHolder20.vipIdThird : null;
                        RankListViewHolder rankListViewHolder21 = this.binding;
                        AppCompatTextView appCompatTextView9 = rankListViewHolder21 != null ? rankListViewHolder21.tvDistanceThird : null;
                        DynamicView dynamicView3 = rankListViewHolder21 != null ? rankListViewHolder21.dynamicThird : null;
                        bindItemInfo(appCompatImageView6, appCompatTextView8, vipIdView6, appCompatTextView9, dynamicView3, (RankItemInfo) list.get(2));
                        break;
                }
                RankListViewHolder rankListViewHolder22 = this.binding;
                AppCompatImageView appCompatImageView7 = rankListViewHolder22 != null ? rankListViewHolder22.ivBackground : null;
                int imageResListSize = R.mipmap.ic_rank_list_item_background;
                GlideImageLoader.loadResourceTarget(appCompatImageView7, imageResListSize);
                this.remainingTime = remainingTime;
                this.endTime = endTime;
                // The countdown counts as valid only when both times are positive. For example,
                // remainingTime 0 shows the end date and hides the countdown text.
                boolean z = remainingTime > 0 && endTime > 0;
                RankListViewHolder rankListViewHolder23 = this.binding;
                TextView textView = rankListViewHolder23 != null ? rankListViewHolder23.tvCountdown : null;
                if (textView != null) {
                    int visibility = textView.getVisibility();
                    int visibility2 = z ? 0 : 4;
                    // The visibility is set only when it changes.
                    if (visibility != visibility2) {
                        textView.setVisibility(visibility2);
                    }
                }
                setupCountdown(z);
                return;
            }
        }
        RankListViewHolder rankListViewHolder = this.binding;
        Group group = rankListViewHolder != null ? rankListViewHolder.groupFirst : null;
        if (group != null) {
            group.setVisibility(4);
        }
        RankListViewHolder rankListViewHolder2 = this.binding;
        Group group2 = rankListViewHolder2 != null ? rankListViewHolder2.groupSecond : null;
        if (group2 != null) {
            group2.setVisibility(4);
        }
        RankListViewHolder rankListViewHolder3 = this.binding;
        Group group3 = rankListViewHolder3 != null ? rankListViewHolder3.groupThird : null;
        if (group3 != null) {
            group3.setVisibility(4);
        }
        RankListViewHolder rankListViewHolder4 = this.binding;
        AppCompatImageView appCompatImageView7 = rankListViewHolder4 != null ? rankListViewHolder4.ivBackground : null;
        int imageResListSize2 = R.mipmap.ic_rank_list_item_background;
        GlideImageLoader.loadResourceTarget(appCompatImageView7, imageResListSize2);
        this.remainingTime = remainingTime;
        this.endTime = endTime;
        // This uses the same validity rule as the non-empty path: both times must be positive.
        boolean z2 = remainingTime > 0 && endTime > 0;
        RankListViewHolder rankListViewHolder5 = this.binding;
        TextView textView2 = rankListViewHolder5 != null ? rankListViewHolder5.tvCountdown : null;
        if (textView2 != null) {
            int visibility3 = textView2.getVisibility();
            int visibility4 = z2 ? 0 : 4;
            if (visibility3 != visibility4) {
                textView2.setVisibility(visibility4);
            }
        }
        setupCountdown(z2);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Ticks are removed before the binding is released, so a late tick does not run against a
        // null binding.
        this.handler.removeCallbacksAndMessages(null);
        RankListViewHolder rankListViewHolder = this.binding;
        AppCompatImageView appCompatImageView = rankListViewHolder != null ? rankListViewHolder.ivBackground : null;
        if (appCompatImageView != null) {
            appCompatImageView.setImageDrawable(null);
        }
        ViewDataBinding2 viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            viewDataBinding2.unbind();
        }
        // The binding stays null from here on. Later binds then find no views and update only the
        // stored times and the handler.
        this.binding = null;
        super.onDetachedFromWindow();
    }

    public RankListAgentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RankListAgentView(Context context) {
        this(context, null, 6);
    }
}
