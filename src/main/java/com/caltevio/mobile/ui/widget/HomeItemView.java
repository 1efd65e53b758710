/*
 * Fills one home-list card from a HomeRoom: an avatar, online count, title texts, up to three
 * image badges, a game-type icon, a pretty-id view and a multi-show sign. The constructor inflates
 * the layout once and caches the child views, and setupHomeItemView writes every slot on each
 * call. Each image slot either shows and loads a non-empty URL, or hides the view and cancels its
 * pending load. Room type 7 suppresses the tag and the badge list. Within the top-badge slot the
 * badge-list step runs first and room.badge overrides it.
 */
package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlideImageLoader;

public final class HomeItemView extends ConstraintLayout {
    /**
     * These child views are looked up once in the constructor, and every use checks for null.
     */
    public final AppCompatImageView avatarBg;
    public final AppCompatTextView countView;
    public final AppCompatTextView localView;
    public final AppCompatTextView signatureView;
    public final AppCompatImageView badgeView;
    public final AppCompatImageView gameBadgeView;
    public final AppCompatImageView topBadgeView;
    public final AppCompatImageView roomTagView;
    public final VipIdView vipIdView;
    public final ViewGroup multiShowSignLayout;

    public HomeItemView(Context context) {
        // The mask 6 includes bit 2, so the attribute set is dropped.
        this(context, null, 6);
    }

