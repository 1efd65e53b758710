/*
 * Tracks downloads of game packages and reports each game's state to registered listeners. A game
 * is identified by a source/type/version key; downloadGame checks for an unpacked index.html, then
 * for a zip to unpack, then for a running task to reuse, and only then starts a new DownloadTask.
 * Shared maps hold tasks by url, the url each key is attached to, and the latest state per key.
 * State codes here are 0 failed, 1 finished, 2 in progress, and every change is handed to
 * listeners through TaskExecutors.postToMain.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import android.text.TextUtils;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class GameDownloadManager {
    /**
     * Running tasks keyed by download url; an entry is dropped when its task reports the finished
     * path.
     */
    public static final ConcurrentHashMap<String, DownloadTask> downloadTasks = new ConcurrentHashMap<>();
    /**
     * Game key to the url of the task serving it, so a repeat request for that game finds the task
     * started earlier; removed on completion.
     */
    public static final ConcurrentHashMap<String, String> gameKeyAliases = new ConcurrentHashMap<>();

    /**
     * Latest state per game key; entries are replaced or updated but never removed in this class.
     */
    public static final ConcurrentHashMap<String, DownloadProgressInfo> downloadStates = new ConcurrentHashMap<>();

    public static final CopyOnWriteArrayList<Function1<? super DownloadProgressInfo, Unit>> downloadListeners = new CopyOnWriteArrayList<>();


    // 添加下载监听, 已存在的监听不重复添加
    public static void addDownloadListener(Function1<? super DownloadProgressInfo, Unit> listener) {
        if (!downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }



    public static void removeDownloadListener(Function1<? super DownloadProgressInfo, Unit> listener) {
        downloadListeners.remove(listener);
    }

    // Tells every listener of a game's new download state. The copy-on-write list lets listeners be added or
    // removed during the loop; such changes are not seen in this pass.
    private static void notifyProgress(DownloadProgressInfo info) {
        for (Function1<? super DownloadProgressInfo, Unit> listener : downloadListeners) {
            listener.invoke(info);
        }
    }

    public static void downloadGame(RoomGameInfo game) {
        // The key separates versions, so two versions of the same game are tracked and reported
        // independently.
        String gameKey = buildGameKey(game);
        String downloadUrl;
        //判断实体类是否有下载链接
        if (!TextUtils.isEmpty(game.getDownloadUrl())) {
            downloadUrl = game.getDownloadUrl(); // 下载地址
        } else {
            // An empty url fails at once: the game is set to state 0 and a failure with an empty
            // url is stored under the key.
            game.setDownloadState(0);
            markDownloadFailed(gameKey, "", "BaiShun game(" + game.getGameType() + ") download url is empty");
            return;
        }

        // getExternalFilesDir returns null when shared storage is unavailable; with no base folder
        // nothing can be stored, so the request fails.
        File externalFilesDir = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null);
        String filesDirPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;

        if (TextUtils.isEmpty(filesDirPath)) {
            LogUtil.i("BaiShun", "downloadGameInDialog --> Check if there is no local available path");
            game.setDownloadState(0);
            markDownloadFailed(gameKey, downloadUrl, "BaiShun game(" + game.getGameType() + ") files not exist");
            return;
        }

        // zipName is the last url segment and, with its last extension cut, names the unpacked
        // folder. Example: url .../g/abc.zip, source S, type 7, version 2 gives
        // <files>/game/S/7/2/html/abc/index.html.
        String zipName = extractGameId(downloadUrl);
        String destDirPath = filesDirPath + "/game/" + game.getGameSource() + "/"
                + game.getGameType() + "/" + game.getVer() + "/html" ;
        File destDir = new File(destDirPath + "/" + StringsKt.substringBeforeLast(zipName, ".", zipName) + "/index.html");
        // An unpacked game is reported finished with its index.html path, and no download runs.
        if (destDir.exists()) {
            LogUtil.i("BaiShun", "downloadGameInDialog --> Local game(" + game.getGameType() + ") html already exists");
            game.setDownloadState(1);
            String localPath = destDir.getPath();
            game.setGameLocalPath(localPath);
            markDownloaded(gameKey, downloadUrl, localPath);
            return;
        }


        // 查找本地游戏zip包
        String destDirPath2 = filesDirPath + "/game/" + game.getGameSource() + "/"
                + game.getGameType() + "/" + game.getVer() ;
        File zipFile = new File(destDirPath2 + "/" + zipName);
        // A zip left by an earlier download is unpacked into the html folder instead of being
        // fetched again, with progress shown as 1 meanwhile.
        if (zipFile.exists()) {
            LogUtil.i("BaiShun", "downloadGameInDialog --> The local game(" + game.getGameType() + ") zip already exists, start decompressing");
            updateDownloadState(1, gameKey, downloadUrl);
            CoroutineLauncher.launch(destDirPath2 + "/" + zipName, destDirPath, new GameUnzipCallback(gameKey,downloadUrl));
            return;
        }


        // A running task is looked up first by the url the key was last attached to, then by this
        // request's url.
        String existingUrl = gameKeyAliases.get(gameKey);
        if (existingUrl == null) {
            existingUrl = downloadUrl;
        }

        DownloadTask existingTask = downloadTasks.get(existingUrl);
        if (existingTask == null) {
            existingTask = downloadTasks.get(downloadUrl);
        }

        // Reusing a task reports the key's last known progress, or 1 when it has none, and binds
        // this key's callbacks to that task.
        if (existingTask != null) {
            LogUtil.i("BaiShun", "downloadGameInDialog --> reuse active task gameKey = " + gameKey);
            gameKeyAliases.put(gameKey, existingUrl);
            DownloadProgressInfo info = downloadStates.get(gameKey);
            int progress = info != null ? info.getDownloadProgress() : 1;
            updateDownloadState(progress, gameKey, existingUrl);
            bindTaskCallbacks(existingTask, gameKey, existingUrl);
            return;
        }

        // Alias, state and task are set before start so early callbacks find them.
        DownloadTask task = new DownloadTask(downloadUrl, destDirPath2, destDirPath, zipName);
        gameKeyAliases.put(gameKey, downloadUrl);
        updateDownloadState(1, gameKey, downloadUrl);
        bindTaskCallbacks(task, gameKey, downloadUrl);
        // Stored under the same url used as the alias, so later lookups by key or by url both find
        // this task.
        downloadTasks.put(downloadUrl, task);
        task.start();

    }

    /**
     * Copies an in-progress state onto the game object for display; it leaves the game unchanged
     * when the url is empty, storage is missing or index.html already exists.
     */
    public static void syncDownloadState(RoomGameInfo game) {
        String downloadUrl;

        String gameKey;

        if (!TextUtils.isEmpty(game.getDownloadUrl())) {
            downloadUrl = game.getDownloadUrl();// 下载地址
        } else {
            return;
        }

        File externalFilesDir = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null);
        String filesDirPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (TextUtils.isEmpty(filesDirPath)) {
            LogUtil.i("BaiShun", "syncDownloadState --> game(" + game.getGameType() + ") filesDirPath.isNullOrEmpty");
            return;
        }
        String zipName = extractGameId(downloadUrl);
        String localPath = filesDirPath + "/game/" + game.getGameSource() + "/"
                + game.getGameType() + "/" + game.getVer() + "/html" ;
        File destDir = new File(localPath + "/" + StringsKt.substringBeforeLast(zipName, ".", zipName) + "/index.html");

        if (destDir.exists()) {
            LogUtil.i("BaiShun", "syncDownloadState --> game(" + game.getGameType() + ") htmlFile.exists");
            return;
        }


        gameKey = buildGameKey(game);
        DownloadProgressInfo progressInfo = downloadStates.get(gameKey);
        // Any one sign counts as downloading: a stored state of 2, a task under the game's url, or
        // an alias for the key.
        boolean isDownloadGame = progressInfo != null && progressInfo.getDownloadState() == 2;
        boolean downloadByUrl = downloadTasks.containsKey(game.getDownloadUrl());
        boolean downloadByGameKey = gameKeyAliases.containsKey(gameKey);

        if (isDownloadGame || downloadByUrl || downloadByGameKey) {
            LogUtil.i("BaiShun", "syncDownloadState --> game(" + game.getGameType() + ") downloading");
            game.setDownloadState(2);
            // Progress falls back to 1 when only a task or alias exists without stored state.
            game.setDownloadProgress(progressInfo != null ? progressInfo.getDownloadProgress() : 1);
        }
    }

    /**
     * Returns the unpacked index.html path for the game's url and version, or null when the url is
     * empty or the file is absent.
     */
    public static String findLocalGameHtml(RoomGameInfo game) {
        if (TextUtils.isEmpty(game.getDownloadUrl()) || game.getDownloadUrl().length() <= 0) return null;
        String zipName = extractGameId(game.getDownloadUrl());
        File externalFilesDir = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null);
        String filesDirPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        String destDirPath = filesDirPath + "/game/" + game.getGameSource() + "/"
                + game.getGameType() + "/" + game.getVer() + "/html" +"/" + StringsKt.substringBeforeLast(zipName, ".", zipName) + "/index.html";
        LogUtil.d("BaiShun", "gameId = " + game.getGameType() + "   destDirPath = " + destDirPath);
        if (StringConcatUtils.INSTANCE.fileExists(destDirPath)) {
            return destDirPath;
        }
        return null;
    }

    /**
     * Scans <files>/game/BAISHUN/<zipName> in name order and returns the first child whose
     * html/web-mobile/index.html exists, or null.
     */
    public static String findGameIndexFile(String zipName) {
        if (TextUtils.isEmpty(zipName) || zipName.length() <= 0) return null;
        File externalFilesDir = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null);
        String filesDirPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        String destDirPath = filesDirPath + "/game/BAISHUN/" + zipName;
        final File folder = new File(destDirPath);
        if (!folder.exists() || !folder.isDirectory()) {
            return null;
        }
        final File[] files = folder.listFiles();
        List<File> _files = null;
        if (files != null) {
            // Sorting by name gives a repeatable pick, since listFiles promises no order.
            _files = ArraysKt.sortedWith(files, (a, b) -> a.getName().compareTo(b.getName()));
        }
        if (_files == null) {
            return null;
        }
        for (File file : _files) {
            String destDirPath7;
            LogUtil.d("BaiShun", "getGamePath   fileName = " + file.getName());
            destDirPath7 = destDirPath + "/" + file.getName() + "/html" + "/web-mobile" +  "/index.html";
            if (StringConcatUtils.INSTANCE.fileExists(destDirPath7)) {
                return destDirPath7;
            }
        }
        return null;
    }

    public static String buildGameKey(RoomGameInfo game) {
        return buildKey(game.getGameSource(), String.valueOf(game.getGameType()), game.getVer());
    }

    /**
     * Null parts become empty strings. Example: null source, type 7, version 2 gives the key /7/2.
     */
    public static String buildKey(String gameSource, String gameType, String ver) {
        String safeSource = gameSource != null ? gameSource : "";
        String safeType = gameType != null ? gameType : "";
        String safeVer = ver != null ? ver : "";
        return safeSource + "/" + safeType + "/" + safeVer;
    }

    // Last path segment of the url
    public static String extractGameId(String downloadUrl) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    }

    /**
     * Wires a task's events to one key: the start listener receives progress, the progress
     * listener receives the finished path, and errors go to GameUnzipCallback.
     */
    public static void bindTaskCallbacks(DownloadTask task, String gameKey, String downloadUrl) {
        task.setStartListener(progress -> {
            int value = (Integer) progress;
            // Positive progress is reduced by one, so 100 is reported as 99 until the download is recorded as
            // finished.
            updateDownloadState(value > 0 ? value - 1 : value, gameKey, downloadUrl);
            return Unit.INSTANCE;
        });
        task.setProgressListener(path -> {
            // Task and alias are cleared before the finished state is stored, so a later request
            // for this game will not reuse the finished task.
            downloadTasks.remove(downloadUrl);
            gameKeyAliases.remove(gameKey);
            markDownloaded(gameKey, downloadUrl, (String) path);
            return Unit.INSTANCE;
        });
        task.setErrorListener(new GameUnzipCallback(task, downloadUrl,gameKey));

    }





    // 更新游戏下载进度
    public static void updateDownloadState(int progress, String gameKey, String downloadUrl) {
        // Progress of 0 or below is raised to 1, so an in-progress state never shows 0.
        int safeProgress = progress <= 0 ? 1 : progress;
        DownloadProgressInfo existing = downloadStates.get(gameKey);
        // If another thread stored an entry first, putIfAbsent returns it and that shared object
        // is updated instead.
        if (existing == null) {
            existing = new DownloadProgressInfo(gameKey, downloadUrl, 2, safeProgress, null, null);
            DownloadProgressInfo previous = downloadStates.putIfAbsent(gameKey, existing);
            if (previous != null) {
                existing = previous;
            }
        }
        existing.setDownloadUrl(downloadUrl);
        existing.setDownloadState(2);
        existing.setDownloadProgress(safeProgress);
        existing.setLocalPath(null);
        existing.setErrorMsg(null);
        DownloadProgressInfo finalExisting = existing;
        // Listeners get the shared mutable entry, so they read its values as of when they run,
        // which may include later updates.
        TaskExecutors.postToMain(() -> notifyProgress(finalExisting));
    }

    public static void markDownloaded(String gameKey, String downloadUrl, String localPath) {
        // Finished and failed results replace the entry with a new object rather than changing the
        // shared one.
        DownloadProgressInfo info = new DownloadProgressInfo(gameKey, downloadUrl, 1, 100, localPath, null);
        downloadStates.put(gameKey, info);
        TaskExecutors.postToMain(() -> notifyProgress(info));
    }

    public static void markDownloadFailed(String gameKey, String downloadUrl, String errorMsg) {
        DownloadProgressInfo info = new DownloadProgressInfo(gameKey, downloadUrl, 0, 0, null, errorMsg);
        downloadStates.put(gameKey, info);
        TaskExecutors.postToMain(() -> notifyProgress(info));
    }

}
