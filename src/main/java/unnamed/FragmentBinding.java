/*
 * Holds typed references to the views of the fragment_video_call_one_slave_room layout, so callers
 * reach them without their own findViewById calls. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds 34 child views by resource ID in a fixed order and stops with
 * a NullPointerException at the first one absent. Otherwise it passes the root and every view to
 * the private constructor. The result never changes after construction: every field is final and
 * set once, and getRoot returns the view bind received.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of fragment_video_call_one_slave_room.
 */
public final class FragmentBinding implements ViewBinding {
  /**
   * The view given to bind, stored as plain View with no cast, so any root class is accepted; the
   * lookups search its descendants, so its own ID is never matched.
   */
  @NonNull
  private final View rootView;

  /**
   * This is the first lookup in bind, so whenever game_reward_notify_view is among several absent
   * views, the error names it.
   */
  @NonNull
  public final GameRewardNotifyView gameRewardNotifyView;

  @NonNull
  public final GiftAskedForCardView giftAskedForCardView;

  @NonNull
  public final GiftAutoSendCardView giftAutoSendCardView;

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
  public final FreeChatView freeChatView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  /**
   * Same type as secondaryButton, and the constructor takes both by position, so swapping the two
   * arguments would still compile and silently exchange the buttons.
   */
  @NonNull
  public final AppCompatImageView roomActionButton;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  @NonNull
  public final AppCompatImageView secondaryButton;

  @NonNull
  public final RoomStickerView stickerView;

  /**
   * Typed ClearScreenPointView but found under game_mask_view; a view of another class at that ID
   * makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ClearScreenPointView gameMaskView;

  @NonNull
  public final EnterTransitionView enterView;

  @NonNull
  public final UserIntimacyView targetAvatarView;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final LoadTransitionView loadTransitionView;

  @NonNull
  public final MyConstraintRootView touchContainer;

  /**
   * Typed VideoCallFeeView under call_timer_view; bind checks its class as well as its presence,
   * so any other class at that ID fails bind.
   */
  @NonNull
  public final VideoCallFeeView callTimerView;

  @NonNull
  public final VideoCallMicroView microView;

  @NonNull
  public final BoxView gameView;

  @NonNull
  public final SVGAImageView animationView;

  /**
   * Typed RechargeAdView while bound from page_source_view, so the layout must place that class or
   * a subclass at this ID.
   */
  @NonNull
  public final RechargeAdView pageSourceView;

  /**
   * Plain View, so bind checks only that match_next_view exists and never its class;
   * matchNextBackground has the same type and sits next to it in the constructor, so their
   * argument order must not be swapped.
   */
  @NonNull
  public final View matchNextView;

  @NonNull
  public final View matchNextBackground;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Found 33rd in bind; a layout missing only banner_view_pager passes 32 checks before failing on
   * it.
   */
  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  @NonNull
  public final ComingMsgView comingMsgView;

  /**
   * Private and purely positional, with bind's final call as the only caller, passing 35 arguments
   * in this exact order; adding a view means changing the field, this parameter list, the
   * assignment, and bind's lookup and call together.
   */
  private FragmentBinding(@NonNull View rootView, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull GiftAskedForCardView giftAskedForCardView, @NonNull GiftAutoSendCardView giftAutoSendCardView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull GiftLazyView giftLazyView, @NonNull InputMsgView inputMsgView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull MessageView messageView, @NonNull FreeChatView freeChatView, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull AppCompatImageView roomActionButton, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull AppCompatImageView secondaryButton, @NonNull RoomStickerView stickerView, @NonNull ClearScreenPointView gameMaskView, @NonNull EnterTransitionView enterView, @NonNull UserIntimacyView targetAvatarView, @NonNull VideoSlaveBottomView bottomView, @NonNull LoadTransitionView loadTransitionView, @NonNull MyConstraintRootView touchContainer, @NonNull VideoCallFeeView callTimerView, @NonNull VideoCallMicroView microView, @NonNull BoxView gameView, @NonNull SVGAImageView animationView, @NonNull RechargeAdView pageSourceView, @NonNull View matchNextView, @NonNull View matchNextBackground, @NonNull ImageView coverImageView, @NonNull FrameLayout frameContainer, @NonNull RoomBannerViewPager bannerViewPager, @NonNull ComingMsgView comingMsgView) {
    this.rootView = rootView;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.giftAskedForCardView = giftAskedForCardView;
    this.giftAutoSendCardView = giftAutoSendCardView;
    this.giftComboTickView = giftComboTickView;
    this.giftPagerSelector = giftPagerSelector;
    this.giftLazyView = giftLazyView;
    this.inputMsgView = inputMsgView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.luckyPoundView = luckyPoundView;
    this.messageView = messageView;
    this.freeChatView = freeChatView;
    this.microUserInfoView = microUserInfoView;
    this.onlineMembersView = onlineMembersView;
    this.roomActionButton = roomActionButton;
    this.missionUpdateView = missionUpdateView;
    this.secondaryButton = secondaryButton;
    this.stickerView = stickerView;
    this.gameMaskView = gameMaskView;
    this.enterView = enterView;
    this.targetAvatarView = targetAvatarView;
    this.bottomView = bottomView;
    this.loadTransitionView = loadTransitionView;
    this.touchContainer = touchContainer;
    this.callTimerView = callTimerView;
    this.microView = microView;
    this.gameView = gameView;
    this.animationView = animationView;
    this.pageSourceView = pageSourceView;
    this.matchNextView = matchNextView;
    this.matchNextBackground = matchNextBackground;
    this.coverImageView = coverImageView;
    this.frameContainer = frameContainer;
    this.bannerViewPager = bannerViewPager;
    this.comingMsgView = comingMsgView;
  }

