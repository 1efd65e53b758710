/*
 * Gives typed access to the views of the layout fragment_video_master_multi_room_detail. Both
 * inflate forms inflate that layout and hand its root to bind. bind looks up 27 views by id in a
 * fixed order and only then runs the private constructor, so an instance exists only when every
 * view was found. All fields are final and set once, and after creation the binding does no work
 * of its own; callers read the views straight from its public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiMicroView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.qualerix.androidx.widget.DrawableTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.RoomMiniGiftView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;

/**
 * Binds the views of fragment_video_master_multi_room_detail.
 */
public final class RoomMultiDetailBinding implements ViewBinding {
  /**
   * The view that bind received and getRoot returns. It is the layout's own top view, not any
   * parent it was attached to, and it is never looked up by id itself.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field below is non-null once bind returns, because bind throws before
   * construction if any lookup comes back null.
   */
  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final GameRewardNotifyView gameRewardNotifyView;

  @NonNull
  public final GiftComboTickView giftComboTickView;

  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  @NonNull
  public final InputMsgView inputMsgView;

  @NonNull
  public final AppCompatImageView roomActionButton;

  /**
   * Typed as a plain ImageView, so the view under game_image_view can be any ImageView subclass.
   */
  @NonNull
  public final ImageView gameImageView;

  @NonNull
  public final VideoMultiMicroView microView;

  @NonNull
  public final RoomMiniGiftView miniGiftView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final DrawableTextView goldTextView;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final GiftLazyView giftLazyView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  @NonNull
  public final HourRankView hourRankView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final VideoMasterBottomView bottomView;

  @NonNull
  public final Chronometer liveTimeChronometer;

  @NonNull
  public final AppCompatImageView roomBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComingMsgView comingMsgView;

  /**
   * Held as a plain View, so callers see no subtype for room_activity_view and must cast
   * themselves if they need one.
   */
  @NonNull
  public final View roomActivityView;

  @NonNull
  public final MusicPlayerView musicViewRoot;

  /**
   * Declared after musicViewRoot, but the constructor takes it before musicViewRoot. The
   * assignments go by name, so this is harmless as long as the call in bind follows the
   * constructor's order.
   */
  @NonNull
  public final AppCompatImageView secondaryButton;

