/*
 * Multi-purpose task object: one instance carries a target, a payload, a long argument and a kind,
 * and each interface method casts target and payload to the types it expects. run and accept drive
 * penalty flows in room fragments; accept turns a penalty chosen in a bundle into a confirm
 * dialog, whose action may be another RoomActionTask handled by run. onClick hides or deletes a
 * comment, attachCompleter adds a timeout to a future, and execute and transform forward to
 * library helpers. Each kind must be paired with the method that handles it, because a mismatched
 * cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.util.ArrayMap;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.netease.nim.uikit.session.fragment.PersonalChatFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.room.viewmodel.RoomOperateViewModel;
import com.caltevio.mobile.ui.home.dynamic.ReportHelper$deleteCommentInfo$callBack$1;
import com.caltevio.mobile.ui.home.dynamic.ReportHelper$hideDeleteCommentInfo$callBack$1;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomActionTask implements ActionTask, OnCompletionCallback, DialogCallback, ClickCallback, SynchronizationGuard.CriticalSection, com.netease.nimlib.o.f.b {
   /**
    * Object the chosen method acts on. Depending on kind and method it is a room fragment, a
    * UserInfo, an Uploader, a future or a SessionTypeEnum.
    */
   public final Object target;
   /**
    * Second argument, cast per method. It is a reason string, an IMMessage, a RoomInfo, a
    * Function0, a TransportContext, a scheduler or a session id.
    */
   public final Object payload;
   /**
    * Used as the first argument to resetAvatarWithReason in run, as the moment id in onClick and
    * as the timeout in milliseconds in attachCompleter.
    */
   public final long longArg;
   /**
    * Selects the branch in run, accept and attachCompleter; execute, onClick and transform never
    * read it.
    */
   public final int kind;

   public RoomActionTask(Object target, Object payload, long longArg, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.longArg = longArg;
   }

   /**
    * Differs from the constructor above only in parameter order, so call sites can pass longArg
    * before or after the payload.
    */
   public RoomActionTask(Object target, long longArg, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.longArg = longArg;
      this.payload = payload;
   }

   /**
    * Session form used with transform. It fixes kind to 13 and stores the session id as payload
    * and the type as target, matching the casts made there.
    */
   public RoomActionTask(String sessionId, SessionTypeEnum sessionType, long longArg) {
      this.kind = 13;
      this.payload = sessionId;
      this.target = sessionType;
      this.longArg = longArg;
   }

   @Override
   public void run() {
      // Kinds 0, 4, 9, 10 and 11 each close the fragment's dialog and then have its view model
      // reset the avatar for longArg with the reason, passing a fragment-specific completion
      // callback. Kind 5 goes to the chat fragment. Every other kind falls to the default branch,
      // which expects a VideoRoomSlaveMultiDetailFragment.
      switch (this.kind) {
      case 0: {
         AudioRoomDetailFragment fragment = (AudioRoomDetailFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.viewModel;
         int roomType = fragment.roomType;
         // A missing view model skips the request, leaving only the dialog closed.
         if (viewModel != null) {
            viewModel.resetAvatarWithReason(this.longArg, roomType, reason, () -> {
               fragment.dismissDialog();
               return null;
            });
         }
         break;
      }
      case 4: {
         HotVideoRoomSlaveMultiShowFragment fragment = (HotVideoRoomSlaveMultiShowFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.roomViewModel;
         // accept queues kind 4 from its kind 3 branch and creates roomViewModel first, so the
         // view model is set on that path.
         viewModel.getClass();
         int roomType = fragment.roomType;
         MicPermissionListener callback = new MicPermissionListener(1, fragment);
         viewModel.resetAvatarWithReason(this.longArg, roomType, reason, callback);
         break;
      }
      case 5:
         // Passes the long argument and the message straight to the chat fragment's static helper.
         PersonalChatFragment.h4((PersonalChatFragment) this.target, this.longArg, (IMMessage) this.payload);
         break;
      case 9: {
         VideoCallMultiSlaveRoomFragment fragment = (VideoCallMultiSlaveRoomFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.callViewModel;
         if (viewModel != null) {
            int roomType = fragment.roomType;
            String safeReason = reason;
            // bundle.getString can yield a null reason; it is sent as an empty string instead.
            if (reason == null) {
               safeReason = "";
            }

            viewModel.resetAvatarWithReason(this.longArg, roomType, safeReason, new VideoCallMultiBlockAction(fragment, 0));
         }
         break;
      }
      case 10: {
         VideoCallOneSlaveRoomFragment fragment = (VideoCallOneSlaveRoomFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.roomViewModel;
         if (viewModel != null) {
            int roomType = fragment.roomType;
            viewModel.resetAvatarWithReason(this.longArg, roomType, reason, new VideoCallOneBlockAction(fragment, 1));
         }
         break;
      }
      case 11: {
         VideoRoomSlaveDetailFragment fragment = (VideoRoomSlaveDetailFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.roomEventViewModel;
         int roomType = fragment.roomType;
         VideoSlaveDetailAction callback = new VideoSlaveDetailAction(fragment, 14);
         viewModel.resetAvatarWithReason(this.longArg, roomType, reason, callback);
         break;
      }
      // Reached by every kind not listed above.
      default: {
         VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment) this.target;
         String reason = (String) this.payload;
         fragment.getDialogManager().dismissDialog();
         RoomOperateViewModel viewModel = fragment.roomViewModel;
         int roomType = fragment.roomType;
         VideoSlaveMultiDetailAction callback = new VideoSlaveMultiDetailAction(fragment, 2);
         viewModel.resetAvatarWithReason(this.longArg, roomType, reason, callback);
         break;
      }
      }

   }

   @Override
   public Object execute() {
      // Ignores kind. Forwards the uploader, transport context and longArg to Uploader's static
      // helper and returns its result as the critical-section value.
      return Uploader.g((Uploader) this.target, (TransportContext) this.payload, this.longArg);
   }

   @Override
   public void accept(Bundle bundle) {
      // Kind 3 handles a hot-video multi-show fragment and every other kind handles a multi-slave
      // video-call fragment. Both read the violation reason and the penalty type from the bundle
      // and branch on the type.
      switch (this.kind) {
      case 3: {
         HotVideoRoomSlaveMultiShowFragment fragment = (HotVideoRoomSlaveMultiShowFragment) this.target;
         RoomInfo roomInfo = (RoomInfo) this.payload;
         int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
         // getString returns null when the key is absent, so reason may be null in every branch
         // below.
         String reason = bundle.getString("REASON_FOR_VIOLATION");
         // An absent PENALTY_TYPE reads as 0 and, like any unknown value, matches no case, so
         // nothing is shown.
         switch (bundle.getInt("PENALTY_TYPE")) {
         case 1: {
            ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
            // The warning is offered only while a current room exists; with none, nothing is
            // shown.
            RoomInfo currentRoom = RoomManager.currentRoomInfo();
            if (currentRoom != null) {
               fragment.getDialogManager().showConfirmDialog(fragment.getString(R.string.outer_warn_anchor), true, new HotVideoOuterTubeAction(fragment, currentRoom, reason, 0));
            }
            break;
         }
         case 2:
            // Maps PENALTY_TIME to showBlockAnchorDialog arguments. Example: PENALTY_TIME 2 calls
            // showBlockAnchorDialog(3, 0, reason); 4 passes -1 and 0, 5 passes 0 and 3, and
            // missing or other values show nothing.
            switch (bundle.getInt("PENALTY_TIME")) {
            case 1:
               fragment.showBlockAnchorDialog(1, 0, reason);
               break;
            case 2:
               fragment.showBlockAnchorDialog(3, 0, reason);
               break;
            case 3:
               fragment.showBlockAnchorDialog(7, 0, reason);
               break;
            case 4:
               fragment.showBlockAnchorDialog(-1, 0, reason);
               break;
            case 5:
               fragment.showBlockAnchorDialog(0, 3, reason);
               break;
            default:
               break;
            }
            break;
         case 3:
            // Stops on a null reason by throwing, because the kind 4 task queued below sends the
            // reason unchanged.
            reason.getClass();
            // Created here so the kind 4 task finds a view model when it runs.
            if (fragment.roomViewModel == null) {
               fragment.roomViewModel = new RoomOperateViewModel();
            }

            // The dialog gets a kind 4 instance, whose run branch dismisses the dialog and resets
            // the avatar with longArg and this reason.
            fragment.getDialogManager().showConfirmDialog(fragment.getString(R.string.outer_block_anchor), true, new RoomActionTask(fragment, this.longArg, reason, 4));
            break;
         case 4: {
            ((VideoRoomPresenter) fragment.getMvpPresenter()).model.getClass();
            RoomInfo currentRoom = RoomManager.currentRoomInfo();
            if (currentRoom != null) {
               fragment.getDialogManager().showConfirmDialog(fragment.getString(R.string.outer_kick_out_anchor), true, new HotVideoOuterTubeAction(fragment, currentRoom, reason, 1));
            }
            break;
         }
         case 5: {
            // The room id comes from the RoomInfo given as payload, so no current-room lookup is
            // made in this branch.
            long roomId = roomInfo.getRoomId();
            int penaltyTime = bundle.getInt("PENALTY_TIME");
            fragment.getDialogManager().showConfirmDialog(fragment.getString(R.string.outer_block_anchor), true, new BlockAnchorAction(fragment, roomId, penaltyTime, this.longArg, reason, 1));
            break;
         }
         default:
            break;
         }
         break;
      }
      default: {
         // Same penalty flow for the video-call fragment, except that each step checks the
         // presenter and dialog manager for null and does nothing when either is missing.
         VideoCallMultiSlaveRoomFragment fragment = (VideoCallMultiSlaveRoomFragment) this.target;
         RoomInfo roomInfo = (RoomInfo) this.payload;
         int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
         String reason = bundle.getString("REASON_FOR_VIOLATION");
         switch (bundle.getInt("PENALTY_TYPE")) {
         case 1: {
            RoomPresenter presenter = (VideoRoomPresenter) fragment.getMvpPresenter();
            if (presenter != null) {
               presenter.model.getClass();
               RoomInfo currentRoom = RoomManager.currentRoomInfo();
               if (currentRoom != null) {
                  DialogManager dialogManager = fragment.getDialogManager();
                  if (dialogManager != null) {
                     dialogManager.showConfirmDialog(fragment.getString(R.string.outer_warn_anchor), true, new VideoCallMultiOuterTubeAction(fragment, currentRoom, reason, 1));
                  }
               }
            }
            break;
         }
         case 2:
            switch (bundle.getInt("PENALTY_TIME")) {
            case 1:
               fragment.showBlockAnchorDialog(1, 0, reason);
               break;
            case 2:
               fragment.showBlockAnchorDialog(3, 0, reason);
               break;
            case 3:
               fragment.showBlockAnchorDialog(7, 0, reason);
               break;
            case 4:
               fragment.showBlockAnchorDialog(-1, 0, reason);
               break;
            case 5:
               fragment.showBlockAnchorDialog(0, 3, reason);
               break;
            default:
               break;
            }
            break;
         case 3:
            if (fragment.callViewModel == null) {
               fragment.callViewModel = new RoomOperateViewModel();
            }

            // Unlike the kind 3 branch, a null reason is not rejected here; run's kind 9 branch
            // replaces it with an empty string.
            fragment.getDialogManager().showConfirmDialog(fragment.getString(R.string.outer_block_anchor), true, new RoomActionTask(fragment, this.longArg, reason, 9));
            break;
         case 4: {
            RoomPresenter presenter = (VideoRoomPresenter) fragment.getMvpPresenter();
            if (presenter != null) {
               presenter.model.getClass();
               RoomInfo currentRoom = RoomManager.currentRoomInfo();
               if (currentRoom != null) {
                  DialogManager dialogManager = fragment.getDialogManager();
                  if (dialogManager != null) {
                     dialogManager.showConfirmDialog(fragment.getString(R.string.outer_kick_out_anchor), true, new VideoCallMultiOuterTubeAction(fragment, currentRoom, reason, 0));
                  }
               }
            }
            break;
         }
         case 5: {
            long roomId = roomInfo.getRoomId();
            int penaltyTime = bundle.getInt("PENALTY_TIME");
            RoomPresenter presenter = (VideoRoomPresenter) fragment.getMvpPresenter();
            if (presenter != null) {
               presenter.model.getClass();
               // Although the block uses roomId from the payload, it still requires a current room
               // before offering the dialog.
               if (RoomManager.currentRoomInfo() != null) {
                  DialogManager dialogManager = fragment.getDialogManager();
                  if (dialogManager != null) {
                     dialogManager.showConfirmDialog(fragment.getString(R.string.outer_block_anchor), true, new BlockAnchorAction(fragment, roomId, penaltyTime, this.longArg, reason, 2));
                  }
               }
            }
            break;
         }
         default:
            break;
         }
         break;
      }
      }
   }

   @Override
   public void onClick() {
      // Ignores kind. target must be a UserInfo, payload the Function0 handed to the request
      // callback, and longArg the moment id.
      UserInfo userInfo = (UserInfo) this.target;
      Function0 onDone = (Function0) this.payload;
      long momentId = this.longArg;
      Boolean outerTubeFlag;
      Boolean outerTubeValue;
      boolean outerTube;
      Unit result;
      outerTube = userInfo.isOuterTube();
      outerTubeValue = outerTube;
      outerTubeFlag = outerTubeValue;
      // Turns the outer-tube check into a nullable flag; null means the hide request is skipped.
      if (!outerTube) {
         outerTubeFlag = null;
      }

      // Outer-tube users hide the comment instead of deleting it
      if (outerTubeFlag != null) {
         // Both requests send the same three values as strings: momentId, then the current ticket
         // and uid from IAuthCore.
         ArrayMap hideParams = RequestParams.create();
         ReportHelper$hideDeleteCommentInfo$callBack$1 hideCallBack = new ReportHelper$hideDeleteCommentInfo$callBack$1(onDone, momentId);
         hideParams.put("momentId", String.valueOf(momentId));
         ArrayMap cache = CacheHolder.cache;
         hideParams.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket().toString());
         hideParams.put("uid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
         OkHttpManager.getInstance().doPostRequest(UriProvider.hideDeleteCommentInfo(), hideParams, hideCallBack);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // result is null exactly when the hide request was not sent, so each click posts one
      // request, either hide or delete.
      if (result == null) {
         ArrayMap deleteParams = RequestParams.create();
         ReportHelper$deleteCommentInfo$callBack$1 deleteCallBack = new ReportHelper$deleteCommentInfo$callBack$1(onDone, momentId);
         deleteParams.put("momentId", String.valueOf(momentId));
         ArrayMap cache = CacheHolder.cache;
         deleteParams.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket().toString());
         deleteParams.put("uid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
         OkHttpManager.getInstance().doPostRequest(UriProvider.postDeleteCommentInfo(), deleteParams, deleteCallBack);
      }

   }

   @Override
   public Object transform(Object ackInfo) {
      // Ignores kind but expects the session form built by the third constructor, with payload as
      // the session id and target as the SessionTypeEnum. The ack info is passed on with longArg,
      // and the helper's result is returned.
      return com.netease.nimlib.l.j.c((String) this.payload, (SessionTypeEnum) this.target, this.longArg, (SessionAckInfo) ackInfo);
   }

   @Override
   public Object attachCompleter(androidx.concurrent.futures.b completer) {
      // Both kinds wire the same timeout. They bind the source to the completer and, if the source
      // is still pending, schedule a timeout runnable longArg milliseconds out. They then register
      // a TimeoutListener holding that scheduled future, run on the direct executor when the
      // source completes.
      switch (this.kind) {
      case 1: {
         LoadTask task = (LoadTask) this.target;
         FocusScheduler scheduler = (FocusScheduler) this.payload;
         long timeout = this.longArg;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         FutureHelper.bind(task, completer);
         // Already-finished work needs no timer, so only the binding is done and the description
         // is still returned.
         if (!task.delegate.isDone()) {
            ScheduledFuture timeoutFuture = scheduler.schedule(new IndexedRunnable(18, completer, task), timeout, unit);
            task.addListener(new TimeoutListener(timeoutFuture, 0), DirectExecutors.directExecutor());
         }

         // Example: with longArg 5000, a pending task gets a timer 5000 ms out, and the method
         // returns TimeoutFuture[ followed by the task's toString and ].
         return "TimeoutFuture[" + task + "]";
      }
      // Reached by any kind other than 1. Here target is a plain ListenableFuture, and the timeout
      // runnable also receives the timeout value.
      default:
         ListenableFuture future = (ListenableFuture) this.target;
         FocusScheduler scheduler = (FocusScheduler) this.payload;
         long timeout = this.longArg;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         FutureHelper.bind(future, completer);
         if (!future.isDone()) {
            ScheduledFuture timeoutFuture = scheduler.schedule(new TimeoutRunnable(completer, future, timeout), timeout, unit);
            future.addListener(new TimeoutListener(timeoutFuture, 1), DirectExecutors.directExecutor());
         }

         StringBuilder description = new StringBuilder("TimeoutFuture[");
         description.append(future);
         description.append("]");
         return description.toString();
      }
   }
}
