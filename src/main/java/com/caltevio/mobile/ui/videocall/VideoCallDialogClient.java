/*
 * Shows the floating window for an outgoing video call and places the call. showCallDialog stores
 * the target user and the result callback, marks the client as calling and sets the handler's
 * state to Calling. It then builds or re-shows the float with avatar, name and camera toggle, and
 * starts the start-call request unless one is still active. An application-wide activity callback,
 * registered once, moves the float to each FragmentActivity that resumes while the call is
 * pending. resetCallState undoes all of this, and dismissCallDialog answers the float's callback
 * with true.
 */
package com.caltevio.mobile.ui.videocall;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Activity;
import android.os.Bundle;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import unnamed.MissedCallGuideController;
import unnamed.ToastUtils;
import kotlinx.coroutines.Job;
import unnamed.DensityUtils;
import unnamed.CallEndHandler;
import unnamed.DialogUtil;
import unnamed.FloatingWindow;
import unnamed.GlideImageLoader;
import androidx.lifecycle.Lifecycle;
import unnamed.ServiceLocator;
import unnamed.ViewAnimationLifecycleObserver;
import unnamed.ViewUtils;
import unnamed.WindowAnimation;

public final class VideoCallDialogClient {
    public final VideoCallViewModel viewModel;
    public final VideoCallHandler handler;
    /**
     * True from showCallDialog until resetCallState; the resumed-activity callback only re-shows
     * the float while it is set.
     */
    public boolean isCalling;
    /**
     * Never set back to false, so the activity callbacks are registered at most once per client
     * and stay registered after the call ends.
     */
    public boolean hasRegisteredLifecycle;
    /**
     * Set true whenever the start-call flow emits a result, success or failure.
     */
    public boolean isDismissed;
    /**
     * Created on demand by getFloatWindow. resetCallState and each re-show set it to null, so the
     * next showCallDialog builds a fresh observer and window.
     */
    public ViewAnimationLifecycleObserver floatWindow;
    public UserInfo targetUser;
    public Function1 onResult;
    /**
     * The start-call coroutine; a new one is launched only while this is null or no longer active.
     */
    public Job callJob;

    /**
     * getFloatWindow creates an observer when none exists. Calling this with no float shown
     * therefore makes an empty observer whose callback is null, and nothing is answered.
     */
    public final void dismissCallDialog() {
        ViewAnimationLifecycleObserver o = this.getFloatWindow();
        if (o != null) {
            o.cancelAnimations();
        }

        o = this.getFloatWindow();
        if (o != null) {
            CallEndHandler callback = o.callback;
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        }
    }

    /**
     * Lazily creates and caches the observer, so it never returns null and the null checks after
     * its calls always pass.
     */
    public final ViewAnimationLifecycleObserver getFloatWindow() {
        ViewAnimationLifecycleObserver o = this.floatWindow;
        if (o == null) {
            o = new ViewAnimationLifecycleObserver();
            this.floatWindow = o;
        }
        return o;
    }

    /**
     * When this runs from the start-call collector on failure, cancelling callJob cancels the
     * running coroutine itself. The rest of that collector still runs, since cancellation only
     * takes effect at its next suspension.
     */
    public final void resetCallState() {
        this.isCalling = false;
        Job o = this.callJob;
        if (o != null) {
            o.cancel(null);
        }

        this.callJob = null;
        VideoCallState state = VideoCallState.None;
        state.getClass();
        this.handler.callState = state;

        // getFloatWindow may create an observer here just to cancel it; the field is cleared
        // either way.
        ViewAnimationLifecycleObserver observer = this.getFloatWindow();
        if (observer != null) {
            observer.cancelAnimations();
        }

        this.floatWindow = null;
        // Clearing onResult and targetUser also stops the resumed-activity callback from
        // re-showing the float.
        this.onResult = null;
        this.targetUser = null;
    }

    public final void setDismissed(boolean isDismissed) {
        this.isDismissed = isDismissed;
    }