  /**
   * Parameters are positional, and several share a type: roomActionButton, roomBackground and
   * secondaryButton are all AppCompatImageView. Swapping two of them in bind's call would still
   * compile and bind the wrong view. Adding a view means changing the field, this signature, this
   * body and that call together.
   */
  private RoomMultiDetailBinding(@NonNull View rootView, @NonNull FrameLayout gameContainer, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull GiftComboTickView giftComboTickView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull InputMsgView inputMsgView, @NonNull AppCompatImageView roomActionButton, @NonNull ImageView gameImageView, @NonNull VideoMultiMicroView microView, @NonNull RoomMiniGiftView miniGiftView, @NonNull MicroUserInfoView microUserInfoView, @NonNull DrawableTextView goldTextView, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull GiftLazyView giftLazyView, @NonNull LuckyPoundView luckyPoundView, @NonNull RoomBannerViewPager bannerViewPager, @NonNull HourRankView hourRankView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull MessageView messageView, @NonNull VideoMasterBottomView bottomView, @NonNull Chronometer liveTimeChronometer, @NonNull AppCompatImageView roomBackground, @NonNull ConstraintLayout contentLayout, @NonNull ComingMsgView comingMsgView, @NonNull View roomActivityView, @NonNull AppCompatImageView secondaryButton, @NonNull MusicPlayerView musicViewRoot) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.giftComboTickView = giftComboTickView;
    this.giftPagerSelector = giftPagerSelector;
    this.inputMsgView = inputMsgView;
    this.roomActionButton = roomActionButton;
    this.gameImageView = gameImageView;
    this.microView = microView;
    this.miniGiftView = miniGiftView;
    this.microUserInfoView = microUserInfoView;
    this.goldTextView = goldTextView;
    this.missionUpdateView = missionUpdateView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.giftLazyView = giftLazyView;
    this.luckyPoundView = luckyPoundView;
    this.bannerViewPager = bannerViewPager;
    this.hourRankView = hourRankView;
    this.onlineMembersView = onlineMembersView;
    this.messageView = messageView;
    this.bottomView = bottomView;
    this.liveTimeChronometer = liveTimeChronometer;
    this.roomBackground = roomBackground;
    this.contentLayout = contentLayout;
    this.comingMsgView = comingMsgView;
    this.roomActivityView = roomActivityView;
    this.secondaryButton = secondaryButton;
    this.musicViewRoot = musicViewRoot;
  }

  /**
   * Returns the same root, the one passed to bind, for the binding's whole life.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root get no container to resolve
   * against and the root is never attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static RoomMultiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RoomMultiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Inflating with attach set to true would return
    // the parent instead of the layout's root, and bind needs that root both to search beneath and
    // to serve as getRoot.
    View root = inflater.inflate(R.layout.fragment_video_master_multi_room_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the layout parameters made from parent while bind
      // still receives the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomMultiDetailBinding bind(@NonNull View rootView) {
    // A single reused variable holds the id under check, so every failed lookup reports exactly
    // the id that was missing.
    int id;
    // Lookups run in a fixed order and the first missing view ends bind. For example, a layout
    // lacking both game_container and micro_view reports only game_container. findChildViewById
    // searches the root's descendants but not the root itself.
    id = R.id.game_container;
    // A view found under the right id but of another type is not reported through missing. The
    // generic lookup's implicit cast throws ClassCastException at this assignment instead.
    FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
    if (gameContainer == null) {
      throw missing(rootView, id);
    }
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
    id = R.id.input_msg_view;
    InputMsgView inputMsgView = ViewBindings.findChildViewById(rootView, id);
    if (inputMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_action_button;
    AppCompatImageView roomActionButton = ViewBindings.findChildViewById(rootView, id);
    if (roomActionButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_image_view;
    ImageView gameImageView = ViewBindings.findChildViewById(rootView, id);
    if (gameImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_view;
    VideoMultiMicroView microView = ViewBindings.findChildViewById(rootView, id);
    if (microView == null) {
      throw missing(rootView, id);
    }
    id = R.id.mini_gift_view;
    RoomMiniGiftView miniGiftView = ViewBindings.findChildViewById(rootView, id);
    if (miniGiftView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_user_info_view;
    MicroUserInfoView microUserInfoView = ViewBindings.findChildViewById(rootView, id);
    if (microUserInfoView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gold_text_view;
    DrawableTextView goldTextView = ViewBindings.findChildViewById(rootView, id);
    if (goldTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.mission_update_view;
    RoomMissionUpdateView missionUpdateView = ViewBindings.findChildViewById(rootView, id);
    if (missionUpdateView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_bag_float_view;
    LuckyBagFloatView luckyBagFloatView = ViewBindings.findChildViewById(rootView, id);
    if (luckyBagFloatView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_lazy_view;
    GiftLazyView giftLazyView = ViewBindings.findChildViewById(rootView, id);
    if (giftLazyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_pound_view;
    LuckyPoundView luckyPoundView = ViewBindings.findChildViewById(rootView, id);
    if (luckyPoundView == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view_pager;
    RoomBannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
    if (bannerViewPager == null) {
      throw missing(rootView, id);
    }
    id = R.id.hour_rank_view;
    HourRankView hourRankView = ViewBindings.findChildViewById(rootView, id);
    if (hourRankView == null) {
      throw missing(rootView, id);
    }
    id = R.id.online_members_view;
    VideoOnlineMembersView onlineMembersView = ViewBindings.findChildViewById(rootView, id);
    if (onlineMembersView == null) {
      throw missing(rootView, id);
    }
    id = R.id.message_view;
    MessageView messageView = ViewBindings.findChildViewById(rootView, id);
    if (messageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoMasterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.live_time_chronometer;
    Chronometer liveTimeChronometer = ViewBindings.findChildViewById(rootView, id);
    if (liveTimeChronometer == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_background;
    AppCompatImageView roomBackground = ViewBindings.findChildViewById(rootView, id);
    if (roomBackground == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.coming_msg_view;
    ComingMsgView comingMsgView = ViewBindings.findChildViewById(rootView, id);
    if (comingMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_activity_view;
    // Because the target type is just View, this lookup can fail only when the id is absent, never
    // on the view's type.
    View roomActivityView = ViewBindings.findChildViewById(rootView, id);
    if (roomActivityView == null) {
      throw missing(rootView, id);
    }
    id = R.id.secondary_button;
    AppCompatImageView secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.music_view_root;
    MusicPlayerView musicViewRoot = ViewBindings.findChildViewById(rootView, id);
    if (musicViewRoot == null) {
      throw missing(rootView, id);
    }
    // Reached only after all 27 lookups succeed. The argument order must match the constructor's,
    // which ends with secondaryButton and then musicViewRoot.
    return new RoomMultiDetailBinding(rootView, gameContainer, gameRewardNotifyView, giftComboTickView, giftPagerSelector, inputMsgView, roomActionButton, gameImageView, microView, miniGiftView, microUserInfoView, goldTextView, missionUpdateView, luckyBagFloatView, giftLazyView, luckyPoundView, bannerViewPager, hourRankView, onlineMembersView, messageView, bottomView, liveTimeChronometer, roomBackground, contentLayout, comingMsgView, roomActivityView, secondaryButton, musicViewRoot);
  }

  /**
   * Builds the exception rather than throwing it, so each caller writes throw missing(...) and the
   * compiler sees that every failed branch stops there.
   */
  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full name in package:type/entry form, such as one ending in
    // id/game_container, so the message names the layout id instead of its raw integer.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
