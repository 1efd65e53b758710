/*
 * One adapter that implements many single-method callback interfaces. Each instance holds one
 * target and a kind. Each callback casts the target to the type it expects and forwards to it,
 * often through a static helper. Which callbacks make sense for an instance depends on the target
 * it was built with; calling any other callback fails that callback's cast. Callbacks that serve
 * several kinds switch on kind to pick the helper.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.push.b_2;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageFilter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment;
import com.caltevio.mobile.ui.me.user.activity.WatchLiveListActivity;
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

import java.util.List;

// Shared callback: kind selects which owner and branch the target belongs to.
public final class TaskActionHandler implements ActionListener, OnDialogCallback, ClickHandler2,
      BaseQuickAdapter.OnItemClickListener, SynchronizationGuard.CriticalSection, ImageListener,
      com.netease.nimlib.o.f.b, com.netease.nimlib.network.f, IMMessageFilter {
   /**
    * Chooses the branch in onNetworkCheckResult and transform; the other callbacks ignore it.
    */
   public final int kind;
   /**
    * Never reassigned. Its runtime type must match whichever callback is invoked.
    */
   public final Object target;

   public TaskActionHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Both branches forward the value to the target as a UnaryFunction, so kind has no effect here.
    */
   @Override
   public void accept(Object value) {
      UnaryFunction function = (UnaryFunction) this.target;
      switch (this.kind) {
         case 1:
            function.invoke(value);
            return;
         default:
            function.invoke(value);
            return;
      }
   }

   @Override
   public void onClearHistoryClick() {
      // The target must be a WatchLiveListActivity; confirming clears the history through its
      // presenter.
      WatchLiveListActivity activity = (WatchLiveListActivity) this.target;
      activity.getDialogManager()
            .showOkCancelDialog("", activity.getString(R.string.clear_watch_history_tips),
            activity.getString(R.string.clear_watch_live_history), activity.getString(R.string.cancel), true,
            (DialogManager.OkCancelDialogListener) () -> activity.getMvpPresenter().clearWatchHistory());
   }

   @Override
   public Object execute() {
      // Hands the target to a static WorkInitializer method and returns its result as the critical
      // section's value.
      return WorkInitializer.a((WorkInitializer) this.target);
   }

   /**
    * Moves the newest image from the source into the target's zslRingBuffer. A null image is
    * skipped, and an IllegalStateException during acquisition is logged instead of propagated.
    */
   @Override
   public void onLatestImage(ImageProxy2 source) {
      ZslControl control = (ZslControl) this.target;

      try {
         CameraImage image = source.acquireLatest();
         if (image != null) {
            control.zslRingBuffer.enqueue(image);
         }
      } catch (IllegalStateException e) {
         AppLog.i("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
      }

   }

   /**
    * Anchor hang-up: logs, reports the call exit app-wide and records an analytics event, and only
    * then ends the fragment's call.
    */
   @Override
   public void onClick() {
      VirtualVideoCallMasterRoomFragment fragment = (VirtualVideoCallMasterRoomFragment) this.target;
      LogUtil.i("room_log-->IM", "exit room -- 视频中，主播主动挂断");
      AppUtils.getInstance().exitCall(4004);
      FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self");
      fragment.endCall(7, false);
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // A tap either opens the exchange page or selects the tapped withdrawal option.
      WithdrawActivity activity = (WithdrawActivity) this.target;
      List<WithdrwaListInfo> data = activity.adapter.getData();
      if (!ListUtils.isEmpty(data)) {
         WithdrwaListInfo info = data.get(position);
         // an entry with cashNum -1 opens the exchange page instead of being selected
         if (info != null && info.getCashNum() == -1 && activity.userInfo != null) {
            // walletInfo must be loaded before the exchange page opens; until then the tap is
            // ignored.
            if (activity.walletInfo != null) {
               // The exchange URL carries the URL-encoded avatar and nickname, plus the wallet's
               // diamond count as goldNum.
               CommonWebViewActivity.start(activity,
                     BaseUrl.EXCHANGE_PEA + "?avatar=" + Uri.encode(activity.userInfo.getAvatar()) + "&nick="
                     + Uri.encode(activity.userInfo.getNick()) + "&goldNum="
                     + String.valueOf(activity.walletInfo.getDiamondNum()));
            }
            return;
         }
         // Exactly one entry ends up selected. For example, tapping position 2 in a list of 4 sets
         // isSelected true only for index 2.
         int size = data.size();
         for (int index = 0; index < size; index++) {
            data.get(index).isSelected = position == index;
         }
         activity.adapter.notifyDataSetChanged();
         WithdrwaListInfo selected = activity.selectedInfo = data.get(position);
         // The withdraw button is wired only once walletInfo is loaded and the tapped entry is
         // non-null; otherwise any earlier listener stays in place.
         if (activity.walletInfo != null && selected != null) {
            activity.withdrawButton.setOnClickListener(new WithdrawClickListener(activity));
         }
      }
   }

   @Override
   public void onNetworkCheckResult(boolean available) {
      // Kind 10 forwards to b_2 with the target cast to the lbs d type; every other kind casts the
      // target to the network l type.
      switch (this.kind) {
         case 10:
            b_2.d((com.netease.nimlib.push.net.lbs.d) this.target, available);
            return;
         default:
            com.netease.nimlib.network.l.b((com.netease.nimlib.network.l) this.target, available);
            return;
      }
   }

   @Override
   public boolean shouldIgnore(IMMessage message) {
      // The static helper receives both the target filter and the message, and its returned flag
      // decides whether the message is ignored.
      return com.netease.nimlib.v2.q.g.d((V2NIMMessageFilter) this.target, message);
   }

   @Override
   public Object transform(Object value) {
      // Each kind pairs a target type with a value type, and the value is cast per kind, so a
      // value of the wrong type for the kind fails its cast. Kind 14 reverses the roles: the
      // target is a Pair and the value is the converted object. Unlisted kinds go to the default
      // branch.
      switch (this.kind) {
         case 7:
            return com.netease.nimlib.biz.d.i.a.d((com.netease.nimlib.biz.d.i.a) this.target, (SessionAckInfo) value);
         case 8:
            return com.netease.nimlib.biz.d.k.a.d((com.netease.nimlib.biz.d.k.a) this.target, (SessionAckInfo) value);
         case 9:
            return com.netease.nimlib.l.b.c((com.netease.nimlib.l.b) this.target, (SessionAckInfo) value);
         case 11:
            return com.netease.nimlib.biz.c.j.d.e((com.netease.nimlib.biz.c.j.d) this.target, (MsgDeleteSelfOption) value);
         case 12:
            return com.netease.nimlib.session.b.d.g((com.netease.nimlib.session.b.d) this.target, (Pair) value);
         case 14:
            return com.netease.nimlib.session.j.i((Pair) this.target, (com.netease.nimlib.v2.l.a.a) value);
         case 16:
            return com.netease.nimlib.biz.c.j.l.d((com.netease.nimlib.biz.c.j.l) this.target,
                  (com.netease.nimlib.push.packet.b.c) value);
         case 17:
            return com.netease.nimlib.biz.c.j.m.d((com.netease.nimlib.biz.c.j.m) this.target,
                  (com.netease.nimlib.push.packet.b.c) value);
         case 18:
            return com.netease.nimlib.biz.c.j.o.e((com.netease.nimlib.biz.e.k.b) this.target,
                  (com.netease.nimlib.push.packet.b.c) value);
         default:
            return com.netease.nimlib.v2.p.a.y.d((com.netease.nimlib.v2.p.a.y) this.target,
                  (com.netease.nimlib.push.packet.b.c) value);
      }
   }
}
