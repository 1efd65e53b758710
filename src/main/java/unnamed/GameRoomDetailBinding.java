/*
 * View binding for the fragment_game_room_detail layout. inflate builds the view tree with no
 * parent and passes it to bind. bind looks up each required child by id in a fixed nested order
 * and constructs the binding only when every lookup succeeds. The first missing child stops the
 * chain, and its resource name goes into a null-pointer error. Several children are required but
 * kept in no field, and the root view is stored twice, as root and as contentRoot, with getRoot
 * returning it.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.screen.ConstraintRootView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.GameRoomBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.game.WebGameView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.GameRoomMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.opensource.svgaplayer.SVGAImageView;

public final class GameRoomDetailBinding implements ViewBinding {
    /**
     * Set from the child with id bottom_view, the first id bind checks; if that child is absent,
     * no other lookup runs.
     */
    @NonNull
    public final GameRoomBottomView bottomView;

    /**
     * Set from clear_screen_view, the second lookup; if it is absent, that id is the one named in
     * the error.
     */
    @NonNull
    public final ClearScreenPointView clearScreenView;

    /**
     * Set from iv_close as an AppCompatImageView. missionView has the same type, so the two are
     * easy to swap in the constructor without a compile error.
     */
    @NonNull
    public final AppCompatImageView closeView;

    /**
     * Set from the id cmv_msg; the field name does not match the id, so search the layout by
     * cmv_msg when renaming either.
     */
    @NonNull
    public final ComingMsgView comingMsgView;

    /**
     * Set from enter_transition_view, which is looked up right after cmv_msg has been found.
     */
    @NonNull
    public final EnterTransitionView enterTransitionView;

    /**
     * Set from the camel-case id giftComboTickView; renaming that id in the layout makes bind fail
     * at this step.
     */
    @NonNull
    public final GiftComboTickView giftComboTickView;

    /**
     * Set from gift_selector and cast to GiftPagerSelector. A view of another type under this id
     * fails with a ClassCastException, not the missing-view error.
     */
    @NonNull
    public final GiftPagerSelector giftSelector;

    /**
     * Set from gift_view and typed as GiftLazyView.
     */
    @NonNull
    public final GiftLazyView giftView;

    /**
     * Set from input_layout. The constructor receives it after roomBannerPager and sendGiftView,
     * which is not the field order.
     */
    @NonNull
    public final InputMsgView inputLayout;

    /**
     * Set from lt_view, which is searched only after lgLuckyView has been found, even though
     * lgLuckyView is then discarded.
     */
    @NonNull
    public final LoadTransitionView loadTransitionView;

    /**
     * Set from lucky_bag. The lucky_bag_banner child checked right after it is required by bind
     * but kept in no field.
     */
    @NonNull
    public final LuckyBagFloatView luckyBagFloatView;

    /**
     * Set from lucky_pound. Likewise, lucky_pound_banner must exist for bind to succeed but is not
     * stored.
     */
    @NonNull
    public final LuckyPoundView luckyPoundView;

    /**
     * Set from message_view, the lookup that follows the lucky_pound_banner check.
     */
    @NonNull
    public final MessageView messageView;

    /**
     * Set from micro_container and typed as GameRoomMicroView.
     */
    @NonNull
    public final GameRoomMicroView microContainer;

    /**
     * Set from the id miv_info.
     */
    @NonNull
    public final MicroUserInfoView microUserInfoView;

    /**
     * Set from iv_mission. This is a different view from roomMissionView, which comes from
     * room_mission_view.
     */
    @NonNull
    public final AppCompatImageView missionView;

    /**
     * Set from online_view and typed as VideoOnlineMembersView.
     */
    @NonNull
    public final VideoOnlineMembersView onlineMembersView;

    /**
     * Set from the id returnPreviousRoomView. Only after this child is found is the root cast to
     * ConstraintRootView.
     */
    @NonNull
    public final ReturnPreviousRoomView returnPreviousRoomView;

    /**
     * The view passed to bind, cast to ConstraintRootView. getRoot returns it, and contentRoot
     * holds the same object.
     */
    @NonNull
    public final ConstraintRootView root;

    /**
     * Set from ic_room_banner.
     */
    @NonNull
    public final RoomBannerViewPager roomBannerPager;

    /**
     * Set from ic_room_send_gift, an SVGAImageView.
     */
    @NonNull
    public final SVGAImageView sendGiftView;

    /**
     * The same instance as root, since bind passes rootView2 for both constructor parameters; no
     * separate content child is looked up.
     */
    @NonNull
    public final ConstraintRootView contentRoot;

    /**
     * Set from room_mission_view, the first lookup made after the root cast.
     */
    @NonNull
    public final RoomMissionUpdateView roomMissionView;

    /**
     * Set from tv_contribute_num, a DrawableTextView.
     */
    @NonNull
    public final DrawableTextView contributeNumView;

    /**
     * Set from the id tv_hour.
     */
    @NonNull
    public final HourRankView hourRankView;

    /**
     * Set from web_game, the last id checked; bind returns a binding only once this child is
     * found.
     */
    @NonNull
    public final WebGameView webGameView;

    /**
     * Set from iv_game_mini, a plain ImageView rather than an AppCompatImageView like closeView
     * and missionView.
     */
    @NonNull
    public final ImageView gameMiniView;

    /**
     * Stores each argument as given, with no null checks of its own; bind is the path that ensures
     * every argument is non-null. Arguments follow bind's lookup order, not field order. Several
     * parameters share a type (two AppCompatImageView, two ConstraintRootView), so a swapped
     * position still compiles.
     */
    public GameRoomDetailBinding(@NonNull ConstraintRootView rootView, @NonNull GameRoomBottomView bottomView, @NonNull ClearScreenPointView clearScreenView, @NonNull ComingMsgView comingMsgView, @NonNull EnterTransitionView enterTransitionView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftPagerSelector giftSelector, @NonNull GiftLazyView giftView, @NonNull RoomBannerViewPager roomBannerPager, @NonNull SVGAImageView sendGiftView, @NonNull InputMsgView inputLayout, @NonNull AppCompatImageView closeView, @NonNull ImageView gameMiniView, @NonNull AppCompatImageView missionView, @NonNull LoadTransitionView loadTransitionView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull MessageView messageView, @NonNull GameRoomMicroView microContainer, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull ReturnPreviousRoomView returnPreviousRoomView, @NonNull ConstraintRootView contentRoot, @NonNull RoomMissionUpdateView roomMissionView, @NonNull DrawableTextView contributeNumView, @NonNull HourRankView hourRankView, @NonNull WebGameView webGameView) {
        this.root = rootView;
        this.bottomView = bottomView;
        this.clearScreenView = clearScreenView;
        this.comingMsgView = comingMsgView;
        this.enterTransitionView = enterTransitionView;
        this.giftComboTickView = giftComboTickView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.roomBannerPager = roomBannerPager;
        this.sendGiftView = sendGiftView;
        this.inputLayout = inputLayout;
        this.closeView = closeView;
        this.gameMiniView = gameMiniView;
        this.missionView = missionView;
        this.loadTransitionView = loadTransitionView;
        this.luckyBagFloatView = luckyBagFloatView;
        this.luckyPoundView = luckyPoundView;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.microUserInfoView = microUserInfoView;
        this.onlineMembersView = onlineMembersView;
        this.returnPreviousRoomView = returnPreviousRoomView;
        this.contentRoot = contentRoot;
        this.roomMissionView = roomMissionView;
        this.contributeNumView = contributeNumView;
        this.hourRankView = hourRankView;
        this.webGameView = webGameView;
    }

    /**
     * Runs 32 lookups through CollectionUtils.findChildViewById, each nested inside the success of
     * the previous one. 25 of the found views become fields. The other 7 (lgLuckyView,
     * lucky_bag_banner, lucky_pound_banner, space_divider, space_top, svga_lucky_gift_notice,
     * wealth_upgrade_banner) are checked for presence only.
     */
    @NonNull
    public static GameRoomDetailBinding bind(@NonNull View rootView) {
        // i is set to each id just before its lookup, so on fall-through it names the first
        // missing child. For example, if gift_view is absent, i is R.id.gift_view and nothing
        // after it is searched.
        int i = R.id.bottom_view;
        GameRoomBottomView bottomView = (GameRoomBottomView) CollectionUtils.findChildViewById(R.id.bottom_view, rootView);
        if (bottomView != null) {
            i = R.id.clear_screen_view;
            ClearScreenPointView clearScreenView = (ClearScreenPointView) CollectionUtils.findChildViewById(R.id.clear_screen_view, rootView);
            if (clearScreenView != null) {
                i = R.id.cmv_msg;
                ComingMsgView comingMsgView = (ComingMsgView) CollectionUtils.findChildViewById(R.id.cmv_msg, rootView);
                if (comingMsgView != null) {
                    i = R.id.enter_transition_view;
                    EnterTransitionView enterTransitionView = (EnterTransitionView) CollectionUtils.findChildViewById(R.id.enter_transition_view, rootView);
                    if (enterTransitionView != null) {
                        i = R.id.giftComboTickView;
                        GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(R.id.giftComboTickView, rootView);
                        if (giftComboTickView != null) {
                            i = R.id.gift_selector;
                            GiftPagerSelector giftSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(R.id.gift_selector, rootView);
                            if (giftSelector != null) {
                                i = R.id.gift_view;
                                GiftLazyView giftView = (GiftLazyView) CollectionUtils.findChildViewById(R.id.gift_view, rootView);
                                if (giftView != null) {
                                    i = R.id.ic_room_banner;
                                    RoomBannerViewPager roomBannerPager = (RoomBannerViewPager) CollectionUtils.findChildViewById(R.id.ic_room_banner, rootView);
                                    if (roomBannerPager != null) {
                                        i = R.id.ic_room_send_gift;
                                        SVGAImageView sendGiftView = (SVGAImageView) CollectionUtils.findChildViewById(R.id.ic_room_send_gift, rootView);
                                        if (sendGiftView != null) {
                                            i = R.id.input_layout;
                                            InputMsgView inputLayout = (InputMsgView) CollectionUtils.findChildViewById(R.id.input_layout, rootView);
                                            if (inputLayout != null) {
                                                i = R.id.iv_close;
                                                AppCompatImageView closeView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_close, rootView);
                                                if (closeView != null) {
                                                    i = R.id.iv_game_mini;
                                                    ImageView gameMiniView = (ImageView) CollectionUtils.findChildViewById(R.id.iv_game_mini, rootView);
                                                    if (gameMiniView != null) {
                                                        i = R.id.iv_mission;
                                                        AppCompatImageView missionView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_mission, rootView);
                                                        if (missionView != null) {
                                                            i = R.id.lgLuckyView;
                                                            // lgLuckyView has to exist for bind to succeed, yet
                                                            // the local is dropped after this check.
                                                            LuckyGiftView lgLuckyView = (LuckyGiftView) CollectionUtils.findChildViewById(R.id.lgLuckyView, rootView);
                                                            if (lgLuckyView != null) {
                                                                i = R.id.lt_view;
                                                                LoadTransitionView loadTransitionView = (LoadTransitionView) CollectionUtils.findChildViewById(R.id.lt_view, rootView);
                                                                if (loadTransitionView != null) {
                                                                    i = R.id.lucky_bag;
                                                                    LuckyBagFloatView luckyBagFloatView = (LuckyBagFloatView) CollectionUtils.findChildViewById(R.id.lucky_bag, rootView);
                                                                    if (luckyBagFloatView != null) {
                                                                        i = R.id.lucky_bag_banner;
                                                                        LuckyBagBannerView luckyBagBanner = (LuckyBagBannerView) CollectionUtils.findChildViewById(R.id.lucky_bag_banner, rootView);
                                                                        if (luckyBagBanner != null) {
                                                                            i = R.id.lucky_pound;
                                                                            LuckyPoundView luckyPoundView = (LuckyPoundView) CollectionUtils.findChildViewById(R.id.lucky_pound, rootView);
                                                                            if (luckyPoundView != null) {
                                                                                i = R.id.lucky_pound_banner;
                                                                                LuckyPoundBannerView luckyPoundBanner = (LuckyPoundBannerView) CollectionUtils.findChildViewById(R.id.lucky_pound_banner, rootView);
                                                                                if (luckyPoundBanner != null) {
                                                                                    i = R.id.message_view;
                                                                                    MessageView messageView = (MessageView) CollectionUtils.findChildViewById(R.id.message_view, rootView);
                                                                                    if (messageView != null) {
                                                                                        i = R.id.micro_container;
                                                                                        GameRoomMicroView microContainer = (GameRoomMicroView) CollectionUtils.findChildViewById(R.id.micro_container, rootView);
                                                                                        if (microContainer != null) {
                                                                                            i = R.id.miv_info;
                                                                                            MicroUserInfoView microUserInfoView = (MicroUserInfoView) CollectionUtils.findChildViewById(R.id.miv_info, rootView);
                                                                                            if (microUserInfoView != null) {
                                                                                                i = R.id.online_view;
                                                                                                VideoOnlineMembersView onlineMembersView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(R.id.online_view, rootView);
                                                                                                if (onlineMembersView != null) {
                                                                                                    i = R.id.returnPreviousRoomView;
                                                                                                    ReturnPreviousRoomView returnPreviousRoomView = (ReturnPreviousRoomView) CollectionUtils.findChildViewById(R.id.returnPreviousRoomView, rootView);
                                                                                                    if (returnPreviousRoomView != null) {
                                                                                                        // The cast happens only here, after 24 lookups. A
                                                                                                        // root that is not a ConstraintRootView throws
                                                                                                        // ClassCastException rather than the missing-view
                                                                                                        // error.
                                                                                                        ConstraintRootView rootView2 = (ConstraintRootView) rootView;
                                                                                                        i = R.id.room_mission_view;
                                                                                                        RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(R.id.room_mission_view, rootView);
                                                                                                        if (roomMissionView != null) {
                                                                                                            i = R.id.space_divider;
                                                                                                            // Both Space children must be present even though
                                                                                                            // neither is stored; removing one from the layout
                                                                                                            // makes bind fail at that id.
                                                                                                            Space spaceDivider = (Space) CollectionUtils.findChildViewById(R.id.space_divider, rootView);
                                                                                                            if (spaceDivider != null) {
                                                                                                                i = R.id.space_top;
                                                                                                                Space spaceTop = (Space) CollectionUtils.findChildViewById(R.id.space_top, rootView);
                                                                                                                if (spaceTop != null) {
                                                                                                                    i = R.id.svga_lucky_gift_notice;
                                                                                                                    ScreenLuckyGiftNoticeView svgaLuckyGiftNotice = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(R.id.svga_lucky_gift_notice, rootView);
                                                                                                                    if (svgaLuckyGiftNotice != null) {
                                                                                                                        i = R.id.tv_contribute_num;
                                                                                                                        DrawableTextView contributeNumView = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_contribute_num, rootView);
                                                                                                                        if (contributeNumView != null) {
                                                                                                                            i = R.id.tv_hour;
                                                                                                                            HourRankView hourRankView = (HourRankView) CollectionUtils.findChildViewById(R.id.tv_hour, rootView);
                                                                                                                            if (hourRankView != null) {
                                                                                                                                i = R.id.wealth_upgrade_banner;
                                                                                                                                WealthUpgradeBannerView wealthUpgradeBanner = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(R.id.wealth_upgrade_banner, rootView);
                                                                                                                                if (wealthUpgradeBanner != null) {
                                                                                                                                    i = R.id.web_game;
                                                                                                                                    WebGameView webGameView = (WebGameView) CollectionUtils.findChildViewById(R.id.web_game, rootView);
                                                                                                                                    if (webGameView != null) {
                                                                                                                                        // rootView2 appears twice, filling both the root and
                                                                                                                                        // the contentRoot parameters.
                                                                                                                                        return new GameRoomDetailBinding(rootView2, bottomView, clearScreenView, comingMsgView, enterTransitionView, giftComboTickView, giftSelector, giftView, roomBannerPager, sendGiftView, inputLayout, closeView, gameMiniView, missionView, loadTransitionView, luckyBagFloatView, luckyPoundView, messageView, microContainer, microUserInfoView, onlineMembersView, returnPreviousRoomView, rootView2, roomMissionView, contributeNumView, hourRankView, webGameView);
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
        }
        // Reached only when some lookup returned null. getResourceName turns the id held in i into
        // its full resource name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static GameRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller is responsible for
        // adding getRoot() to a container.
        return bind(inflater.inflate(R.layout.fragment_game_room_detail, null, false));
    }

    @Override
    public ConstraintRootView getRoot() {
        return root;
    }
}
