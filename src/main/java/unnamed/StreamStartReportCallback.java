/*
 * Handles the results of the two status reports sent by RoomStreamStatusReporter, choosing a
 * branch by mode. Each branch does nothing once the owner is released. Otherwise it updates the
 * owner's shared flags: streaming, cameraOccupied, recoverPending, reportRunning and
 * reportAttempts. A failed stream-start report is retried through the delay handler until the
 * attempt count reaches 3. A successful camera-occupancy report with a recovery pending starts a
 * new stream-start report.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

public final class StreamStartReportCallback extends OnRetrofitCallback {
    public final int mode;
    public final RoomStreamStatusReporter owner;

    /* mode 0：doReportStreamStart（status=1）的回调；
       其他：onCameraOccupancy（status=2）的回调 */
    public StreamStartReportCallback(RoomStreamStatusReporter owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // com.pelridor.xchat_core.rxnet.OnRetrofitCallback
    public final void onFail(int i, String str) {
        switch (mode) {
            case 0:
                RoomStreamStatusReporter roomStreamStatusReporter = owner;
                // Results that arrive after release are ignored, so they cannot change a torn-down
                // reporter.
                if (roomStreamStatusReporter.released) {
                    return;
                }
                LogUtil.i(RoomStreamStatusReporter.access$getTAG$p(roomStreamStatusReporter), "doReportStreamStart --> status=1 fail code=" + i + " msg=" + str + " attempt=" + roomStreamStatusReporter.reportAttempts);
                // This callback only compares reportAttempts with 3 and never changes it. At 3 or
                // more it clears reportRunning and stops; below 3 it posts the owner's retry
                // runnable 2000 ms later.
                if (roomStreamStatusReporter.reportAttempts >= 3) {
                    roomStreamStatusReporter.reportRunning = false;
                    LogUtil.d(RoomStreamStatusReporter.access$getTAG$p(roomStreamStatusReporter), "doReportStreamStart --> all attempts failed, wait next recover / onStart / network");
                } else {
                    AvRoomDataManager.get().getDelayHandler().postDelayed(RoomStreamStatusReporter.access$getStreamStartReportRetryRunnable$p(roomStreamStatusReporter), 2000L);
                }
                return;
            default:
                RoomStreamStatusReporter roomStreamStatusReporter2 = owner;
                if (roomStreamStatusReporter2.released) {
                    return;
                }
                // A failed camera-occupancy report clears all three flags, so a pending recovery
                // is dropped, not retried.
                roomStreamStatusReporter2.cameraOccupied = false;
                roomStreamStatusReporter2.streaming = false;
                roomStreamStatusReporter2.recoverPending = false;
                return;
        }
    }

    @Override // com.pelridor.xchat_core.rxnet.OnRetrofitCallback
    public final void onSuccess(Object obj, String str) {
        switch (mode) {
            case 0:
                RoomStreamStatusReporter roomStreamStatusReporter = owner;
                if (roomStreamStatusReporter.released) {
                    return;
                }
                // Success ends the report cycle. Flags are cleared and the attempt count goes back
                // to 0, so a later cycle starts counting afresh.
                roomStreamStatusReporter.streaming = false;
                roomStreamStatusReporter.recoverPending = false;
                roomStreamStatusReporter.reportRunning = false;
                roomStreamStatusReporter.reportAttempts = 0;
                LogUtil.i(RoomStreamStatusReporter.access$getTAG$p(roomStreamStatusReporter), "doReportStreamStart --> status=1 success");
                return;
            default:
                RoomStreamStatusReporter roomStreamStatusReporter2 = owner;
                if (roomStreamStatusReporter2.released) {
                    return;
                }
                roomStreamStatusReporter2.cameraOccupied = false;
                roomStreamStatusReporter2.streaming = true;
                LogUtil.i(RoomStreamStatusReporter.access$getTAG$p(roomStreamStatusReporter2), "onCameraOccupancy --> status=2 success");
                // A recovery requested while this report was in flight is cleared first and then
                // served by starting the stream-start report.
                if (roomStreamStatusReporter2.recoverPending) {
                    roomStreamStatusReporter2.recoverPending = false;
                    RoomStreamStatusReporter._access$beginReportStreamStart(roomStreamStatusReporter2);
                    return;
                }
                return;
        }
    }
}
