/*
 * Reports a log upload as an APM event. recordLogReport builds a model with the server time, the
 * current account, the log URL and the size, records it under the model's event key, and then logs
 * its map. One shared instance is reached through getInstance. Exceptions are logged and not
 * rethrown.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.apm.ApmEventReporter;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.model.LogReportEventModel;
import com.netease.nimlib.report.util.ServerTimeUtil;

import java.util.Locale;

/**
 * 日志上报--管理器
 */
public class LogReportEventManager {
    private static final String TAG = "LogReportEventManager";

    public void recordLogReport(String logUrl, long logSize) {

        try {
            LogFacade.logVerbose(TAG, "recordEvent LogReportEventModel,logUrl = " + logUrl + ",logSize = " + logSize);
            LogReportEventModel model = new LogReportEventModel();
            model.setStartTime(ServerTimeUtil.getServerTime());
            model.setUserId(AccountManager.getAccount());
            model.setLogUrl(logUrl);
            model.setLogSize(logSize);
            // Every call records a success. The URL and size are passed through unchecked, so a
            // null URL or a zero size is reported as it is.
            model.setSucceed(true);
            ApmEventReporter.recordEvent(model.getEventKey(), model);
            // Logging comes after recording. If toMap or formatting throws here, the event has
            // already been handed to the reporter.
            LogSwitch.logReport(String.format(Locale.ENGLISH, "recordEvent LogReportEventModel,model = %s", model.toMap()));
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable(TAG, "recordEvent LogReportEventModel Exception", throwable);
        }
    }

    public static LogReportEventManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final LogReportEventManager INSTANCE = new LogReportEventManager();

        public static LogReportEventManager getInstance() {
            return INSTANCE;
        }
    }
}
