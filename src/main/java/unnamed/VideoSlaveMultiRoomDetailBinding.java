/*
 * View binding for the fragment_video_slave_multi_room_detail layout. inflate inflates the layout
 * with no parent and passes the root to bind. bind looks up each required child by ID in a fixed
 * order, casts it to its widget type and, once every lookup succeeds, passes the kept views to the
 * constructor. Six views are looked up only to confirm that they exist and are not kept. If any
 * lookup finds nothing, bind stops and reports the resource name of that first absent ID, and the
 * root itself is stored twice, as rootView and rootLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.screen.ConstraintRootView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.opensource.svgaplayer.SVGAImageView;

public final class VideoSlaveMultiRoomDetailBinding implements ViewBinding {
    /**
     * Bound from R.id.bottom_view, the first ID that bind looks up.
     */
    public final VideoSlaveBottomView bottomView;

    public final ClearScreenPointView clearScreenView;

    /**
     * Bound from R.id.cmv_msg.
     */
    public final ComingMsgView comingMsgView;

    public final FrameLayout gameFrame;

    /**
     * Bound from R.id.game_notify.
     */
    public final GameRewardNotifyView gameNotifyView;

    public final GiftComboTickView giftComboTickView;

    /**
     * Bound from R.id.gift_selector.
     */
    public final GiftPagerSelector giftSelector;

    public final GiftLazyView giftView;

    /**
     * Bound from R.id.ic_room_banner.
     */
    public final RoomBannerViewPager roomBannerPager;

    /**
     * Bound from R.id.ic_room_send_gift as an SVGAImageView.
     */
    public final SVGAImageView sendGiftView;

    /**
     * Bound from R.id.input_layout.
     */
    public final InputMsgView inputLayout;

    /**
     * Bound from R.id.iv_close.
     */
    public final AppCompatImageView closeButton;

    /**
     * Bound from R.id.iv_game_mini; it is the only image field typed as a plain ImageView rather
     * than an AppCompatImageView.
     */
    public final ImageView gameMiniIcon;

    /**
     * Bound from R.id.iv_mission; it shares its type with closeButton, reportIcon and roomBgIcon,
     * so only argument order tells them apart in the constructor.
     */
    public final AppCompatImageView missionIcon;

    public final AppCompatImageView reportIcon;

    public final AppCompatImageView roomBgIcon;

    /**
     * Bound from R.id.lucky_bag; the separate lucky_bag_banner view must also exist, but it is not
     * kept.
     */
    public final LuckyBagFloatView luckyBagView;

    /**
     * Bound from R.id.lucky_pound; lucky_pound_banner is likewise required and not kept.
     */
    public final LuckyPoundView luckyPoundView;

    public final MessageView messageView;

    /**
     * Bound from R.id.micro_container.
     */
    public final VideoMultiMicroView microContainer;

    public final RoomMiniGiftView miniGiftView;

    /**
     * Bound from R.id.miv_info.
     */
    public final MicroUserInfoView microUserInfoView;

    /**
     * Bound from R.id.online_view.
     */
    public final VideoOnlineMembersView onlineMembersView;

    /**
     * Bound from R.id.returnPreviousRoomView, the last view found before the root is cast.
     */
    public final ReturnPreviousRoomView returnPreviousRoomView;

    /**
     * The inflated root that getRoot returns; bind casts it to ConstraintRootView, so a root of
     * any other type fails with ClassCastException.
     */
    public final ConstraintRootView rootView;

    /**
     * The same object as rootView, taken from a cast of the root in bind; it has no ID lookup of
     * its own.
     */
    public final ConstraintRootView rootLayout;

    public final RoomMissionUpdateView roomMissionView;

    /**
     * Bound from R.id.tv_contribute_num.
     */
    public final DrawableTextView contributeNumView;

    /**
     * Bound from R.id.tv_hour; it is the last view kept, and wealth_upgrade_banner is checked
     * after it.
     */
    public final HourRankView hourRankView;

    /**
     * Parameter order differs from field order, with rootView first and rootLayout near the end.
     * The single call in bind must pass arguments in exactly this order, and because several
     * neighbouring parameters share a type, such as the AppCompatImageView icons or the two
     * ConstraintRootView roots, a swap would still compile.
     */
    public VideoSlaveMultiRoomDetailBinding(ConstraintRootView rootView, VideoSlaveBottomView bottomView,
            ClearScreenPointView clearScreenView, ComingMsgView comingMsgView, FrameLayout gameFrame,
            GameRewardNotifyView gameNotifyView, GiftComboTickView giftComboTickView,
            GiftPagerSelector giftSelector, GiftLazyView giftView, RoomBannerViewPager roomBannerPager,
            SVGAImageView sendGiftView, InputMsgView inputLayout, AppCompatImageView closeButton,
            ImageView gameMiniIcon, AppCompatImageView missionIcon, AppCompatImageView reportIcon,
            AppCompatImageView roomBgIcon, LuckyBagFloatView luckyBagView, LuckyPoundView luckyPoundView,
            MessageView messageView, VideoMultiMicroView microContainer, RoomMiniGiftView miniGiftView,
            MicroUserInfoView microUserInfoView, VideoOnlineMembersView onlineMembersView,
            ReturnPreviousRoomView returnPreviousRoomView, ConstraintRootView rootLayout,
            RoomMissionUpdateView roomMissionView, DrawableTextView contributeNumView,
            HourRankView hourRankView) {
        // Fields are only assigned here and none is checked for null; that check happens in bind
        // before this constructor is reached.
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.clearScreenView = clearScreenView;
        this.comingMsgView = comingMsgView;
        this.gameFrame = gameFrame;
        this.gameNotifyView = gameNotifyView;
        this.giftComboTickView = giftComboTickView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.roomBannerPager = roomBannerPager;
        this.sendGiftView = sendGiftView;
        this.inputLayout = inputLayout;
        this.closeButton = closeButton;
        this.gameMiniIcon = gameMiniIcon;
        this.missionIcon = missionIcon;
        this.reportIcon = reportIcon;
        this.roomBgIcon = roomBgIcon;
        this.luckyBagView = luckyBagView;
        this.luckyPoundView = luckyPoundView;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.miniGiftView = miniGiftView;
        this.microUserInfoView = microUserInfoView;
        this.onlineMembersView = onlineMembersView;
        this.returnPreviousRoomView = returnPreviousRoomView;
        this.rootLayout = rootLayout;
        this.roomMissionView = roomMissionView;
        this.contributeNumView = contributeNumView;
        this.hourRankView = hourRankView;
    }

    /**
     * Does no checking of its own: whether the inflated layout has every required view is decided
     * entirely by bind.
     */
    @NonNull
    public static VideoSlaveMultiRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays unattached and the layout
        // params of the XML root are not resolved against any parent.
        return bind(inflater.inflate(R.layout.fragment_video_slave_multi_room_detail, null, false));
    }

    /**
     * Returns a binding only when every required ID is found under rootView; any absent ID leads
     * to the error step after the labelled block.
     */
    @NonNull
    public static VideoSlaveMultiRoomDetailBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when control leaves the nested
        // checks it names the first view not found; for example, if gift_view is absent, id still
        // equals R.id.gift_view when the message is built.
        int id;
        // Absent views reach the code after this block by two routes: a failed null check falls
        // out of the nested if blocks, and an existence-only check uses break missingId; both end
        // in the same error.
        missingId: {
            // Setting id before each lookup is what keeps the error name right; a new lookup added
            // without it would report the name of the view before it.
            id = R.id.bottom_view;
            // Each result is cast to its expected widget type, so a view that has the right ID but
            // a different class throws ClassCastException rather than the missing-ID error.
            VideoSlaveBottomView bottomView = (VideoSlaveBottomView) CollectionUtils.findChildViewById(id, rootView);
            if (bottomView != null) {
                id = R.id.clear_screen_view;
                ClearScreenPointView clearScreenView = (ClearScreenPointView) CollectionUtils.findChildViewById(id, rootView);
                if (clearScreenView != null) {
                    id = R.id.cmv_msg;
                    ComingMsgView comingMsgView = (ComingMsgView) CollectionUtils.findChildViewById(id, rootView);
                    if (comingMsgView != null) {
                        id = R.id.game_frame;
                        FrameLayout gameFrame = (FrameLayout) CollectionUtils.findChildViewById(id, rootView);
                        if (gameFrame != null) {
                            id = R.id.game_notify;
                            GameRewardNotifyView gameNotifyView = (GameRewardNotifyView) CollectionUtils.findChildViewById(id, rootView);
                            if (gameNotifyView != null) {
                                id = R.id.giftComboTickView;
                                GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(id, rootView);
                                if (giftComboTickView != null) {
                                    id = R.id.gift_selector;
                                    GiftPagerSelector giftSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(id, rootView);
                                    if (giftSelector != null) {
                                        id = R.id.gift_view;
                                        GiftLazyView giftView = (GiftLazyView) CollectionUtils.findChildViewById(id, rootView);
                                        if (giftView != null) {
                                            id = R.id.ic_room_banner;
                                            RoomBannerViewPager roomBannerPager = (RoomBannerViewPager) CollectionUtils.findChildViewById(id, rootView);
                                            if (roomBannerPager != null) {
                                                id = R.id.ic_room_send_gift;
                                                SVGAImageView sendGiftView = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
                                                if (sendGiftView != null) {
                                                    id = R.id.input_layout;
                                                    InputMsgView inputLayout = (InputMsgView) CollectionUtils.findChildViewById(id, rootView);
                                                    if (inputLayout != null) {
                                                        id = R.id.iv_close;
                                                        AppCompatImageView closeButton = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                        if (closeButton != null) {
                                                            id = R.id.iv_game_mini;
                                                            ImageView gameMiniIcon = (ImageView) CollectionUtils.findChildViewById(id, rootView);
                                                            if (gameMiniIcon != null) {
                                                                id = R.id.iv_mission;
                                                                AppCompatImageView missionIcon = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                if (missionIcon != null) {
                                                                    id = R.id.iv_report;
                                                                    AppCompatImageView reportIcon = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                    if (reportIcon != null) {
                                                                        id = R.id.iv_room_bg;
                                                                        AppCompatImageView roomBgIcon = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                        if (roomBgIcon != null) {
                                                                            // lgLuckyView is looked up only to prove it exists;
                                                                            // it is never passed to the constructor.
                                                                            id = R.id.lgLuckyView;
                                                                            LuckyGiftView lgLuckyView = (LuckyGiftView) CollectionUtils.findChildViewById(id, rootView);
                                                                            if (lgLuckyView == null) {
                                                                                break missingId;
                                                                            }
                                                                            id = R.id.lucky_bag;
                                                                            LuckyBagFloatView luckyBagView = (LuckyBagFloatView) CollectionUtils.findChildViewById(id, rootView);
                                                                            if (luckyBagView != null) {
                                                                                id = R.id.lucky_bag_banner;
                                                                                // lucky_bag_banner is also required, though only
                                                                                // luckyBagView is kept.
                                                                                LuckyBagBannerView luckyBagBanner = (LuckyBagBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                if (luckyBagBanner == null) {
                                                                                    break missingId;
                                                                                }
                                                                                id = R.id.lucky_pound;
                                                                                LuckyPoundView luckyPoundView = (LuckyPoundView) CollectionUtils.findChildViewById(id, rootView);
                                                                                if (luckyPoundView != null) {
                                                                                    id = R.id.lucky_pound_banner;
                                                                                    // As with the lucky bag, the pound banner must
                                                                                    // exist, but only luckyPoundView is stored.
                                                                                    LuckyPoundBannerView luckyPoundBanner = (LuckyPoundBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                    if (luckyPoundBanner == null) {
                                                                                        break missingId;
                                                                                    }
                                                                                    id = R.id.message_view;
                                                                                    MessageView messageView = (MessageView) CollectionUtils.findChildViewById(id, rootView);
                                                                                    if (messageView != null) {
                                                                                        id = R.id.micro_container;
                                                                                        VideoMultiMicroView microContainer = (VideoMultiMicroView) CollectionUtils.findChildViewById(id, rootView);
                                                                                        if (microContainer != null) {
                                                                                            id = R.id.mini_gift_view;
                                                                                            RoomMiniGiftView miniGiftView = (RoomMiniGiftView) CollectionUtils.findChildViewById(id, rootView);
                                                                                            if (miniGiftView != null) {
                                                                                                id = R.id.miv_info;
                                                                                                MicroUserInfoView microUserInfoView = (MicroUserInfoView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                if (microUserInfoView != null) {
                                                                                                    id = R.id.online_view;
                                                                                                    VideoOnlineMembersView onlineMembersView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                    if (onlineMembersView != null) {
                                                                                                        id = R.id.returnPreviousRoomView;
                                                                                                        ReturnPreviousRoomView returnPreviousRoomView = (ReturnPreviousRoomView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                        if (returnPreviousRoomView != null) {
                                                                                                            // The root is cast here, after
                                                                                                            // returnPreviousRoomView is found and before
                                                                                                            // room_mission_view is looked up, so a root of the
                                                                                                            // wrong type fails at this point rather than with a
                                                                                                            // missing-ID message.
                                                                                                            ConstraintRootView rootLayout = (ConstraintRootView) rootView;
                                                                                                            id = R.id.room_mission_view;
                                                                                                            RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                            if (roomMissionView != null) {
                                                                                                                id = R.id.space_top;
                                                                                                                // space_top, svga_lucky_gift_notice and
                                                                                                                // wealth_upgrade_banner are existence checks only;
                                                                                                                // none of them is stored.
                                                                                                                Space spaceTop = (Space) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                if (spaceTop == null) {
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                                id = R.id.svga_lucky_gift_notice;
                                                                                                                ScreenLuckyGiftNoticeView svgaLuckyGiftNotice = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                if (svgaLuckyGiftNotice == null) {
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                                id = R.id.tv_contribute_num;
                                                                                                                DrawableTextView contributeNumView = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                if (contributeNumView != null) {
                                                                                                                    id = R.id.tv_hour;
                                                                                                                    HourRankView hourRankView = (HourRankView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                    // hourRankView uses the break style of check, yet it
                                                                                                                    // is still kept and passed to the constructor.
                                                                                                                    if (hourRankView == null) {
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                    id = R.id.wealth_upgrade_banner;
                                                                                                                    // wealth_upgrade_banner is the final lookup, so
                                                                                                                    // getting past it means every required ID was found.
                                                                                                                    WealthUpgradeBannerView wealthUpgradeBanner = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                    if (wealthUpgradeBanner == null) {
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                    // The first argument is a second cast of rootView,
                                                                                                                    // and rootLayout is the earlier cast of the same
                                                                                                                    // object, so both fields point to one view.
                                                                                                                    return new VideoSlaveMultiRoomDetailBinding((ConstraintRootView) rootView, bottomView, clearScreenView, comingMsgView, gameFrame, gameNotifyView, giftComboTickView, giftSelector, giftView, roomBannerPager, sendGiftView, inputLayout, closeButton, gameMiniIcon, missionIcon, reportIcon, roomBgIcon, luckyBagView, luckyPoundView, messageView, microContainer, miniGiftView, microUserInfoView, onlineMembersView, returnPreviousRoomView, rootLayout, roomMissionView, contributeNumView, hourRankView);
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
        // getResourceName turns the numeric ID into its full resource name, in package:type/entry
        // form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind returns null only if SdkToggleTask.throwNullPointer returns normally; no binding is
        // built on this path either way.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * Returns the same view that was passed to bind.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
