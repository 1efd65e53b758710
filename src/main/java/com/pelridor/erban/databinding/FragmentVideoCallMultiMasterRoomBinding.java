package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;

/**
 * Binds the views of fragment_video_call_multi_master_room.
 */
public final class FragmentVideoCallMultiMasterRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LuckyPoundView luckyPound;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final FrameLayout gameFrame;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final View feeView;

  @NonNull
  public final View ticketView;

  @NonNull
  public final VideoMicroView microContainer;

  @NonNull
  public final MusicPlayerView musicView;

  @NonNull
  public final HourRankView tvHour;

  @NonNull
  public final MicroUserInfoView mivInfo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoomMissionUpdateView roomMissionView;

  @NonNull
  public final AppCompatImageView ivMission;

  @NonNull
  public final VideoOnlineMembersView onlineView;

  @NonNull
  public final ImageView ivGameMini;

  @NonNull
  public final GiftPagerSelector giftSelector;

  @NonNull
  public final InputMsgView inputLayout;

  @NonNull
  public final LuckyBagFloatView luckyBag;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ComingMsgView cmvMsg;

  @NonNull
  public final GameRewardNotifyView gameNotify;

  @NonNull
  public final View giftComboTick;

  @NonNull
  public final RoomBannerViewPager icRoomBanner;

  @NonNull
  public final GiftLazyView giftView;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final TextView tvCallId;

  @NonNull
  public final RoomStickerView stickerView;

  @NonNull
  public final EditText tvRankTitle;

  private FragmentVideoCallMultiMasterRoomBinding(@NonNull View rootView, @NonNull LuckyPoundView luckyPound, @NonNull MessageView messageView, @NonNull FrameLayout gameFrame, @NonNull VideoSlaveBottomView bottomView, @NonNull View feeView, @NonNull View ticketView, @NonNull VideoMicroView microContainer, @NonNull MusicPlayerView musicView, @NonNull HourRankView tvHour, @NonNull MicroUserInfoView mivInfo, @NonNull AppCompatImageView ivClose, @NonNull RoomMissionUpdateView roomMissionView, @NonNull AppCompatImageView ivMission, @NonNull VideoOnlineMembersView onlineView, @NonNull ImageView ivGameMini, @NonNull GiftPagerSelector giftSelector, @NonNull InputMsgView inputLayout, @NonNull LuckyBagFloatView luckyBag, @NonNull FrameLayout clContent, @NonNull ComingMsgView cmvMsg, @NonNull GameRewardNotifyView gameNotify, @NonNull View giftComboTick, @NonNull RoomBannerViewPager icRoomBanner, @NonNull GiftLazyView giftView, @NonNull TextView tvBean, @NonNull TextView tvCallId, @NonNull RoomStickerView stickerView, @NonNull EditText tvRankTitle) {
    this.rootView = rootView;
    this.luckyPound = luckyPound;
    this.messageView = messageView;
    this.gameFrame = gameFrame;
    this.bottomView = bottomView;
    this.feeView = feeView;
    this.ticketView = ticketView;
    this.microContainer = microContainer;
    this.musicView = musicView;
    this.tvHour = tvHour;
    this.mivInfo = mivInfo;
    this.ivClose = ivClose;
    this.roomMissionView = roomMissionView;
    this.ivMission = ivMission;
    this.onlineView = onlineView;
    this.ivGameMini = ivGameMini;
    this.giftSelector = giftSelector;
    this.inputLayout = inputLayout;
    this.luckyBag = luckyBag;
    this.clContent = clContent;
    this.cmvMsg = cmvMsg;
    this.gameNotify = gameNotify;
    this.giftComboTick = giftComboTick;
    this.icRoomBanner = icRoomBanner;
    this.giftView = giftView;
    this.tvBean = tvBean;
    this.tvCallId = tvCallId;
    this.stickerView = stickerView;
    this.tvRankTitle = tvRankTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallMultiMasterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallMultiMasterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_call_multi_master_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentVideoCallMultiMasterRoomBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.lucky_pound;
    LuckyPoundView luckyPound = ViewBindings.findChildViewById(rootView, id);
    if (luckyPound == null) {
      throw missing(rootView, id);
    }
    id = R.id.message_view;
    MessageView messageView = ViewBindings.findChildViewById(rootView, id);
    if (messageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_frame;
    FrameLayout gameFrame = ViewBindings.findChildViewById(rootView, id);
    if (gameFrame == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoSlaveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.fee_view;
    View feeView = ViewBindings.findChildViewById(rootView, id);
    if (feeView == null) {
      throw missing(rootView, id);
    }
    id = R.id.ticket_view;
    View ticketView = ViewBindings.findChildViewById(rootView, id);
    if (ticketView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_container;
    VideoMicroView microContainer = ViewBindings.findChildViewById(rootView, id);
    if (microContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.music_view;
    MusicPlayerView musicView = ViewBindings.findChildViewById(rootView, id);
    if (musicView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_hour;
    HourRankView tvHour = ViewBindings.findChildViewById(rootView, id);
    if (tvHour == null) {
      throw missing(rootView, id);
    }
    id = R.id.miv_info;
    MicroUserInfoView mivInfo = ViewBindings.findChildViewById(rootView, id);
    if (mivInfo == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_close;
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_mission_view;
    RoomMissionUpdateView roomMissionView = ViewBindings.findChildViewById(rootView, id);
    if (roomMissionView == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_mission;
    AppCompatImageView ivMission = ViewBindings.findChildViewById(rootView, id);
    if (ivMission == null) {
      throw missing(rootView, id);
    }
    id = R.id.online_view;
    VideoOnlineMembersView onlineView = ViewBindings.findChildViewById(rootView, id);
    if (onlineView == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_game_mini;
    ImageView ivGameMini = ViewBindings.findChildViewById(rootView, id);
    if (ivGameMini == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_selector;
    GiftPagerSelector giftSelector = ViewBindings.findChildViewById(rootView, id);
    if (giftSelector == null) {
      throw missing(rootView, id);
    }
    id = R.id.input_layout;
    InputMsgView inputLayout = ViewBindings.findChildViewById(rootView, id);
    if (inputLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_bag;
    LuckyBagFloatView luckyBag = ViewBindings.findChildViewById(rootView, id);
    if (luckyBag == null) {
      throw missing(rootView, id);
    }
    id = R.id.cl_content;
    FrameLayout clContent = ViewBindings.findChildViewById(rootView, id);
    if (clContent == null) {
      throw missing(rootView, id);
    }
    id = R.id.cmv_msg;
    ComingMsgView cmvMsg = ViewBindings.findChildViewById(rootView, id);
    if (cmvMsg == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_notify;
    GameRewardNotifyView gameNotify = ViewBindings.findChildViewById(rootView, id);
    if (gameNotify == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_combo_tick;
    View giftComboTick = ViewBindings.findChildViewById(rootView, id);
    if (giftComboTick == null) {
      throw missing(rootView, id);
    }
    id = R.id.ic_room_banner;
    RoomBannerViewPager icRoomBanner = ViewBindings.findChildViewById(rootView, id);
    if (icRoomBanner == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_view;
    GiftLazyView giftView = ViewBindings.findChildViewById(rootView, id);
    if (giftView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_bean;
    TextView tvBean = ViewBindings.findChildViewById(rootView, id);
    if (tvBean == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_call_id;
    TextView tvCallId = ViewBindings.findChildViewById(rootView, id);
    if (tvCallId == null) {
      throw missing(rootView, id);
    }
    id = R.id.sticker_view;
    RoomStickerView stickerView = ViewBindings.findChildViewById(rootView, id);
    if (stickerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_rank_title;
    EditText tvRankTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvRankTitle == null) {
      throw missing(rootView, id);
    }
    return new FragmentVideoCallMultiMasterRoomBinding(rootView, luckyPound, messageView, gameFrame, bottomView, feeView, ticketView, microContainer, musicView, tvHour, mivInfo, ivClose, roomMissionView, ivMission, onlineView, ivGameMini, giftSelector, inputLayout, luckyBag, clContent, cmvMsg, gameNotify, giftComboTick, icRoomBanner, giftView, tvBean, tvCallId, stickerView, tvRankTitle);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
