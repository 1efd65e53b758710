/*
 * Collects video call flow values and applies them to a call handler, with behaviour chosen by
 * kind. Kind 0 takes a service result and ends the call's active state, cancelling its pending
 * timeout job. Any other kind takes match info and refreshes the floating call view. Both paths
 * skip the work when the lifecycle owner fails the handler's isForeignLifecycleOwner check. Every
 * emit returns Unit at once.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.caltevio.mobile.ui.videocall.VideoCallHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VideoCallStateEmitter implements FlowCollector<Object> {
    public final int kind;
    public final VideoCallHandler viewModel;
    public final LifecycleOwner flow;

    public VideoCallStateEmitter(VideoCallHandler videoCallCoordinator, LifecycleOwner lifecycleSource, int i) {
        // 0 selects service-result handling. Any other value selects match-info handling.
        this.kind = i;
        this.viewModel = videoCallCoordinator;
        this.flow = lifecycleSource;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        int i = this.kind;
        LifecycleOwner lifecycleSource = this.flow;
        VideoCallHandler coordinator = this.viewModel;
        switch (i) {
            case 0: {
                // The cast expects a service result on this path. A value of another type throws
                // ClassCastException.
                com.pelridor.xchat_framework.http_image.result.ServiceResult serviceResult = (com.pelridor.xchat_framework.http_image.result.ServiceResult) obj;
                coordinator.getClass();
                Unit unit;
                if (VideoCallHandler.isForeignLifecycleOwner(lifecycleSource)) {
                    unit = Unit.INSTANCE;
                } else {
                    // The active flag is cleared before the timeout job is cancelled, so nothing
                    // still reads the call as active.
                    coordinator.getGrandDialogClient().callActive = false;
                    com.caltevio.mobile.ui.videocall.VideoCallGrandDialogClient grandDialogClient = coordinator.getGrandDialogClient();
                    kotlinx.coroutines.Job job = grandDialogClient.timeoutJob;
                    if (job != null) {
                        // A null cause gives a plain cancellation of the timeout job.
                        job.cancel(null);
                    }
                    // Clearing the reference lets a later call start a fresh timeout without
                    // touching the finished job.
                    grandDialogClient.timeoutJob = null;
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                com.caltevio.mobile.ui.match.info.MatchInfo matchInfo = (com.caltevio.mobile.ui.match.info.MatchInfo) obj;
                coordinator.getClass();
                Unit unit;
                if (VideoCallHandler.isForeignLifecycleOwner(lifecycleSource)) {
                    unit = Unit.INSTANCE;
                } else {
                    FloatCallback floatCallback = coordinator.floatCallback;
                    if (floatCallback != null) {
                        // With no floating callback set, match info is received and then ignored.
                        floatCallback.refresh();
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
