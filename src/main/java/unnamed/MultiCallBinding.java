/*
 * Holds the root of fragment_video_call_multi_master_room and twenty-nine required descendants,
 * from gift, message and rank widgets to the video render view, fee and banner views, plain frames
 * and text fields. inflate builds the layout, attaches it to a parent only when asked, and passes
 * it to bind. bind finds each view by its ID in one fixed order and throws on the first that is
 * absent, so a MultiCallBinding exists only when all twenty-nine were found. Callers then read the
 * public final fields directly; the binding keeps no other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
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
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;
import com.caltevio.mobile.room.avroom.widget.room.RoomTicketsDetailView;
import com.caltevio.mobile.room.avroom.widget.room.VideoCallMultiFeeView;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.RoomStickerView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;

/**
 * Binds the views of fragment_video_call_multi_master_room.
 */
public final class MultiCallBinding implements ViewBinding {
  /**
   * The inflated layout itself, which getRoot returns; bind searches below it for every other
   * field.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GameRewardNotifyView gameRewardNotifyView;

  @NonNull
  public final GiftPagerSelector giftPagerSelector;

  @NonNull
  public final GiftComboTickView giftComboTickView;

  @NonNull
  public final InputMsgView inputMsgView;

  @NonNull
  public final LuckyBagFloatView luckyBagFloatView;

  @NonNull
  public final LuckyPoundView luckyPoundView;

  @NonNull
  public final MessageView messageView;

  /**
   * Typed VideoCallMicroView, so the view under render_view must be that class or a subclass; any
   * other class fails in bind with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final VideoCallMicroView renderView;

  @NonNull
  public final GiftLazyView giftLazyView;

  @NonNull
  public final HourRankView hourRankView;

  @NonNull
  public final MicroUserInfoView microUserInfoView;

  @NonNull
  public final VideoOnlineMembersView onlineMembersView;

  @NonNull
  public final RoomMissionUpdateView missionUpdateView;

  /**
   * Shares its type with roomActionButton; only their distinct IDs, secondary_button and
   * room_action_button, keep the two apart.
   */
  @NonNull
  public final AppCompatImageView secondaryButton;

  @NonNull
  public final RoomStickerView stickerView;

  /**
   * Found under tv_rank_title and typed EditText, so the layout view there must be an EditText or
   * a subclass, not a plain TextView.
   */
  @NonNull
  public final EditText tvRankTitle;

  @NonNull
  public final AppCompatImageView roomActionButton;

  @NonNull
  public final RoomTicketsDetailView ticketsDetailView;

  @NonNull
  public final VideoSlaveBottomView bottomView;

  @NonNull
  public final VideoCallMultiFeeView feeView;

  @NonNull
  public final TextView tvBean;

  /**
   * Typed ConstraintLayout, so the view under content_layout must be one for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any view class under status_view passes the cast; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final FrameLayout gameFrame;

  /**
   * One of several plain platform widgets here, alongside gameFrame, tvBean and tvCallId, whose
   * lookups need no custom view class.
   */
  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView tvCallId;

  @NonNull
  public final RoomBannerViewPager bannerViewPager;

  @NonNull
  public final ComingMsgView comingMsgView;

  @NonNull
  public final MusicPlayerView musicViewRoot;

  /**
   * Parameter order matches both bind's lookup order and its final call; the two must change
   * together, since same-typed parameters such as the two AppCompatImageViews or the TextViews
   * tvBean and tvCallId would swap silently if reordered.
   */
  private MultiCallBinding(@NonNull View rootView, @NonNull GameRewardNotifyView gameRewardNotifyView, @NonNull GiftPagerSelector giftPagerSelector, @NonNull GiftComboTickView giftComboTickView, @NonNull InputMsgView inputMsgView, @NonNull LuckyBagFloatView luckyBagFloatView, @NonNull LuckyPoundView luckyPoundView, @NonNull MessageView messageView, @NonNull VideoCallMicroView renderView, @NonNull GiftLazyView giftLazyView, @NonNull HourRankView hourRankView, @NonNull MicroUserInfoView microUserInfoView, @NonNull VideoOnlineMembersView onlineMembersView, @NonNull RoomMissionUpdateView missionUpdateView, @NonNull AppCompatImageView secondaryButton, @NonNull RoomStickerView stickerView, @NonNull EditText tvRankTitle, @NonNull AppCompatImageView roomActionButton, @NonNull RoomTicketsDetailView ticketsDetailView, @NonNull VideoSlaveBottomView bottomView, @NonNull VideoCallMultiFeeView feeView, @NonNull TextView tvBean, @NonNull ConstraintLayout contentLayout, @NonNull View statusView, @NonNull FrameLayout gameFrame, @NonNull ImageView coverImageView, @NonNull TextView tvCallId, @NonNull RoomBannerViewPager bannerViewPager, @NonNull ComingMsgView comingMsgView, @NonNull MusicPlayerView musicViewRoot) {
    this.rootView = rootView;
    this.gameRewardNotifyView = gameRewardNotifyView;
    this.giftPagerSelector = giftPagerSelector;
    this.giftComboTickView = giftComboTickView;
    this.inputMsgView = inputMsgView;
    this.luckyBagFloatView = luckyBagFloatView;
    this.luckyPoundView = luckyPoundView;
    this.messageView = messageView;
    this.renderView = renderView;
    this.giftLazyView = giftLazyView;
    this.hourRankView = hourRankView;
    this.microUserInfoView = microUserInfoView;
    this.onlineMembersView = onlineMembersView;
    this.missionUpdateView = missionUpdateView;
    this.secondaryButton = secondaryButton;
    this.stickerView = stickerView;
    this.tvRankTitle = tvRankTitle;
    this.roomActionButton = roomActionButton;
    this.ticketsDetailView = ticketsDetailView;
    this.bottomView = bottomView;
    this.feeView = feeView;
    this.tvBean = tvBean;
    this.contentLayout = contentLayout;
    this.statusView = statusView;
    this.gameFrame = gameFrame;
    this.coverImageView = coverImageView;
    this.tvCallId = tvCallId;
    this.bannerViewPager = bannerViewPager;
    this.comingMsgView = comingMsgView;
    this.musicViewRoot = musicViewRoot;
  }

