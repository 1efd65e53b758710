/*
 * Gives typed references to the 26 child views of the audio_micro_view layout, so callers reach
 * them without looking each one up. An instance comes from inflate, which inflates the layout,
 * optionally adds it to a parent and then calls bind, or from bind on a tree inflated elsewhere.
 * bind finds each child by resource ID, stops at the first that is absent and passes all of them
 * to the private constructor. Every field is final and set once, so one instance always describes
 * one inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of audio_micro_view.
 */
public final class AudioMicroViewBinding implements ViewBinding {
  /**
   * The tree bind was given, not one of its children; getRoot returns it, and it is the view a
   * caller attaches or sets as content.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvMicro;

  @NonNull
  public final AppCompatTextView tvOwnerNick;

  @NonNull
  public final FrameLayout layoutOwner;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as HourRankView, so bind's assignment casts the found view to that type; a layout
   * giving this ID to a view of another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final HourRankView hourRankView;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final AppCompatImageView ivOwnerAvatar;

  @NonNull
  public final FrameLayout layoutRoomInfo;

  @NonNull
  public final TextView tvGameRank;

  /**
   * Plain View, so any widget with this ID in the layout satisfies bind; callers needing a
   * specific type must cast themselves.
   */
  @NonNull
  public final View roomInfoEntry;

  @NonNull
  public final View officeRankView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View ownerPlaceholder;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final View masterRankView;

  @NonNull
  public final SVGAImageView svgaHeadwear;

  @NonNull
  public final View ownerWaveView;

  @NonNull
  public final View ownerFaceFrame;

  @NonNull
  public final RecyclerView rvOnlineMember;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final FrameLayout layoutPrettyId;

  /**
   * VipIdView, like svgaHeadwear and hourRankView, is a custom class, so the layout must declare
   * that exact class, or a subclass, under this ID.
   */
  @NonNull
  public final VipIdView vipIdView;

  @NonNull
  public final AppCompatImageView ivRoomLevel;

