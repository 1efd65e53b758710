/*
 * Maps the layout fragment_video_call_one_master_room to typed fields, one for each view ID the
 * screen's code reaches. The inflate overloads build the view tree and hand its root to bind. bind
 * finds each child by ID and stops at the first one it can't find, throwing a NullPointerException
 * built by missing. Only when all 29 lookups succeed does it call the private constructor with the
 * root and the views. So every public field of an instance is non-null for the instance's whole
 * life. The binding holds references only: it adds no listeners and keeps no other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;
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
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;

/**
 * Binds the views of fragment_video_call_one_master_room.
 */
public final class OneCallBinding implements ViewBinding {
  /**
   * The view passed to bind, handed back by getRoot. bind never looks it up or checks its type, so
   * any view may serve as the root.
   */
  @NonNull
  private final View rootView;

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
  public final VideoCallMicroView microView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  /**
   * Holds the stub itself, not the layout it inflates. ViewStub.inflate replaces the stub in its
   * parent with the inflated views, so calling bind again on this tree afterwards throws at this
   * ID.
   */
  @NonNull
  public final ViewStub hotAnchorBannerStub;

  @NonNull
  public final DrawableTextView goldTextView;

  @NonNull
  public final AppCompatImageView roomActionButton;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  @NonNull
  public final RoomStickerView stickerView;

  @NonNull
  public final VideoMasterBottomView bottomView;

  @NonNull
  public final UserIntimacyView intimacyView;

  @NonNull
  public final VideoCallFeeView callFeeView;

  /**
   * The frame the video seats live in. It is a separate field from microView, so code can reach
   * the seat container without going through the seat view's own API.
   */
  @NonNull
  public final FrameLayout microLayout;

  @NonNull
  public final ImageView coverImageView;

  /**
   * Same rule as hotAnchorBannerStub: once the stub has been inflated, a later bind on the same
   * tree fails here. matchTaskContainer is a separate, always-present FrameLayout and is
   * unaffected.
   */
  @NonNull
  public final ViewStub matchTaskStub;

  @NonNull
  public final FrameLayout matchTaskContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout gameFrame;

  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without the lookup's
   * cast failing.
   */
  @NonNull
  public final View infoBarView;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final MusicPlayerView musicViewRoot;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   * Parameters come in the same order bind looks the views up. Swapping two of the same type would
   * compile but bind each field to the wrong view.
   */
  private OneCallBinding(@NonNull View rootView, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull GiftLazyView giftLazyView, @NonNull InputMsgView inputMsgView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull MessageView messageView, @NonNull VideoCallMicroView microView, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull ViewStub hotAnchorBannerStub, @NonNull DrawableTextView goldTextView, @NonNull AppCompatImageView roomActionButton, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull RoomStickerView stickerView, @NonNull VideoMasterBottomView bottomView, @NonNull UserIntimacyView intimacyView, @NonNull VideoCallFeeView callFeeView, @NonNull FrameLayout microLayout, @NonNull ImageView coverImageView, @NonNull ViewStub matchTaskStub, @NonNull FrameLayout matchTaskContainer, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout gameFrame, @NonNull RoomBannerViewPager bannerViewPager, @NonNull View infoBarView, @NonNull ComingMsgView comingMsgView, @NonNull MusicPlayerView musicViewRoot) {
    this.rootView = rootView;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.giftComboTickView = giftComboTickView;
    this.giftPagerSelector = giftPagerSelector;
    this.giftLazyView = giftLazyView;
    this.inputMsgView = inputMsgView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.luckyPoundView = luckyPoundView;
    this.messageView = messageView;
    this.microView = microView;
    this.microUserInfoView = microUserInfoView;
    this.onlineMembersView = onlineMembersView;
    this.hotAnchorBannerStub = hotAnchorBannerStub;
    this.goldTextView = goldTextView;
    this.roomActionButton = roomActionButton;
    this.missionUpdateView = missionUpdateView;
    this.stickerView = stickerView;
    this.bottomView = bottomView;
    this.intimacyView = intimacyView;
    this.callFeeView = callFeeView;
    this.microLayout = microLayout;
    this.coverImageView = coverImageView;
    this.matchTaskStub = matchTaskStub;
    this.matchTaskContainer = matchTaskContainer;
    this.contentLayout = contentLayout;
    this.gameFrame = gameFrame;
    this.bannerViewPager = bannerViewPager;
    this.infoBarView = infoBarView;
    this.comingMsgView = comingMsgView;
    this.musicViewRoot = musicViewRoot;
  }

