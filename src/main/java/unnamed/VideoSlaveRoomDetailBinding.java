/*
 * Wraps the views of the fragment_video_slave_room_detail layout in one object of typed public
 * fields. The object is built either by inflate, which inflates the layout without a parent and
 * passes its root to bind, or by bind on an existing tree. bind looks up child IDs one at a time
 * in a fixed order, casts each to its expected widget class and leaves a labeled block at the
 * first lookup that returns null. Some lookups only enforce that a view exists. When every lookup
 * succeeds, the found views go positionally to the constructor; otherwise the failing ID's
 * resource name goes into an error message.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.AnchorTaskView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeRemindFloatView;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomRecommendView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is final and set once by the constructor, and nothing in this class reassigns them
 * afterwards.
 */
public final class VideoSlaveRoomDetailBinding implements ViewBinding {
    /**
     * When built by bind this is the same object as rootView2, since both come from the one
     * rootView argument; getRoot returns this field.
     */
    @NonNull
    public final MyConstraintRootView rootView;

    @NonNull
    public final AnchorTaskView anchorTaskView;

    @NonNull
    public final VideoSlaveBottomView bottomView;

    @NonNull
    public final BoxView boxView;

    @NonNull
    public final ClearScreenPointView clearScreenView;

    @NonNull
    public final ComingMsgView cmvMsg;

    @NonNull
    public final EnterTransitionView enterTransitionView;

    @NonNull
    public final FreeChatView freeView;

    /**
     * Typed as a plain FrameLayout, so bind accepts any FrameLayout or subclass at game_frame.
     */
    @NonNull
    public final FrameLayout gameFrame;

    @NonNull
    public final GameRewardNotifyView gameNotify;

    @NonNull
    public final GiftAutoSendCardView giftAutoSendCardView;

    @NonNull
    public final GiftComboTickView giftComboTickView;

    @NonNull
    public final GiftMenuView giftMenuView;

    @NonNull
    public final GiftPagerSelector giftSelector;

    @NonNull
    public final GiftLazyView giftView;

    @NonNull
    public final RoomBannerViewPager icRoomBanner;

    /**
     * An SVGAImageView from the svgaplayer library; the view at ic_room_send_gift must be that
     * class or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final SVGAImageView icRoomSendGift;

    @NonNull
    public final InputMsgView inputLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Typed as a plain ImageView, unlike the AppCompatImageView fields around it, so the cast for
     * iv_game_mini accepts a wider range of classes.
     */
    @NonNull
    public final ImageView ivGameMini;

    @NonNull
    public final AppCompatImageView ivMission;

    @NonNull
    public final AppCompatImageView ivReport;

    @NonNull
    public final AppCompatImageView ivRoomBg;

    @NonNull
    public final ConstraintLayout layoutCallGuide;

    @NonNull
    public final LoadTransitionView ltView;

    @NonNull
    public final LuckyBagFloatView luckyBag;

    @NonNull
    public final LuckyPoundView luckyPound;

    @NonNull
    public final MessageView messageView;

    @NonNull
    public final VideoMicroView microContainer;

    @NonNull
    public final RoomMiniGiftView miniGiftView;

    @NonNull
    public final MicroUserInfoView mivInfo;

    @NonNull
    public final VideoOnlineMembersView onlineView;

    @NonNull
    public final PkPageDetailView pkPageInfo;

    @NonNull
    public final RechargeAdView rechargeView;

    @NonNull
    public final ReturnPreviousRoomView returnPreviousRoomView;

    /**
     * The root again, cast separately in bind; it and rootView refer to one object, so either can
     * be used.
     */
    @NonNull
    public final MyConstraintRootView rootView2;

    @NonNull
    public final RoomMissionUpdateView roomMissionView;

    @NonNull
    public final RoomRecommendView roomRecommendView;

    @NonNull
    public final RoomStickerView stickerView;

    @NonNull
    public final TextView tvActrank;

    @NonNull
    public final TextView tvCallHint;

    @NonNull
    public final DrawableTextView tvContributeNum;

    /**
     * Holds the HourRankView bound at tv_hour; the field name follows the ID, not the class.
     */
    @NonNull
    public final HourRankView tvHour;