  /**
   * Returns the same root that bind received, unchanged.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout parameters
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given; the parent only supplies layout
    // parameters at this step.
    View root = inflater.inflate(R.layout.fragment_video_call_multi_master_room, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MultiCallBinding bind(@NonNull View rootView) {
    // One id variable serves every lookup, so the failing branch always passes missing the ID it
    // just searched for.
    int id;
    // First of twenty-nine checks; if several views are absent, only the earliest in this order is
    // reported, for example game_reward_notify_view before render_view.
    id = R.id.game_reward_notify_view;
    GameRewardNotifyView gameRewardNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (gameRewardNotifyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_pager_selector;
    GiftPagerSelector giftPagerSelector = ViewBindings.findChildViewById(rootView, id);
    if (giftPagerSelector == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_combo_tick_view;
    GiftComboTickView giftComboTickView = ViewBindings.findChildViewById(rootView, id);
    if (giftComboTickView == null) {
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
    // The cast to VideoCallMicroView happens on assignment, before the null check, so a wrong view
    // class fails here rather than reaching the constructor.
    id = R.id.render_view;
    VideoCallMicroView renderView = ViewBindings.findChildViewById(rootView, id);
    if (renderView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_lazy_view;
    GiftLazyView giftLazyView = ViewBindings.findChildViewById(rootView, id);
    if (giftLazyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.hour_rank_view;
    HourRankView hourRankView = ViewBindings.findChildViewById(rootView, id);
    if (hourRankView == null) {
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
    id = R.id.mission_update_view;
    RoomMissionUpdateView missionUpdateView = ViewBindings.findChildViewById(rootView, id);
    if (missionUpdateView == null) {
      throw missing(rootView, id);
    }
    // secondary_button and room_action_button are looked up separately with the same type;
    // swapping their IDs would still bind without error.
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
    // An EditText lookup; a TextView left at tv_rank_title in the layout would fail the cast here.
    id = R.id.tv_rank_title;
    EditText tvRankTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvRankTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_action_button;
    AppCompatImageView roomActionButton = ViewBindings.findChildViewById(rootView, id);
    if (roomActionButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.tickets_detail_view;
    RoomTicketsDetailView ticketsDetailView = ViewBindings.findChildViewById(rootView, id);
    if (ticketsDetailView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bottom_view;
    VideoSlaveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      throw missing(rootView, id);
    }
    id = R.id.fee_view;
    VideoCallMultiFeeView feeView = ViewBindings.findChildViewById(rootView, id);
    if (feeView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_bean;
    TextView tvBean = ViewBindings.findChildViewById(rootView, id);
    if (tvBean == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missing(rootView, id);
    }
    // The plain View type means this check catches only absence, never a change of view class.
    id = R.id.status_view;
    View statusView = ViewBindings.findChildViewById(rootView, id);
    if (statusView == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_frame;
    FrameLayout gameFrame = ViewBindings.findChildViewById(rootView, id);
    if (gameFrame == null) {
      throw missing(rootView, id);
    }
    id = R.id.cover_image_view;
    ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
    if (coverImageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_call_id;
    TextView tvCallId = ViewBindings.findChildViewById(rootView, id);
    if (tvCallId == null) {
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
    // Reached only after the twenty-eight earlier lookups succeeded; a missing music_view_root is
    // the last failure bind can report.
    id = R.id.music_view_root;
    MusicPlayerView musicViewRoot = ViewBindings.findChildViewById(rootView, id);
    if (musicViewRoot == null) {
      throw missing(rootView, id);
    }
    // Arguments follow the lookup order above, matching the constructor's parameter list one for
    // one.
    return new MultiCallBinding(rootView, gameRewardNotifyView, giftPagerSelector, giftComboTickView, inputMsgView, luckyBagFloatView, luckyPoundView, messageView, renderView, giftLazyView, hourRankView, microUserInfoView, onlineMembersView, missionUpdateView, secondaryButton, stickerView, tvRankTitle, roomActionButton, ticketsDetailView, bottomView, feeView, tvBean, contentLayout, statusView, gameFrame, coverImageView, tvCallId, bannerViewPager, comingMsgView, musicViewRoot);
  }

  /**
   * The message joins the fixed text with the resource's full name, such as package:id/tv_bean, so
   * the log names the absent view rather than a bare number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
