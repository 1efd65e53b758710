/*
 * Shows a draggable party room gift task card with a level, a progress bar and a rewards row that
 * folds away. The card is set up only when the login user's config turns on the rewards entrance;
 * otherwise it stays gone and setData keeps hiding it. While attached, it listens to the chat room
 * event stream and feeds each task update into setData, which fills the texts and the progress.
 * The arrow toggles expanded, and updateExpandState then syncs the rewards row and arrow rotation
 * and schedules the automatic fold.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.google.gson.Gson;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.home.PartyRoomGiftTaskInfo;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.user.IUserCore;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import unnamed.DraggableViewKt;
import unnamed.CacheHolder;
import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import unnamed.DataBinderUtil;
import unnamed.MathUtils;
import unnamed.ServiceLocator;
import unnamed.ViewAudioRoomTaskBinding;
import unnamed.BaseViewDataBinding;
import unnamed.ViewUtils;

public final class AudioRoomTaskView extends ConstraintLayout {
  public final ViewAudioRoomTaskBinding binding;
  /**
   * Last task passed to setData. The card's click handler reads its jump URL, and
   * updateExpandState reads its reward amount; while it is null the rewards row stays hidden.
   */
  public PartyRoomGiftTaskInfo taskInfo;

  public AudioRoomTaskView(Context context) {
    this(context, null);
  }

  public AudioRoomTaskView(final Context context, AttributeSet attrs) {
    this(context, attrs, DEFAULT_VALUE);
  }

  // defStyleAttr 的第 2 位置位时 attrs 取默认值 null
  public AudioRoomTaskView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, (defStyleAttr & 2) != 0 ? null : attrs, DEFAULT_VALUE);
    LayoutInflater inflater = LayoutInflater.from(context);
    // 静态字段读取会触发相关类的初始化
    DataBinderMapperImpl mapper = DataBinderUtil.mapper;
    binding = (ViewAudioRoomTaskBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.view_audio_room_task, this, true, null);
    // This runnable is posted 5 s after the card expands, and it is cleared on every state update
    // and on detach.
    // Five seconds after an expand the panel folds back (see updateExpandState).
    autoHideRunnable = () -> {
      expanded = false;
      updateExpandState(true);
    };
    ArrayMap cache = CacheHolder.cache;
    IUserCore core = ServiceLocator.getCore(IUserCore.class);
    // With no user core or no login config, the entrance counts as switched off.
    UserConfigure loginUserConfig = core != null ? core.getLoginUserConfig() : null;
    if (loginUserConfig != null && loginUserConfig.getRewardsEntranceSwitch()) {
      rewardsEnabled = true;
      // The card starts hidden even when enabled; setData makes it visible once task data arrives.
      setVisibility(View.GONE);
      // A tap on the card opens the task page; the arrow folds or unfolds the rewards row.
      ViewUtils.setOnClick(this, () -> {
        String jumpUrl = taskInfo != null ? taskInfo.getJumpUrl() : null;
        if (jumpUrl != null && !jumpUrl.isEmpty()) {
          CommonWebViewActivity.start(getContext(), jumpUrl);
        }
        return kotlin.Unit.INSTANCE;
      });
      ViewUtils.setOnClick(binding.arrowView, () -> {
        expanded = !expanded;
        updateExpandState(true);
        return kotlin.Unit.INSTANCE;
      });
      // Applies the initial expanded state without animation; because expanded starts true, this
      // also schedules the first automatic fold.
      updateExpandState(false);
      DraggableViewKt.makeDraggable(this, 5, true);
    } else {
      setVisibility(View.GONE);
    }
  }

  /**
   * Set only in the constructor, from the rewards entrance switch; while false, every setData call
   * just hides the card.
   */
  public boolean rewardsEnabled;
  /**
   * Chat room event subscription, replaced on each attach and disposed and nulled on detach.
   */
  public LambdaSubscriber chatRoomEventSubscription;
  public final Runnable autoHideRunnable;

  public final void setData(final PartyRoomGiftTaskInfo info) {
    if (!rewardsEnabled) {
      setVisibility(View.GONE);
      return;
    }
    if (info == null) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);
    taskInfo = info;
    binding.titleText.setSelected(true);
    // Formats with US grouping, so 12500 shows as 12,500 whatever the device locale is.
    binding.rewardAmountText.setText(NumberFormat.getNumberInstance(Locale.US).format(info.getNextLevelReward()));
    // A reward of zero or less hides the row even when expanded, the same rule updateExpandState
    // applies.
    if (info.getNextLevelReward() <= 0) {
      this.binding.rewardsLayout.setVisibility(View.GONE);
    } else {
      this.binding.rewardsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
    // Only the first sub task drives the bar; with no sub task, current and total are both 0 and
    // the bar shows 0.
    final PartyRoomGiftTaskInfo.SubTaskInfo subTask = CollectionsKt.firstOrNull(info.getSubTaskList());
    int current = subTask != null ? subTask.getCurrent() : 0;
    int total = subTask != null ? subTask.getTarget() : 0;
    // The shown level is current plus one only when a next level exists and differs from the
    // current one. Example: current 2 and next 3 show 3; current 3 with next 3, or with next 0,
    // shows 3.
    boolean replaceCurrent = info.getNextLevel() > 0 && info.getCurrentLevel() != info.getNextLevel();
    binding.levelText.setText(ViewUtils.getString(R.string.audio_room_task_lv, String.valueOf(replaceCurrent ? info.getCurrentLevel() + 1 : info.getCurrentLevel())));
    binding.rewardsLevelText.setText(ViewUtils.getString(R.string.audio_room_task_lv_rewards, info.getNextLevel()));
    // Example: 45 of 60 gives 75, and 90 of 60 gives 150, which is clamped to 100. A total of 0
    // skips the division and gives 0.
    int progress = total > 0 ? MathUtils.clamp((int) (current * 100f / total), 0, 100) : 0;
    binding.progressView.setProgress(progress);
  }

  public final void updateExpandState(boolean animation) {
    // Drops any pending fold first, so each toggle restarts the 5 s timer instead of stacking a
    // second one.
    removeCallbacks(autoHideRunnable);
    if ((taskInfo != null ? taskInfo.getNextLevelReward() : 0) <= 0) {
      this.binding.rewardsLayout.setVisibility(View.GONE);
    } else {
      this.binding.rewardsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
    // The arrow sits at 0° when expanded and 180° when folded. It turns over 200 ms after taps and
    // is set at once during setup.
    float rotation = expanded ? 0f : 180f;
    if (animation) {
      binding.arrowView.animate()
          .rotation(rotation)
          .setDuration(200)
          .start();
    } else {
      binding.arrowView.setRotation(rotation);
    }
    if (expanded) {
      postDelayed(this.autoHideRunnable, 5_000L);
    }
  }

  /**
   * Starts expanded, so the rewards row is open until the first automatic fold or an arrow tap.
   */
  public boolean expanded = true;

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Disposes any still-live subscription before subscribing again, so repeated attaches leave
    // only one listener feeding setData.
    Disposable subscription = this.chatRoomEventSubscription;
    if (subscription != null) {
      if (subscription.isDisposed()) {
        subscription = null;
      }
      if (subscription != null) {
        subscription.dispose();
      }
    }
    FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
    this.chatRoomEventSubscription = (LambdaSubscriber) observable.subscribe(roomEvent -> {
      // 184: party room gift task update. The payload is turned into a string and parsed again as
      // JSON; a bad payload is logged and the view keeps its old data.
      if (roomEvent != null && roomEvent.getEvent() == 184 && roomEvent.getPartyRoomGiftTaskData() != null) {
        try {
          setData(new Gson().fromJson(roomEvent.getPartyRoomGiftTaskData().toString(), PartyRoomGiftTaskInfo.class));
        } catch (Exception e) {
          LogUtil.e("AudioRoomTaskView", "parse partyRoomGiftTaskUpdate error = " + e.getMessage());
        }
      }
    });
  }

  @Override
  public final void onDetachedFromWindow() {
    removeCallbacks(autoHideRunnable);
    Disposable subscription = this.chatRoomEventSubscription;
    if (subscription != null) {
      if (subscription.isDisposed()) {
        subscription = null;
      }
      if (subscription != null) {
        subscription.dispose();
      }
    }
    // Nulled so the next attach starts from a fresh subscription.
    chatRoomEventSubscription = null;
    super.onDetachedFromWindow();
  }

  public static final int DEFAULT_VALUE = 0;
}
