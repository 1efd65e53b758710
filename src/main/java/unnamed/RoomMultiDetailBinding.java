package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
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
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final View gameRewardNotifyView;

  @NonNull
  public final GiftComboTickView giftComboTickView;

  @NonNull
  public final ViewPager giftPagerSelector;

  @NonNull
  public final InputMsgView inputMsgView;

  @NonNull
  public final TextView roomActionButton;

  @NonNull
  public final ImageView gameImageView;

  @NonNull
  public final View microView;

  @NonNull
  public final RoomMiniGiftView miniGiftView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final TextView goldTextView;

  @NonNull
  public final View missionUpdateView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final View giftLazyView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final HourRankView hourRankView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final TextView liveTimeChronometer;

  @NonNull
  public final AppCompatImageView roomBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final View roomActivityView;

  @NonNull
  public final TextView secondaryButton;

  private RoomMultiDetailBinding(@NonNull View rootView, @NonNull RelativeLayout gameContainer, @NonNull View gameRewardNotifyView, @NonNull GiftComboTickView giftComboTickView, @NonNull ViewPager giftPagerSelector, @NonNull InputMsgView inputMsgView, @NonNull TextView roomActionButton, @NonNull ImageView gameImageView, @NonNull View microView, @NonNull RoomMiniGiftView miniGiftView, @NonNull MicroUserInfoView microUserInfoView, @NonNull TextView goldTextView, @NonNull View missionUpdateView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull View giftLazyView, @NonNull LuckyPoundView luckyPoundView, @NonNull ViewPager bannerViewPager, @NonNull HourRankView hourRankView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull MessageView messageView, @NonNull VideoSlaveBottomView bottomView, @NonNull TextView liveTimeChronometer, @NonNull AppCompatImageView roomBackground, @NonNull ConstraintLayout contentLayout, @NonNull ComingMsgView comingMsgView, @NonNull View roomActivityView, @NonNull TextView secondaryButton) {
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMultiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMultiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_master_multi_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomMultiDetailBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.game_container;
    RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
    if (gameContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_reward_notify_view;
    View gameRewardNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (gameRewardNotifyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_combo_tick_view;
    GiftComboTickView giftComboTickView = ViewBindings.findChildViewById(rootView, id);
    if (giftComboTickView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_pager_selector;
    ViewPager giftPagerSelector = ViewBindings.findChildViewById(rootView, id);
    if (giftPagerSelector == null) {
      throw missing(rootView, id);
    }
    id = R.id.input_msg_view;
    InputMsgView inputMsgView = ViewBindings.findChildViewById(rootView, id);
    if (inputMsgView == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_action_button;
    TextView roomActionButton = ViewBindings.findChildViewById(rootView, id);
    if (roomActionButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_image_view;
    ImageView gameImageView = ViewBindings.findChildViewById(rootView, id);
    if (gameImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.micro_view;
    View microView = ViewBindings.findChildViewById(rootView, id);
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
    TextView goldTextView = ViewBindings.findChildViewById(rootView, id);
    if (goldTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.mission_update_view;
    View missionUpdateView = ViewBindings.findChildViewById(rootView, id);
    if (missionUpdateView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_bag_float_view;
    LuckyBagFloatView luckyBagFloatView = ViewBindings.findChildViewById(rootView, id);
    if (luckyBagFloatView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_lazy_view;
    View giftLazyView = ViewBindings.findChildViewById(rootView, id);
    if (giftLazyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lucky_pound_view;
    LuckyPoundView luckyPoundView = ViewBindings.findChildViewById(rootView, id);
    if (luckyPoundView == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view_pager;
    ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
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
    VideoSlaveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.live_time_chronometer;
    TextView liveTimeChronometer = ViewBindings.findChildViewById(rootView, id);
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
    View roomActivityView = ViewBindings.findChildViewById(rootView, id);
    if (roomActivityView == null) {
      throw missing(rootView, id);
    }
    id = R.id.secondary_button;
    TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw missing(rootView, id);
    }
    return new RoomMultiDetailBinding(rootView, gameContainer, gameRewardNotifyView, giftComboTickView, giftPagerSelector, inputMsgView, roomActionButton, gameImageView, microView, miniGiftView, microUserInfoView, goldTextView, missionUpdateView, luckyBagFloatView, giftLazyView, luckyPoundView, bannerViewPager, hourRankView, onlineMembersView, messageView, bottomView, liveTimeChronometer, roomBackground, contentLayout, comingMsgView, roomActivityView, secondaryButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
