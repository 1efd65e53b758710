/*
 * Bugly crash callback that logs each crash under the InitModel tag, labelling crash type 2 as
 * native, then logs the message and stack trace as an error and flushes the log to disk. It
 * attaches no extra map or byte data to the report, returning null from both hooks.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public final class CrashReportCallback extends CrashReport.CrashHandleCallback {
    @Override
    public final Map onCrashHandleStart(int crashType, String errorType, String message, String stackTrace) {
        if (2 == crashType) {
            LogUtil.i("InitModel", "native crash occur");
        } else {
            LogUtil.i("InitModel", "crash occur");
        }
        LogUtil.e("InitModel", message + " \n " + stackTrace);
        LogUtil.flushToDisk();
        return null;
    }

    @Override
    public final byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String message, String stackTrace) {
        return null;
    }
}
