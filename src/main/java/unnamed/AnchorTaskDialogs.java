/*
 * Runs the anchor-task UI: a floating countdown view and two queued dialogs, one for task progress
 * and one for the end reminder. showProgress and checkEndRemind hand dialogs to the shared
 * DialogQueueManager, and each queued dialog is shown through showDialogOnce, which keeps one
 * dialog per class attached. updateProgress and hideFloatView drive the float view held in
 * floatViewRef and report each change to pendingCallback. All state is static and shared by every
 * caller, and the code touches views and creates a CountDownTimer directly, so calls must come
 * from the UI thread.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltevio.mobile.base.dialog.BaseAppDialogFragment;
import com.caltevio.mobile.room.dialog.NewAnchorTaskEndRemindDialog;
import com.caltevio.mobile.room.dialog.NewAnchorTaskProgressDialog;
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueConfigs;
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnchorTaskDialogs {
    /**
     * Set when checkEndRemind enqueues the end reminder; while it is true, checkEndRemind still
     * consumes the stored reminder but enqueues nothing.
     */
    public static boolean isShowing;
    /**
     * Held weakly so this static field does not keep the view, and the context it holds, from
     * being collected; a cleared reference turns the view updates into no-ops.
     */
    public static WeakReference<NewAnchorTaskFloatView> floatViewRef;
    /**
     * Receives true after updateProgress passes the active-task check and false whenever
     * hideFloatView runs; when it is null, nothing is notified.
     */
    public static Function1<Boolean, Unit> pendingCallback;

    /**
     * Enqueues the end-reminder dialog under its configured key and priority. The factory lambda
     * builds the dialog from the bean and the show lambda passes it to showDialogOnce;
     * DialogQueueManager decides when each lambda runs.
     */
    public static void showEndRemind(NewAnchorTaskEndRemindBean newAnchorTaskEndRemindBean) {
        PriorityConfig config = DialogQueueConfigs.newAnchorTaskEndRemind;
        DialogQueueManager.getInstance().enqueue(
                config.key(),
                null,
                config.priority(),
                (kotlin.jvm.functions.Function1<Object, Object>) activity -> new NewAnchorTaskEndRemindDialog(newAnchorTaskEndRemindBean),
                (Function2<Object, Object, Unit>) (activity, dialog) -> {
                    showDialogOnce((FragmentActivity) activity, (BaseAppDialogFragment) dialog);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Updates the float view from the bean before the dialog is queued, so the countdown is
     * already current, then enqueues the progress dialog the same way as showEndRemind.
     */
    public static void showProgress(NewAnchorTaskProgressBean newAnchorTaskProgressBean) {
        updateProgress(newAnchorTaskProgressBean);
        PriorityConfig config = DialogQueueConfigs.newAnchorTaskProgress;
        DialogQueueManager.getInstance().enqueue(
                config.key(),
                null,
                config.priority(),
                (kotlin.jvm.functions.Function1<Object, Object>) activity -> new NewAnchorTaskProgressDialog(newAnchorTaskProgressBean),
                (Function2<Object, Object, Unit>) (activity, dialog) -> {
                    showDialogOnce((FragmentActivity) activity, (BaseAppDialogFragment) dialog);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Returns true whenever the logged-in user's config holds an end-reminder bean, and false
     * otherwise. The reminder is consumed first: it is removed from DemoCache and from the config,
     * and the config is saved, so a second call finds nothing. Example: a first call with a bean
     * enqueues the dialog and sets isShowing; a later call with a new bean returns true but only
     * clears that bean.
     */
    public static boolean checkEndRemind() {
        IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig = null;
        if (iUserCore != null) {
            loginUserConfig = iUserCore.getLoginUserConfig();
        }
        NewAnchorTaskEndRemindBean bean = null;
        if (loginUserConfig != null) {
            bean = loginUserConfig.getNewAnchorTaskEndRemindInfo();
        }
        if (bean == null) {
            return false;
        }
        if (loginUserConfig != null) {
            DemoCache.clearNewAnchorTaskEndRemind();
            loginUserConfig.setNewAnchorTaskEndRemindInfo(null);
            DemoCache.saveUserConfigure(loginUserConfig);
        }
        if (isShowing) return true;
        isShowing = true;
        // The float view is hidden before the reminder is enqueued, and hiding it also sends false
        // to pendingCallback.
        hideFloatView();
        showEndRemind(bean);
        return true;
    }

    /**
     * Uses the fragment's simple class name as its tag and replaces any dialog already attached
     * under that tag, so repeated calls keep at most one dialog of each class.
     */
    public static void showDialogOnce(FragmentActivity activity, BaseAppDialogFragment fragment) {
        // With no usable activity, the new fragment is dismissed instead of shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            fragment.dismissAllowingStateLoss();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = fragment.getClass().getSimpleName();
        // After onSaveInstanceState, show() commits a transaction that would throw
        // IllegalStateException, so the fragment is dismissed instead.
        if (manager.isStateSaved()) {
            fragment.dismissAllowingStateLoss();
            return;
        }
        Fragment existing = manager.findFragmentByTag(tag);
        BaseAppDialogFragment dialog = null;
        if (existing instanceof BaseAppDialogFragment) {
            dialog = (BaseAppDialogFragment) existing;
        }
        // Remove an already shown instance before showing the new one
        if (dialog != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(dialog);
            transaction.commitAllowingStateLoss();
            // Runs the removal immediately, so the old dialog is gone before show() adds the new
            // one under the same tag.
            manager.executePendingTransactions();
        }
        fragment.show(manager, tag);
    }

    /**
     * Cancels any running countdown before hiding the view, so timer ticks stop writing to it. The
     * callback then gets false even when the view reference is empty.
     */
    public static void hideFloatView() {
        NewAnchorTaskFloatView view;
        if (
                floatViewRef != null
                        && (view = (NewAnchorTaskFloatView) floatViewRef.get()) != null
        ) {
            view.cancelCountdown();
            view.setVisibility(View.GONE);
        }
        Function1<Boolean, Unit> callback = pendingCallback;
        if (callback != null) {
            Boolean valueOf = Boolean.FALSE;
            callback.invoke(valueOf);
        }
    }

    /**
     * Without a config or an active new-anchor task, the view is hidden instead. Otherwise the
     * float view shows the bean's remaining time, and a CountDownTimer advances it once a second.
     * pendingCallback gets true even when no view is attached.
     */
    public static void updateProgress(NewAnchorTaskProgressBean newAnchorTaskProgressBean) {
        IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig = null;
        if (iUserCore != null) {
            loginUserConfig = iUserCore.getLoginUserConfig();
        }
        if (loginUserConfig == null || !loginUserConfig.getHasNewAnchorTask()) {
            hideFloatView();
            return;
        }
        NewAnchorTaskFloatView view;
        if (floatViewRef != null && (view = (NewAnchorTaskFloatView) floatViewRef.get()) != null) {
            long countdownMilliseconds = newAnchorTaskProgressBean.getCountdownMilliseconds();
            // Cancels the previous timer so that repeated updates never leave two timers writing
            // the same text.
            view.cancelCountdown();
            // A negative remaining time is shown as zero and starts no timer. Example: -300
            // becomes 0, the text is formatHms(0) and the timer block is skipped; 5500 shows
            // formatHms(5500), then ticks about every 1000 ms until onFinish writes zero.
            if (countdownMilliseconds < 0L) {
                countdownMilliseconds = 0L;
            }
            view.binding.tvCountdown.setText(TimeUtils.formatHms(countdownMilliseconds));
            if (countdownMilliseconds > 0L) {
                // The float view's text counts down each second and ends at zero.
                final NewAnchorTaskFloatView floatView = view;
                // start() returns the timer itself, so the view's countDownTimer field holds the
                // running instance.
                view.countDownTimer = new CountDownTimer(countdownMilliseconds, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        floatView.binding.tvCountdown.setText(TimeUtils.formatHms(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        floatView.binding.tvCountdown.setText(TimeUtils.formatHms(0L));
                    }
                }.start();
            }
            view.setVisibility(View.VISIBLE);
        }
        Function1<Boolean, Unit> callback = pendingCallback;
        if (callback != null) {
            Boolean valueOf = Boolean.TRUE;
            callback.invoke(valueOf);
        }
    }
}
