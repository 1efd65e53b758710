/*
 * Binds the views of the fragment_video_master_room_detail layout, whose root must be a
 * ConstraintLayout, into one object of final fields. inflate builds the layout with no parent and
 * hands its root to bind. bind looks up each required child by ID in a fixed order, and either
 * builds the binding or reports the first ID it could not find. Several looked-up views are only
 * checked for presence and are not stored, so the fields cover only part of the views bind
 * requires. getRoot returns the same object that both rootView and constraintLayout hold.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.LinkNumTextView;
import com.caltevio.mobile.room.avroom.widget.link.MicContainerView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.pk.PkConnectWaitView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagBannerView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.AnchorTaskView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeRemindFloatView;
import com.caltevio.mobile.room.avroom.widget.room.RewardTaskView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMatchSwitchView;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.avroom.widget.room.RoomTicketsDetailView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.room.gift.widget.GiftInviteSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;

/**
 * Instances built through bind or inflate have every child checked before the constructor runs, so
 * each field is non-null. The public constructor itself checks nothing.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. When built by bind, it is the same
   * object as constraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoMasterBottomView bottomView;

  @NonNull
  public final Chronometer chronometer;

  /**
   * When built by bind, this is the same instance as rootView, because bind casts the root here
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ComingMsgView cmvMsg;

  @NonNull
  public final FrameLayout gameFrame;

  @NonNull
  public final GameRewardNotifyView gameNotify;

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

  @NonNull
  public final InputMsgView inputLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivGameMini;

  @NonNull
  public final AppCompatImageView ivMission;

  @NonNull
  public final ImageView ivNetworkState;

  @NonNull
  public final LuckyBagFloatView luckyBag;

  @NonNull
  public final LuckyPoundView luckyPound;

  @NonNull
  public final RoomMatchSwitchView matchSwitchView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicContainerView micContainerView;

  @NonNull
  public final VideoMicroView microContainer;

  @NonNull
  public final RoomMiniGiftView miniGiftView;

  @NonNull
  public final MicroUserInfoView mivInfo;

  @NonNull
  public final MusicPlayerView musicPlay;

  @NonNull
  public final VideoOnlineMembersView onlineView;

  @NonNull
  public final PkConnectWaitView pkConnectWait;

  @NonNull
  public final PkPageDetailView pkPageInfo;

  @NonNull
  public final RoomMissionUpdateView roomMissionView;

  @NonNull
  public final RoomTicketsDetailView rtdView;

  @NonNull
  public final RoomStickerView stickerView;

  @NonNull
  public final EditText testMSId;

  @NonNull
  public final AppCompatTextView testMs;

  @NonNull
  public final AppCompatTextView testMsExist;

  @NonNull
  public final TextView tvActrank;

  @NonNull
  public final DrawableTextView tvContributeNum;

  @NonNull
  public final HourRankView tvHour;

  @NonNull
  public final LinkNumTextView tvLinkNum;

  /**
   * Holds the stub itself, not what it later inflates. An inflated ViewStub is removed from its
   * parent, so after inflation this reference points at a detached stub.
   */
  @NonNull
  public final ViewStub viewStubHotAnchorActBanner;

  /**
   * Only stores its arguments, with constraintLayout2 going into constraintLayout. Views that bind
   * requires but does not keep, such as anchor_task_view, have no parameter here.
   */
  public ConstraintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoMasterBottomView bottomView, @NonNull Chronometer chronometer,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ComingMsgView cmvMsg,
      @NonNull FrameLayout gameFrame, @NonNull GameRewardNotifyView gameNotify,
      @NonNull GiftComboTickView giftComboTickView, @NonNull GiftMenuView giftMenuView,
      @NonNull GiftPagerSelector giftSelector, @NonNull GiftLazyView giftView,
      @NonNull RoomBannerViewPager icRoomBanner, @NonNull InputMsgView inputLayout,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivGameMini,
      @NonNull AppCompatImageView ivMission, @NonNull ImageView ivNetworkState,
      @NonNull LuckyBagFloatView luckyBag, @NonNull LuckyPoundView luckyPound,
      @NonNull RoomMatchSwitchView matchSwitchView, @NonNull MessageView messageView,
      @NonNull MicContainerView micContainerView, @NonNull VideoMicroView microContainer,
      @NonNull RoomMiniGiftView miniGiftView, @NonNull MicroUserInfoView mivInfo,
      @NonNull MusicPlayerView musicPlay, @NonNull VideoOnlineMembersView onlineView,
      @NonNull PkConnectWaitView pkConnectWait, @NonNull PkPageDetailView pkPageInfo,
      @NonNull RoomMissionUpdateView roomMissionView, @NonNull RoomTicketsDetailView rtdView,
      @NonNull RoomStickerView stickerView, @NonNull EditText testMSId,
      @NonNull AppCompatTextView testMs, @NonNull AppCompatTextView testMsExist,
      @NonNull TextView tvActrank, @NonNull DrawableTextView tvContributeNum,
      @NonNull HourRankView tvHour, @NonNull LinkNumTextView tvLinkNum,
      @NonNull ViewStub viewStubHotAnchorActBanner) {
    // The @NonNull annotations are not enforced at runtime, so a caller other than bind can pass
    // null or the same view twice and it will be stored as given.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.chronometer = chronometer;
    this.constraintLayout = constraintLayout2;
    this.cmvMsg = cmvMsg;
    this.gameFrame = gameFrame;
    this.gameNotify = gameNotify;
    this.giftComboTickView = giftComboTickView;
    this.giftMenuView = giftMenuView;
    this.giftSelector = giftSelector;
    this.giftView = giftView;
    this.icRoomBanner = icRoomBanner;
    this.inputLayout = inputLayout;
    this.ivClose = ivClose;
    this.ivGameMini = ivGameMini;
    this.ivMission = ivMission;
    this.ivNetworkState = ivNetworkState;
    this.luckyBag = luckyBag;
    this.luckyPound = luckyPound;
    this.matchSwitchView = matchSwitchView;
    this.messageView = messageView;
    this.micContainerView = micContainerView;
    this.microContainer = microContainer;
    this.miniGiftView = miniGiftView;
    this.mivInfo = mivInfo;
    this.musicPlay = musicPlay;
    this.onlineView = onlineView;
    this.pkConnectWait = pkConnectWait;
    this.pkPageInfo = pkPageInfo;
    this.roomMissionView = roomMissionView;
    this.rtdView = rtdView;
    this.stickerView = stickerView;
    this.testMSId = testMSId;
    this.testMs = testMs;
    this.testMsExist = testMsExist;
    this.tvActrank = tvActrank;
    this.tvContributeNum = tvContributeNum;
    this.tvHour = tvHour;
    this.tvLinkNum = tvLinkNum;
    this.viewStubHotAnchorActBanner = viewStubHotAnchorActBanner;
  }

  @NonNull
  public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false attaches nothing and applies no parent
    // layout params to the root, so the caller must add getRoot() to a container itself. Missing
    // children are then reported by bind.
    return bind(inflater.inflate(R.layout.fragment_video_master_room_detail, null, false));
  }

  /**
   * Works on a view tree inflated from this layout. The root must itself be a ConstraintLayout, or
   * the cast partway through throws ClassCastException.
   */
  @NonNull
  public static ConstraintLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // was not found. The only other exit is the return at the block's end.
    missingId: {
      // anchor_task_view is required but not kept: a null result fails the bind, yet the view
      // never reaches the binding.
      id = R.id.anchor_task_view;
      // Each cast assumes the view with this ID has the expected class. A view of another class
      // throws ClassCastException instead of taking the missing-ID path, because only a null from
      // CollectionUtils.findChildViewById counts as absent.
      AnchorTaskView anchorTaskView = (AnchorTaskView) CollectionUtils.findChildViewById(id, rootView);
      if (anchorTaskView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      VideoMasterBottomView bottomView = (VideoMasterBottomView) CollectionUtils.findChildViewById(id, rootView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) CollectionUtils.findChildViewById(id, rootView);
      if (chronometer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check. Because this comes
      // after three lookups, a tree that lacks chronometer reports that ID even if its root is not
      // a ConstraintLayout. A wrong root type throws here only when those three children are
      // present.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cmv_msg;
      ComingMsgView cmvMsg = (ComingMsgView) CollectionUtils.findChildViewById(id, rootView);
      if (cmvMsg == null) {
        break missingId;
      }

      // establish_call_banner is a presence-only check, like anchor_task_view.
      id = R.id.establish_call_banner;
      EstablishCallBannerView establishCallBanner = (EstablishCallBannerView) CollectionUtils.findChildViewById(id, rootView);
      if (establishCallBanner == null) {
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

      id = R.id.giftComboTickView;
      GiftComboTickView giftComboTickView = (GiftComboTickView) CollectionUtils.findChildViewById(id, rootView);
      if (giftComboTickView == null) {
        break missingId;
      }

      // Checked but not stored: giftInviteSendCardView has no field in the binding.
      id = R.id.giftInviteSendCardView;
      GiftInviteSendCardView giftInviteSendCardView = (GiftInviteSendCardView) CollectionUtils.findChildViewById(id, rootView);
      if (giftInviteSendCardView == null) {
        break missingId;
      }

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

      id = R.id.input_layout;
      InputMsgView inputLayout = (InputMsgView) CollectionUtils.findChildViewById(id, rootView);
      if (inputLayout == null) {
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

      id = R.id.iv_network_state;
      ImageView ivNetworkState = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivNetworkState == null) {
        break missingId;
      }

      // ll_float_layout and, right after it, ll_living_duration must both exist, though neither
      // LinearLayout is stored.
      id = R.id.ll_float_layout;
      LinearLayout llFloatLayout = (LinearLayout) CollectionUtils.findChildViewById(id, rootView);
      if (llFloatLayout == null) {
        break missingId;
      }

      id = R.id.ll_living_duration;
      LinearLayout llLivingDuration = (LinearLayout) CollectionUtils.findChildViewById(id, rootView);
      if (llLivingDuration == null) {
        break missingId;
      }

      id = R.id.lucky_bag;
      LuckyBagFloatView luckyBag = (LuckyBagFloatView) CollectionUtils.findChildViewById(id, rootView);
      if (luckyBag == null) {
        break missingId;
      }

      // lucky_bag_banner and, further on, lucky_pound_banner are only checked for presence, while
      // lucky_bag and lucky_pound become fields.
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

      id = R.id.matchSwitchView;
      RoomMatchSwitchView matchSwitchView = (RoomMatchSwitchView) CollectionUtils.findChildViewById(id, rootView);
      if (matchSwitchView == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageView messageView = (MessageView) CollectionUtils.findChildViewById(id, rootView);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.mic_container_view;
      MicContainerView micContainerView = (MicContainerView) CollectionUtils.findChildViewById(id, rootView);
      if (micContainerView == null) {
        break missingId;
      }

      // micro_container is cast to VideoMicroView and mic_container_view above to
      // MicContainerView. Both IDs are distinct, required and stored.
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

      // A FragmentContainerView must exist but is not stored, so code that needs it has to look it
      // up by ID itself.
      id = R.id.msFragmentContainer;
      FragmentContainerView msFragmentContainer = (FragmentContainerView) CollectionUtils.findChildViewById(id, rootView);
      if (msFragmentContainer == null) {
        break missingId;
      }

      id = R.id.music_play;
      MusicPlayerView musicPlay = (MusicPlayerView) CollectionUtils.findChildViewById(id, rootView);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.online_view;
      VideoOnlineMembersView onlineView = (VideoOnlineMembersView) CollectionUtils.findChildViewById(id, rootView);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.pk_connect_wait;
      PkConnectWaitView pkConnectWait = (PkConnectWaitView) CollectionUtils.findChildViewById(id, rootView);
      if (pkConnectWait == null) {
        break missingId;
      }

      id = R.id.pk_page_info;
      PkPageDetailView pkPageInfo = (PkPageDetailView) CollectionUtils.findChildViewById(id, rootView);
      if (pkPageInfo == null) {
        break missingId;
      }

      // pk_result is required, yet only pk_connect_wait and pk_page_info become fields.
      id = R.id.pk_result;
      PkResultView pkResult = (PkResultView) CollectionUtils.findChildViewById(id, rootView);
      if (pkResult == null) {
        break missingId;
      }

      // recharge_remind_view and the rewardTaskView that follows are presence checks only.
      id = R.id.recharge_remind_view;
      RechargeRemindFloatView rechargeRemindView = (RechargeRemindFloatView) CollectionUtils.findChildViewById(id, rootView);
      if (rechargeRemindView == null) {
        break missingId;
      }

      id = R.id.rewardTaskView;
      RewardTaskView rewardTaskView = (RewardTaskView) CollectionUtils.findChildViewById(id, rootView);
      if (rewardTaskView == null) {
        break missingId;
      }

      id = R.id.room_mission_view;
      RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) CollectionUtils.findChildViewById(id, rootView);
      if (roomMissionView == null) {
        break missingId;
      }

      id = R.id.rtd_view;
      RoomTicketsDetailView rtdView = (RoomTicketsDetailView) CollectionUtils.findChildViewById(id, rootView);
      if (rtdView == null) {
        break missingId;
      }

      // space_top, a Space, is required like any other child even though it gets no field.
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

      // Not stored: the lucky gift notice view only has to be present.
      id = R.id.svga_lucky_gift_notice;
      ScreenLuckyGiftNoticeView svgaLuckyGiftNotice = (ScreenLuckyGiftNoticeView) CollectionUtils.findChildViewById(id, rootView);
      if (svgaLuckyGiftNotice == null) {
        break missingId;
      }

      // testMSId, testMs and testMsExist are looked up in that order, and all are required and
      // stored, so the layout must include them for bind to succeed.
      id = R.id.testMSId;
      EditText testMSId = (EditText) CollectionUtils.findChildViewById(id, rootView);
      if (testMSId == null) {
        break missingId;
      }

      id = R.id.testMs;
      AppCompatTextView testMs = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
      if (testMs == null) {
        break missingId;
      }

      id = R.id.testMsExist;
      AppCompatTextView testMsExist = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
      if (testMsExist == null) {
        break missingId;
      }

      id = R.id.tv_actrank;
      TextView tvActrank = (TextView) CollectionUtils.findChildViewById(id, rootView);
      if (tvActrank == null) {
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

      id = R.id.tv_link_num;
      LinkNumTextView tvLinkNum = (LinkNumTextView) CollectionUtils.findChildViewById(id, rootView);
      if (tvLinkNum == null) {
        break missingId;
      }

      // uiv_user_intimacy is checked but not kept.
      id = R.id.uiv_user_intimacy;
      UserIntimacyView uivUserIntimacy = (UserIntimacyView) CollectionUtils.findChildViewById(id, rootView);
      if (uivUserIntimacy == null) {
        break missingId;
      }

      // Taken as a plain View with no cast, so a view of any type with this ID passes. It is not
      // stored.
      id = R.id.v_message_holder;
      View vMessageHolder = CollectionUtils.findChildViewById(id, rootView);
      if (vMessageHolder == null) {
        break missingId;
      }

      // Once the stub has been inflated it is no longer in the tree, so unless another view
      // carries this ID the bind stops here and reports it as missing. If that other view is not a
      // ViewStub, the cast fails instead.
      id = R.id.viewStubHotAnchorActBanner;
      ViewStub viewStubHotAnchorActBanner = (ViewStub) CollectionUtils.findChildViewById(id, rootView);
      if (viewStubHotAnchorActBanner == null) {
        break missingId;
      }

      // This is the last check. wealth_upgrade_banner must be present but is not stored.
      id = R.id.wealth_upgrade_banner;
      WealthUpgradeBannerView wealthUpgradeBanner = (WealthUpgradeBannerView) CollectionUtils.findChildViewById(id, rootView);
      if (wealthUpgradeBanner == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again and passed
      // along with constraintLayout, which is the same object, so both fields point at the root.
      return new ConstraintLayoutBinding((ConstraintLayout) rootView, bottomView, chronometer,
          constraintLayout, cmvMsg, gameFrame, gameNotify, giftComboTickView, giftMenuView,
          giftSelector, giftView, icRoomBanner, inputLayout, ivClose, ivGameMini, ivMission,
          ivNetworkState, luckyBag, luckyPound, matchSwitchView, messageView, micContainerView,
          microContainer, miniGiftView, mivInfo, musicPlay, onlineView, pkConnectWait, pkPageInfo,
          roomMissionView, rtdView, stickerView, testMSId, testMs, testMsExist, tvActrank,
          tvContributeNum, tvHour, tvLinkNum, viewStubHotAnchorActBanner);
    }
    // Turns the integer left in id into its full package:type/entry resource name for the message.
    // For example, a missing chronometer is reported by the name of R.id.chronometer, not by its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to SdkToggleTask.throwNullPointer. The null return below is reached only if
    // that call returns normally.
    SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout, narrower than the View that ViewBinding requires, so callers
    // get the root's layout type without casting.
    return rootView;
  }
}
