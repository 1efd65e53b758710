/*
 * One adapter that implements many callback interfaces, each method casting target to the type
 * that callback needs. Where one interface serves two screens, mode chooses the target type in a
 * switch. A caller must pair the target with the method it will invoke, because a mismatched
 * target fails with ClassCastException at the cast. The methods cover room overlays and render
 * errors, permission results, watch-history headers, praise cancellation, camera session and
 * encoder futures, toolbar menus and wheel scrolling.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualerix.library_utils.log.LogUtil;
import com.jzxiang.pickerview.wheel.WheelView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;
import com.caltevio.mobile.room.call.VirtualVideoCallActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity;
import com.caltevio.mobile.ui.me.user.activity.WatchLiveListActivity;
import com.caltevio.mobile.ui.me.user.adapter.WatchLiveAdapter;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SwitchCallback implements FutureCallback, MenuCallback, CancelableCallback, RoomActionTask2, OperationsExecutor, OnVideoSwitchRenderModeListener, CameraSession2, GameSelectListener, StickyHeaderProvider {
   public final int mode;
   public final Object target;

   public SwitchCallback(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * True when any overlay is up: an attached dialog fragment while the game web view is hidden,
    * or the gift selector, lucky pound, online members or banner pager. Because && binds tighter
    * than ||, gameWebShowing only qualifies the dialog clause.
    */
   @Override
   public boolean isVideoReady() {
      VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment)this.target;
      Fragment dialogFragment = fragment.currentDialogFragment;
      if (dialogFragment != null && dialogFragment.isAdded() && !fragment.gameWebShowing || fragment.binding.giftSelector.isShowing() || fragment.binding.luckyPoundView.isShowing || fragment.binding.onlineMembersView.isShowing || fragment.binding.roomBannerPager.isShowing) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onRecovery() {
      // Sets the not-clear-screen flag that onScreenClearEnd later resets to false.
      AvRoomDataManager.get().setNotClearScreen(true);
      LogUtil.d("RelativeRootView", "onRecovery");
   }

   @Override
   public void showLeaveRoomDialog(RoomGameInfo info) {
      VirtualVideoCallActivity activity = (VirtualVideoCallActivity)this.target;
      String jumpUrl = info.getJumpUrl();
      DialogManager dialogManager = activity.getDialogManager();
      String message = activity.getString(R.string.leave_room_to_vip);
      String okText = activity.getString(R.string.go);
      String cancelText = activity.getString(R.string.next_time);
      // Shows an OK/cancel dialog with an empty title and the manager's default cancelable flag.
      // The callback holder carries the activity and the game's jump URL for the OK action.
      dialogManager.showOkCancelDialog("", message, okText, cancelText, dialogManager.defaultCancelable, new AudioCallbackHolder(activity, 8, jumpUrl, false));
   }

   /**
    * Applies the scroll through the wheel, then clamps its offset field to plus or minus the view
    * height. With height 300, an offset of 350 becomes 300 and -420 becomes -300, each time
    * stopping the scroller, while 120 is left alone.
    */
   public void scrollWheelBy(int delta) {
      WheelView wheelView = (WheelView)this.target;
      wheelView.d(delta);
      int height = wheelView.getHeight();
      int offset = wheelView.i;
      // Keep the scroll offset within one view height and stop the scroller at the edge.
      if (offset > height) {
         wheelView.i = height;
         wheelView.g.d.forceFinished(true);
      } else if (offset < -height) {
         wheelView.i = -height;
         wheelView.g.d.forceFinished(true);
      }

   }

   @Override
   public void hidePanel() {
      ((RetryStep)this.target).retry();
   }

   @Override
   public void executeOperations(ArrayList permissions, boolean all) {
      // Ignores the permission list and the all flag and always shows the camera and audio
      // permission toast.
      ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
   }

   @Override
   public void onRenderError(int code) {
      // Mode 8 handles the multi-call room fragment and every other mode handles the single detail
      // fragment. Both do nothing while the room owner is in the background.
      switch(this.mode) {
      default:
         VideoRoomSlaveDetailFragment detailFragment = (VideoRoomSlaveDetailFragment)this.target;
         if (AvRoomDataManager.get().isRoomOwnerBackground()) {
            return;
         }

         LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。");
         boolean hasMemberInPk = AvRoomDataManager.get().hasMemberInPk();
         // The toast is shown before the PK check, so it appears even when the room is not exited.
         ToastUtils.showToast(0, detailFragment.getString(R.string.loading_failed));
         if (hasMemberInPk) {
            // With a member in PK, only code -1 exits the room. Any other code returns after the
            // toast.
            if (code != -1) {
               return;
            }

            FirebaseStatisticManager.onFirebaseEvent("exit_by_pk_render_video_fail");
            detailFragment.exitRoom(-1);
         } else {
            FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail");
            detailFragment.exitRoom(11);
            // Outside PK, the room is exited with reason 11 and the view model state is set to 2.
            detailFragment.roomStateViewModel.updateState(2);
         }
         break;
      case 8:
         VideoCallMultiSlaveRoomFragment callFragment = (VideoCallMultiSlaveRoomFragment)this.target;
         if (AvRoomDataManager.get().isRoomOwnerBackground()) {
            return;
         }

         LogUtil.i("room_log-->IM", "exit room -- onRtcRenderError。");
         FirebaseStatisticManager.onFirebaseEvent("exit_by_render_video_fail");
         callFragment.exitRoom(true);
         callFragment.dataViewModel.updateState(2);
      }

   }

   @Override
   public void commitOperations(ArrayList permissions, boolean all) {
      // Only when all permissions were granted is onAccept invoked, with 0. Otherwise the
      // permission toast is shown.
      if (all) {
         ((VideoCallGrandDialog)this.target).onAccept.invoke(0);
      } else {
         ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
      }

   }

   @Override
   public String formatRecordDate(int position) {
      // Returns the item's record time formatted as yyyy-MM-dd, or null when the adapter or its
      // data is missing, the position is out of range, or the time is not positive. For example,
      // position 5 with 3 items gives null.
      WatchLiveListActivity activity = (WatchLiveListActivity)this.target;
      WatchLiveAdapter adapter = (WatchLiveAdapter)activity.watchLiveAdapter;
      if (adapter != null) {
         List data = adapter.getData();
         if (data != null) {
            if (data.isEmpty() || position < 0 || position >= data.size()) {
               data = null;
            }

            if (data != null) {
               WatchHistoryInfo info = (WatchHistoryInfo)data.get(position);
               if (info != null && info.getRecordTime() > 0L) {
                  return TimeUtils.formatDate(info.getRecordTime(), "yyyy-MM-dd");
               }
            }
         }
      }

      return null;
   }

   @Override
   public void cancelPraiseAndDismiss() {
      // Mode 5 uses UserInfoActivity and any other mode uses UserInfoStyleBActivity. Both dismiss
      // the open dialog, show progress, then cancel the praise for the activity's user id passed
      // as a string, when the praise core exists.
      switch(mode) {
      case 5:
         UserInfoActivity userInfoActivity = (UserInfoActivity)this.target;
         userInfoActivity.getDialogManager().dismissDialog();
         userInfoActivity.getDialogManager().showProgressDialog();
         IPraiseCore praiseCore = (IPraiseCore)CacheHolder.getCore(IPraiseCore.class);
         if (praiseCore != null) {
            praiseCore.cancelPraise(String.valueOf(userInfoActivity.userId), true);
         }
         break;
      default:
         UserInfoStyleBActivity styleBActivity = (UserInfoStyleBActivity)this.target;
         styleBActivity.getDialogManager().dismissDialog();
         styleBActivity.getDialogManager().showProgressDialog();
         IPraiseCore styleBPraiseCore = (IPraiseCore)CacheHolder.getCore(IPraiseCore.class);
         if (styleBPraiseCore != null) {
            styleBPraiseCore.cancelPraise(String.valueOf(styleBActivity.userId), true);
         }
      }

   }

   @Override
   public void onCancel() {
      // Dismisses the dialog on the same activity type that cancelPraiseAndDismiss picks for this
      // mode.
      switch(mode) {
      case 5:
         ((UserInfoActivity)this.target).getDialogManager().dismissDialog();
         break;
      default:
         ((UserInfoStyleBActivity)this.target).getDialogManager().dismissDialog();
      }

   }

   @Override
   public void onFailure(Throwable error) {
      switch(this.mode) {
      case 2:
         // Mode 2 is a capture session whose future failed. Any other mode logs the encoder
         // configuration failure and calls b() on the target.
         SyncCaptureSession session = (SyncCaptureSession)this.target;
         // Release this session's surfaces, then those of every session created before it.
         synchronized (session.lock) {
            List surfaces = session.heldSurfaces;
            if (surfaces != null) {
               for (DeferredSurface surface : (List<DeferredSurface>)surfaces) {
                  surface.release();
               }
               // Clearing the list under the lock makes a later pass skip surfaces already
               // released.
               session.heldSurfaces = null;
            }
         }
         session.stateCallback.onSessionFinished();
         SessionRepository repository = session.repository;
         for (SyncCaptureSession other : (ArrayList<SyncCaptureSession>)repository.getCreatingSessions()) {
            // The loop stops at this session, so sessions listed after it are left untouched.
            if (other == session) {
               break;
            }
            synchronized (other.lock) {
               List otherSurfaces = other.heldSurfaces;
               if (otherSurfaces != null) {
                  for (DeferredSurface surface : (List<DeferredSurface>)otherSurfaces) {
                     surface.release();
                  }
                  other.heldSurfaces = null;
               }
            }
            other.stateCallback.onSessionFinished();
         }
         // This session leaves the repository's creating set only after it and the earlier
         // sessions have been finished.
         synchronized (repository.lock) {
            ((LinkedHashSet)repository.creatingSessions).remove(session);
         }
         return;
      default:
         CameraLog.error("VideoEncoderSession", "VideoEncoder configuration failed.", error);
         ((androidx.camera.video.k)this.target).b();
      }
   }

   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // Returns false, so menu item selections are never consumed here.
      return false;
   }

   @Override
   public void onMenuModeChange(MenuBuilder menu) {
      ToolbarMenuHost host = (ToolbarMenuHost)this.target;
      // If the overflow menu is showing, the window callback is told the panel closed. Otherwise
      // it is told the menu opened, but only if preparing the panel succeeds.
      if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
         host.windowCallback.onPanelClosed(108, menu);
      } else if (host.windowCallback.onPreparePanel(0, (View)null, menu)) {
         host.windowCallback.onMenuOpened(108, menu);
      }

   }

   @Override
   public void onSuccess(Object result) {
      // Neither mode acts on success. The casts only check that the result has the type that mode
      // expects, Void or the encoder.
      switch(this.mode) {
      case 2:
         Void unused = (Void)result;
         return;
      default:
         androidx.camera.video.internal.encoder.f encoder = (androidx.camera.video.internal.encoder.f)result;
      }
   }

   @Override
   public View createRecordHeaderView(int position) {
      // Uses the same guards as formatRecordDate. When they pass, it inflates a group header with
      // no parent, sets its date text and returns it, and otherwise returns null.
      WatchLiveListActivity activity = (WatchLiveListActivity)this.target;
      WatchLiveAdapter adapter = (WatchLiveAdapter)activity.watchLiveAdapter;
      if (adapter != null) {
         List data = adapter.getData();
         if (data != null) {
            if (data.isEmpty() || position < 0 || position >= data.size()) {
               data = null;
            }

            if (data != null) {
               WatchHistoryInfo info = (WatchHistoryInfo)data.get(position);
               if (info != null) {
                  long recordTime = info.getRecordTime();
                  WatchHistoryInfo validInfo = null;
                  if (recordTime > 0L) {
                     validInfo = info;
                  }

                  if (validInfo != null) {
                     View view = activity.getLayoutInflater().inflate(R.layout.watch_history_item_group, null, false);
                     ((TextView)view.findViewById(R.id.tv_time)).setText(TimeUtils.formatDate(((WatchHistoryInfo)((WatchLiveAdapter)activity.watchLiveAdapter).getData().get(position)).getRecordTime(), "yyyy-MM-dd"));
                     return view;
                  }
               }
            }
         }
      }

      return null;
   }

   @Override
   public void onScreenClearEnd() {
      VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment)this.target;
      // Resets the clear-screen view and drops the not-clear-screen flag set by onRecovery, then
      // shows the send-gift view and starts its animation.
      fragment.binding.clearScreenView.reset();
      AvRoomDataManager.get().setNotClearScreen(false);
      LogUtil.d("RelativeRootView", "onClearEnd");
      fragment.binding.sendGiftView.setVisibility(0);
      fragment.binding.sendGiftView.startAnim();
   }

   @Override
   public void updateScrollIndicator(int scrollX) {
      VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment)this.target;
      // The gift view shows from 50 px before the screen width less the margin. With width 1080
      // and margin 40, the threshold is 990, so scrollX 1000 shows and animates it while 900 hides
      // it (8 is GONE) and stops the animation.
      int threshold = fragment.screenWidth - fragment.marginPx - 50;
      if (scrollX >= threshold) {
         fragment.binding.sendGiftView.setVisibility(0);
         fragment.binding.sendGiftView.startAnim();
      } else {
         fragment.binding.sendGiftView.setVisibility(8);
         fragment.binding.sendGiftView.stopAnim();
      }

   }
}
