/*
 * Wraps one inflated fragment_hot_video_slave_multi_show_room tree and exposes its root and 29
 * views as final fields. inflate turns the layout resource into a view tree and passes it to bind.
 * bind finds each view by resource ID beneath that root and throws on the first one absent. Only
 * when all 29 are found does it call the private constructor, which just stores them. An instance
 * therefore never has an unset field, and nothing is looked up again after bind, so the fields
 * stay tied to the tree they came from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import androidx.appcompat.widget.AppCompatImageView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.RewardTaskView;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondRainProgressView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of fragment_hot_video_slave_multi_show_room.
 */
public final class HotShowSlaveBinding implements ViewBinding {
  /**
   * The view given to bind and handed back by getRoot; the lookups search only beneath it, so it
   * never doubles as one of the 29 fields even if it carries one of their IDs.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final GiftComboTickView giftComboTickView;

  @NonNull
  public final GiftLazyView giftLazyView;

  @NonNull
  public final InputMsgView inputMsgView;

  @NonNull
  public final RoomMiniGiftView roomMiniGiftView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final HotVideoMultiShowMicroView multiShowMicroView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  @NonNull
  public final DrawableTextView goldTextView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final GameRewardNotifyView gameRewardNotifyView;

  @NonNull
  public final AppCompatImageView actionImageView;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  /**
   * Typed as ImageView, so an AppCompatImageView or any other ImageView subclass under
   * back_image_view passes bind.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  /**
   * If only the layout's top element carries content_root, bind fails at this lookup, because the
   * root itself is never searched.
   */
  @NonNull
  public final MyConstraintRootView contentRoot;

  @NonNull
  public final GameRageProgressView gameRageProgressView;

  @NonNull
  public final DiamondRainProgressView diamondRainProgressView;

  @NonNull
  public final SVGAImageView ownerAnimView;

  /**
   * Typed as plain View, so bind checks only that something carries secondary_click_view, not its
   * class; callers get View methods without a cast.
   */
  @NonNull
  public final View secondaryClickView;

  @NonNull
  public final RewardTaskView topStatusView;

  @NonNull
  public final ClearScreenPointView clearScreenPointView;

  @NonNull
  public final AppCompatImageView roomBackgroundView;

  /**
   * Also a plain View, and the last field bind fills.
   */
  @NonNull
  public final View clearScreenExtraView;

  /**
   * Private: bind is the sole caller, so every argument has already been found and null-checked;
   * the constructor only stores them and checks nothing itself.
   */
  private HotShowSlaveBinding(@NonNull View rootView, @NonNull ComingMsgView comingMsgView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftLazyView giftLazyView, @NonNull InputMsgView inputMsgView, @NonNull RoomMiniGiftView roomMiniGiftView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull HotVideoMultiShowMicroView multiShowMicroView, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull DrawableTextView goldTextView, @NonNull FrameLayout frameContainer, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull AppCompatImageView actionImageView, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull ImageView backImageView, @NonNull MessageView messageView, @NonNull VideoSlaveBottomView bottomView, @NonNull RoomBannerViewPager bannerViewPager, @NonNull MyConstraintRootView contentRoot, @NonNull GameRageProgressView gameRageProgressView, @NonNull DiamondRainProgressView diamondRainProgressView, @NonNull SVGAImageView ownerAnimView, @NonNull View secondaryClickView, @NonNull RewardTaskView topStatusView, @NonNull ClearScreenPointView clearScreenPointView, @NonNull AppCompatImageView roomBackgroundView, @NonNull View clearScreenExtraView) {
    this.rootView = rootView;
    this.comingMsgView = comingMsgView;
    this.giftComboTickView = giftComboTickView;
    this.giftLazyView = giftLazyView;
    this.inputMsgView = inputMsgView;
    this.roomMiniGiftView = roomMiniGiftView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.luckyPoundView = luckyPoundView;
    this.multiShowMicroView = multiShowMicroView;
    this.microUserInfoView = microUserInfoView;
    this.onlineMembersView = onlineMembersView;
    this.goldTextView = goldTextView;
    this.frameContainer = frameContainer;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.actionImageView = actionImageView;
    this.missionUpdateView = missionUpdateView;
    this.giftPagerSelector = giftPagerSelector;
    this.backImageView = backImageView;
    this.messageView = messageView;
    this.bottomView = bottomView;
    this.bannerViewPager = bannerViewPager;
    this.contentRoot = contentRoot;
    this.gameRageProgressView = gameRageProgressView;
    this.diamondRainProgressView = diamondRainProgressView;
    this.ownerAnimView = ownerAnimView;
    this.secondaryClickView = secondaryClickView;
    this.topStatusView = topStatusView;
    this.clearScreenPointView = clearScreenPointView;
    this.roomBackgroundView = roomBackgroundView;
    this.clearScreenExtraView = clearScreenExtraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root, which for inflate is the layout's own top view, not the parent it
    // may have been added to.
    return rootView;
  }

