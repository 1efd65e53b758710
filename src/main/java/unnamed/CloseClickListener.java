/*
 * Bundles thirty actions (cases 0 to 28 plus a default) into one Function0 class. Each instance
 * stores a target object and a case index, and invoke() casts the target to the type that case
 * expects and runs that case's action. Most cases dismiss, finish, hide or toggle a screen or view
 * and return Unit. Others return a built object instead, such as a view binding, a date-picker
 * state, a country adapter or a scale animation. A dedicated constructor fixes case 27 for a login
 * account, and other cases come from the (target, index) constructor. Callers must pair each index
 * with a target of the matching type, since a mismatch fails with ClassCastException when invoke()
 * runs.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.netease.nim.uikit.session.intimacy.IntimacyRuleDialog;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;
import com.caltevio.mobile.room.avroom.dialog.apply.InviteUpMicroWaitingDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.LinkMsMicroApplyListDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.HousePkInviteFriendDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialogStyle2;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSBossMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSNormalItemMicroView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.avroom.widget.room.GuideMultiShowView;
import com.caltevio.mobile.room.dialog.GameRageFrenzyBonusDialog;
import com.caltevio.mobile.room.dialog.GameRageFrenzyRankDialog;
import com.caltevio.mobile.room.gift.widget.GiftInviteSendCardView;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.caltevio.mobile.test.IMMessageDialog;
import com.caltevio.mobile.test.IMMessageDialog$IMMessageAdapter;
import com.caltevio.mobile.ui.home.adpater.LiveStreamCountryAdapter;
import com.caltevio.mobile.ui.home.adpater.LiveStreamRecyclerAdapter;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.me.user.activity.InvitationDivisionActivity;
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.caltevio.mobile.ui.web.activity.FloatTransparentActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;
import com.caltevio.mobile.ui.web.js.JSInterface;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomAllocationMsInfo;
import com.pelridor.xchat_core.room.bean.RoomMsOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseClickListener implements Function0 {
    /**
     * Chooses the branch of invoke(). Values 0 to 28 have their own branches, and any other value
     * falls to the default, which treats the target as a PrizeDialog.
     */
    public final int caseIndex;
    /**
     * The object acted on; its runtime type must match what the chosen case casts it to.
     */
    public final Object target;

    /**
     * Fixes case 27 with the account info as target. The activity argument is not stored, so
     * invoke() uses only the info's access token.
     */
    public CloseClickListener(LoginActivity activity, AccountInfo info) {
      this.caseIndex = 27;
      this.target = info;
   }

   /**
    * General form for every case: the target must be of the type the given index casts to.
    */
   public CloseClickListener(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   // The case index picks which action this callback performs on its target.
   @Override
   public final Object invoke() {
      int caseIndex = this.caseIndex;
      Object target = this.target;
      switch(caseIndex) {
         case 0: {
            // Dismisses first, then runs the optional dismiss callback; a null callback is
            // skipped.
            SignRewardPopup dialog = (SignRewardPopup) target;
            dialog.dismiss();
            Function0 callback = dialog.dismissCallback;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            CloseableDialog dialog = (CloseableDialog) target;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 2:
            // Returns the binding built on the dialog's root_layout view rather than Unit, so the
            // caller gets the binding as this Function0's result; case 3 and the default do the
            // same for other dialogs.
            return FirstRechargeBinding.bind(((FirstRechargeDialog)target).findViewById(R.id.root_layout));
         case 3:
            return FirstRechargeStyle2Binding.bind(((FirstRechargeDialogStyle2)target).findViewById(R.id.root_layout));
         case 4: {
            FloatTransparentActivity activity = (FloatTransparentActivity)target;
            int flag = FloatTransparentActivity.DEFAULT_FLAG2;
            activity.finish();
            return Unit.INSTANCE;
         }
         case 5: {
            FloatWebViewActivity activity = (FloatWebViewActivity)target;
            int index = FloatWebViewActivity.DEFAULT_INDEX;
            activity.finish();
            return Unit.INSTANCE;
         }
         case 6: {
            BaseCustomDialogFragment fragment = (GameRageFrenzyBonusDialog)target;
            RoomLogger companion = GameRageFrenzyBonusDialog.companion;
            fragment.dismiss();
            return Unit.INSTANCE;
         }
         case 7: {
            GameRageFrenzyRankDialog dialog = (GameRageFrenzyRankDialog)target;
            AppUtils2 companion = GameRageFrenzyRankDialog.companion;
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can
            // throw after the fragment's state has been saved.
            dialog.dismissAllowingStateLoss();
            return Unit.INSTANCE;
         }
         case 8: {
            GameRageProgressView view = (GameRageProgressView)target;
            boolean expanded = view.expanded;
            boolean toggled = !expanded;
            if (expanded != toggled) {
               // Removes any pending hideRunnable from the view's queue before storing the flipped
               // flag, then calls updateExpandState(true). For example, expanded false becomes
               // true.
               view.removeCallbacks(view.hideRunnable);
               view.expanded = toggled;
               view.updateExpandState(true);
            }

            return Unit.INSTANCE;
         }
         case 9: {
            GiftInviteSendCardView view = (GiftInviteSendCardView)target;
            return GiftInviteSendCardView.onAskGiftClicked(view);
         }
         case 10: {
            TextView view = (TextView)target;
            // Flips the selected state, e.g. selected true becomes false.
            view.setSelected(!view.isSelected());
            return Unit.INSTANCE;
         }
         case 11: {
            GuideMultiShowView view = (GuideMultiShowView)target;
            int style = GuideMultiShowView.DEFAULT_STYLE;
            // 8 is View.GONE, so the guide is hidden and takes no layout space.
            view.setVisibility(8);
            return Unit.INSTANCE;
         }
         case 12: {
            HeadPreviewDialog dialog = (HeadPreviewDialog)target;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 13: {
            HousePkInviteFriendDialog dialog = (HousePkInviteFriendDialog)target;
            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 14: {
            IMMessageDialog$IMMessageAdapter adapter = (IMMessageDialog$IMMessageAdapter)target;
            // Empties the shared static message list before clearing the adapter with null data,
            // so both the stored messages and the list on screen end up empty.
            IMMessageStore.messages.clear();
            adapter.setNewData(null);
            return Unit.INSTANCE;
         }
         case 15: {
            Context context = (Activity)target;
            int flag = IMMessageDialog.DEFAULT_FLAG;
            // getClass() throws NullPointerException here if the target is null, before the dialog
            // is built.
            context.getClass();
            IMMessageDialog dialog = new IMMessageDialog(context);
            PopupInfo info = new PopupInfo();
            // For example, uiMode 0x21 masks to 0x20 (32), so darkMode is true; 0x11 masks to 0x10
            // and gives false.
            boolean darkMode;
            // Night bits of uiMode set to "night yes"
            if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
               darkMode = true;
            } else {
               darkMode = false;
            }

            info.g = darkMode;
            info.f = true;
            info.j = true;
            // The info is attached before show(), so the dialog is displayed with these settings.
            dialog.popupInfo = info;
            dialog.show();
            return Unit.INSTANCE;
         }
         case 16: {
            IncomeBaseMvpFragment fragment = (IncomeBaseMvpFragment)target;
            // Builds and returns a new IncomeViewState rather than Unit. Its picker config gets
            // year-month-day mode, resource strings, and colors resolved through the fragment's
            // mContext; nothing is shown here.
            IncomeViewState wrap = new IncomeViewState();
            Type type = Type.YEAR_MONTH_DAY;
            PickerConfig setting = wrap.pickerConfig;
            setting.a = type;
            setting.h = "";
            setting.i = "";
            setting.j = "";
            setting.c = fragment.getString(R.string.cancel);
            setting.d = fragment.getString(R.string.confirm);
            setting.e = fragment.getString(R.string.date_choice);
            int color = ColorUtils.getColor(fragment.mContext, R.color.line_background);
            setting.b = color;
            color = ColorUtils.getColor(fragment.mContext, R.color.timetimepicker_default_text_color);
            setting.f = color;
            color = ColorUtils.getColor(fragment.mContext, R.color.black);
            setting.g = color;
            setting.p = fragment;
            return wrap;
         }
         case 17: {
            // Cases 17 and 18 hand the target to a static helper of its own class and return that
            // helper's result unchanged.
            InputPanel panel = (InputPanel)target;
            return InputPanel.e(panel);
         }
         case 18: {
            IntimacyRuleDialog dialog = (IntimacyRuleDialog)target;
            return IntimacyRuleDialog.a(dialog);
         }
         case 19: {
            InvitationDivisionActivity activity = (InvitationDivisionActivity)target;
            int flag = InvitationDivisionActivity.DEFAULT_FLAG;
            // Same setup as case 16, with these differences: YEAR_MONTH mode, the ensure string
            // instead of confirm, colors resolved from the activity itself, and n set from the
            // current time in milliseconds.
            IncomeViewState wrap = new IncomeViewState();
            Type type = Type.YEAR_MONTH;
            PickerConfig setting = wrap.pickerConfig;
            setting.a = type;
            setting.e = activity.getString(R.string.date_choice);
            setting.c = activity.getString(R.string.cancel);
            setting.d = activity.getString(R.string.ensure);
            setting.h = "";
            setting.i = "";
            setting.j = "";
            int color = ColorUtils.getColor(activity, R.color.line_background);
            setting.b = color;
            color = ColorUtils.getColor(activity, R.color.timetimepicker_default_text_color);
            setting.f = color;
            color = ColorUtils.getColor(activity, R.color.black);
            setting.g = color;
            long currentTimeMillis = System.currentTimeMillis();
            setting.n = new LevelTable(currentTimeMillis);
            setting.p = activity;
            return wrap;
         }
         case 20: {
            InviteUpMicroWaitingDialog dialog = (InviteUpMicroWaitingDialog)target;
            InviteWaitingListener listener = dialog.dialogListener;
            if (listener != null) {
               // When set, the listener gets notifyInfo and inviteCode before the dialog is
               // dismissed; with no listener the dialog is only dismissed.
               listener.onConfirm(dialog.notifyInfo, dialog.inviteCode);
            }

            dialog.dismiss();
            return Unit.INSTANCE;
         }
         case 21: {
            Context context = ((JSInterface)target).mContext;
            // Starts IdentityActivity from the JS bridge's stored context; unlike most cases, this
            // branch returns null instead of Unit.
            context.startActivity(new Intent(context, IdentityActivity.class));
            return null;
         }
         case 22: {
            LinkMSBossMicroView view = (LinkMSBossMicroView)target;
            int corner = LinkMSBossMicroView.MIC_POSITION;
            // Clicks are ignored while the view reports clicks disabled; otherwise seat 0 is
            // reported to the listener, if one is set.
            if (view.isClickDisabled()) {
               return Unit.INSTANCE;
            }

            RoomMicListener listener = view.getMultiMicroItemClickListener();
            if (listener != null) {
               listener.onMicSeatClick(0);
            }

            return Unit.INSTANCE;
         }
         case 23: {
            LinkMSNormalItemMicroView view = (LinkMSNormalItemMicroView)target;
            int position = LinkMSNormalItemMicroView.MIC_POSITION;
            // Does nothing when the view is the current owner. Otherwise the seat member's account
            // is passed to onUserKicked as a long, and the case returns quietly if the member,
            // account or listener is null.
            if (view.isCurrentOwner()) {
               return Unit.INSTANCE;
            }

            IMChatRoomMember member = view.getCurrentMember();
            if (member != null) {
               String account = member.getAccount();
               if (account != null) {
                  RoomMicListener listener = view.getMultiMicroItemClickListener();
                  if (listener != null) {
                     // Long.parseLong throws NumberFormatException if the account is not a decimal
                     // number; for example, "1024" becomes 1024L.
                     listener.onUserKicked(Long.parseLong(account));
                     return Unit.INSTANCE;
                  }

                  return Unit.INSTANCE;
               }

               return Unit.INSTANCE;
            }

            return Unit.INSTANCE;
         }
         case 24: {
            LinkMsMicroApplyListDialog dialog = (LinkMsMicroApplyListDialog)target;
            // While an apply request is pending, every click is ignored.
            boolean pending = dialog.applyPending;
            if (pending) {
               return Unit.INSTANCE;
            }

            PresenterHolder holder = dialog.presenterHolder;
            // When already queued, the click cancels. The flag is cleared and the button refreshed
            // before cancelMic, which gets the MS room id from allocationInfo, or 0 when that info
            // is absent.
            if (dialog.inQueue) {
               dialog.inQueue = false;
               dialog.updateWaitUpButton();
               VideoRoomPresenter presenter = (VideoRoomPresenter)holder.getPresenter();
               RoomAllocationMsInfo allocationInfo = dialog.allocationInfo;
               long targetId;
               if (allocationInfo != null) {
                  targetId = allocationInfo.getMsRoomId();
               } else {
                  targetId = 0L;
               }

               presenter.cancelMic(-1, targetId);
               return Unit.INSTANCE;
            } else if (AvRoomDataManager.get().hasMemberInPk()) {
               ToastUtils.showToast(1, dialog.getString(R.string.pk_time_un_link_ms));
               return Unit.INSTANCE;
            } else if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
               ToastUtils.showToast(1, dialog.getString(R.string.already_on_ms_room_mic));
               return Unit.INSTANCE;
            } else {
               RoomAllocationMsInfo allocationInfo = dialog.allocationInfo;
               if (allocationInfo != null) {
                  RoomMsOwner msRoomOwner = allocationInfo.getMsRoomOwner();
                  if (msRoomOwner != null) {
                     long uid = msRoomOwner.getUid();
                     // applyPending is set before the request, so repeated clicks return early at
                     // the top of this case. If allocationInfo or its owner is null, nothing is
                     // sent.
                     dialog.applyPending = true;
                     dialog.updateWaitUpButton();
                     ((VideoRoomPresenter)holder.getPresenter()).requestRoomTarget(AvRoomDataManager.get().getRoomId(), uid);
                     return Unit.INSTANCE;
                  }
               }

               return Unit.INSTANCE;
            }
         }
         case 25: {
            LiveOpenNotifyView view = (LiveOpenNotifyView)target;
            view.dismiss();
            return Unit.INSTANCE;
         }
         case 26: {
            LiveStreamRecyclerAdapter adapter = (LiveStreamRecyclerAdapter)target;
            KProperty[] delegatedProperties = LiveStreamRecyclerAdapter.delegatedProperties;
            // Each invoke builds a new country adapter whose item clicks go to a listener wrapping
            // the outer recycler adapter; the caller receives the adapter, not Unit.
            LiveStreamCountryAdapter countryAdapter = new LiveStreamCountryAdapter(R.layout.item_home_live_country_list_item);
            countryAdapter.setOnItemClickListener(new CountryItemClickListener(adapter));
            return countryAdapter;
         }
         case 27: {
            AccountInfo info = (AccountInfo)target;
            Companion companion = LoginActivity.companion;
            ArrayMap cache = CacheHolder.cache;
            // The auth core comes from the service locator and may be null; in that case no login
            // is attempted and no toast is shown.
            IAuthCore core = (IAuthCore)ServiceLocator.get(IAuthCore.class);
            // A login already in progress blocks a second one: the busy toast is shown and
            // autoQuickLogin is skipped.
            if (core != null && core.isLoginBusy()) {
               ToastUtils.showToastRes(R.string.login_request_busy, 0);
               return Unit.INSTANCE;
            } else {
               if (core != null) {
                  core.autoQuickLogin(info.getAccess_token());
               }

               return Unit.INSTANCE;
            }
         }
         case 28: {
            LuckyGiftView view = (LuckyGiftView)target;
            int defaultFlags = LuckyGiftView.defaultFlags;
            // Scales from 1.0 to 0.8 on both axes; pivot type 1 with 0.5 is
            // Animation.RELATIVE_TO_SELF at the view's centre.
            ScaleAnimation anStart = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
            anStart.setInterpolator(new AnticipateOvershootInterpolator());
            anStart.setAnimationListener(new ComboAnimationListener(view, 3));
            // The animation is returned configured but not started, lasting 2000 ms; its
            // ComboAnimationListener receives the view and the value 3.
            anStart.setDuration(2000L);
            return anStart;
         }
         default: {
            PrizeDialog dialog = (PrizeDialog)target;
            // Any index outside 0 to 28 lands here; it binds the PrizeDialog's root_layout and
            // returns the binding.
            return PrizeDialogBinding.bind(dialog.findViewById(R.id.root_layout));
         }
      }
   }
}
