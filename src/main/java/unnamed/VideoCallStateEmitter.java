package unnamed;

import com.caltevio.mobile.ui.videocall.VideoCallCoordinator;

import kotlin.Unit;

/**
 * Handles flow values for a video call. Kind 0 handles service results; any other kind handles
 * match info.
 */
public final class VideoCallStateEmitter implements ValueCollector {
    public final int kind;
    public final VideoCallCoordinator viewModel;
    public final LifecycleSource flow;

    public VideoCallStateEmitter(VideoCallCoordinator videoCallCoordinator, LifecycleSource lifecycleSource, int i) {
        this.kind = i;
        this.viewModel = videoCallCoordinator;
        this.flow = lifecycleSource;
    }

    @Override
    public final Object emit(Object obj, SuspendContinuation continuation) {
        int i = this.kind;
        LifecycleSource lifecycleSource = this.flow;
        VideoCallCoordinator coordinator = this.viewModel;
        switch (i) {
            case 0: {
                com.pelridor.xchat_framework.http_image.result.ServiceResult serviceResult = (com.pelridor.xchat_framework.http_image.result.ServiceResult) obj;
                coordinator.getClass();
                Unit unit;
                // Values that belong to another lifecycle owner are ignored.
                if (VideoCallCoordinator.isForeignLifecycleOwner(lifecycleSource)) {
                    unit = Unit.INSTANCE;
                } else {
                    // Marks the call inactive and cancels the pending timeout job before clearing
                    // it, so the job cannot fire after the call has ended.
                    coordinator.getGrandDialogClient().callActive = false;
                    com.caltevio.mobile.ui.videocall.GrandDialogClient grandDialogClient = coordinator.getGrandDialogClient();
                    kotlinx.coroutines.j job = grandDialogClient.timeoutJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    grandDialogClient.timeoutJob = null;
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                com.caltevio.mobile.ui.match.info.MatchInfo matchInfo = (com.caltevio.mobile.ui.match.info.MatchInfo) obj;
                coordinator.getClass();
                Unit unit;
                if (VideoCallCoordinator.isForeignLifecycleOwner(lifecycleSource)) {
                    unit = Unit.INSTANCE;
                } else {
                    // Only refreshes the float view when a callback is attached.
                    FloatCallback floatCallback = coordinator.floatCallback;
                    if (floatCallback != null) {
                        floatCallback.refresh();
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
