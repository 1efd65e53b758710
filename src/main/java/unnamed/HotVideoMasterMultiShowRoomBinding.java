/*
 * Holds direct references to the views of the fragment_hot_video_master_multi_show_room layout,
 * whose root is a ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks
 * up each required child by resource id in a fixed nested order and, only when all are found,
 * passes the ones it keeps to the constructor. Some ids are looked up only so that the layout must
 * contain them, and are not stored. Every field is final and set once, and through bind the
 * contentLayout field and getRoot refer to the same root view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondRainProgressView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageFrenzyBonusBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.GuideMultiShowView;
import com.caltevio.mobile.room.avroom.widget.room.RequestOpenMicroPhoneView;
import com.caltevio.mobile.room.avroom.widget.room.RewardTaskView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;

/**
 * Implementing ViewBinding lets holders reach the root through getRoot without knowing this class.
 */
public final class HotVideoMasterMultiShowRoomBinding implements ViewBinding {
    /**
     * Bottom bar found under R.id.bottom_view; it is the first id bind checks, so a layout missing
     * it is reported under that name before any other view.
     */
    @NonNull
    public final VideoMasterBottomView bottomView;
    /**
     * Chronometer found under R.id.chronometer; the binding only stores it, so starting, stopping
     * and setting its base happen wherever the binding is used.
     */
    @NonNull
    public final Chronometer chronometer;
    /**
     * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so a binding
     * made by bind has this field and rootView pointing at the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Looked up under R.id.cmv_msg, the first lookup after the root cast.
     */
    @NonNull
    public final ComingMsgView comingMsgView;
    /**
     * Looked up under R.id.diamondRainProgressView, an id that matches the field name.
     */
    @NonNull
    public final DiamondRainProgressView diamondRainProgressView;
    /**
     * FrameLayout found under R.id.game_frame; the binding keeps only the reference and adds no
     * children to it.
     */
    @NonNull
    public final FrameLayout gameFrame;
    /**
     * Found under R.id.game_notify; the id differs from the field name, so search the layout by
     * id, not by field.
     */
    @NonNull
    public final GameRewardNotifyView gameNotifyView;
    /**
     * Kept from R.id.gameRageProgressView, while the frenzy bonus banner checked just before it
     * must exist but is not kept.
     */
    @NonNull
    public final GameRageProgressView gameRageProgressView;
    /**
     * Looked up under R.id.giftComboTickView.
     */
    @NonNull
    public final GiftComboTickView giftComboTickView;
    /**
     * GiftPagerSelector found under R.id.gift_selector.
     */
    @NonNull
    public final GiftPagerSelector giftSelector;
    /**
     * GiftLazyView found under R.id.gift_view; the view under that id must be a GiftLazyView, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final GiftLazyView giftView;
    /**
     * Found under R.id.ic_room_banner, so a search for the field name in the layout file will not
     * find it.
     */
    @NonNull
    public final RoomBannerViewPager roomBannerPager;
    /**
     * The view under R.id.input_layout must be an InputMsgView, because bind casts it to that
     * type.
     */
    @NonNull
    public final InputMsgView inputMsgView;
    /**
     * AppCompatImageView found under R.id.iv_close.
     */
    @NonNull
    public final AppCompatImageView closeButton;
    /**
     * ImageView found under R.id.iv_game_mini.
     */
    @NonNull
    public final ImageView gameMiniIcon;
    /**
     * ImageView found under R.id.iv_network_state; it has the same type as gameMiniIcon, so only
     * argument position keeps the two apart.
     */
    @NonNull
    public final ImageView networkStateIcon;
    /**
     * AppCompatImageView found under R.id.iv_room_bg; it has the same type as closeButton.
     */
    @NonNull
    public final AppCompatImageView roomBackground;
    /**
     * Found under R.id.lucky_bag; the lucky_bag_banner view checked right after it is required but
     * not kept.
     */
    @NonNull
    public final LuckyBagFloatView luckyBagFloatView;
    /**
     * Found under R.id.lucky_pound; the lucky_pound_banner view checked after it is likewise only
     * required.
     */
    @NonNull
    public final LuckyPoundView luckyPoundView;
    /**
     * Found under R.id.message_view.
     */
    @NonNull
    public final MessageView messageView;
    /**
     * HotVideoMultiShowMicroView found under R.id.micro_container.
     */
    @NonNull
    public final HotVideoMultiShowMicroView microContainer;
    /**
     * Found under R.id.mini_gift_view.
     */
    @NonNull
    public final RoomMiniGiftView miniGiftView;
    /**
     * Found under R.id.miv_info.
     */
    @NonNull
    public final MicroUserInfoView microUserInfoView;
    /**
     * Found under R.id.music_play.
     */
    @NonNull
    public final MusicPlayerView musicPlayerView;
    /**
     * VideoOnlineMembersView found under R.id.online_view.
     */
    @NonNull
    public final VideoOnlineMembersView onlineMembersView;
    /**
     * Found under R.id.requestOpenMicroPhone.
     */
    @NonNull
    public final RequestOpenMicroPhoneView requestOpenMicroPhoneView;
    /**
     * Found under R.id.rewardTaskView.
     */
    @NonNull
    public final RewardTaskView rewardTaskView;
    /**
     * Found under R.id.room_mission_view.
     */
    @NonNull
    public final RoomMissionUpdateView roomMissionUpdateView;
    /**
     * DrawableTextView found under R.id.tv_contribute_num; it is the constructor's last argument.
     */
    @NonNull
    public final DrawableTextView contributeNumText;
    /**
     * Root of the layout, filled by bind with the view it was given, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public HotVideoMasterMultiShowRoomBinding(@NonNull final ConstraintLayout rootView, @NonNull final VideoMasterBottomView bottomView, @NonNull final Chronometer chronometer, @NonNull final ConstraintLayout contentLayout, @NonNull final ComingMsgView comingMsgView, @NonNull final DiamondRainProgressView diamondRainProgressView, @NonNull final FrameLayout gameFrame, @NonNull final GameRewardNotifyView gameNotifyView, @NonNull final GameRageProgressView gameRageProgressView, @NonNull final GiftComboTickView giftComboTickView, @NonNull final GiftPagerSelector giftSelector, @NonNull final GiftLazyView giftView, @NonNull final RoomBannerViewPager roomBannerPager, @NonNull final InputMsgView inputMsgView, @NonNull final AppCompatImageView closeButton, @NonNull final ImageView gameMiniIcon, @NonNull final ImageView networkStateIcon, @NonNull final AppCompatImageView roomBackground, @NonNull final LuckyBagFloatView luckyBagFloatView, @NonNull final LuckyPoundView luckyPoundView, @NonNull final MessageView messageView, @NonNull final HotVideoMultiShowMicroView microContainer, @NonNull final RoomMiniGiftView miniGiftView, @NonNull final MicroUserInfoView microUserInfoView, @NonNull final MusicPlayerView musicPlayerView, @NonNull final VideoOnlineMembersView onlineMembersView, @NonNull final RequestOpenMicroPhoneView requestOpenMicroPhoneView, @NonNull final RewardTaskView rewardTaskView, @NonNull final RoomMissionUpdateView roomMissionUpdateView, @NonNull final DrawableTextView contributeNumText) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.chronometer = chronometer;
        this.contentLayout = contentLayout;
        this.comingMsgView = comingMsgView;
        this.diamondRainProgressView = diamondRainProgressView;
        this.gameFrame = gameFrame;
        this.gameNotifyView = gameNotifyView;
        this.gameRageProgressView = gameRageProgressView;
        this.giftComboTickView = giftComboTickView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.roomBannerPager = roomBannerPager;
        this.inputMsgView = inputMsgView;
        this.closeButton = closeButton;
        this.gameMiniIcon = gameMiniIcon;
        this.networkStateIcon = networkStateIcon;
        this.roomBackground = roomBackground;
        this.luckyBagFloatView = luckyBagFloatView;
        this.luckyPoundView = luckyPoundView;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.miniGiftView = miniGiftView;
        this.microUserInfoView = microUserInfoView;
        this.musicPlayerView = musicPlayerView;
        this.onlineMembersView = onlineMembersView;
        this.requestOpenMicroPhoneView = requestOpenMicroPhoneView;
        this.rewardTaskView = rewardTaskView;
        this.roomMissionUpdateView = roomMissionUpdateView;
        this.contributeNumText = contributeNumText;
    }

    /**
     * Tests the view tree for every required id with one nested null check per lookup, and returns
     * a binding only from the innermost branch; any null falls out through all the braces to the
     * error path at the end.
     */
    @NonNull
    public static HotVideoMasterMultiShowRoomBinding bind(@NonNull final View rootView) {
        // id is set again before each lookup, so when a lookup returns null it still holds that
        // lookup's id and the error message names it; moving a lookup without updating id first
        // would report the wrong view.
        int id = R.id.bottom_view;
        // findChildViewById takes the id first and the root second; its result is cast straight to
        // the expected class, so a view of another type under this id throws ClassCastException
        // instead of reaching the missing-view path.
        final VideoMasterBottomView videoMasterBottomView = (VideoMasterBottomView) CollectionUtils.findChildViewById(id, rootView);
        if (videoMasterBottomView != null) {
            id = R.id.chronometer;
            final Chronometer chronometer = (Chronometer) CollectionUtils.findChildViewById(id, rootView);
            if (chronometer != null) {
                // The root is cast here, after two lookups and with no change to id; a root that
                // is not a ConstraintLayout throws ClassCastException at this point, and this
                // object later fills contentLayout.
                final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.cmv_msg;
                final ComingMsgView comingMsgView = (ComingMsgView) CollectionUtils.findChildViewById(id, rootView);
                if (comingMsgView != null) {
                    id = R.id.diamondRainProgressView;
                    final DiamondRainProgressView diamondRainProgressView = (DiamondRainProgressView) CollectionUtils.findChildViewById(id, rootView);
                    if (diamondRainProgressView != null) {
                        // establish_call_banner must be present for bind to succeed, but the view
                        // is not passed to the constructor. Later lookups of
                        // gameRageFrenzyBonusBanner, guide_multi_show_view, lgLuckyView,
                        // ll_living_duration, lucky_bag_banner, lucky_pound_banner, space_top,
                        // svga_lucky_gift_notice and wealth_upgrade_banner behave the same way.
                        id = R.id.establish_call_banner;
                        final EstablishCallBannerView establishCallBannerView = (EstablishCallBannerView) CollectionUtils.findChildViewById(id, rootView);
                        if (establishCallBannerView != null) {
                            id = R.id.game_frame;
                            final FrameLayout frameLayout = (FrameLayout) CollectionUtils.findChildViewById(id, rootView);
                            if (frameLayout != null) {
                                id = R.id.game_notify;
                                final GameRewardNotifyView gameRewardNotifyView = (GameRewardNotifyView) CollectionUtils.findChildViewById(id, rootView);
                                if (gameRewardNotifyView != null) {
                                    id = R.id.gameRageFrenzyBonusBanner;
                                    final GameRageFrenzyBonusBannerView gameRageFrenzyBonusBannerView = (GameRageFrenzyBonusBannerView) CollectionUtils.findChildViewById(id, rootView);
                                    if (gameRageFrenzyBonusBannerView != null) {
                                        id = R.id.gameRageProgressView;
                                        final GameRageProgressView gameRageProgressView = (GameRageProgressView) CollectionUtils.findChildViewById(id, rootView);
                                        if (gameRageProgressView != null) {
                                            id = R.id.giftComboTickView;
                                            final GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(id, rootView);
                                            if (giftComboTickView != null) {
                                                id = R.id.gift_selector;
                                                final GiftPagerSelector giftPagerSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(id, rootView);
                                                if (giftPagerSelector != null) {
                                                    id = R.id.gift_view;
                                                    final GiftLazyView giftLazyView = (GiftLazyView) CollectionUtils.findChildViewById(id, rootView);
                                                    if (giftLazyView != null) {
                                                        id = R.id.guide_multi_show_view;
                                                        final GuideMultiShowView guideMultiShowView = (GuideMultiShowView) CollectionUtils.findChildViewById(id, rootView);
                                                        if (guideMultiShowView != null) {
                                                            // Worked case: if ic_room_banner and iv_close are
                                                            // both absent, this lookup returns null first, id
                                                            // still equals R.id.ic_room_banner, and the message
                                                            // names only that view; iv_close is never searched.
                                                            id = R.id.ic_room_banner;
                                                            final RoomBannerViewPager roomBannerViewPager = (RoomBannerViewPager) CollectionUtils.findChildViewById(id, rootView);
                                                            if (roomBannerViewPager != null) {
                                                                id = R.id.input_layout;
                                                                final InputMsgView inputMsgView = (InputMsgView) CollectionUtils.findChildViewById(id, rootView);
                                                                if (inputMsgView != null) {
                                                                    id = R.id.iv_close;
                                                                    final AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                    if (appCompatImageView != null) {
                                                                        id = R.id.iv_game_mini;
                                                                        final ImageView imageView = (ImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                        if (imageView != null) {
                                                                            id = R.id.iv_network_state;
                                                                            // imageView becomes gameMiniIcon and imageView2
                                                                            // becomes networkStateIcon only because of their
                                                                            // positions in the constructor call below.
                                                                            final ImageView imageView2 = (ImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                            if (imageView2 != null) {
                                                                                id = R.id.iv_room_bg;
                                                                                final AppCompatImageView appCompatImageView2 = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                                                                                if (appCompatImageView2 != null) {
                                                                                    id = R.id.lgLuckyView;
                                                                                    final LuckyGiftView luckyGiftView = (LuckyGiftView) CollectionUtils.findChildViewById(id, rootView);
                                                                                    if (luckyGiftView != null) {
                                                                                        id = R.id.ll_living_duration;
                                                                                        // ll_living_duration is still cast to LinearLayout;
                                                                                        // a layout that uses another view type under this id
                                                                                        // fails here even though no field keeps the view.
                                                                                        final LinearLayout linearLayout = (LinearLayout) CollectionUtils.findChildViewById(id, rootView);
                                                                                        if (linearLayout != null) {
                                                                                            id = R.id.lucky_bag;
                                                                                            final LuckyBagFloatView luckyBagFloatView = (LuckyBagFloatView) CollectionUtils.findChildViewById(id, rootView);
                                                                                            if (luckyBagFloatView != null) {
                                                                                                id = R.id.lucky_bag_banner;
                                                                                                final LuckyBagBannerView luckyBagBannerView = (LuckyBagBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                if (luckyBagBannerView != null) {
                                                                                                    id = R.id.lucky_pound;
                                                                                                    final LuckyPoundView luckyPoundView = (LuckyPoundView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                    if (luckyPoundView != null) {
                                                                                                        id = R.id.lucky_pound_banner;
                                                                                                        final LuckyPoundBannerView luckyPoundBannerView = (LuckyPoundBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                        if (luckyPoundBannerView != null) {
                                                                                                            id = R.id.message_view;
                                                                                                            final MessageView messageView = (MessageView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                            if (messageView != null) {
                                                                                                                id = R.id.micro_container;
                                                                                                                final HotVideoMultiShowMicroView hotVideoMultiShowMicroView = (HotVideoMultiShowMicroView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                if (hotVideoMultiShowMicroView != null) {
                                                                                                                    id = R.id.mini_gift_view;
                                                                                                                    final RoomMiniGiftView roomMiniGiftView = (RoomMiniGiftView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                    if (roomMiniGiftView != null) {
                                                                                                                        id = R.id.miv_info;
                                                                                                                        final MicroUserInfoView microUserInfoView = (MicroUserInfoView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                        if (microUserInfoView != null) {
                                                                                                                            id = R.id.music_play;
                                                                                                                            final MusicPlayerView musicPlayerView = (MusicPlayerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                            if (musicPlayerView != null) {
                                                                                                                                id = R.id.online_view;
                                                                                                                                final VideoOnlineMembersView videoOnlineMembersView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                if (videoOnlineMembersView != null) {
                                                                                                                                    id = R.id.requestOpenMicroPhone;
                                                                                                                                    final RequestOpenMicroPhoneView requestOpenMicroPhoneView = (RequestOpenMicroPhoneView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                    if (requestOpenMicroPhoneView != null) {
                                                                                                                                        id = R.id.rewardTaskView;
                                                                                                                                        final RewardTaskView rewardTaskView = (RewardTaskView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                        if (rewardTaskView != null) {
                                                                                                                                            id = R.id.room_mission_view;
                                                                                                                                            final RoomMissionUpdateView roomMissionUpdateView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                            if (roomMissionUpdateView != null) {
                                                                                                                                                id = R.id.space_top;
                                                                                                                                                // space_top is cast to androidx.legacy.widget.Space,
                                                                                                                                                // so a layout using android.widget.Space under this
                                                                                                                                                // id throws ClassCastException here.
                                                                                                                                                final androidx.legacy.widget.Space space = (androidx.legacy.widget.Space) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                                if (space != null) {
                                                                                                                                                    id = R.id.svga_lucky_gift_notice;
                                                                                                                                                    final ScreenLuckyGiftNoticeView screenLuckyGiftNoticeView = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                                    if (screenLuckyGiftNoticeView != null) {
                                                                                                                                                        id = R.id.tv_contribute_num;
                                                                                                                                                        final DrawableTextView tvContributeNum = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                                        if (tvContributeNum != null) {
                                                                                                                                                            id = R.id.wealth_upgrade_banner;
                                                                                                                                                            final WealthUpgradeBannerView wealthUpgradeBannerView = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(id, rootView);
                                                                                                                                                            // wealth_upgrade_banner is the last requirement;
                                                                                                                                                            // only after it passes is a binding built.
                                                                                                                                                            if (wealthUpgradeBannerView != null) {
                                                                                                                                                                // The root is cast again for the rootView parameter,
                                                                                                                                                                // and constraintLayout from the earlier cast fills
                                                                                                                                                                // contentLayout, so both fields point at one view.
                                                                                                                                                                // Arguments are positional, so their order must
                                                                                                                                                                // follow the constructor exactly.
                                                                                                                                                                return new HotVideoMasterMultiShowRoomBinding((ConstraintLayout) rootView, videoMasterBottomView, chronometer, constraintLayout, comingMsgView, diamondRainProgressView, frameLayout, gameRewardNotifyView, gameRageProgressView, giftComboTickView, giftPagerSelector, giftLazyView, roomBannerViewPager, inputMsgView, appCompatImageView, imageView, imageView2, appCompatImageView2, luckyBagFloatView, luckyPoundView, messageView, hotVideoMultiShowMicroView, roomMiniGiftView, microUserInfoView, musicPlayerView, videoOnlineMembersView, requestOpenMicroPhoneView, rewardTaskView, roomMissionUpdateView, tvContributeNum);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id holding that lookup's resource id.
        // getResourceName expands it to the package:type/entry form; a missing iv_close, for
        // example, gives a name ending in id/iv_close. The message is passed to
        // SdkToggleTask.throwNullPointer.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Runs only if the call above returns normally, in which case bind hands back null.
        return null;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's own layout_ attributes are
     * not applied and the caller must add getRoot to a container; the result then goes through
     * bind under the same missing-view and cast rules.
     */
    @NonNull
    public static HotVideoMasterMultiShowRoomBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_hot_video_master_multi_show_room, null, false));
    }

    /**
     * Returns the field filled from the bound root, typed as ConstraintLayout, which narrows the
     * View return type of ViewBinding.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
