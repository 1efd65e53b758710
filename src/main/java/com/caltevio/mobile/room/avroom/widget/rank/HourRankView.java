/*
 * A layout that shows the room's hourly charm rank as a marquee line, together with the top
 * guard's avatar. The layout is inflated through data binding. setupHourRankView hides the text
 * and rank icons when auto-link is on. Otherwise it writes a rank tip chosen by the rank value,
 * shows the rank container and loads the stored top guard avatar. The avatar is also updated from
 * "TOP_GUARD_RANK_CHANGE" updates, observed from construction. Detach clears the marquee, unbinds
 * and sets the binding to null, and every later access checks for null before using it.
 */
package com.caltevio.mobile.room.avroom.widget.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.HourCharmRankInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import unnamed.DataBinderUtil;
import unnamed.GlideImageLoader;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.databinding.LayoutWidgetHourRankBinding;

public final class HourRankView extends ConstraintLayout {
  public static final int DEFAULT_VISIBILITY = 0;
  public LayoutWidgetHourRankBinding binding;

  public HourRankView(Context context) {
    this(context, null, 6);
  }

  public HourRankView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }

  // Bit 2 of defaultsMask drops the given attribute set; the default style is always 0.
  public HourRankView(Context context, AttributeSet attrs, int defaultsMask) {
    super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    // Passing true attaches the inflated layout as a child of this view.
    ViewDataBinding inflatedBinding = DataBinderUtil.inflateBinding(
        LayoutInflater.from(this.getContext()),
        R.layout.layout_widget_hour_rank,
        this,
        true);
    this.binding = (LayoutWidgetHourRankBinding) inflatedBinding;
    // Subscribes to the "TOP_GUARD_RANK_CHANGE" key from construction onward.
    // The top guard's avatar follows each rank change.
    FlowExtKt.observe(this, "TOP_GUARD_RANK_CHANGE", (kotlin.jvm.functions.Function1<GuardInfo.RankVoListDTO, kotlin.Unit>) data -> {
      if (binding != null && binding.topFanAvatar != null) {
        GlideImageLoader.loadImageWithDefaults(binding.topFanAvatar, data.getAvatar(), true, 0, 4);
      }
      return kotlin.Unit.INSTANCE;
    });
  }

  @Override
  public final void onDetachedFromWindow() {
    LayoutWidgetHourRankBinding currentBinding = this.binding;
    TextView marqueeText;
    if (currentBinding != null) {
      marqueeText = currentBinding.marqueeText;
      if (marqueeText != null) {
        // The marquee text is cleared and its animation stopped before the binding is released.
        marqueeText.setText((CharSequence) "");
      }
    }

    currentBinding = this.binding;
    View marqueeView;
    if (currentBinding != null) {
      marqueeView = (View) currentBinding.marqueeText;
      if (marqueeView != null) {
        marqueeView.clearAnimation();
      }
    }

    ViewDataBinding dataBinding = (ViewDataBinding) this.binding;
    if (dataBinding != null) {
      dataBinding.unbind();
    }

    // The layout is not inflated again on a later attach, so after this the setup call and the
    // observer do nothing.
    this.binding = (LayoutWidgetHourRankBinding) null;
    super.onDetachedFromWindow();
  }

  public final void setupHourRankView(RoomInfo roomInfo) {
    LayoutWidgetHourRankBinding binding;
    TextView marqueeText;
    View possibleError;
    if (AvRoomDataManager.get().isAutoLink()) {
      binding = this.binding;
      if (null == binding) {
        return;
      }

      marqueeText = binding.marqueeText;
      // INVISIBLE hides these views but keeps their space in the layout, unlike GONE.
      marqueeText.setVisibility(INVISIBLE);
      possibleError = (View) binding.rankIcon;
      possibleError.setVisibility(INVISIBLE);
      possibleError = (View) binding.rankNameText;
      possibleError.setVisibility(INVISIBLE);
    } else {
      HourCharmRankInfo hourCharmRank;
      // In this branch roomInfo must not be null; when it has no hourly rank, the marquee text is
      // left unchanged.
      if (null != (hourCharmRank = roomInfo.getHourCharmRank())) {
        binding = this.binding;
        if (null != binding) {
          marqueeText = binding.marqueeText;
          if (null != marqueeText) {
            // A rank above 50 or below 0 shows the near-50 tip with "50+"; a rank from 2 to 50
            // shows the in-50 tip (for example, rank 7 passes "7"); a rank of 0 or 1 shows the
            // in-1 tip.
            marqueeText.setText
                (hourCharmRank.getRank() > 50 || hourCharmRank.getRank() < 0 ?
                    getContext().getString(R.string.room_near_50_hour_tips, "50+", hourCharmRank.getDistance()) :
                    hourCharmRank.getRank() > 1 ?
                        getContext().getString(R.string.room_in_50_hour_tips, String.valueOf(hourCharmRank.getRank()), hourCharmRank.getDistance()) :
                        getContext().getString(R.string.room_in_1_hour_tips));
          }
        }
      }

      if (!AvRoomDataManager.get().isAutoLink()) {
        String guardTopAvatar;
        binding = this.binding;
        if (null != binding) {
          possibleError = binding.rankContainer;
          if (null != possibleError) {
            possibleError.setVisibility(VISIBLE);
          }
        }

        // With no stored guard avatar, the image is left as it was.
        if (null != (guardTopAvatar = AvRoomDataManager.get().getGuardTopAvatar())) {
          binding = this.binding;
          if (null != binding) {
            RCImageView avatar = binding.topFanAvatar;
            if (null != avatar) {
              GlideImageLoader.loadImageWithDefaults(avatar, guardTopAvatar, true, 0, 4);
            }
          }
        }
      }
    }
  }
}
