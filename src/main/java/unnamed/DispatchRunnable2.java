/*
 * Runs one deferred action, picked by the type code given at construction, on the target and arg
 * objects. Each case casts them to the types it expects, so a pair that does not match its code
 * fails with ClassCastException only when run is called. Many cases just forward to a listener,
 * helper or callback. Others scroll a list so a view is fully visible, record a one-time install
 * event, ping a host and build a text report, step image capture sessions, or react to video
 * source state changes. Capture cases 10, 11 and 12 queue new instances with types 28, 27 and 26
 * on the callbacks' executor, so the user callback runs there.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.video.VideoOutput$SourceState;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.ActionImpl;
import com.netease.nim.uikit.ActionWrapper;
import com.netease.nim.uikit.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.avroom.page.RoomPageController;
import com.caltevio.mobile.room.avroom.widget.room.StickerViewGroup;
import com.caltevio.mobile.ui.message.RecentContactsEmptyView$EmptyMode;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.faceunity.utils.egl.TextureProcessHelper;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.StickerInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    /**
     * Holds the case code, the object acted on, and its argument. Nothing is checked here; a bad
     * combination only shows up when run is called.
     */
    public DispatchRunnable2(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.arg;
        Object obj2 = this.target;
        // Throughout the switch, obj2 holds the target and obj holds the arg.
        switch (i) {
            case 0:
                View view = (View) obj2;
                RecyclerView recyclerView = (RecyclerView) obj;
                // A detached view, or one with no height yet, has no usable screen position, so
                // the list is left unscrolled.
                if (view.isAttachedToWindow() && view.getHeight() > 0) {
                    int[] iArr = new int[2];
                    int[] iArr2 = new int[2];
                    recyclerView.getLocationOnScreen(iArr);
                    view.getLocationOnScreen(iArr2);
                    // The visible band is the list's on-screen span inside its padding. For
                    // example, with the list at screen y 100, height 500, padding 10 on top and 20
                    // on the bottom, the band runs from 110 to 580.
                    int i2 = iArr[1] + recyclerView.getPaddingTop();
                    int height = (recyclerView.getHeight() + iArr[1]) - recyclerView.getPaddingBottom();
                    int i3 = iArr2[1];
                    int height2 = view.getHeight() + iArr2[1];
                    // The bottom overflow is checked first. A view at y 560 with height 40 ends at
                    // 600, so the list scrolls by 20. A view starting at 90 scrolls by -20. A view
                    // taller than the band always aligns to its bottom edge.
                    int i4 = height2 > height ? height2 - height : i3 < i2 ? i3 - i2 : 0;
                    if (i4 != 0) {
                        recyclerView.scrollBy(0, i4);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Cases 1 to 3 hand the arg to static methods of the message list panel classes
                // and add nothing else.
                MessageListPanelEx.a((MessageListPanelEx) obj2, (String) obj);
                return;
            case 2:
                MessageListPanelHelper.b((MessageListPanelHelper) obj2, (String) obj);
                return;
            case 3:
                MessageListPanelHelper.a((MessageListPanelHelper) obj2, (IMMessage) obj);
                return;
            case 4:
                ((ImageListener) obj).onImageReady((ViewModelItem) obj2);
                return;
            case 5:
                View view2 = (View) obj2;
                ViewVisitor viewVisitor = (ViewVisitor) obj;
                // Once a throwable has been recorded for ViewVisitor, this case does nothing on
                // later runs.
                if (!CrashReporter.reportedObjects.contains(ViewVisitor.class)) {
                    try {
                        // Only EditText views are visited; any other view returns without a call.
                        if (view2 instanceof EditText) {
                            viewVisitor.visit(view2);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        // The throwable is recorded against ViewVisitor and not rethrown, so the
                        // runnable ends normally.
                        CrashReporter.recordCrash(ViewVisitor.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                Context context = (Context) obj2;
                String str = (String) obj;
                Set set = CrashReporter.reportedObjects;
                if (!set.contains(FacebookEventLogger.class)) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        // The preference key is the arg followed by a fixed suffix, so each
                        // distinct arg string is tracked separately. For "abc" the key is
                        // "abcpingForOnDevice".
                        String concat = str.concat("pingForOnDevice");
                        // A stored value of 0 (the default when the key is missing) means this arg
                        // has not been handled yet. After the timestamp is written, later runs
                        // skip the whole block.
                        if (sharedPreferences.getLong(concat, 0) == 0) {
                            AdvertisingIdChecker advertisingIdChecker = AdvertisingIdChecker.instance;
                            // MOBILE_APP_INSTALL is passed to checkAndLog with an empty list,
                            // unless AdvertisingIdChecker is already in the recorded set. A
                            // throwable from it is recorded and does not stop the timestamp write
                            // below.
                            if (!set.contains(AdvertisingIdChecker.class)) {
                                try {
                                    AdvertisingIdChecker.instance.checkAndLog(RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL, str, EmptyList.INSTANCE);
                                } catch (Throwable th2) {
                                    CrashReporter.recordCrash(AdvertisingIdChecker.class, th2);
                                }
                            }
                            // The current time is stored whether the check ran, was skipped or
                            // failed, so the event is attempted at most once per key.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(concat, System.currentTimeMillis());
                            edit.apply();
                            return;
                        }
                        return;
                    } catch (Throwable th3) {
                        // Any throwable in this case, including one from reading preferences, is
                        // recorded against FacebookEventLogger.
                        CrashReporter.recordCrash(FacebookEventLogger.class, th3);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                CameraHolder cameraHolder = (CameraHolder) obj2;
                ViewBindingDelegate viewBindingDelegate = (ViewBindingDelegate) obj;
                StringBuilder sb = (StringBuilder) viewBindingDelegate.log;
                InetAddress inetAddress;
                try {
                    // The resolved address is cached on the holder, so later runs skip the DNS
                    // lookup.
                    inetAddress = (InetAddress) cameraHolder.address;
                    if (inetAddress == null) {
                        String str2 = (String) cameraHolder.host;
                        if (str2 != null) {
                            inetAddress = InetAddress.getByName(str2);
                            cameraHolder.address = inetAddress;
                        }
                    }
                } catch (UnknownHostException e) {
                    // A host that cannot be resolved is reported as an error and no ping is sent.
                    viewBindingDelegate.reportError(e);
                    return;
                }
                if (inetAddress == null) {
                    viewBindingDelegate.reportError(new NullPointerException("Address is null"));
                    return;
                }
                // j counts lost pings, f sums the successful times, and j2 counts attempts. The
                // min (f2) and max (f3) start at -1, which marks that no successful ping has been
                // seen yet.
                long j = 0;
                float f = 0.0f;
                float f2 = -1.0f;
                float f3 = -1.0f;
                long j2 = 0;
                // The counter starts at 1 and counts down, so the loop body runs exactly once.
                for (int i5 = 1; i5 > 0; i5--) {
                    InetAddress pingAddress = (InetAddress) cameraHolder.address;
                    ImageStyleHandler imageStyleHandler = (ImageStyleHandler) cameraHolder.style;
                    PingResult ping;
                    try {
                        ping = PingExecutor.ping(pingAddress, imageStyleHandler);
                    } catch (InterruptedException e2) {
                        ping = new PingResult(pingAddress);
                        ping.reachable = false;
                        ping.error = "Interrupted";
                    } catch (Exception e2) {
                        // Fall back to InetAddress.isReachable when the ping itself failed
                        ping = new PingResult(pingAddress);
                        if (pingAddress == null) {
                            ping.reachable = false;
                        } else {
                            try {
                                long nanoTime = System.nanoTime();
                                // The fallback probe uses a TTL of 128 and the handler's timeout.
                                // Elapsed nanoseconds are divided by one million to give
                                // milliseconds, so 2,500,000 ns becomes 2.5.
                                boolean reachable = pingAddress.isReachable(null, 128, imageStyleHandler.timeoutMillis);
                                float elapsed = (System.nanoTime() - nanoTime) / 1000000.0f;
                                ping.timeTaken = elapsed;
                                ping.reachable = reachable;
                                if (!reachable) {
                                    ping.error = "Timed Out";
                                }
                            } catch (IOException e3) {
                                ping.reachable = false;
                                ping.error = "IOException: " + e3.getMessage();
                            }
                        }
                    }
                    LogUtil.d("socket_action_ping", "onResult : " + ping);
                    sb.append("---------------------------------->>");
                    sb.append("\n");
                    sb.append("ia = ");
                    sb.append(ping.address);
                    sb.append("\n");
                    sb.append("error = ");
                    LogFormatter.appendField(sb, ping.error, "\n", "isReachable = ");
                    sb.append(ping.reachable);
                    sb.append("\n");
                    sb.append("timeTaken = ");
                    sb.append(ping.timeTaken);
                    sb.append("\n");
                    sb.append("fullString = ");
                    LogFormatter.appendField(sb, ping.fullString, "\n", "result = ");
                    sb.append(ping.result);
                    sb.append("\n");
                    j2++;
                    // A non-null error, including "Timed Out", counts as a lost packet and leaves
                    // the time totals unchanged. Only successful pings update the sum, max and
                    // min.
                    if (ping.error != null) {
                        j++;
                    } else {
                        float f4 = ping.timeTaken;
                        f += f4;
                        if (f3 == -1.0f || f4 > f3) {
                            f3 = f4;
                        }
                        if (f2 == -1.0f || f4 < f2) {
                            f2 = f4;
                        }
                    }
                    try {
                        // A zero-length sleep between pings; an interrupt is printed and ignored.
                        Thread.sleep(0L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                // The summary is built from the totals; its averageTime is read below for the
                // report.
                PingSummary pingSummary = new PingSummary((InetAddress) cameraHolder.address, j2, j, f, f2, f3);
                ObservableSink observableSink = (ResultObserver2) viewBindingDelegate.observer;
                LogLines.appendLine(sb, "noPings = ", j2, "\n");
                LogLines.appendLine(sb, "packetsLost = ", j, "\n");
                sb.append("averageTimeTaken = ");
                sb.append(pingSummary.averageTime);
                sb.append("\n");
                sb.append("minTimeTaken = ");
                // If every ping failed, the report shows -1 for both the minimum and the maximum.
                sb.append(f2);
                sb.append("\n");
                sb.append("maxTimeTaken = ");
                sb.append(f3);
                // The whole report goes to the observer as one string, after all pings have
                // finished.
                observableSink.onNext(sb.toString());
                LogUtil.d("socket_action_ping", "onFinished : " + pingSummary);
                return;
            case 8:
                ((ListenerRegistry) obj2).register((BackgroundTaskHolder) obj);
                return;
            case 9:
                androidx.camera.view.d dVar = (androidx.camera.view.d) obj2;
                BackgroundTaskHolder backgroundTaskHolder = (BackgroundTaskHolder) obj;
                // Delegates the task holder through fields of the camera view object without
                // further checks.
                dVar.a.l.a(backgroundTaskHolder);
                return;
            case 10:
                CaptureController2 captureController2 = (CaptureController2) obj2;
                UriHolder uriHolder = (UriHolder) obj;
                CaptureSession captureSession = captureController2.session;
                // Must run on the main thread. A session that is already closed drops the result
                // silently.
                ThreadChecks.assertMainThread();
                if (!captureSession.closed) {
                    // The final result is only accepted after the image-captured future has
                    // completed; otherwise checkState throws IllegalStateException before the
                    // session is finished.
                    Preconditions.checkState(captureSession.pendingCapture.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                    captureSession.finish();
                    ImageCaptureCallbacks imageCaptureCallbacks = captureSession.callbacks;
                    // The saved-image callback is sent through case 28 on the callbacks' own
                    // executor, so the user code does not run on the main thread here.
                    imageCaptureCallbacks.executor.execute(new DispatchRunnable2(28, imageCaptureCallbacks, uriHolder));
                    return;
                }
                return;
            case 11:
                CaptureController2 captureController22 = (CaptureController2) obj2;
                Bitmap bitmap = (Bitmap) obj;
                CaptureSession captureSession2 = captureController22.session;
                ThreadChecks.assertMainThread();
                if (!captureSession2.closed) {
                    ImageCaptureCallbacks imageCaptureCallbacks2 = captureSession2.callbacks;
                    // A postview bitmap does not finish the session, so a final result can still
                    // arrive afterwards; delivery goes through case 27.
                    imageCaptureCallbacks2.executor.execute(new DispatchRunnable2(27, imageCaptureCallbacks2, bitmap));
                    return;
                }
                return;
            case 12:
                CaptureController2 captureController23 = (CaptureController2) obj2;
                ImageCaptureException imageCaptureException = (ImageCaptureException) obj;
                CaptureSession captureSession3 = captureController23.session;
                ThreadChecks.assertMainThread();
                if (!captureSession3.closed) {
                    // An error is held to the same ordering rule as a saved image: the session is
                    // finished first, then the error is sent through case 26.
                    Preconditions.checkState(captureSession3.pendingCapture.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                    captureSession3.finish();
                    ThreadChecks.assertMainThread();
                    ImageCaptureCallbacks imageCaptureCallbacks3 = captureSession3.callbacks;
                    imageCaptureCallbacks3.executor.execute(new DispatchRunnable2(26, imageCaptureCallbacks3, imageCaptureException));
                    return;
                }
                return;
            case 13:
                RecentContactsNewFragment recentContactsNewFragment = (RecentContactsNewFragment) obj2;
                RecentContactsEmptyView$EmptyMode recentContactsEmptyView$EmptyMode = (RecentContactsEmptyView$EmptyMode) obj;
                int i6 = RecentContactsNewFragment.ZERO_VALUE;
                // The empty footer is ensured before the mode is shown. If no empty view exists,
                // nothing is displayed.
                recentContactsNewFragment.ensureEmptyFooter();
                EmptyViewListener emptyViewListener = recentContactsNewFragment.emptyView;
                if (emptyViewListener != null) {
                    emptyViewListener.show(recentContactsEmptyView$EmptyMode);
                    return;
                }
                return;
            case 14:
                androidx.camera.video.g gVar = (androidx.camera.video.g) obj2;
                VideoOutput$SourceState videoOutput$SourceState = (VideoOutput$SourceState) obj;
                // The new state is stored before the comparison, so the field holds it even when
                // nothing else happens.
                VideoOutput$SourceState videoOutput$SourceState2 = gVar.Y;
                gVar.Y = videoOutput$SourceState;
                if (videoOutput$SourceState2 != videoOutput$SourceState) {
                    AppLog.log("Recorder", "Video source has transitioned to state: " + videoOutput$SourceState);
                    if (videoOutput$SourceState == VideoOutput$SourceState.INACTIVE) {
                        // Branches on whether field A is null. If it is, any retry scheduler is
                        // cancelled and then t(false) is called; if not, a0 is set and r is called
                        // with 4 on the current state when one exists.
                        if (gVar.A == null) {
                            RetryScheduler retryScheduler = gVar.e0;
                            if (retryScheduler != null) {
                                // The cancelled flag stops a second cancellation. The pending
                                // future is cancelled without interrupting it and then dropped.
                                if (!retryScheduler.cancelled) {
                                    retryScheduler.cancelled = true;
                                    Future future = retryScheduler.scheduled;
                                    if (future != null) {
                                        future.cancel(false);
                                        retryScheduler.scheduled = null;
                                    }
                                }
                                // The scheduler reference is cleared even if it was cancelled
                                // earlier.
                                gVar.e0 = null;
                            }
                            gVar.t(false);
                            return;
                        }
                        gVar.a0 = true;
                        VideoRecorderState videoRecorderState = gVar.p;
                        if (videoRecorderState != null) {
                            gVar.r(videoRecorderState, 4, null);
                            return;
                        }
                        return;
                    }
                    // Only INACTIVE and ACTIVE_NON_STREAMING get handling; any other new state
                    // just ends the case.
                    if (videoOutput$SourceState != VideoOutput$SourceState.ACTIVE_NON_STREAMING) {
                        return;
                    }
                    Future stopFuture = gVar.Z;
                    // cancel(false) returns true only if the pending future had not already
                    // completed or been cancelled. Only then is encoder E passed to q.
                    if (stopFuture != null && stopFuture.cancel(false)) {
                        androidx.camera.video.internal.encoder.f encoder = gVar.E;
                        if (encoder != null) {
                            androidx.camera.video.g.q(encoder);
                        }
                    }
                    return;
                }
                // A repeat of the same state is logged and changes nothing else.
                AppLog.log("Recorder", "Video source transitions to the same state: " + videoOutput$SourceState);
                return;
            case 15:
                ((Executor) obj2).execute((Runnable) obj);
                return;
            case 16:
                ((VideoRecorderState) obj2).consumer.accept((BaseRecordSource) obj);
                return;
            case 17:
                RemovalListeners.a((RemovalListener) obj2, (RemovalNotification) obj);
                return;
            case 18:
                ((FontCallback) obj2).onFontRetrieved((Typeface) obj);
                return;
            case 19:
                RolloutsStateSubscriptionsHandler.c((RolloutsStateSubscriber) obj2, (RolloutsState) obj);
                return;
            case 20:
                RoomFrameActivity roomFrameActivity = (RoomFrameActivity) obj2;
                RoomInfo roomInfo = (RoomInfo) obj;
                Fragment fragment = roomFrameActivity.detailFragment;
                // Works only while the detail fragment is attached. The fragment is told about the
                // room first, then the page controller.
                if (fragment != null && fragment.isAdded()) {
                    BaseRoomDetailFragment baseRoomDetailFragment = roomFrameActivity.detailFragment;
                    if (baseRoomDetailFragment != null) {
                        baseRoomDetailFragment.onRoomEnter(roomInfo, true);
                    }
                    RoomPageController roomPageController = roomFrameActivity.pageHelper;
                    if (roomPageController != null) {
                        roomPageController.onEnterRoom(roomInfo);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                RoomPersonalChatDialog roomPersonalChatDialog = (RoomPersonalChatDialog) obj2;
                String str2 = (String) obj;
                WeakReference weakReference = RoomPersonalChatDialog.instance;
                Long P = StringsKt.P(str2);
                // Goes on only when P returns a non-null, positive value for the arg; otherwise
                // nothing happens.
                if (P != null && P.longValue() > 0) {
                    ActionImpl action = ActionWrapper.INSTANCE.getAction();
                    // With no action available, the chat opens at once without any block-list
                    // check.
                    if (action == null) {
                        roomPersonalChatDialog.showPrivateChat(str2);
                        return;
                    } else {
                        action.checkIsInOtherBlackList(P.longValue(), (ThreeArgFunction) (blockedByOther, blockedByMe, intimacy) -> {
                            // Blocked by the other side wins over blocked by me; the chat opens
                            // only when neither is true.
                            if ((Boolean) blockedByOther) {
                                ToastUtils.showToast(0, roomPersonalChatDialog.getString(R.string.you_have_been_blocked_by_the_other_party));
                                roomPersonalChatDialog.finish();
                            } else if ((Boolean) blockedByMe) {
                                ToastUtils.showToast(0, roomPersonalChatDialog.getString(R.string.you_have_blocked_the_other_party));
                                if (roomPersonalChatDialog.directChatEntry) {
                                    roomPersonalChatDialog.finish();
                                }
                            } else {
                                roomPersonalChatDialog.showPrivateChat(str2);
                            }
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                }
                return;
            case 22:
                SVGAImageView.j((SVGAImageView) obj2, (com.opensource.svgaplayer.e) obj);
                return;
            case 23:
                StickerViewGroup stickerViewGroup = (StickerViewGroup) obj2;
                StickerInfo.Sticker sticker = (StickerInfo.Sticker) obj;
                EditText editText = stickerViewGroup.editText;
                if (editText != null) {
                    // The text is refitted using the stored initial x and y, truncated to int. The
                    // hasContent flag is cleared even when there is no edit text.
                    StickerViewGroup.fitEditTextSize(editText, (int) stickerViewGroup.initialX, (int) stickerViewGroup.initialY, sticker.getContent().toString());
                }
                stickerViewGroup.hasContent = false;
                return;
            case 24:
                StateHolder stateHolder = (StateHolder) obj2;
                ((Consumer2) ((AtomicReference) obj).get()).accept(new SurfaceOutputEvent(stateHolder));
                return;
            case 25:
                SessionRegistry sessionRegistry = (SessionRegistry) obj2;
                CaptureSession captureSession4 = (CaptureSession) obj;
                sessionRegistry.sessions.remove(captureSession4);
                return;
            case 26:
                ((ImageCaptureCallbacks) obj2).callback.onError((ImageCaptureException) obj);
                return;
            case 27:
                ((ImageCaptureCallbacks) obj2).callback.onPostviewBitmapAvailable((Bitmap) obj);
                return;
            case 28:
                ImageCaptureCallbacks imageCaptureCallbacks4 = (ImageCaptureCallbacks) obj2;
                UriHolder uriHolder2 = (UriHolder) obj;
                ImageSaveCallback imageSaveCallback = imageCaptureCallbacks4.callback;
                // A null holder throws NullPointerException before onImageSaved is called.
                Objects.requireNonNull(uriHolder2);
                imageSaveCallback.onImageSaved(uriHolder2);
                return;
            default:
                // Every type code not listed above, from 29 upward or negative, ends up here.
                TextureProcessHelper.c((Function0) obj2, (CountDownLatch) obj);
                return;
        }
    }
}