    public final void showCallDialog(FragmentActivity activity, UserInfo targetUser, Function1 onResult) {
        // targetUser and onResult must be non-null; getClass throws NullPointerException before
        // any state is set.
        targetUser.getClass();
        onResult.getClass();
        this.isCalling = true;
        this.onResult = onResult;
        this.targetUser = targetUser;
        VideoCallState state = VideoCallState.Calling;
        state.getClass();
        this.handler.callState = state;

        // lifecycle callbacks are registered only once per client
        if (!this.hasRegisteredLifecycle) {
            this.hasRegisteredLifecycle = true;
            Application application = activity.getApplication();
            application.getClass();
            // While a call is being placed, an activity that comes to the front gets the calling
            // float anew: the old float is dropped while the pending call work is kept, and the
            // dialog is shown again on that activity for the same user and result.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    LogUtil.i("VideoCallDialogClient", "->onActivityResumed name=" + resumed.getClass().getSimpleName());
                    // All four conditions must hold; a resumed activity that is not a
                    // FragmentActivity leaves the float where it is.
                    if (isCalling && VideoCallDialogClient.this.targetUser != null && VideoCallDialogClient.this.onResult != null && resumed instanceof FragmentActivity) {
                        ViewAnimationLifecycleObserver window = getFloatWindow();
                        if (window != null) {
                            window.cancelAnimations();
                        }
                        // Clearing the field makes the nested showCallDialog build a new observer
                        // and window on the resumed activity. Since callJob is still active, no
                        // second start-call request is sent.
                        floatWindow = null;
                        showCallDialog((FragmentActivity) resumed, VideoCallDialogClient.this.targetUser, VideoCallDialogClient.this.onResult);
                    }
                }

                @Override
                public void onActivityCreated(Activity created, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity started) {
                }

                @Override
                public void onActivityPaused(Activity paused) {
                }

                @Override
                public void onActivityStopped(Activity stopped) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity saved, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                }
            });
        }

        ViewAnimationLifecycleObserver observer = this.getFloatWindow();
        if (observer != null) {
            // Each show makes a new CallEndHandler for this user and callback; the cancel button
            // and dismissCallDialog both answer through it.
            CallEndHandler o = observer.callback = new CallEndHandler(this, targetUser, onResult);
            // For a finishing or destroyed activity no window is shown, but the start-call launch
            // below still runs.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ComponentActivity lifecycleActivity;
                if (activity instanceof FragmentActivity) {
                    lifecycleActivity = activity;
                } else {
                    lifecycleActivity = null;
                }

                if (lifecycleActivity != null) {
                    Lifecycle lifeCycle = lifecycleActivity.getLifecycle();
                    if (lifeCycle != null) {
                        // The observer is registered on the activity's Lifecycle, so it receives
                        // that activity's lifecycle events.
                        lifeCycle.addObserver(observer);
                    }
                }

                // Only an observer without a view builds and shows a new FloatingWindow; one that
                // already has a view just shows its existing window again.
                if (observer.view == null) {
                    observer.view = View.inflate(activity, R.layout.layout_video_call_float, null);
                    Context appContext = BasicConfig.INSTANCE.getAppContext();
                    appContext.getClass();
                    Application application = (Application) appContext;

                    FloatingWindow floatingWindow = new FloatingWindow(activity);
                    observer.animationTask = floatingWindow;
                    floatingWindow.setContentView(observer.view);
                    // The float is anchored top-start with a 120dp margin, which DensityUtils
                    // converts to pixels.
                    floatingWindow.layoutParams.gravity = Gravity.TOP | Gravity.START;
                    floatingWindow.updateLayout();
                    floatingWindow.setMargin(DensityUtils.dp2px(120));
                    floatingWindow.setAnimation(new WindowAnimation());
                    floatingWindow.setDraggable();
                    // Cancel closes the float window first, then answers true.
                    floatingWindow.setOnClickListener(R.id.iv_cancel, (window, view) -> {
                        window.dismiss();
                        o.invoke(true);
                    });
                    floatingWindow.show();
                } else {
                    FloatingWindow floatingWindow = observer.animationTask;
                    if (floatingWindow != null) {
                        floatingWindow.show();
                    }
                }

                View floatView = observer.view;
                if (floatView != null) {
                    CompoundButton cameraButton = (RadioButton) floatView.findViewById(R.id.rb_camera);
                    View cameraLayout = (LinearLayout) floatView.findViewById(R.id.ll_camera);
                    ImageView userInfoView = (ImageView) floatView.findViewById(R.id.iv_avatar);
                    TextView userNameView = (TextView) floatView.findViewById(R.id.tv_name);
                    IUserCore userCore = (IUserCore) ServiceLocator.get(IUserCore.class);
                    boolean isCloseCamera = false;
                    if (userCore != null) {
                        ClientConfigure clientConfigure = userCore.getClientConfigure();
                        // The camera row is made visible only when the client configure allows the
                        // camera button; otherwise it keeps the visibility it was inflated with.
                        if (clientConfigure != null && clientConfigure.showCameraButton()) {
                            cameraLayout.getClass();
                            cameraLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Example: with isCloseCamera true, a click unchecks the button and stores
                    // "0". With it false, the button is checked and "1" is stored. The changed
                    // configure is then passed to updateClientConfigure.
                    ViewUtils.setOnClickAction(cameraLayout, () -> {
                        ClientConfigure configure = ServiceLocator.get(IUserCore.class) == null ? null : ((IUserCore) ServiceLocator.get(IUserCore.class)).getClientConfigure();
                        boolean closeCamera = configure != null && configure.isCloseCamera();
                        // The button and the stored flag both flip from the old value; with no
                        // configure object null is passed to the update.
                        cameraButton.setChecked(!closeCamera);
                        if (configure != null) {
                            configure.setCloseCamera(!closeCamera ? "1" : "0");
                        }
                        IUserCore core = (IUserCore) ServiceLocator.get(IUserCore.class);
                        if (core != null) {
                            core.updateClientConfigure(configure);
                        }
                        return Unit.INSTANCE;
                    });

                    IUserCore userCore1 = (IUserCore) ServiceLocator.get(IUserCore.class);
                    if (userCore1 != null) {
                        ClientConfigure clientConfigure = userCore1.getClientConfigure();
                        if (clientConfigure != null) {
                            isCloseCamera = clientConfigure.isCloseCamera();
                        }
                    }

                    // The initial checked state mirrors the stored isCloseCamera, and is false
                    // when there is no user core or configure.
                    cameraButton.setChecked(isCloseCamera);

                    GlideImageLoader.loadImageWithCurrentDrawable(userInfoView, targetUser.getAvatar());
                    userNameView.setText(targetUser.getNick());
                    floatView.requestLayout();
                }
            }
        }

        // The request is tied to the front activity's lifecycleScope, which may differ from the
        // activity the float was shown on. With no front activity, no request is sent.
        FragmentActivity topActivity = VideoCallHandler.getTopActivity();
        if (topActivity != null && (this.callJob == null || !this.callJob.isActive())) {
            // The call is placed from the front activity's scope and its answer handled there: a
            // failure ends the calling state (no diamonds opens the recharge page, 2104 the waiting
            // popup, others toast the server's message), and the missed-call guide and the failure
            // report follow.
            this.callJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(topActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                viewModel.startCall(targetUser.getUid(), targetUser.getVideoCallSource());
                return viewModel.getStartCallFlow().collect((value, emitContinuation) -> {
                    ServiceResult<StartCallInfo> result = (ServiceResult<StartCallInfo>) value;
                    setDismissed(true);
                    if (result.isSuccess()) {
                        // A success keeps the calling state and the float; it only stores the call
                        // id when data is present.
                        if (result.getData() != null) {
                            AppSessionManager.getInstance().setCallId(result.getData().getCallId());
                        }
                        return Unit.INSTANCE;
                    }
                    // The state is reset before the failure is shown, so the float and the stored
                    // user and callback are gone first.
                    resetCallState();
                    int code = result.getCode();
                    // The front activity is read again at failure time; if it is null, the
                    // recharge page is skipped and showWaitingPopup does nothing.
                    FragmentActivity front = VideoCallHandler.getTopActivity();
                    if (code == 1066) {
                        if (front != null) {
                            DialogUtil.openRechargePageDefault(front, 0, result.getMessage(), 2, 0L, 104);
                        }
                    } else if (code != 2104) {
                        ToastUtils.showToast(0, result.getMessage());
                    } else {
                        showWaitingPopup(front);
                    }
                    // The guide check and the failure report run for every failure code, after the
                    // code-specific handling.
                    MissedCallGuideController.INSTANCE.maybeShowGuide(code, front);
                    MissedCallGuideController.reportCallFailed(code, result.getMessage(), null);
                    return Unit.INSTANCE;
                }, continuation);
            });
        }
    }

    /**
     * Shows the waiting popup through DialogUtil; a null activity is ignored.
     */
    public static void showWaitingPopup(FragmentActivity activity) {
        if (activity != null) {
            DialogUtil.show(activity, 0, null, 2, 0L, 108);
        }
    }

    /**
     * viewModel must be non-null; handler is stored unchecked.
     */
    public VideoCallDialogClient(VideoCallHandler handler, VideoCallViewModel viewModel) {
        viewModel.getClass();
        this.handler = handler;
        this.viewModel = viewModel;
    }
}
