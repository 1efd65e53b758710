/*
 * Reports a video stream's status through RoomApiClient.reportStreamStatus: status 1 when a report
 * run starts or resumes, and status 2 when camera occupancy is signalled. A run resets
 * reportAttempts, sets reportRunning and calls doReportStreamStart, which counts the attempt and
 * sends status 1 with a StreamStartReportCallback. The retry Runnable calls that same method, so
 * each new run first removes any pending copy of it from AvRoomDataManager's delay handler. The
 * reporter registers for connectivity changes when built and tries to resume when the network
 * returns; release unregisters it and stops later reports.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Set;

public final class RoomStreamStatusReporter implements ConnectivityListener {
    public boolean cameraOccupied;
    public boolean connectivityBound;
    public boolean recoverPending;
    public int reportAttempts;
    /**
     * Prevents a second concurrent run, since onCameraRecovered and tryResumeReportIfNeeded do
     * nothing while it is true.
     */
    public boolean reportRunning;
    /**
     * Once release sets it, every entry point returns early, and nothing in this class clears it.
     */
    public boolean released;
    public final Runnable streamStartReportRetryRunnable;
    public final RoomApiClient scheduler;
    public boolean streaming;

    public RoomStreamStatusReporter() {
        this.scheduler = new RoomApiClient(0);
        // Built once so that removeCallbacks always gets the same Runnable instance that may have
        // been posted. A new method reference would not match it.
        this.streamStartReportRetryRunnable = this::doReportStreamStart;
        this.bindConnectivityClient();
    }

    /**
     * Starts a fresh run for callers outside the class, with the same steps as the restart in
     * onCameraRecovered.
     */
    public static final void _access$beginReportStreamStart(final RoomStreamStatusReporter reporter) {
        AvRoomDataManager.get().getDelayHandler().removeCallbacks(reporter.streamStartReportRetryRunnable);
        reporter.reportAttempts = 0;
        reporter.reportRunning = true;
        reporter.doReportStreamStart();
    }

    public static final Runnable access$getStreamStartReportRetryRunnable$p(final RoomStreamStatusReporter reporter) {
        return reporter.streamStartReportRetryRunnable;
    }

    public static final String access$getTAG$p(final RoomStreamStatusReporter reporter) {
        return "RoomStreamStatusReporter";
    }

    private void bindConnectivityClient() {
        if (this.connectivityBound) {
            return;
        }
        try {
            CacheHolder.register(ConnectivityListener.class, this);
            this.connectivityBound = true;
        } catch (final Exception ex) {
            LogUtil.d("RoomStreamStatusReporter", "bindConnectivityClient fail --> " + ex.getMessage());
        }
    }

    public void doReportStreamStart() {
        // A released or non-streaming reporter ends the run here, which lets a later call start a
        // new one.
        if (this.released || !this.streaming) {
            this.reportRunning = false;
            return;
        }
        ++this.reportAttempts;
        LogUtil.d("RoomStreamStatusReporter", "doReportStreamStart --> attempt=" + this.reportAttempts + "/" + 3);
        // The attempt is counted before sending, so the first send logs attempt=1/3.
        this.scheduler.reportStreamStatus(1, new StreamStartReportCallback(this, 0));
    }

    public void onCameraOccupancy() {
        if (this.released) {
            return;
        }
        // In link-MS mode occupancy is ignored entirely: no run is stopped and no status 2 is
        // sent.
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            LogUtil.d("RoomStreamStatusReporter", "onCameraOccupancy --> skip, link MS mode");
            return;
        }
        // Occupancy cancels any run in progress and any pending recovery before sending status 2.
        AvRoomDataManager.get().getDelayHandler().removeCallbacks(this.streamStartReportRetryRunnable);
        this.reportRunning = false;
        this.reportAttempts = 0;
        this.recoverPending = false;
        this.cameraOccupied = true;
        this.scheduler.reportStreamStatus(2, new StreamStartReportCallback(this, 1));
    }

    public void onCameraRecovered() {
        if (this.released) {
            return;
        }
        if (this.streaming) {
            if (this.reportRunning) {
                return;
            }
            AvRoomDataManager.get().getDelayHandler().removeCallbacks(this.streamStartReportRetryRunnable);
            this.reportAttempts = 0;
            this.reportRunning = true;
            this.doReportStreamStart();
        } else if (this.cameraOccupied) {
            this.recoverPending = true;
        }
    }

    @Override
    public void onConnectivityChanged(final IConnectivityCore.ConnectivityState connectivityCore$ConnectivityState, final IConnectivityCore.ConnectivityState connectivityCore$ConnectivityState2) {
        // Only a change out of NetworkUnavailable counts, so the first argument acts as the
        // previous state.
        if (connectivityCore$ConnectivityState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            if (connectivityCore$ConnectivityState2 != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
                LogUtil.d("RoomStreamStatusReporter", "onConnectivityChanged --> network recovered");
                this.tryResumeReportIfNeeded();
            }
        }
    }

    public void release() {
        this.released = true;
        // The listener is removed directly from CacheHolder's set for ConnectivityListener, and
        // the flag is cleared even if that throws.
        if (this.connectivityBound) {
            try {
                final Set set = (Set)CacheHolder.listeners.get(ConnectivityListener.class);
                if (set != null) {
                    set.remove(this);
                }
            } catch (final Exception ex) {
                LogUtil.d("RoomStreamStatusReporter", "unbindConnectivityClient fail --> " + ex.getMessage());
            }
            this.connectivityBound = false;
        }
        AvRoomDataManager.get().getDelayHandler().removeCallbacks(this.streamStartReportRetryRunnable);
        this.reportRunning = false;
        this.cameraOccupied = false;
    }

    public void tryResumeReportIfNeeded() {
        if (this.released || !this.streaming) {
            return;
        }
        if (this.reportRunning) {
            return;
        }
        // Resumes only if the network is up and the RTC engine reports local video streaming as
        // ok.
        if (!NetworkUtils.isNetworkAvailable(BasicConfig.INSTANCE.getAppContext())) {
            LogUtil.d("RoomStreamStatusReporter", "tryResumeReportIfNeeded --> network unavailable");
            return;
        }
        if (!RtcEngineManager.get().isLocalVideoStreamingOk()) {
            LogUtil.d("RoomStreamStatusReporter", "tryResumeReportIfNeeded --> local video not ok");
            return;
        }
        LogUtil.d("RoomStreamStatusReporter", "tryResumeReportIfNeeded --> resume report status=1");
        AvRoomDataManager.get().getDelayHandler().removeCallbacks(this.streamStartReportRetryRunnable);
        this.reportAttempts = 0;
        this.reportRunning = true;
        this.doReportStreamStart();
    }
}
