/*
 * Holds typed references to the views of the activity_virtual_video_call layout and offers the
 * static inflate and bind entry points for it. Thirty-four final fields are filled by the
 * constructor from arguments in a fixed order. Four further public fields are not final and get
 * their views from the subclass only after this constructor returns. The inflate and bind
 * overloads without a component look up DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass this layout's resource id to ViewDataBinding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityVirtualVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final EnterTransitionView enterTransitionView;

  @NonNull
  public final View infoContent;

  @NonNull
  public final InputMsgView inputLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final AppCompatImageView headwearIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView nobleFrameIcon;

  @NonNull
  public final AppCompatImageView roomBgImage;

  @NonNull
  public final AppCompatImageView roomGameIcon;

  @NonNull
  public final SVGAImageView roomGiftView;

  @NonNull
  public final AppCompatImageView roomReportIcon;

  @NonNull
  public final AppCompatImageView switchCameraIcon;

  @NonNull
  public final AppCompatImageView sendMsgIcon;

  @NonNull
  public final FrameLayout localVideoView;

  /**
   * The subclass fills this from slot 1 (mVideo), while localVideoView is a FrameLayout from slot
   * 23.
   */
  @NonNull
  public final SurfaceView videoView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RelativeLayout idLayout;

  @NonNull
  public final RecyclerView onlineCountList;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final SVGAImageView wearSvga;

  @NonNull
  public final BLConstraintLayout timeLayout;

  @NonNull
  public final TabLayout messageTab;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final VipIdView vipIdView;

  @NonNull
  public final BLTextView matchNextText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final AppCompatTextView nickText;

  @NonNull
  public final AppCompatTextView roomNumText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View leftSpace;

  /**
   * The 34 view parameters must keep this order; the subclass passes bindings slots in exactly
   * this sequence, so adding a view means changing both lists.
   */
  // The call screen's switch, bottom panel, share and camera buttons that VirtualVideoCallActivity reads beyond
  // the views above (slots 35 to 38 of the Impl): set by the Impl right after this constructor.
  public androidx.appcompat.widget.AppCompatImageView switchButton;
  /**
   * Typed as plain View, so any view class at bottom_panel is accepted without a cast failure;
   * callers needing a specific class must cast it themselves. Like the other three non-final
   * fields, it reads null until the subclass assigns it, including while the ViewDataBinding
   * constructor is still running.
   */
  public View bottomPanel;
  public androidx.appcompat.widget.AppCompatImageView shareButton;
  public androidx.appcompat.widget.AppCompatImageView cameraButton;

  protected ActivityVirtualVideoCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avatar, LinearLayout bottomView,
      EnterTransitionView enterTransitionView, View infoContent, InputMsgView inputLayout,
      AppCompatImageView closeIcon, AppCompatImageView followIcon, AppCompatImageView headwearIcon,
      ImageView icon, AppCompatImageView nobleFrameIcon, AppCompatImageView roomBgImage,
      AppCompatImageView roomGameIcon, SVGAImageView roomGiftView,
      AppCompatImageView roomReportIcon, AppCompatImageView switchCameraIcon,
      AppCompatImageView sendMsgIcon, FrameLayout localVideoView, SurfaceView videoView,
      ConstraintLayout infoLayout, RecyclerView messageList, RelativeLayout idLayout,
      RecyclerView onlineCountList, Space topSpace, SVGAImageView wearSvga,
      BLConstraintLayout timeLayout, TabLayout messageTab, AppCompatTextView idText,
      VipIdView vipIdView, BLTextView matchNextText, TextView minuteText,
      AppCompatTextView nickText, AppCompatTextView roomNumText, TextView timeText,
      View leftSpace) {
    // Java requires the base constructor first. The local field count passed here tells
    // ViewDataBinding how many observables to track, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bottomView = bottomView;
    this.enterTransitionView = enterTransitionView;
    this.infoContent = infoContent;
    this.inputLayout = inputLayout;
    this.closeIcon = closeIcon;
    this.followIcon = followIcon;
    this.headwearIcon = headwearIcon;
    this.icon = icon;
    this.nobleFrameIcon = nobleFrameIcon;
    this.roomBgImage = roomBgImage;
    this.roomGameIcon = roomGameIcon;
    this.roomGiftView = roomGiftView;
    this.roomReportIcon = roomReportIcon;
    this.switchCameraIcon = switchCameraIcon;
    this.sendMsgIcon = sendMsgIcon;
    this.localVideoView = localVideoView;
    this.videoView = videoView;
    this.infoLayout = infoLayout;
    this.messageList = messageList;
    this.idLayout = idLayout;
    this.onlineCountList = onlineCountList;
    this.topSpace = topSpace;
    this.wearSvga = wearSvga;
    this.timeLayout = timeLayout;
    this.messageTab = messageTab;
    this.idText = idText;
    this.vipIdView = vipIdView;
    this.matchNextText = matchNextText;
    this.minuteText = minuteText;
    this.nickText = nickText;
    this.roomNumText = roomNumText;
    this.timeText = timeText;
    this.leftSpace = leftSpace;
  }

  @NonNull
  public static ActivityVirtualVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and defers to the four-argument form, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_virtual_video_call under root. The returned binding's final
    // fields are set during construction, while switchButton and the other three late fields are
    // set by the subclass before the binding is returned.
    return ViewDataBinding.<ActivityVirtualVideoCallBinding>inflateInternal(inflater, R.layout.activity_virtual_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout's root layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ActivityVirtualVideoCallBinding>inflateInternal(inflater, R.layout.activity_virtual_video_call, null, false, component);
  }

  public static ActivityVirtualVideoCallBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualVideoCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast means view must be the root of an activity_virtual_video_call layout.
    return (ActivityVirtualVideoCallBinding)bind(component, view, R.layout.activity_virtual_video_call);
  }
}
