/*
 * Binds the fragment_video_call_mulit_slave_room layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * casts it to its expected class; the first lookup that comes back null ends the chain, and the
 * error names that id. When every lookup succeeds, the found views go into the constructor in one
 * positional order. Three optional views are then fetched with plain findViewById and may stay
 * null. getRoot hands back the root, which bind also stores as rootLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.avroom.widget.room.VideoCallMultiFeeView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Unlike the two bindings built on BaseViewDataBinding, this one implements ViewBinding directly
 * and does every lookup itself. Adding, renaming or removing a view in the layout therefore needs
 * a matching change in bind.
 */
public final class VideoCallSlaveRoomBinding implements ViewBinding {
    /**
     * Found under id tv_actrank. Like most fields here, its name differs from its id, so search
     * bind by id when tracing a view.
     */
    public final TextView actRankText;
    public final VideoSlaveBottomView bottomView;
    public final TextView callHintText;
    /**
     * callIdView comes from dtv_call_id and is the only DrawableTextView field in this binding.
     */
    public final DrawableTextView callIdView;
    /**
     * closeImage comes from iv_close; bind casts it to AppCompatImageView, so a plain ImageView
     * under that id fails.
     */
    public final AppCompatImageView closeImage;
    public final ClearScreenPointView clearScreenView;
    public final ComingMsgView comingMsgView;
    public final EnterTransitionView enterTransitionView;
    /**
     * missionImage (from iv_mission) and missionView (from room_mission_view) are two separate
     * views; keep them apart when wiring mission behaviour.
     */
    public final AppCompatImageView missionImage;
    /**
     * freeChatView is bound from free_view.
     */
    public final FreeChatView freeChatView;
    /**
     * gameMiniImage comes from iv_game_mini and is typed as plain ImageView, unlike the
     * AppCompatImageView fields around it.
     */
    public final ImageView gameMiniImage;
    public final FrameLayout gameFrame;
    /**
     * gameNotifyView comes from game_notify and gameFrame, above it, from game_frame.
     */
    public final GameRewardNotifyView gameNotifyView;
    public final GiftComboTickView giftComboTickView;
    public final GiftPagerSelector giftSelector;
    public final GiftLazyView giftView;
    /**
     * sendGiftImage comes from ic_room_send_gift and is the only SVGAImageView here;
     * roomBannerPager, above it, comes from ic_room_banner.
     */
    public final SVGAImageView sendGiftImage;
    public final RoomBannerViewPager roomBannerPager;
    public final InputMsgView inputLayout;
    /**
     * loadTransitionView comes from lt_view, while enterTransitionView comes from
     * enter_transition_view.
     */
    public final LoadTransitionView loadTransitionView;
    /**
     * luckyBagView comes from lucky_bag and luckyPoundView from lucky_pound. Their banner views,
     * lucky_bag_banner and lucky_pound_banner, are checked in bind but get no field.
     */
    public final LuckyBagFloatView luckyBagView;
    public final LuckyPoundView luckyPoundView;
    /**
     * When built by bind, rootLayout holds the same MyConstraintRootView instance as rootView,
     * since the cast root is passed for both parameters.
     */
    public final MyConstraintRootView rootLayout;
    public final MessageView messageView;
    public final RoomMissionUpdateView missionView;
    /**
     * hourRankView is bound from tv_hour and must be an HourRankView despite the text-style id.
     */
    public final HourRankView hourRankView;
    public final VideoMicroView microContainer;
    /**
     * microInfoView comes from miv_info and onlineMembersView, below it, from online_view.
     */
    public final MicroUserInfoView microInfoView;
    public final VideoOnlineMembersView onlineMembersView;
    /**
     * rechargeAdView comes from recharge_view.
     */
    public final RechargeAdView rechargeAdView;
    public final AppCompatImageView reportImage;
    /**
     * The object getRoot returns. bind sets it by casting its rootView argument, so the layout's
     * root element must be a MyConstraintRootView.
     */
    public final MyConstraintRootView rootView;
    public final RoomStickerView stickerView;
    /**
     * videoCallLayout is the VideoCallMultiFeeView found under video_call_layout.
     */
    public final VideoCallMultiFeeView videoCallLayout;
    /** The camera privacy guide over the room (shown a few times when the camera starts off). */
    public View rlGuide;
    /** The room cover shown while the call connects. */
    public ImageView roomCoverImage;
    /** The owner's place at the top: a tap opens the owner's card (after the blacklist check). */
    public View ivTopButton;