    /**
     * Parameters are matched by position, and several share a type: ivClose, ivMission, ivReport
     * and ivRoomBg are all AppCompatImageView, tvActrank and tvCallHint are both TextView, and
     * rootView and rootView2 are both MyConstraintRootView. Swapping any such pair in the call at
     * the end of bind still compiles but wires the wrong view to a field, so this list and that
     * call must stay in the same order.
     */
    public VideoSlaveRoomDetailBinding(@NonNull MyConstraintRootView rootView,
            @NonNull AnchorTaskView anchorTaskView, @NonNull VideoSlaveBottomView bottomView,
            @NonNull BoxView boxView, @NonNull ClearScreenPointView clearScreenView,
            @NonNull ComingMsgView cmvMsg, @NonNull EnterTransitionView enterTransitionView,
            @NonNull FreeChatView freeView, @NonNull FrameLayout gameFrame,
            @NonNull GameRewardNotifyView gameNotify,
            @NonNull GiftAutoSendCardView giftAutoSendCardView,
            @NonNull GiftComboTickView giftComboTickView, @NonNull GiftMenuView giftMenuView,
            @NonNull GiftPagerSelector giftSelector, @NonNull GiftLazyView giftView,
            @NonNull RoomBannerViewPager icRoomBanner, @NonNull SVGAImageView icRoomSendGift,
            @NonNull InputMsgView inputLayout, @NonNull AppCompatImageView ivClose,
            @NonNull ImageView ivGameMini, @NonNull AppCompatImageView ivMission,
            @NonNull AppCompatImageView ivReport, @NonNull AppCompatImageView ivRoomBg,
            @NonNull ConstraintLayout layoutCallGuide, @NonNull LoadTransitionView ltView,
            @NonNull LuckyBagFloatView luckyBag, @NonNull LuckyPoundView luckyPound,
            @NonNull MessageView messageView, @NonNull VideoMicroView microContainer,
            @NonNull RoomMiniGiftView miniGiftView, @NonNull MicroUserInfoView mivInfo,
            @NonNull VideoOnlineMembersView onlineView, @NonNull PkPageDetailView pkPageInfo,
            @NonNull RechargeAdView rechargeView,
            @NonNull ReturnPreviousRoomView returnPreviousRoomView,
            @NonNull MyConstraintRootView rootView2,
            @NonNull RoomMissionUpdateView roomMissionView,
            @NonNull RoomRecommendView roomRecommendView, @NonNull RoomStickerView stickerView,
            @NonNull TextView tvActrank, @NonNull TextView tvCallHint,
            @NonNull DrawableTextView tvContributeNum, @NonNull HourRankView tvHour) {
        // No null checks run here; the @NonNull marks are annotations only, so a direct caller
        // could store null, while bind passes only views it has already checked.
        this.rootView = rootView;
        this.anchorTaskView = anchorTaskView;
        this.bottomView = bottomView;
        this.boxView = boxView;
        this.clearScreenView = clearScreenView;
        this.cmvMsg = cmvMsg;
        this.enterTransitionView = enterTransitionView;
        this.freeView = freeView;
        this.gameFrame = gameFrame;
        this.gameNotify = gameNotify;
        this.giftAutoSendCardView = giftAutoSendCardView;
        this.giftComboTickView = giftComboTickView;
        this.giftMenuView = giftMenuView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.icRoomBanner = icRoomBanner;
        this.icRoomSendGift = icRoomSendGift;
        this.inputLayout = inputLayout;
        this.ivClose = ivClose;
        this.ivGameMini = ivGameMini;
        this.ivMission = ivMission;
        this.ivReport = ivReport;
        this.ivRoomBg = ivRoomBg;
        this.layoutCallGuide = layoutCallGuide;
        this.ltView = ltView;
        this.luckyBag = luckyBag;
        this.luckyPound = luckyPound;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.miniGiftView = miniGiftView;
        this.mivInfo = mivInfo;
        this.onlineView = onlineView;
        this.pkPageInfo = pkPageInfo;
        this.rechargeView = rechargeView;
        this.returnPreviousRoomView = returnPreviousRoomView;
        // Stored as given; bind supplies the same reference it passes as rootView.
        this.rootView2 = rootView2;
        this.roomMissionView = roomMissionView;
        this.roomRecommendView = roomRecommendView;
        this.stickerView = stickerView;
        this.tvActrank = tvActrank;
        this.tvCallHint = tvCallHint;
        this.tvContributeNum = tvContributeNum;
        this.tvHour = tvHour;
    }

