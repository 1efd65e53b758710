/*
 * Runnable that gathers log file paths, has LogHelper turn them into one file, and sends that file
 * through the IFileCore service; it reports failure on the callback when no file results. Paths
 * come from three sources in order: LogHelper's list for the log type, the tencent-rtc folder
 * under the log directory, and Agora logs in the log directory itself. A failure while scanning
 * either folder is caught, so the remaining steps still run.
 */
package unnamed;

import com.qualerix.library_utils.log.LogHelper;
import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;
import com.caltevio.mobile.model.log.LogUploadCallback;
import com.pelridor.xchat_core.file.IFileCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LogUploadTask implements Runnable {
    /**
     * Told false directly when no log file is produced; on the upload path the result goes to a
     * LogUploadCallback built from this task instead.
     */
    public final LogModel callback;
    /**
     * Log type; 1 to 7 select specific log files, any other value the default ones.
     */
    public final int logType;
    public final long timestamp;
    public final boolean isLogUpload;

    public LogUploadTask(LogModel callback, int logType, long timestamp, boolean isLogUpload) {
        this.callback = callback;
        this.logType = logType;
        this.timestamp = timestamp;
        this.isLogUpload = isLogUpload;
    }

    @Override
    public void run() {
        ArrayList<String> list = new ArrayList<>();
        // For example, logType 3 takes LogHelper.getLogFilePath(3), while 0 or 8 fall outside 1 to
        // 7 and take the default paths.
        if (logType < 1 || logType > 7) {
            List<String> filePaths = LogHelper.getDefaultLogFilePath();
            list.addAll(filePaths);
        } else {
            List<String> filePath = LogHelper.getLogFilePath(logType);
            list.addAll(filePath);
        }

        //添加互动相关
        try {
            File tencentLogFileDir = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG) + "/tencent-rtc/");
            if (tencentLogFileDir.exists() && tencentLogFileDir.isDirectory()) {
                File[] files = tencentLogFileDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String path = file.getAbsolutePath();
                        LogUtil.d("LogModel", "addTencentLogFile : file path : " + path);
                        if (file.isFile()) {
                            LogUtil.d("LogModel", "addLinkVLogFile success : file path : " + path);
                            list.add(path);
                        } else if (file.isDirectory()) {
                            // Subfolders are read only one level deep, and their entries are added
                            // whether they are files or further folders.
                            File[] files1 = file.listFiles();
                            if (files1 != null) {
                                for (File file1 : files1) {
                                    list.add(file1.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加Agora相关
        try {
            File dir = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG));
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        // Only top-level entries of the log directory whose names contain agorasdk
                        // or agoraapi are added; nested folders are not searched.
                        if (name.contains("agorasdk") || name.contains("agoraapi")) {
                            list.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("LogModel", "addAgoraLogFile:  error --> " + e.getMessage());
        }
        File logFile = LogHelper.getInstance().getLogFile(false, list);
        if (logFile != null && logFile.exists()) {
            LogUploadCallback innerCallback = new LogUploadCallback(this);
            // isLogUpload chooses between IFileCore.uploadLog and the general upload call; both
            // receive the absolute file and the same callback.
            if (isLogUpload) {
                IFileCore core = ServiceLocator.getCore(IFileCore.class);
                core.uploadLog(logFile.getAbsoluteFile(), innerCallback);
            } else {
                IFileCore core = ServiceLocator.getCore(IFileCore.class);
                core.upload(logFile.getAbsoluteFile(), innerCallback);
            }
        } else {
            callback.notifyResult(false);
        }
    }
}