  /**
   * Returns the view bind was given rather than doing a new lookup, so it is the same object for
   * the binding's whole life.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams for the root from its layout_
   * attributes; use the three-argument overload when those matter.
   */
  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called
   * directly; false with a parent still lets the inflater derive the root's LayoutParams from it.
   */
  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the returned view is the
    // layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_video_call_one_slave_room, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a bind failure still leaves it attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that missing(rootView, id) reports the ID that just
    // failed; for example, if only call_timer_view is absent, the first 23 checks pass and the
    // message names call_timer_view.
    int id;
    id = R.id.game_reward_notify_view;
    // findChildViewById returns the view cast to the variable's class; a view of another class
    // under this ID throws ClassCastException here and never reaches the null check.
    GameRewardNotifyView gameRewardNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (gameRewardNotifyView == null) {
      // missing only builds the exception; this throw is what ends bind, and none of the views
      // found so far is kept.
      throw missing(rootView, id);
    }
    id = R.id.gift_asked_for_card_view;
    GiftAskedForCardView giftAskedForCardView = ViewBindings.findChildViewById(rootView, id);
    if (giftAskedForCardView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_auto_send_card_view;
    GiftAutoSendCardView giftAutoSendCardView = ViewBindings.findChildViewById(rootView, id);
    if (giftAutoSendCardView == null) {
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
    id = R.id.free_chat_view;
    FreeChatView freeChatView = ViewBindings.findChildViewById(rootView, id);
    if (freeChatView == null) {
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
    id = R.id.secondary_button;
    AppCompatImageView secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.sticker_view;
    RoomStickerView stickerView = ViewBindings.findChildViewById(rootView, id);
    if (stickerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_mask_view;
    ClearScreenPointView gameMaskView = ViewBindings.findChildViewById(rootView, id);
    if (gameMaskView == null) {
      throw missing(rootView, id);
    }
    id = R.id.enter_view;
    EnterTransitionView enterView = ViewBindings.findChildViewById(rootView, id);
    if (enterView == null) {
      throw missing(rootView, id);
    }
    id = R.id.target_avatar_view;
    UserIntimacyView targetAvatarView = ViewBindings.findChildViewById(rootView, id);
    if (targetAvatarView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoSlaveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.load_transition_view;
    LoadTransitionView loadTransitionView = ViewBindings.findChildViewById(rootView, id);
    if (loadTransitionView == null) {
      throw missing(rootView, id);
    }
    id = R.id.touch_container;
    // The search covers all descendants of the root's children, so touch_container is found even
    // when it is nested inside another looked-up view.
    MyConstraintRootView touchContainer = ViewBindings.findChildViewById(rootView, id);
    if (touchContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.call_timer_view;
    VideoCallFeeView callTimerView = ViewBindings.findChildViewById(rootView, id);
    if (callTimerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_view;
    VideoCallMicroView microView = ViewBindings.findChildViewById(rootView, id);
    if (microView == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_view;
    BoxView gameView = ViewBindings.findChildViewById(rootView, id);
    if (gameView == null) {
      throw missing(rootView, id);
    }
    id = R.id.animation_view;
    SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
    if (animationView == null) {
      throw missing(rootView, id);
    }
    id = R.id.page_source_view;
    RechargeAdView pageSourceView = ViewBindings.findChildViewById(rootView, id);
    if (pageSourceView == null) {
      throw missing(rootView, id);
    }
    id = R.id.match_next_view;
    // Assigned to plain View, so no cast can fail here; only a missing match_next_view stops bind
    // at this step.
    View matchNextView = ViewBindings.findChildViewById(rootView, id);
    if (matchNextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.match_next_background;
    View matchNextBackground = ViewBindings.findChildViewById(rootView, id);
    if (matchNextBackground == null) {
      throw missing(rootView, id);
    }
    id = R.id.cover_image_view;
    ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
    if (coverImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.frame_container;
    FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
    if (frameContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view_pager;
    RoomBannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
    if (bannerViewPager == null) {
      throw missing(rootView, id);
    }
    id = R.id.coming_msg_view;
    ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView, id);
    if (comingMsgView == null) {
      throw missing(rootView, id);
    }
    // Reached only after all 34 lookups return non-null, which is what makes every @NonNull field
    // of the new binding hold.
    return new FragmentBinding(rootView, gameRewardNotifyView, giftAskedForCardView, giftAutoSendCardView, giftComboTickView, giftPagerSelector, giftLazyView, inputMsgView, luckyBagFloatView, luckyPoundView, messageView, freeChatView, microUserInfoView, onlineMembersView, roomActionButton, missionUpdateView, secondaryButton, stickerView, gameMaskView, enterView, targetAvatarView, bottomView, loadTransitionView, touchContainer, callTimerView, microView, gameView, animationView, pageSourceView, matchNextView, matchNextBackground, coverImageView, frameContainer, bannerViewPager, comingMsgView);
  }

  /**
   * Returns the exception instead of throwing it, so each call site writes throw missing(...);
   * getResourceName turns the int ID into its package:type/entry name for the message and needs
   * the ID to exist in rootView's resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
