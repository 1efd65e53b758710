/*
 * A Kotlin callback whose behaviour depends on which constructor built it. The two-string
 * constructor sets mode 0: it takes an Integer, writes it into the shared
 * GameDownloadManager.downloadStates entry for taskKey, and posts that entry to the main thread.
 * The three-argument constructor sets mode 1: it takes a finished file path, removes taskKey from
 * downloadTasks and gameKey from gameKeyAliases, then calls markDownloaded. Both modes return
 * Unit.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CacheSetupFunction implements Function1 {
    public final int mode;
    public final String taskKey;
    public final String gameKey;

    public CacheSetupFunction(String str, String str2) {
        this.mode = 0;
        this.taskKey = str;
        this.gameKey = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.taskKey;
        String str2 = this.gameKey;
        switch (this.mode) {
            case 0: {
                // A positive input is reduced by one, and zero or a negative input passes through
                // unchanged. For example, 5 becomes 4 and 0 stays 0.
                int intValue = ((Integer) obj).intValue();
                ConcurrentHashMap concurrentHashMap = GameDownloadManager.downloadTasks;
                if (intValue > 0) {
                    intValue--;
                }
                int i = intValue;
                ConcurrentHashMap concurrentHashMap3 = GameDownloadManager.downloadStates;
                DownloadProgressInfo downloadProgressInfo2 = (DownloadProgressInfo) concurrentHashMap3.get(str);
                // This is a get-or-create step. If another thread stores an entry first,
                // putIfAbsent returns that entry and it replaces the local one, so both callers
                // update the same object.
                if (downloadProgressInfo2 == null) {
                    downloadProgressInfo2 = new DownloadProgressInfo(2, i, str, str2, null, 48, null);
                    DownloadProgressInfo downloadProgressInfo3 = (DownloadProgressInfo) concurrentHashMap3.putIfAbsent(str, downloadProgressInfo2);
                    if (downloadProgressInfo3 != null) {
                        downloadProgressInfo2 = downloadProgressInfo3;
                    }
                }
                // The entry is updated in place whether it was found or just created. A reused
                // entry therefore has its values overwritten and its setOnSubscribe cleared.
                downloadProgressInfo2.onNext = str2;
                downloadProgressInfo2.onError = 2;
                downloadProgressInfo2.onComplete = i;
                downloadProgressInfo2.setOnSubscribe = null;
                TaskExecutors.postToMain(new AdLoadedRunnable(downloadProgressInfo2, 2));
                return Unit.INSTANCE;
            }
            default: {
                String path = (String) obj;
                // getClass() throws NullPointerException for a null path before any map is
                // changed.
                path.getClass();
                ConcurrentHashMap concurrentHashMap = GameDownloadManager.downloadTasks;
                concurrentHashMap.remove(str);
                GameDownloadManager.gameKeyAliases.remove(str2);
                GameDownloadManager.markDownloaded(str2, str, path);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The DownloadTask argument only selects mode 1 and is not stored.
     */
    public CacheSetupFunction(DownloadTask downloadTask, String str, String str2) {
        this.mode = 1;
        this.taskKey = str;
        this.gameKey = str2;
    }
}