    /**
     * Stores each argument in the field of the same name, by position. rootView and rootLayout
     * share a type, as do several AppCompatImageView and TextView parameters, so a swapped
     * argument compiles but binds the wrong view. Nothing is null-checked here; bind does that
     * before calling.
     */
    public VideoCallSlaveRoomBinding(MyConstraintRootView rootView, VideoSlaveBottomView bottomView, ClearScreenPointView clearScreenView, ComingMsgView comingMsgView, DrawableTextView callIdView, EnterTransitionView enterTransitionView, FreeChatView freeChatView, FrameLayout gameFrame, GameRewardNotifyView gameNotifyView, GiftComboTickView giftComboTickView, GiftPagerSelector giftSelector, GiftLazyView giftView, RoomBannerViewPager roomBannerPager, SVGAImageView sendGiftImage, InputMsgView inputLayout, AppCompatImageView closeImage, ImageView gameMiniImage, AppCompatImageView missionImage, AppCompatImageView reportImage, LoadTransitionView loadTransitionView, LuckyBagFloatView luckyBagView, LuckyPoundView luckyPoundView, MessageView messageView, VideoMicroView microContainer, MicroUserInfoView microInfoView, VideoOnlineMembersView onlineMembersView, RechargeAdView rechargeAdView, MyConstraintRootView rootLayout, RoomMissionUpdateView missionView, RoomStickerView stickerView, TextView actRankText, TextView callHintText, HourRankView hourRankView, VideoCallMultiFeeView videoCallLayout) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.clearScreenView = clearScreenView;
        this.comingMsgView = comingMsgView;
        this.callIdView = callIdView;
        this.enterTransitionView = enterTransitionView;
        this.freeChatView = freeChatView;
        this.gameFrame = gameFrame;
        this.gameNotifyView = gameNotifyView;
        this.giftComboTickView = giftComboTickView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.roomBannerPager = roomBannerPager;
        this.sendGiftImage = sendGiftImage;
        this.inputLayout = inputLayout;
        this.closeImage = closeImage;
        this.gameMiniImage = gameMiniImage;
        this.missionImage = missionImage;
        this.reportImage = reportImage;
        this.loadTransitionView = loadTransitionView;
        this.luckyBagView = luckyBagView;
        this.luckyPoundView = luckyPoundView;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.microInfoView = microInfoView;
        this.onlineMembersView = onlineMembersView;
        this.rechargeAdView = rechargeAdView;
        this.rootLayout = rootLayout;
        this.missionView = missionView;
        this.stickerView = stickerView;
        this.actRankText = actRankText;
        this.callHintText = callHintText;
        this.hourRankView = hourRankView;
        this.videoCallLayout = videoCallLayout;
    }

    @NonNull
    public static VideoCallSlaveRoomBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the XML root's layout_ attributes
        // are not resolved against any parent. Every lookup and the missing-view check are then
        // left to bind.
        return bind(inflater.inflate(R.layout.fragment_video_call_mulit_slave_room, null, false));
    }

    /**
     * Each required child is found under rootView by id and cast to its class. A null result skips
     * every deeper branch and falls through to the error at the end, while a view of the wrong
     * class throws ClassCastException at its cast. Order matters: when several ids are missing,
     * only the first in this sequence is reported. For example, if both box_view and gift_view are
     * absent, the chain stops at box_view and the message names it.
     */
    @NonNull
    public static VideoCallSlaveRoomBinding bind(View rootView) {
        // id is set before each lookup, so whichever lookup returns null leaves id holding that
        // view's resource id for the error message.
        int id = R.id.bottom_view;
        // findChildViewById takes the id first and the root second. The bottom bar is the first
        // required view, so a layout lacking it fails at once, with bottom_view named.
        VideoSlaveBottomView videoSlaveBottomView = (VideoSlaveBottomView) CollectionUtils.findChildViewById(R.id.bottom_view, rootView);
        if (videoSlaveBottomView != null) {
            id = R.id.box_view;
            // box_view must be present for bind to succeed, but no constructor parameter takes it,
            // so only its presence and class are checked.
            BoxView boxView = (BoxView) CollectionUtils.findChildViewById(R.id.box_view, rootView);
            if (boxView != null) {
                id = R.id.clear_screen_view;
                // Found views stay in locals until the end, because the constructor runs only
                // after the whole chain succeeds. This one becomes clearScreenView.
                ClearScreenPointView clearScreenPointView = (ClearScreenPointView) CollectionUtils.findChildViewById(R.id.clear_screen_view, rootView);
                if (clearScreenPointView != null) {
                    id = R.id.cmv_msg;
                    // cmv_msg becomes comingMsgView. A view with this id but of another class
                    // fails at the cast, not with the missing-view message.
                    ComingMsgView comingMsgView = (ComingMsgView) CollectionUtils.findChildViewById(R.id.cmv_msg, rootView);
                    if (comingMsgView != null) {
                        id = R.id.dtv_call_id;
                        // dtv_call_id becomes callIdView, the fifth constructor argument.
                        DrawableTextView drawableTextView = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dtv_call_id, rootView);
                        if (drawableTextView != null) {
                            id = R.id.enter_transition_view;
                            // enter_transition_view becomes enterTransitionView, the sixth
                            // constructor argument.
                            EnterTransitionView enterTransitionView = (EnterTransitionView) CollectionUtils.findChildViewById(R.id.enter_transition_view, rootView);
                            if (enterTransitionView != null) {
                                id = R.id.free_view;
                                // free_view becomes freeChatView.
                                FreeChatView freeChatView = (FreeChatView) CollectionUtils.findChildViewById(R.id.free_view, rootView);
                                if (freeChatView != null) {
                                    id = R.id.game_frame;
                                    // game_frame must be a FrameLayout or a subclass of it; it is
                                    // stored as gameFrame.
                                    FrameLayout frameLayout = (FrameLayout) CollectionUtils.findChildViewById(R.id.game_frame, rootView);
                                    if (frameLayout != null) {
                                        id = R.id.game_notify;
                                        // game_notify must be a GameRewardNotifyView and becomes
                                        // gameNotifyView.
                                        GameRewardNotifyView gameRewardNotifyView = (GameRewardNotifyView) CollectionUtils.findChildViewById(R.id.game_notify, rootView);
                                        if (gameRewardNotifyView != null) {
                                            id = R.id.giftComboTickView;
                                            // This id is written in camelCase, unlike its
                                            // neighbours; the R.id name follows the layout's
                                            // spelling, so both must agree.
                                            GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(R.id.giftComboTickView, rootView);
                                            if (giftComboTickView != null) {
                                                id = R.id.gift_selector;
                                                // gift_selector becomes giftSelector, a
                                                // GiftPagerSelector.
                                                GiftPagerSelector giftPagerSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(R.id.gift_selector, rootView);
                                                if (giftPagerSelector != null) {
                                                    id = R.id.gift_view;
                                                    // gift_view becomes giftView and must be a
                                                    // GiftLazyView.
                                                    GiftLazyView giftLazyView = (GiftLazyView) CollectionUtils.findChildViewById(R.id.gift_view, rootView);
                                                    if (giftLazyView != null) {
                                                        id = R.id.ic_room_banner;
                                                        // ic_room_banner feeds roomBannerPager, the
                                                        // thirteenth constructor argument.
                                                        RoomBannerViewPager roomBannerViewPager = (RoomBannerViewPager) CollectionUtils.findChildViewById(R.id.ic_room_banner, rootView);
                                                        if (roomBannerViewPager != null) {
                                                            id = R.id.ic_room_send_gift;
                                                            // ic_room_send_gift feeds sendGiftImage.
                                                            SVGAImageView sVGAImageView = (SVGAImageView) CollectionUtils.findChildViewById(R.id.ic_room_send_gift, rootView);
                                                            if (sVGAImageView != null) {
                                                                id = R.id.input_layout;
                                                                // input_layout becomes inputLayout, an InputMsgView.
                                                                InputMsgView inputMsgView = (InputMsgView) CollectionUtils.findChildViewById(R.id.input_layout, rootView);
                                                                if (inputMsgView != null) {
                                                                    id = R.id.iv_call_guide;
                                                                    // iv_call_guide is required and must be an
                                                                    // ImageView, yet no field keeps it.
                                                                    ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.iv_call_guide, rootView);
                                                                    if (imageView != null) {
                                                                        id = R.id.iv_close;
                                                                        // iv_close becomes closeImage and must be an
                                                                        // AppCompatImageView.
                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_close, rootView);
                                                                        if (appCompatImageView != null) {
                                                                            id = R.id.iv_game_mini;
                                                                            // iv_game_mini becomes gameMiniImage; a plain
                                                                            // ImageView passes this cast.
                                                                            ImageView imageView2 = (ImageView) CollectionUtils.findChildViewById(R.id.iv_game_mini, rootView);
                                                                            if (imageView2 != null) {
                                                                                id = R.id.iv_mission;
                                                                                // iv_mission becomes missionImage, not missionView.
                                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_mission, rootView);
                                                                                if (appCompatImageView3 != null) {
                                                                                    id = R.id.iv_report;
                                                                                    // iv_report becomes reportImage.
                                                                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_report, rootView);
                                                                                    if (appCompatImageView4 != null) {
                                                                                        id = R.id.iv_room_bg;
                                                                                        // iv_room_bg is required and must be an
                                                                                        // AppCompatImageView, yet no field keeps it.
                                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_room_bg, rootView);
                                                                                        if (appCompatImageView5 != null) {
                                                                                            id = R.id.layout_call_guide;
                                                                                            // layout_call_guide must be a ConstraintLayout. It
                                                                                            // is checked here but not stored, and it is separate
                                                                                            // from the optional rl_guide fetched after
                                                                                            // construction.
                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.layout_call_guide, rootView);
                                                                                            if (constraintLayout != null) {
                                                                                                id = R.id.lgLuckyView;
                                                                                                // lgLuckyView must be a LuckyGiftView; it is checked
                                                                                                // but not stored.
                                                                                                LuckyGiftView luckyGiftView = (LuckyGiftView) CollectionUtils.findChildViewById(R.id.lgLuckyView, rootView);
                                                                                                if (luckyGiftView != null) {
                                                                                                    id = R.id.ll_float_layout;
                                                                                                    // ll_float_layout and ll_room_type_mark, below, must
                                                                                                    // both be LinearLayouts; neither is stored.
                                                                                                    LinearLayout linearLayout = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_float_layout, rootView);
                                                                                                    if (linearLayout != null) {
                                                                                                        id = R.id.ll_room_type_mark;
                                                                                                        LinearLayout linearLayout2 = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_room_type_mark, rootView);
                                                                                                        if (linearLayout2 != null) {
                                                                                                            id = R.id.lt_view;
                                                                                                            // lt_view becomes loadTransitionView.
                                                                                                            LoadTransitionView loadTransitionView = (LoadTransitionView) CollectionUtils.findChildViewById(R.id.lt_view, rootView);
                                                                                                            if (loadTransitionView != null) {
                                                                                                                id = R.id.lucky_bag;
                                                                                                                // lucky_bag becomes luckyBagView, a
                                                                                                                // LuckyBagFloatView.
                                                                                                                LuckyBagFloatView luckyBagFloatView = (LuckyBagFloatView) CollectionUtils.findChildViewById(R.id.lucky_bag, rootView);
                                                                                                                if (luckyBagFloatView != null) {
                                                                                                                    id = R.id.lucky_bag_banner;
                                                                                                                    // lucky_bag_banner is required for bind to succeed
                                                                                                                    // but gets no field.
                                                                                                                    LuckyBagBannerView luckyBagBannerView = (LuckyBagBannerView) CollectionUtils.findChildViewById(R.id.lucky_bag_banner, rootView);
                                                                                                                    if (luckyBagBannerView != null) {
                                                                                                                        id = R.id.lucky_pound;
                                                                                                                        // lucky_pound becomes luckyPoundView.
                                                                                                                        LuckyPoundView luckyPoundView = (LuckyPoundView) CollectionUtils.findChildViewById(R.id.lucky_pound, rootView);
                                                                                                                        if (luckyPoundView != null) {
                                                                                                                            id = R.id.lucky_pound_banner;
                                                                                                                            // lucky_pound_banner is required for bind to succeed
                                                                                                                            // but gets no field.
                                                                                                                            LuckyPoundBannerView luckyPoundBannerView = (LuckyPoundBannerView) CollectionUtils.findChildViewById(R.id.lucky_pound_banner, rootView);
                                                                                                                            if (luckyPoundBannerView != null) {
                                                                                                                                id = R.id.message_view;
                                                                                                                                // message_view becomes messageView.
                                                                                                                                MessageView messageView = (MessageView) CollectionUtils.findChildViewById(R.id.message_view, rootView);
                                                                                                                                if (messageView != null) {
                                                                                                                                    id = R.id.micro_container;
                                                                                                                                    // micro_container becomes microContainer, a
                                                                                                                                    // VideoMicroView.
                                                                                                                                    VideoMicroView videoMicroView = (VideoMicroView) CollectionUtils.findChildViewById(R.id.micro_container, rootView);
                                                                                                                                    if (videoMicroView != null) {
                                                                                                                                        id = R.id.miv_info;
                                                                                                                                        // miv_info becomes microInfoView.
                                                                                                                                        MicroUserInfoView microUserInfoView = (MicroUserInfoView) CollectionUtils.findChildViewById(R.id.miv_info, rootView);
                                                                                                                                        if (microUserInfoView != null) {
                                                                                                                                            id = R.id.online_view;
                                                                                                                                            // online_view becomes onlineMembersView.
                                                                                                                                            VideoOnlineMembersView videoOnlineMembersView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(R.id.online_view, rootView);
                                                                                                                                            if (videoOnlineMembersView != null) {
                                                                                                                                                id = R.id.pk_result;
                                                                                                                                                // pk_result must be a PkResultView; it is checked
                                                                                                                                                // but not stored.
                                                                                                                                                PkResultView pkResultView = (PkResultView) CollectionUtils.findChildViewById(R.id.pk_result, rootView);
                                                                                                                                                if (pkResultView != null) {
                                                                                                                                                    id = R.id.recharge_view;
                                                                                                                                                    // recharge_view becomes rechargeAdView.
                                                                                                                                                    RechargeAdView rechargeAdView = (RechargeAdView) CollectionUtils.findChildViewById(R.id.recharge_view, rootView);
                                                                                                                                                    if (rechargeAdView != null) {
                                                                                                                                                        // The root itself is cast here, after the lookups
                                                                                                                                                        // above. A root of another class therefore throws
                                                                                                                                                        // ClassCastException only once every earlier child
                                                                                                                                                        // has been found. The same reference is later passed
                                                                                                                                                        // as both rootView and rootLayout.
                                                                                                                                                        MyConstraintRootView myConstraintRootView = (MyConstraintRootView) rootView;
                                                                                                                                                        id = R.id.room_mission_view;
                                                                                                                                                        // room_mission_view becomes missionView, distinct
                                                                                                                                                        // from missionImage found under iv_mission.
                                                                                                                                                        RoomMissionUpdateView roomMissionUpdateView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(R.id.room_mission_view, rootView);
                                                                                                                                                        if (roomMissionUpdateView != null) {
                                                                                                                                                            id = R.id.space_top;
                                                                                                                                                            // space_top must be the androidx legacy Space class;
                                                                                                                                                            // a framework android.widget.Space with this id
                                                                                                                                                            // would fail the cast.
                                                                                                                                                            Space space = (Space) CollectionUtils.findChildViewById(R.id.space_top, rootView);
                                                                                                                                                            if (space != null) {
                                                                                                                                                                id = R.id.sticker_view;
                                                                                                                                                                // sticker_view becomes stickerView, a
                                                                                                                                                                // RoomStickerView.
                                                                                                                                                                RoomStickerView roomStickerView = (RoomStickerView) CollectionUtils.findChildViewById(R.id.sticker_view, rootView);
                                                                                                                                                                if (roomStickerView != null) {
                                                                                                                                                                    id = R.id.svga_lucky_gift_notice;
                                                                                                                                                                    // svga_lucky_gift_notice must be a
                                                                                                                                                                    // ScreenLuckyGiftNoticeView; it is checked but not
                                                                                                                                                                    // stored.
                                                                                                                                                                    ScreenLuckyGiftNoticeView screenLuckyGiftNoticeView = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(R.id.svga_lucky_gift_notice, rootView);
                                                                                                                                                                    if (screenLuckyGiftNoticeView != null) {
                                                                                                                                                                        id = R.id.tv_actrank;
                                                                                                                                                                        // tv_actrank becomes actRankText.
                                                                                                                                                                        TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_actrank, rootView);
                                                                                                                                                                        if (textView != null) {
                                                                                                                                                                            id = R.id.tv_call_hint;
                                                                                                                                                                            // tv_call_hint becomes callHintText.
                                                                                                                                                                            TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_call_hint, rootView);
                                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                                id = R.id.tv_hour;
                                                                                                                                                                                // tv_hour becomes hourRankView and must be an
                                                                                                                                                                                // HourRankView despite the text-style id.
                                                                                                                                                                                HourRankView hourRankView = (HourRankView) CollectionUtils.findChildViewById(R.id.tv_hour, rootView);
                                                                                                                                                                                if (hourRankView != null) {
                                                                                                                                                                                    id = R.id.v_message_holder;
                                                                                                                                                                                    // v_message_holder is looked up with no cast, so a
                                                                                                                                                                                    // view of any class passes; only its presence is
                                                                                                                                                                                    // required.
                                                                                                                                                                                    View childAt = CollectionUtils.findChildViewById(R.id.v_message_holder, rootView);
                                                                                                                                                                                    if (childAt != null) {
                                                                                                                                                                                        id = R.id.video_call_layout;
                                                                                                                                                                                        // video_call_layout becomes videoCallLayout.
                                                                                                                                                                                        VideoCallMultiFeeView videoCallMultiFeeView = (VideoCallMultiFeeView) CollectionUtils.findChildViewById(R.id.video_call_layout, rootView);
                                                                                                                                                                                        if (videoCallMultiFeeView != null) {
                                                                                                                                                                                            id = R.id.wealth_upgrade_banner;
                                                                                                                                                                                            // wealth_upgrade_banner is the last check. It is not
                                                                                                                                                                                            // stored, but removing it from the layout would
                                                                                                                                                                                            // still make every bind fail here.
                                                                                                                                                                                            WealthUpgradeBannerView wealthUpgradeBannerView = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(R.id.wealth_upgrade_banner, rootView);
                                                                                                                                                                                            if (wealthUpgradeBannerView != null) {
                                                                                                                                                                                                // Arguments follow the constructor's positional
                                                                                                                                                                                                // order, not the lookup order. myConstraintRootView
                                                                                                                                                                                                // goes first and again as the 28th argument,
                                                                                                                                                                                                // rootLayout, and the tv_actrank and tv_call_hint
                                                                                                                                                                                                // TextViews come near the end.
                                                                                                                                                                                                VideoCallSlaveRoomBinding binding = new VideoCallSlaveRoomBinding(myConstraintRootView, videoSlaveBottomView, clearScreenPointView, comingMsgView, drawableTextView, enterTransitionView, freeChatView, frameLayout, gameRewardNotifyView, giftComboTickView, giftPagerSelector, giftLazyView, roomBannerViewPager, sVGAImageView, inputMsgView, appCompatImageView, imageView2, appCompatImageView3, appCompatImageView4, loadTransitionView, luckyBagFloatView, luckyPoundView, messageView, videoMicroView, microUserInfoView, videoOnlineMembersView, rechargeAdView, myConstraintRootView, roomMissionUpdateView, roomStickerView, textView, textView2, hourRankView, videoCallMultiFeeView);
                                                                                                                                                                                                // These three use plain findViewById after
                                                                                                                                                                                                // construction rather than the required chain. A
                                                                                                                                                                                                // layout without rl_guide, room_cover_image or
                                                                                                                                                                                                // iv_top_button still binds, and the field stays
                                                                                                                                                                                                // null, so code reading them must check for null.
                                                                                                                                                                                                binding.rlGuide = rootView.findViewById(R.id.rl_guide);
                                                                                                                                                                                                binding.roomCoverImage = rootView.findViewById(R.id.room_cover_image);
                                                                                                                                                                                                binding.ivTopButton = rootView.findViewById(R.id.iv_top_button);
                                                                                                                                                                                                // Returned only from the innermost branch, after
                                                                                                                                                                                                // every required view was found.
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
        // Reached when any required lookup returned null. getResourceName turns the numeric id
        // left in id into the resource's full name, so the message is "Missing required view with
        // ID: " followed by the name of that first missing view.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public MyConstraintRootView getRoot() {
        // Returns the cast root set by the constructor; the covariant MyConstraintRootView return
        // type lets callers use it without a cast.
        return rootView;
    }
}
