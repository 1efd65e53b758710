/*
 * Tracks a camera's zoom and publishes it as an immutable snapshot through zoomLiveData. The
 * implementation is chosen once from the camera characteristics, the state starts at ratio 1
 * within that implementation's min and max, and a capture listener is added to the camera. When
 * inactive, setZoomRatio rejects the request, resetting and publishing ratio 1. Otherwise it
 * publishes the requested state, passes the ratio and bVar to the implementation, and asks the
 * camera for an update.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Looper;
import android.util.Range;

import androidx.camera.core.CameraControl$OperationCanceledException;

public final class ZoomControl {
    public final ExecutorHolder camera;
    public final androidx.camera.core.impl.utils.executor.b executor;
    public boolean mIsActive = false;
    public final ObjectWrapperBase zoomLiveData;
    public final ZoomImpl zoomImpl;
    public final CameraOrientation zoomState;

    public ZoomControl(ExecutorHolder camera, CameraCharacteristicsCache cameraCharacteristics,
            androidx.camera.core.impl.utils.executor.b executor) {
        ZoomCaptureListener listener = new ZoomCaptureListener(this);
        this.camera = camera;
        this.executor = executor;
        this.zoomImpl = createZoomImpl(cameraCharacteristics);
        CameraOrientation state = new CameraOrientation(this.zoomImpl.getMaxZoom(), this.zoomImpl.getMinZoom());
        this.zoomState = state;
        state.setZoom(1.0f);
        this.zoomLiveData = new ObjectWrapperBase(ImmutableZoomState.create(state));
        camera.addResultListener(listener);
    }

    public static ZoomImpl createZoomImpl(CameraCharacteristicsCache characteristics) {
        Range maxZoom = null;
        // CONTROL_ZOOM_RATIO_RANGE exists from API 30; below that, when the lookup throws
        // AssertionError, or when it returns null, the fallback implementation is used.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                maxZoom = (Range) characteristics.getValue(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                AppLog.warnWithThrowable("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
            }
            if (maxZoom != null) {
                return new ZoomRatioRangeImpl(characteristics);
            }
        }
        LeakRetainer impl = new LeakRetainer();
        impl.owner = null;
        impl.listener = null;
        impl.characteristics = characteristics;
        return impl;
    }

    public final void setZoomRatio(androidx.concurrent.futures.b bVar, ImmutableZoomState zoomRatio) {
        if (!this.mIsActive) {
            // The reset and the snapshot happen under the zoomState monitor, so the published
            // value is the reset state.
            synchronized (this.zoomState) {
                this.zoomState.setZoom(1.0f);
                zoomRatio = ImmutableZoomState.create(this.zoomState);
            }
            this.notifyZoomState(zoomRatio);
            bVar.d(new CameraControl$OperationCanceledException("Camera is not active."));
            return;
        }
        this.notifyZoomState(zoomRatio);
        this.zoomImpl.setZoomRatio(zoomRatio.zoomRatio, bVar);
        this.camera.requestUpdate();
    }

    public final void notifyZoomState(ImmutableZoomState zoomState) {
        // setValue is used only when already on the main thread, and postValue from any other
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.zoomLiveData.setValue(zoomState);
        } else {
            this.zoomLiveData.postValue(zoomState);
        }
    }
}