    public HomeItemView(Context context, AttributeSet attributeSet) {
        // The mask 4 leaves bit 2 clear, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    // n is a mask of left-out arguments; bit 2 drops the attribute set
    public HomeItemView(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        // The layout is inflated directly into this view, which becomes its parent.
        LayoutInflater.from((Context)context).inflate(R.layout.layout_widget_home_item, (ViewGroup)this, true);
        this.avatarBg = this.findViewById(R.id.avatar_bg_iv);
        this.countView = this.findViewById(R.id.count_tv);
        this.localView = this.findViewById(R.id.local_tv);
        this.signatureView = this.findViewById(R.id.tv_signature);
        this.badgeView = this.findViewById(R.id.iv_badge);
        this.gameBadgeView = this.findViewById(R.id.iv_game_badge);
        this.topBadgeView = this.findViewById(R.id.iv_top_badge);
        this.roomTagView = this.findViewById(R.id.iv_room_tag);
        this.vipIdView = this.findViewById(R.id.vip_id_view);
        this.multiShowSignLayout = this.findViewById(R.id.layout_multi_show_sign);
    }

    public static void setBadgeImage(AppCompatImageView view, String url) {
        if (url != null) {
            // An empty URL is treated as missing. For example, "" ends with the view hidden and
            // its load cancelled.
            if (url.length() <= 0) {
                url = null;
            }
            if (url != null) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // A non-null result counts as a started load. A null result falls through and
                // hides the view.
                if (GlideImageLoader.loadOriginalImage(view, url) != null) {
                    return;
                }
            }
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        GlideImageLoader.cancelLoad(view);
    }

    private final void setRoomGameTypeBadge(int n) {
        AppCompatImageView gameBadgeView = this.gameBadgeView;
        int resId = 0;
        // Only game types 5 and 6 have icons. Any other value, such as 3 or 9, leaves resId at 0
        // and hides the badge.
        if (n > 0 && n <= 6) {
            if (n == 5) {
                resId = R.mipmap.ic_more_room_fruit_loops;
            } else if (n == 6) {
                resId = R.mipmap.more_btn_poker;
            }
        }
        if (resId == 0) {
            if (gameBadgeView != null) {
                gameBadgeView.setVisibility(View.GONE);
                // Clearing the image keeps a reused card from showing the previous room's game
                // icon.
                gameBadgeView.setImageResource(0);
            }
            return;
        }
        if (gameBadgeView != null) {
            gameBadgeView.setImageResource(resId);
            gameBadgeView.setVisibility(View.VISIBLE);
        }
    }

    public final void setupHomeItemView(HomeRoom room) {
        GlideImageLoader.loadImageRoundedEmpty(this.avatarBg, room.getAvatar(), R.dimen.dp_8, 400);
        TextView textView = this.countView;
        if (textView != null) {
            textView.setText(String.valueOf(room.getOnlineNum()));
        }

        AppCompatImageView roomTagView = this.roomTagView;
        String tagPict = room.tagPict;
        // An empty tag URL, or room type 7 even when a URL exists, counts as no tag.
        if (tagPict != null && (tagPict.length() <= 0 || room.getType() == 7)) {
            tagPict = null;
        }
        boolean tagLoaded = false;
        if (tagPict != null) {
            if (roomTagView != null) {
                roomTagView.setVisibility(View.VISIBLE);
                // The old image is cleared before loading so a stale tag is not shown while the
                // new one loads.
                roomTagView.setImageResource(0);
            }
            tagLoaded = GlideImageLoader.loadOriginalImage(roomTagView, tagPict) != null;
        }
        if (!tagLoaded) {
            if (roomTagView != null) {
                roomTagView.setVisibility(View.GONE);
                roomTagView.setImageResource(0);
            }
            GlideImageLoader.cancelLoad(roomTagView);
        }

        AppCompatImageView topBadgeView = this.topBadgeView;
        List<String> badgeList = room.getBadgeList();
        // An empty list, or room type 7, counts as no badges.
        if (badgeList != null && (badgeList.isEmpty() || room.getType() == 7)) {
            badgeList = null;
        }
        if (badgeList != null) {
            // Only the first badge reaches the screen. The second call targets no view.
            if (badgeList.size() == 1) {
                setBadgeImage(topBadgeView, badgeList.get(0));
                setBadgeImage(null, "");
            } else {
                setBadgeImage(topBadgeView, badgeList.get(0));
                setBadgeImage(null, badgeList.get(1));
            }
        } else {
            if (topBadgeView != null) {
                topBadgeView.setVisibility(View.GONE);
            }
            GlideImageLoader.cancelLoad(topBadgeView);
        }

        // A non-empty room.badge shows the top badge and loads over whatever the list step set.
        // When it is empty, the list result stays.
        String badge = room.badge;
        if (badge != null && badge.length() > 0) {
            if (topBadgeView != null) {
                topBadgeView.setVisibility(View.VISIBLE);
            }
            GlideImageLoader.loadOriginalImage(topBadgeView, badge);
        }

        AppCompatImageView badgeView = this.badgeView;
        String anchorMissionIcon = room.getAnchorMissionIcon();
        if (anchorMissionIcon != null && anchorMissionIcon.length() <= 0) {
            anchorMissionIcon = null;
        }
        boolean missionLoaded = false;
        if (anchorMissionIcon != null) {
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
            }
            missionLoaded = GlideImageLoader.loadOriginalImage(badgeView, anchorMissionIcon) != null;
        }
        if (!missionLoaded) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
            GlideImageLoader.cancelLoad(badgeView);
        }

        TextView signatureView = this.signatureView;
        if (signatureView != null) {
            String nick = room.getNick();
            // A null nick falls back to the title. The title also fills localView, so in that case
            // both show the title.
            signatureView.setText(nick == null ? room.getTitle() : nick);
        }
        TextView localView = this.localView;
        if (localView != null) {
            localView.setText(room.getTitle());
        }
        this.setRoomGameTypeBadge(room.getGameType());
        VipIdView vipIdView = this.vipIdView;
        if (vipIdView != null) {
            // The pretty id is shown only when the room has one and its level is above 0; a level
            // of 0 hides the view.
            vipIdView.setVisibility(room.isHasPrettyErbanNo() && room.getPrettyLv() > 0 ? View.VISIBLE : View.GONE);
            if (vipIdView.getVisibility() == View.VISIBLE) {
                vipIdView.setPrettyId(R.dimen.sp_10, room.getPrettyLv(), room.getErbanNo());
            }
        }
        // The multi-show sign appears only for room type 12.
        CollectionUtils.setVisible(this.multiShowSignLayout, room.getRoomType() == 12);
    }
}