  private AudioMicroViewBinding(@NonNull View rootView, @NonNull RecyclerView rvMicro, @NonNull AppCompatTextView tvOwnerNick, @NonNull FrameLayout layoutOwner, @NonNull ImageView ivMore, @NonNull HourRankView hourRankView, @NonNull TextView tvContribute, @NonNull TextView tvOnlineNum, @NonNull AppCompatImageView ivOwnerAvatar, @NonNull FrameLayout layoutRoomInfo, @NonNull TextView tvGameRank, @NonNull View roomInfoEntry, @NonNull View officeRankView, @NonNull ImageView ivExpand, @NonNull View ownerPlaceholder, @NonNull AppCompatImageView ivReport, @NonNull ImageView ivFocus, @NonNull View masterRankView, @NonNull SVGAImageView svgaHeadwear, @NonNull View ownerWaveView, @NonNull View ownerFaceFrame, @NonNull RecyclerView rvOnlineMember, @NonNull AppCompatImageView ivHeadwear, @NonNull TextView tvUserId, @NonNull FrameLayout layoutPrettyId, @NonNull VipIdView vipIdView, @NonNull AppCompatImageView ivRoomLevel) {
    this.rootView = rootView;
    this.rvMicro = rvMicro;
    this.tvOwnerNick = tvOwnerNick;
    this.layoutOwner = layoutOwner;
    this.ivMore = ivMore;
    this.hourRankView = hourRankView;
    this.tvContribute = tvContribute;
    this.tvOnlineNum = tvOnlineNum;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.layoutRoomInfo = layoutRoomInfo;
    this.tvGameRank = tvGameRank;
    this.roomInfoEntry = roomInfoEntry;
    this.officeRankView = officeRankView;
    this.ivExpand = ivExpand;
    this.ownerPlaceholder = ownerPlaceholder;
    this.ivReport = ivReport;
    this.ivFocus = ivFocus;
    this.masterRankView = masterRankView;
    this.svgaHeadwear = svgaHeadwear;
    this.ownerWaveView = ownerWaveView;
    this.ownerFaceFrame = ownerFaceFrame;
    this.rvOnlineMember = rvOnlineMember;
    this.ivHeadwear = ivHeadwear;
    this.tvUserId = tvUserId;
    this.layoutPrettyId = layoutPrettyId;
    this.vipIdView = vipIdView;
    this.ivRoomLevel = ivRoomLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root is inflated without a parent to resolve its layout_
   * attributes against, and LayoutInflater drops them.
   */
  @NonNull
  public static AudioMicroViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMicroViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the parent still
    // supplies layout params. If attachToParent is true while parent is null, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.audio_micro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds only after the optional addView, so a missing view throws while the broken tree is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static AudioMicroViewBinding bind(@NonNull View rootView) {
    // One variable holds the ID being looked up, so whichever lookup fails passes its own ID to
    // missing.
    int id;
    // Lookups run in field order and the first absent view ends bind. For example, if both iv_more
    // and tv_game_rank were absent, the message would name only iv_more.
    id = R.id.rv_micro;
    RecyclerView rvMicro = ViewBindings.findChildViewById(rootView, id);
    if (rvMicro == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_owner_nick;
    AppCompatTextView tvOwnerNick = ViewBindings.findChildViewById(rootView, id);
    if (tvOwnerNick == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_owner;
    FrameLayout layoutOwner = ViewBindings.findChildViewById(rootView, id);
    if (layoutOwner == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_more;
    ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
    if (ivMore == null) {
      throw missing(rootView, id);
    }
    id = R.id.hour_rank_view;
    HourRankView hourRankView = ViewBindings.findChildViewById(rootView, id);
    if (hourRankView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_contribute;
    TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
    if (tvContribute == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_online_num;
    TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
    if (tvOnlineNum == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_owner_avatar;
    AppCompatImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivOwnerAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_room_info;
    FrameLayout layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
    if (layoutRoomInfo == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_game_rank;
    TextView tvGameRank = ViewBindings.findChildViewById(rootView, id);
    if (tvGameRank == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_info_entry;
    View roomInfoEntry = ViewBindings.findChildViewById(rootView, id);
    if (roomInfoEntry == null) {
      throw missing(rootView, id);
    }
    id = R.id.office_rank_view;
    View officeRankView = ViewBindings.findChildViewById(rootView, id);
    if (officeRankView == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_expand;
    ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
    if (ivExpand == null) {
      throw missing(rootView, id);
    }
    id = R.id.owner_placeholder;
    View ownerPlaceholder = ViewBindings.findChildViewById(rootView, id);
    if (ownerPlaceholder == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_report;
    AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
    if (ivReport == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_focus;
    ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
    if (ivFocus == null) {
      throw missing(rootView, id);
    }
    id = R.id.master_rank_view;
    View masterRankView = ViewBindings.findChildViewById(rootView, id);
    if (masterRankView == null) {
      throw missing(rootView, id);
    }
    id = R.id.svga_headwear;
    SVGAImageView svgaHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (svgaHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.owner_wave_view;
    View ownerWaveView = ViewBindings.findChildViewById(rootView, id);
    if (ownerWaveView == null) {
      throw missing(rootView, id);
    }
    id = R.id.owner_face_frame;
    View ownerFaceFrame = ViewBindings.findChildViewById(rootView, id);
    if (ownerFaceFrame == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_online_member;
    RecyclerView rvOnlineMember = ViewBindings.findChildViewById(rootView, id);
    if (rvOnlineMember == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_headwear;
    AppCompatImageView ivHeadwear = ViewBindings.findChildViewById(rootView, id);
    if (ivHeadwear == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_user_id;
    TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
    if (tvUserId == null) {
      throw missing(rootView, id);
    }
    id = R.id.layout_pretty_id;
    FrameLayout layoutPrettyId = ViewBindings.findChildViewById(rootView, id);
    if (layoutPrettyId == null) {
      throw missing(rootView, id);
    }
    id = R.id.vip_id_view;
    VipIdView vipIdView = ViewBindings.findChildViewById(rootView, id);
    if (vipIdView == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_room_level;
    AppCompatImageView ivRoomLevel = ViewBindings.findChildViewById(rootView, id);
    if (ivRoomLevel == null) {
      throw missing(rootView, id);
    }
    // Reached only when all 26 lookups returned non-null; the argument order must match the
    // constructor's parameter order, since many parameters share a type and a swap would still
    // compile.
    return new AudioMicroViewBinding(rootView, rvMicro, tvOwnerNick, layoutOwner, ivMore, hourRankView, tvContribute, tvOnlineNum, ivOwnerAvatar, layoutRoomInfo, tvGameRank, roomInfoEntry, officeRankView, ivExpand, ownerPlaceholder, ivReport, ivFocus, masterRankView, svgaHeadwear, ownerWaveView, ownerFaceFrame, rvOnlineMember, ivHeadwear, tvUserId, layoutPrettyId, vipIdView, ivRoomLevel);
  }

  /**
   * The message uses the full resource name that getResourceName returns, in package:type/entry
   * form, not the raw integer; an ID unknown to these resources makes getResourceName throw
   * Resources.NotFoundException instead.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
