/*
 * Draws a task progress bar by setting the progress view's width to a share of the background
 * view's measured width. setProgress turns a 0–100 value into a fraction. If the view has not been
 * measured yet, setProgress reposts itself until it has.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

import unnamed.RoomAnchorTaskProgressBinding;

/**
 * 主播任务进度条
 */
public final class AnchorTaskProgressView extends ConstraintLayout {
  /**
   * Binding of the inflated layout: the background view gives the full width, and the progress
   * view is the one that gets resized.
   */
  public final RoomAnchorTaskProgressBinding binding;

  public AnchorTaskProgressView(Context context) {
    this(context, null);
  }

  public AnchorTaskProgressView(final Context context, AttributeSet attrs) {
    this(context, attrs, DEFAULT_STYLE);
  }

  // defStyleAttr 的第 2 位置位时 attrs 取默认值 null
  public AnchorTaskProgressView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, (defStyleAttr & 2) != 0 ? null : attrs, DEFAULT_STYLE);
    binding = RoomAnchorTaskProgressBinding.bind(View.inflate(context, R.layout.room_anchor_task_progress_layout, this));
  }

  public final void setProgress(final int progress) {
    final View bg = binding.background;
    final View track = binding.progress;
    final View fg = binding.background;

    // 视图未测量，等下一轮布局后再设置
    if (bg.getLayoutParams() != null
        && fg.getLayoutParams().width != 0
        && fg.getMeasuredWidth() != 0) {
      // Out-of-range input is clamped. Example: 37 gives 0.37, so a 200 px background gives a 74
      // px track; 150 gives 1 and -5 gives 0.
      final float factor = progress >= 100 ? 1f
          : progress < 0 ? 0f
              : progress / 100f;
      final float value = fg.getMeasuredWidth() * factor;
      final ViewGroup.LayoutParams lp = track.getLayoutParams();
      lp.width = (int) value;
      track.setLayoutParams(lp);
    } else {
      // Retries on the view's message queue, and keeps reposting for as long as the measured width
      // stays zero.
      post(() -> setProgress(progress));
    }
  }

  public static final int DEFAULT_STYLE = 0;
}