    /**
     * Inflates fragment_video_slave_room_detail and binds it in one step, so the same missing-view
     * and cast failures as bind apply.
     */
    @NonNull
    public static VideoSlaveRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached; it is not
        // part of any hierarchy until something adds it.
        return bind(inflater.inflate(R.layout.fragment_video_slave_room_detail, null, false));
    }

    /**
     * Expects a view already inflated from this layout. Lookups run in the order below, each
     * checked for null before the next starts, and only a full pass reaches the constructor call,
     * so no partial binding is ever produced.
     */
    @NonNull
    public static VideoSlaveRoomDetailBinding bind(@NonNull View rootView) {
        // Always holds the ID being looked up, so when a check breaks out, the error path reads
        // the failing ID from it without tracking which step failed.
        int id;
        // Labeled block: every break missingId skips to the error code after the block, while the
        // return inside the block is the only way to finish normally.
        missingId: {
            // First lookup. A view found under an ID but of another class fails the cast with
            // ClassCastException, not with the missing-view message.
            id = R.id.anchor_task_view;
            AnchorTaskView anchorTaskView = (AnchorTaskView) CollectionUtils.findChildViewById(id, rootView);
            // A null result here leaves id at anchor_task_view and jumps straight to the error
            // path; none of the remaining lookups run.
            if (anchorTaskView == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            VideoSlaveBottomView bottomView = (VideoSlaveBottomView) CollectionUtils.findChildViewById(id, rootView);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.box_view;
            BoxView boxView = (BoxView) CollectionUtils.findChildViewById(id, rootView);
            if (boxView == null) {
                break missingId;
            }

            id = R.id.clear_screen_view;
            ClearScreenPointView clearScreenView = (ClearScreenPointView) CollectionUtils.findChildViewById(id, rootView);
            if (clearScreenView == null) {
                break missingId;
            }

            id = R.id.cmv_msg;
            ComingMsgView cmvMsg = (ComingMsgView) CollectionUtils.findChildViewById(id, rootView);
            if (cmvMsg == null) {
                break missingId;
            }

            id = R.id.enter_transition_view;
            EnterTransitionView enterTransitionView = (EnterTransitionView) CollectionUtils.findChildViewById(id, rootView);
            if (enterTransitionView == null) {
                break missingId;
            }

            // establish_call_banner must exist for bind to succeed, as must every ID checked in
            // this block.
            id = R.id.establish_call_banner;
            EstablishCallBannerView establishCallBanner = (EstablishCallBannerView) CollectionUtils.findChildViewById(id, rootView);
            if (establishCallBanner == null) {
                break missingId;
            }

            id = R.id.free_view;
            FreeChatView freeView = (FreeChatView) CollectionUtils.findChildViewById(id, rootView);
            if (freeView == null) {
                break missingId;
            }

            id = R.id.game_frame;
            FrameLayout gameFrame = (FrameLayout) CollectionUtils.findChildViewById(id, rootView);
            if (gameFrame == null) {
                break missingId;
            }

            id = R.id.game_notify;
            GameRewardNotifyView gameNotify = (GameRewardNotifyView) CollectionUtils.findChildViewById(id, rootView);
            if (gameNotify == null) {
                break missingId;
            }

            id = R.id.giftAutoSendCardView;
            GiftAutoSendCardView giftAutoSendCardView = (GiftAutoSendCardView) CollectionUtils.findChildViewById(id, rootView);
            if (giftAutoSendCardView == null) {
                break missingId;
            }

            id = R.id.giftComboTickView;
            GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(id, rootView);
            if (giftComboTickView == null) {
                break missingId;
            }

            // Order decides what is reported: if both gift_menu_view and tv_hour are absent, the
            // break here leaves id set to gift_menu_view, and tv_hour is never looked up.
            id = R.id.gift_menu_view;
            GiftMenuView giftMenuView = (GiftMenuView) CollectionUtils.findChildViewById(id, rootView);
            if (giftMenuView == null) {
                break missingId;
            }

            id = R.id.gift_selector;
            GiftPagerSelector giftSelector = (GiftPagerSelector) CollectionUtils.findChildViewById(id, rootView);
            if (giftSelector == null) {
                break missingId;
            }

            id = R.id.gift_view;
            GiftLazyView giftView = (GiftLazyView) CollectionUtils.findChildViewById(id, rootView);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.ic_room_banner;
            RoomBannerViewPager icRoomBanner = (RoomBannerViewPager) CollectionUtils.findChildViewById(id, rootView);
            if (icRoomBanner == null) {
                break missingId;
            }

            id = R.id.ic_room_send_gift;
            SVGAImageView icRoomSendGift = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
            if (icRoomSendGift == null) {
                break missingId;
            }

            id = R.id.input_layout;
            InputMsgView inputLayout = (InputMsgView) CollectionUtils.findChildViewById(id, rootView);
            if (inputLayout == null) {
                break missingId;
            }

            // The cast is to ImageView, so an AppCompatImageView or any other ImageView subclass
            // at iv_call_guide also passes.
            id = R.id.iv_call_guide;
            ImageView ivCallGuide = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivCallGuide == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_game_mini;
            ImageView ivGameMini = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivGameMini == null) {
                break missingId;
            }

            id = R.id.iv_mission;
            AppCompatImageView ivMission = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivMission == null) {
                break missingId;
            }

            id = R.id.iv_report;
            AppCompatImageView ivReport = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.iv_room_bg;
            AppCompatImageView ivRoomBg = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.layout_call_guide;
            ConstraintLayout layoutCallGuide = (ConstraintLayout) CollectionUtils.findChildViewById(id, rootView);
            if (layoutCallGuide == null) {
                break missingId;
            }

            // Cast to LuckyGiftView; an absent view stops the bind here, before ll_float_layout
            // and the later IDs are checked.
            id = R.id.lgLuckyView;
            LuckyGiftView lgLuckyView = (LuckyGiftView) CollectionUtils.findChildViewById(id, rootView);
            if (lgLuckyView == null) {
                break missingId;
            }

            id = R.id.ll_float_layout;
            LinearLayout llFloatLayout = (LinearLayout) CollectionUtils.findChildViewById(id, rootView);
            if (llFloatLayout == null) {
                break missingId;
            }

            id = R.id.lt_view;
            LoadTransitionView ltView = (LoadTransitionView) CollectionUtils.findChildViewById(id, rootView);
            if (ltView == null) {
                break missingId;
            }

            id = R.id.lucky_bag;
            LuckyBagFloatView luckyBag = (LuckyBagFloatView) CollectionUtils.findChildViewById(id, rootView);
            if (luckyBag == null) {
                break missingId;
            }

            id = R.id.lucky_bag_banner;
            LuckyBagBannerView luckyBagBanner = (LuckyBagBannerView) CollectionUtils.findChildViewById(id, rootView);
            if (luckyBagBanner == null) {
                break missingId;
            }

            id = R.id.lucky_pound;
            LuckyPoundView luckyPound = (LuckyPoundView) CollectionUtils.findChildViewById(id, rootView);
            if (luckyPound == null) {
                break missingId;
            }

            id = R.id.lucky_pound_banner;
            LuckyPoundBannerView luckyPoundBanner = (LuckyPoundBannerView) CollectionUtils.findChildViewById(id, rootView);
            if (luckyPoundBanner == null) {
                break missingId;
            }

            // message_view and the later v_message_holder are separate IDs, and both must be
            // present.
            id = R.id.message_view;
            MessageView messageView = (MessageView) CollectionUtils.findChildViewById(id, rootView);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.micro_container;
            VideoMicroView microContainer = (VideoMicroView) CollectionUtils.findChildViewById(id, rootView);
            if (microContainer == null) {
                break missingId;
            }

            id = R.id.mini_gift_view;
            RoomMiniGiftView miniGiftView = (RoomMiniGiftView) CollectionUtils.findChildViewById(id, rootView);
            if (miniGiftView == null) {
                break missingId;
            }

            id = R.id.miv_info;
            MicroUserInfoView mivInfo = (MicroUserInfoView) CollectionUtils.findChildViewById(id, rootView);
            if (mivInfo == null) {
                break missingId;
            }

            // Must be a FragmentContainerView; the lookup only checks that the container exists
            // and makes no fragment calls on it.
            id = R.id.msFragmentContainer;
            FragmentContainerView msFragmentContainer = (FragmentContainerView) CollectionUtils.findChildViewById(id, rootView);
            if (msFragmentContainer == null) {
                break missingId;
            }

            id = R.id.online_view;
            VideoOnlineMembersView onlineView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(id, rootView);
            if (onlineView == null) {
                break missingId;
            }

            id = R.id.pk_page_info;
            PkPageDetailView pkPageInfo = (PkPageDetailView) CollectionUtils.findChildViewById(id, rootView);
            if (pkPageInfo == null) {
                break missingId;
            }

            // pk_result is checked between pk_page_info and recharge_remind_view and is required
            // like its neighbours.
            id = R.id.pk_result;
            PkResultView pkResult = (PkResultView) CollectionUtils.findChildViewById(id, rootView);
            if (pkResult == null) {
                break missingId;
            }

            id = R.id.recharge_remind_view;
            RechargeRemindFloatView rechargeRemindView = (RechargeRemindFloatView) CollectionUtils.findChildViewById(id, rootView);
            if (rechargeRemindView == null) {
                break missingId;
            }

            id = R.id.recharge_view;
            RechargeAdView rechargeView = (RechargeAdView) CollectionUtils.findChildViewById(id, rootView);
            if (rechargeView == null) {
                break missingId;
            }

            id = R.id.returnPreviousRoomView;
            ReturnPreviousRoomView returnPreviousRoomView = (ReturnPreviousRoomView) CollectionUtils.findChildViewById(id, rootView);
            if (returnPreviousRoomView == null) {
                break missingId;
            }

            // The root cast happens partway through the sequence, after returnPreviousRoomView is
            // found, so a root of the wrong class fails here with ClassCastException only once
            // every earlier ID has been found.
            MyConstraintRootView rootView2 = (MyConstraintRootView) rootView;

            id = R.id.room_mission_view;
            RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(id, rootView);
            if (roomMissionView == null) {
                break missingId;
            }

            id = R.id.room_recommend_view;
            RoomRecommendView roomRecommendView = (RoomRecommendView) CollectionUtils.findChildViewById(id, rootView);
            if (roomRecommendView == null) {
                break missingId;
            }

            // The cast is to androidx.legacy.widget.Space, the imported class, so a framework
            // android.widget.Space at space_top would fail the cast.
            id = R.id.space_top;
            Space spaceTop = (Space) CollectionUtils.findChildViewById(id, rootView);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.sticker_view;
            RoomStickerView stickerView = (RoomStickerView) CollectionUtils.findChildViewById(id, rootView);
            if (stickerView == null) {
                break missingId;
            }

            // Cast to ScreenLuckyGiftNoticeView; like every required view, its absence makes the
            // message name its own ID.
            id = R.id.svga_lucky_gift_notice;
            ScreenLuckyGiftNoticeView svgaLuckyGiftNotice = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(id, rootView);
            if (svgaLuckyGiftNotice == null) {
                break missingId;
            }

            // tv_actrank and tv_call_hint are cast to plain TextView, so any TextView subclass at
            // those IDs passes the check.
            id = R.id.tv_actrank;
            TextView tvActrank = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvActrank == null) {
                break missingId;
            }

            id = R.id.tv_call_hint;
            TextView tvCallHint = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvCallHint == null) {
                break missingId;
            }

            id = R.id.tv_contribute_num;
            DrawableTextView tvContributeNum = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvContributeNum == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            HourRankView tvHour = (HourRankView) CollectionUtils.findChildViewById(id, rootView);
            if (tvHour == null) {
                break missingId;
            }

            // UserIntimacyView comes from the session UI kit package imported above, not from the
            // room widget packages.
            id = R.id.uiv_user_intimacy;
            UserIntimacyView uivUserIntimacy = (UserIntimacyView) CollectionUtils.findChildViewById(id, rootView);
            if (uivUserIntimacy == null) {
                break missingId;
            }

            // No cast here: any View class at v_message_holder satisfies the check, so only its
            // absence can fail it.
            id = R.id.v_message_holder;
            View vMessageHolder = CollectionUtils.findChildViewById(id, rootView);
            if (vMessageHolder == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor call below means every required ID above was
            // found and cast.
            id = R.id.wealth_upgrade_banner;
            WealthUpgradeBannerView wealthUpgradeBanner = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(id, rootView);
            if (wealthUpgradeBanner == null) {
                break missingId;
            }

            // The first argument recasts rootView, and rootView2 is that same object, so both
            // fields hold the one root.
            return new VideoSlaveRoomDetailBinding((MyConstraintRootView) rootView, anchorTaskView, bottomView,
                    boxView, clearScreenView, cmvMsg, enterTransitionView, freeView, gameFrame, gameNotify,
                    giftAutoSendCardView, giftComboTickView, giftMenuView, giftSelector, giftView,
                    icRoomBanner, icRoomSendGift, inputLayout, ivClose, ivGameMini, ivMission, ivReport,
                    ivRoomBg, layoutCallGuide, ltView, luckyBag, luckyPound, messageView, microContainer,
                    miniGiftView, mivInfo, onlineView, pkPageInfo, rechargeView, returnPreviousRoomView, rootView2,
                    roomMissionView, roomRecommendView, stickerView, tvActrank, tvCallHint, tvContributeNum, tvHour);
        }
        // This local missingId is separate from the block label with the same spelling, since Java
        // keeps labels and variables in distinct namespaces; getResourceName returns the failing
        // ID in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names exactly one ID, the first missing one in lookup order, even when
        // several views are absent.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the preceding call returns normally.
        return null;
    }

    /**
     * Returns the rootView field, the MyConstraintRootView that bind cast from its argument.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
