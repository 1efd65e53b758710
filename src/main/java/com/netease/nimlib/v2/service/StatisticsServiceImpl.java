/*
 * Reports the path, file name and size of the SDK's local database files once checkV2AndLogin
 * passes, and forwards statistics listener registration to StatisticsNotificationCenter.
 * getDatabaseInfos probes the message database and the main database, and also the V2 main
 * database when AppContext enables it. It replies with whichever entries it found.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.statistics.V2NIMStatisticsListener;
import com.netease.nimlib.sdk.v2.statistics.V2NIMStatisticsService;
import com.netease.nimlib.sdk.v2.statistics.model.V2NIMDatabaseInfo;
import com.netease.nimlib.v2.event.StatisticsNotificationCenter;
import com.netease.nimlib.v2.msgstore.V2MainDatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatisticsServiceImpl extends V2ServiceBase implements V2NIMStatisticsService {

    @Override
    public void addStatisticsListener(V2NIMStatisticsListener listener) {
        StatisticsNotificationCenter.addListener(listener);
    }

    @Override
    public void removeStatisticsListener(V2NIMStatisticsListener listener) {
        StatisticsNotificationCenter.removeListener(listener);
    }

    @Override
    public void getDatabaseInfos(V2NIMSuccessCallback<List<V2NIMDatabaseInfo>> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("getDatabaseInfos")) {
            return;
        }
        List<V2NIMDatabaseInfo> databaseInfos = new ArrayList<>();

        // 消息数据库
        try {
            // Each database is probed in its own try block, so a failure resolving one path is
            // logged and the others are still reported.
            String messageDatabasePath = DatabaseManager.getInstance().getMessageDatabase().getDatabasePath(AppContext.getContext());
            File file = new File(messageDatabasePath);
            // A file that does not exist is left out rather than reported with zero size.
            if (file.exists()) {
                databaseInfos.add(new V2NIMDatabaseInfo(messageDatabasePath, file.getName(), file.length()));
            }
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable("V2NIMStatisticsService", "get MsgDb path error",
                    throwable);
        }

        // 用户基础数据库
        try {
            String mainDatabasePath = DatabaseManager.getInstance().getMainDatabase().getDatabasePath(AppContext.getContext());
            File file = new File(mainDatabasePath);
            if (file.exists()) {
                databaseInfos.add(new V2NIMDatabaseInfo(mainDatabasePath, file.getName(), file.length()));
            }
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable("V2NIMStatisticsService", "get MainDb path error",
                    throwable);
        }

        // When the V2 main database is disabled it is not probed, so at most two entries are
        // returned.
        if (AppContext.isV2MainDatabaseEnabled()) {
            try {
                String v2MainDatabasePath = V2MainDatabaseManager.getInstance().getDatabase().getDatabasePath(AppContext.getContext());
                File file = new File(v2MainDatabasePath);
                if (file.exists()) {
                    databaseInfos.add(new V2NIMDatabaseInfo(v2MainDatabasePath, file.getName(), file.length()));
                }
            } catch (Exception exception) {
                LogFacade.logErrorWithThrowable("V2NIMStatisticsService", "get V2MainDb path error",
                        exception);
            }
        }

        // The list can be empty, for example when no database file exists, and is still passed to
        // replyWithList.
        replyWithList(databaseInfos);
    }

}
