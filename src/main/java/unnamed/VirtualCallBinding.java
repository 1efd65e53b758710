/*
 * Wraps the inflated video master room layout in one object that holds its root ConstraintLayout
 * and 25 typed child views as public final fields. A caller either inflates the layout through one
 * of the two inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind resolves every child by its resource ID before the private constructor
 * runs, so a returned binding never has a null field. The first absent view aborts the whole
 * binding with a NullPointerException that missing builds. Every field is final and is set once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of fragment_virtual_call_video_master_room.
 */
public final class VirtualCallBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same reference as the public rootView field below. getRoot is the
   * accessor that the ViewBinding interface exposes.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Public alias of rootView_, assigned the same reference in the constructor.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field from here on is filled from the like-named R.id entry in bind. Its declared
   * type is the type bind assigns to it, so a layout entry of another type makes bind fail with a
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final GameRewardNotifyView gameRewardNotifyView;

  @NonNull
  public final GiftComboTickView giftComboTickView;

  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  @NonNull
  public final GiftLazyView giftLazyView;

  @NonNull
  public final InputMsgView inputMsgView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  @NonNull
  public final DrawableTextView goldTextView;

  @NonNull
  public final AppCompatImageView roomActionButton;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  @NonNull
  public final RoomStickerView stickerView;

  @NonNull
  public final VideoMasterBottomView bottomBar;

  @NonNull
  public final UserIntimacyView intimacyView;

  @NonNull
  public final VideoCallFeeView callFeeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final VideoCallMicroView videoRenderView;

  @NonNull
  public final SmartRefreshLayout refreshOnResumeView;

  @NonNull
  public final FrameLayout gameFrame;

  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final MusicPlayerView musicViewRoot;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null by then. The root parameter is stored in both rootView_ and rootView.
   */
  private VirtualCallBinding(@NonNull ConstraintLayout rootView_, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull GiftLazyView giftLazyView, @NonNull InputMsgView inputMsgView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull MessageView messageView, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull DrawableTextView goldTextView, @NonNull AppCompatImageView roomActionButton, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull RoomStickerView stickerView, @NonNull VideoMasterBottomView bottomBar, @NonNull UserIntimacyView intimacyView, @NonNull VideoCallFeeView callFeeView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImageView, @NonNull VideoCallMicroView videoRenderView, @NonNull SmartRefreshLayout refreshOnResumeView, @NonNull FrameLayout gameFrame, @NonNull RoomBannerViewPager bannerViewPager, @NonNull ComingMsgView comingMsgView, @NonNull MusicPlayerView musicViewRoot) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.giftComboTickView = giftComboTickView;
    this.giftPagerSelector = giftPagerSelector;
    this.giftLazyView = giftLazyView;
    this.inputMsgView = inputMsgView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.luckyPoundView = luckyPoundView;
    this.messageView = messageView;
    this.microUserInfoView = microUserInfoView;
    this.onlineMembersView = onlineMembersView;
    this.goldTextView = goldTextView;
    this.roomActionButton = roomActionButton;
    this.missionUpdateView = missionUpdateView;
    this.stickerView = stickerView;
    this.bottomBar = bottomBar;
    this.intimacyView = intimacyView;
    this.callFeeView = callFeeView;
    this.contentLayout = contentLayout;
    this.coverImageView = coverImageView;
    this.videoRenderView = videoRenderView;
    this.refreshOnResumeView = refreshOnResumeView;
    this.gameFrame = gameFrame;
    this.bannerViewPager = bannerViewPager;
    this.comingMsgView = comingMsgView;
    // Each assignment copies a reference only; no view is looked up or changed here.
    this.musicViewRoot = musicViewRoot;
  }

  /**
   * Returns the root typed as a ConstraintLayout rather than a plain View, so callers need no cast
   * to use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static VirtualCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * for addView.
   */
  @NonNull
  public static VirtualCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type without attaching it. The optional addView below then attaches it with those params,
    // and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_virtual_call_video_master_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static VirtualCallBinding bind(@NonNull View rootView_) {
    // id is reassigned before each lookup so that, whichever check fails, missing receives the ID
    // that was just being looked up.
    int id;
    id = R.id.game_reward_notify_view;
    // findChildViewById returns null when no view below the root carries the ID. The lookups run
    // in this fixed order, so with several views absent only the first in this order is reported.
    // For example, if both gift_lazy_view and message_view are gone, the error names
    // gift_lazy_view.
    GameRewardNotifyView gameRewardNotifyView = ViewBindings.findChildViewById(rootView_, id);
    if (gameRewardNotifyView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.gift_combo_tick_view;
    GiftComboTickView giftComboTickView = ViewBindings.findChildViewById(rootView_, id);
    if (giftComboTickView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.gift_pager_selector;
    GiftPagerSelector giftPagerSelector = ViewBindings.findChildViewById(rootView_, id);
    if (giftPagerSelector == null) {
      throw missing(rootView_, id);
    }
    id = R.id.gift_lazy_view;
    GiftLazyView giftLazyView = ViewBindings.findChildViewById(rootView_, id);
    if (giftLazyView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.input_msg_view;
    InputMsgView inputMsgView = ViewBindings.findChildViewById(rootView_, id);
    if (inputMsgView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.lucky_bag_float_view;
    LuckyBagFloatView luckyBagFloatView = ViewBindings.findChildViewById(rootView_, id);
    if (luckyBagFloatView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.lucky_pound_view;
    LuckyPoundView luckyPoundView = ViewBindings.findChildViewById(rootView_, id);
    if (luckyPoundView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.message_view;
    MessageView messageView = ViewBindings.findChildViewById(rootView_, id);
    if (messageView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.micro_user_info_view;
    MicroUserInfoView microUserInfoView = ViewBindings.findChildViewById(rootView_, id);
    if (microUserInfoView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.online_members_view;
    VideoOnlineMembersView onlineMembersView = ViewBindings.findChildViewById(rootView_, id);
    if (onlineMembersView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.gold_text_view;
    DrawableTextView goldTextView = ViewBindings.findChildViewById(rootView_, id);
    if (goldTextView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.room_action_button;
    AppCompatImageView roomActionButton = ViewBindings.findChildViewById(rootView_, id);
    if (roomActionButton == null) {
      throw missing(rootView_, id);
    }
    id = R.id.mission_update_view;
    RoomMissionUpdateView missionUpdateView = ViewBindings.findChildViewById(rootView_, id);
    if (missionUpdateView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.sticker_view;
    RoomStickerView stickerView = ViewBindings.findChildViewById(rootView_, id);
    if (stickerView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.bottom_bar;
    VideoMasterBottomView bottomBar = ViewBindings.findChildViewById(rootView_, id);
    if (bottomBar == null) {
      throw missing(rootView_, id);
    }
    id = R.id.intimacy_view;
    UserIntimacyView intimacyView = ViewBindings.findChildViewById(rootView_, id);
    if (intimacyView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.call_fee_view;
    VideoCallFeeView callFeeView = ViewBindings.findChildViewById(rootView_, id);
    if (callFeeView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView_, id);
    if (contentLayout == null) {
      throw missing(rootView_, id);
    }
    id = R.id.cover_image_view;
    ImageView coverImageView = ViewBindings.findChildViewById(rootView_, id);
    if (coverImageView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.video_render_view;
    VideoCallMicroView videoRenderView = ViewBindings.findChildViewById(rootView_, id);
    if (videoRenderView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.refresh_on_resume_view;
    SmartRefreshLayout refreshOnResumeView = ViewBindings.findChildViewById(rootView_, id);
    if (refreshOnResumeView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.game_frame;
    FrameLayout gameFrame = ViewBindings.findChildViewById(rootView_, id);
    if (gameFrame == null) {
      throw missing(rootView_, id);
    }
    id = R.id.banner_view_pager;
    RoomBannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView_, id);
    if (bannerViewPager == null) {
      throw missing(rootView_, id);
    }
    id = R.id.coming_msg_view;
    ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView_, id);
    if (comingMsgView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.music_view_root;
    MusicPlayerView musicViewRoot = ViewBindings.findChildViewById(rootView_, id);
    if (musicViewRoot == null) {
      throw missing(rootView_, id);
    }
    // The cast requires the root to be a ConstraintLayout. Any other root type throws
    // ClassCastException here, after all 25 children were already found.
    return new VirtualCallBinding((ConstraintLayout) rootView_, gameRewardNotifyView, giftComboTickView, giftPagerSelector, giftLazyView, inputMsgView, luckyBagFloatView, luckyPoundView, messageView, microUserInfoView, onlineMembersView, goldTextView, roomActionButton, missionUpdateView, stickerView, bottomBar, intimacyView, callFeeView, contentLayout, coverImageView, videoRenderView, refreshOnResumeView, gameFrame, bannerViewPager, comingMsgView, musicViewRoot);
  }

  /**
   * Builds the exception but does not throw it; each check in bind throws the result, so the
   * compiler sees that the branch ends there. The message appends the full name from
   * getResourceName, in package:type/entry form ending in, for example, id/music_view_root. An ID
   * unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
   */
  private static NullPointerException missing(View rootView_, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
  }
}