  /**
   * Returns the view given to bind. For the inflate overloads this is always the layout's top
   * view, never parent, even when attachToParent is true.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes therefore get no layout params, and
   * the caller must supply params when adding the view to a container.
   */
  @NonNull
  public static OneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called
   * directly. With a null parent, the layout is inflated as in the one-argument overload.
   */
  @NonNull
  public static OneCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent's
    // type while leaving the attaching to the next step. The inflater therefore returns the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_video_call_one_master_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an ID is absent the exception is thrown with the new view
    // already attached to parent.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static OneCallBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so each throw site passes missing exactly the ID
    // that just failed.
    int id;
    // ViewBindings.findChildViewById searches the root's child views and their descendants, not
    // the root itself. Its generic result is cast on assignment, so a view with the right ID but
    // the wrong class throws ClassCastException rather than the missing-view error. Lookups run in
    // field order, so when several IDs are absent the message names the earliest one here.
    id = R.id.game_reward_notify_view;
    GameRewardNotifyView gameRewardNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (gameRewardNotifyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_combo_tick_view;
    GiftComboTickView giftComboTickView = ViewBindings.findChildViewById(rootView, id);
    if (giftComboTickView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_pager_selector;
    GiftPagerSelector giftPagerSelector = ViewBindings.findChildViewById(rootView, id);
    if (giftPagerSelector == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_lazy_view;
    GiftLazyView giftLazyView = ViewBindings.findChildViewById(rootView, id);
    if (giftLazyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.input_msg_view;
    InputMsgView inputMsgView = ViewBindings.findChildViewById(rootView, id);
    if (inputMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_bag_float_view;
    LuckyBagFloatView luckyBagFloatView = ViewBindings.findChildViewById(rootView, id);
    if (luckyBagFloatView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_pound_view;
    LuckyPoundView luckyPoundView = ViewBindings.findChildViewById(rootView, id);
    if (luckyPoundView == null) {
      throw missing(rootView, id);
    }
    id = R.id.message_view;
    MessageView messageView = ViewBindings.findChildViewById(rootView, id);
    if (messageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_view;
    VideoCallMicroView microView = ViewBindings.findChildViewById(rootView, id);
    if (microView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_user_info_view;
    MicroUserInfoView microUserInfoView = ViewBindings.findChildViewById(rootView, id);
    if (microUserInfoView == null) {
      throw missing(rootView, id);
    }
    id = R.id.online_members_view;
    VideoOnlineMembersView onlineMembersView = ViewBindings.findChildViewById(rootView, id);
    if (onlineMembersView == null) {
      throw missing(rootView, id);
    }
    // A ViewStub lookup succeeds only while the stub is still in the tree; see the
    // hotAnchorBannerStub field.
    id = R.id.hot_anchor_banner_stub;
    ViewStub hotAnchorBannerStub = ViewBindings.findChildViewById(rootView, id);
    if (hotAnchorBannerStub == null) {
      throw missing(rootView, id);
    }
    id = R.id.gold_text_view;
    DrawableTextView goldTextView = ViewBindings.findChildViewById(rootView, id);
    if (goldTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_action_button;
    AppCompatImageView roomActionButton = ViewBindings.findChildViewById(rootView, id);
    if (roomActionButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.mission_update_view;
    RoomMissionUpdateView missionUpdateView = ViewBindings.findChildViewById(rootView, id);
    if (missionUpdateView == null) {
      throw missing(rootView, id);
    }
    id = R.id.sticker_view;
    RoomStickerView stickerView = ViewBindings.findChildViewById(rootView, id);
    if (stickerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoMasterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.intimacy_view;
    UserIntimacyView intimacyView = ViewBindings.findChildViewById(rootView, id);
    if (intimacyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.call_fee_view;
    VideoCallFeeView callFeeView = ViewBindings.findChildViewById(rootView, id);
    if (callFeeView == null) {
      throw missing(rootView, id);
    }
    // Checked before micro_view's container is used anywhere. A failure here means micro_view,
    // looked up earlier, was already found.
    id = R.id.micro_layout;
    FrameLayout microLayout = ViewBindings.findChildViewById(rootView, id);
    if (microLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.cover_image_view;
    ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
    if (coverImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.match_task_stub;
    ViewStub matchTaskStub = ViewBindings.findChildViewById(rootView, id);
    if (matchTaskStub == null) {
      throw missing(rootView, id);
    }
    id = R.id.match_task_container;
    FrameLayout matchTaskContainer = ViewBindings.findChildViewById(rootView, id);
    if (matchTaskContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_frame;
    FrameLayout gameFrame = ViewBindings.findChildViewById(rootView, id);
    if (gameFrame == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view_pager;
    RoomBannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
    if (bannerViewPager == null) {
      throw missing(rootView, id);
    }
    // Any view class passes this lookup, because the target type is View.
    id = R.id.info_bar_view;
    View infoBarView = ViewBindings.findChildViewById(rootView, id);
    if (infoBarView == null) {
      throw missing(rootView, id);
    }
    id = R.id.coming_msg_view;
    ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView, id);
    if (comingMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.music_view_root;
    MusicPlayerView musicViewRoot = ViewBindings.findChildViewById(rootView, id);
    if (musicViewRoot == null) {
      throw missing(rootView, id);
    }
    // Reached only after all 29 lookups returned non-null views. The argument order matches the
    // constructor's parameter order one for one.
    return new OneCallBinding(rootView, gameRewardNotifyView, giftComboTickView, giftPagerSelector, giftLazyView, inputMsgView, luckyBagFloatView, luckyPoundView, messageView, microView, microUserInfoView, onlineMembersView, hotAnchorBannerStub, goldTextView, roomActionButton, missionUpdateView, stickerView, bottomView, intimacyView, callFeeView, microLayout, coverImageView, matchTaskStub, matchTaskContainer, contentLayout, gameFrame, bannerViewPager, infoBarView, comingMsgView, musicViewRoot);
  }

  /**
   * Returns the exception rather than throwing it, so each call site writes throw and the compiler
   * treats that branch as ending. getResourceName throws Resources.NotFoundException for an ID
   * absent from the app's resources; that exception would then escape instead of this one.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