  @NonNull
  public static HotShowSlaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotShowSlaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_hot_video_slave_multi_show_room, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the root
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static HotShowSlaveBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so missing always receives the ID that just failed and can
    // name it in the message.
    int id;
    // Lookups run in this fixed order and stop at the first absent view: a layout lacking both
    // coming_msg_view and message_view reports only coming_msg_view.
    id = R.id.coming_msg_view;
    // findChildViewById returns null when the root is not a ViewGroup, so such a root fails here
    // at the first ID; otherwise it searches each child's subtree in index order, never the root
    // itself.
    ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView, id);
    if (comingMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_combo_tick_view;
    // The target type comes from the variable; a view of another class under this ID throws
    // ClassCastException at the assignment rather than the missing-view NullPointerException.
    GiftComboTickView giftComboTickView = ViewBindings.findChildViewById(rootView, id);
    if (giftComboTickView == null) {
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
    id = R.id.room_mini_gift_view;
    RoomMiniGiftView roomMiniGiftView = ViewBindings.findChildViewById(rootView, id);
    if (roomMiniGiftView == null) {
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
    id = R.id.multi_show_micro_view;
    // If an ID appears more than once beneath the root, the match from the lowest-indexed child
    // subtree wins, so a duplicate in a later child is never bound.
    HotVideoMultiShowMicroView multiShowMicroView = ViewBindings.findChildViewById(rootView, id);
    if (multiShowMicroView == null) {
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
    id = R.id.gold_text_view;
    DrawableTextView goldTextView = ViewBindings.findChildViewById(rootView, id);
    if (goldTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.frame_container;
    // Matched by class, so any FrameLayout subclass under frame_container also passes.
    FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
    if (frameContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_reward_notify_view;
    GameRewardNotifyView gameRewardNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (gameRewardNotifyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.action_image_view;
    AppCompatImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
    if (actionImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.mission_update_view;
    RoomMissionUpdateView missionUpdateView = ViewBindings.findChildViewById(rootView, id);
    if (missionUpdateView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_pager_selector;
    GiftPagerSelector giftPagerSelector = ViewBindings.findChildViewById(rootView, id);
    if (giftPagerSelector == null) {
      throw missing(rootView, id);
    }
    id = R.id.back_image_view;
    ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
    if (backImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.message_view;
    MessageView messageView = ViewBindings.findChildViewById(rootView, id);
    if (messageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoSlaveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view_pager;
    RoomBannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
    if (bannerViewPager == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_root;
    // Reached only after the twenty lookups above succeed; each run reports a single absent ID, so
    // several missing views surface one run at a time.
    MyConstraintRootView contentRoot = ViewBindings.findChildViewById(rootView, id);
    if (contentRoot == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_rage_progress_view;
    GameRageProgressView gameRageProgressView = ViewBindings.findChildViewById(rootView, id);
    if (gameRageProgressView == null) {
      throw missing(rootView, id);
    }
    id = R.id.diamond_rain_progress_view;
    DiamondRainProgressView diamondRainProgressView = ViewBindings.findChildViewById(rootView, id);
    if (diamondRainProgressView == null) {
      throw missing(rootView, id);
    }
    id = R.id.owner_anim_view;
    SVGAImageView ownerAnimView = ViewBindings.findChildViewById(rootView, id);
    if (ownerAnimView == null) {
      throw missing(rootView, id);
    }
    id = R.id.secondary_click_view;
    // Plain View target, so no class check can fail here; only absence throws.
    View secondaryClickView = ViewBindings.findChildViewById(rootView, id);
    if (secondaryClickView == null) {
      throw missing(rootView, id);
    }
    id = R.id.top_status_view;
    RewardTaskView topStatusView = ViewBindings.findChildViewById(rootView, id);
    if (topStatusView == null) {
      throw missing(rootView, id);
    }
    id = R.id.clear_screen_point_view;
    ClearScreenPointView clearScreenPointView = ViewBindings.findChildViewById(rootView, id);
    if (clearScreenPointView == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_background_view;
    AppCompatImageView roomBackgroundView = ViewBindings.findChildViewById(rootView, id);
    if (roomBackgroundView == null) {
      throw missing(rootView, id);
    }
    id = R.id.clear_screen_extra_view;
    // Last of the 29 checks; passing it means every constructor argument below is a non-null view.
    View clearScreenExtraView = ViewBindings.findChildViewById(rootView, id);
    if (clearScreenExtraView == null) {
      throw missing(rootView, id);
    }
    // Argument order must match the constructor's parameters one for one; the compiler flags type
    // mismatches but not a swap between the two AppCompatImageView or the two plain View
    // arguments.
    return new HotShowSlaveBinding(rootView, comingMsgView, giftComboTickView, giftLazyView, inputMsgView, roomMiniGiftView, luckyBagFloatView, luckyPoundView, multiShowMicroView, microUserInfoView, onlineMembersView, goldTextView, frameContainer, gameRewardNotifyView, actionImageView, missionUpdateView, giftPagerSelector, backImageView, messageView, bottomView, bannerViewPager, contentRoot, gameRageProgressView, diamondRainProgressView, ownerAnimView, secondaryClickView, topStatusView, clearScreenPointView, roomBackgroundView, clearScreenExtraView);
  }

  /**
   * Returns the exception rather than throwing it, so each call site's throw ends its branch and
   * code after a null check sees a non-null view. getResourceName expands the int ID into its full
   * resource name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
