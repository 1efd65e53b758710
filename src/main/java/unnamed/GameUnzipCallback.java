/*
 * A two-argument callback whose behaviour depends on which constructor built it. Mode 0, from the
 * two-string constructor, reads a success flag and a result string and records the game as
 * downloaded or failed in GameDownloadManager. Mode 1, from the DownloadTask constructor, removes
 * the game's task and alias entries and records a failure, using the second argument as the
 * message.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GameUnzipCallback implements Function2 {
    public final int mode;
    public final String gameKey;
    public final String gameName;

    /**
     * The DownloadTask argument is not stored; it only selects mode 1.
     */
    public GameUnzipCallback(DownloadTask downloadTask, String gameKey, String gameName) {
        this.mode = 1;
        this.gameKey = gameKey;
        this.gameName = gameName;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int mode = this.mode;
        String gameName = this.gameName;
        String gameKey = this.gameKey;
        switch (mode) {
            case 0:
                // The arguments must be a Boolean and a String, or the casts throw
                // ClassCastException.
                boolean booleanValue = ((Boolean) arg1).booleanValue();
                String result = (String) arg2;
                ConcurrentHashMap tasks = GameDownloadManager.downloadTasks;
                // Success needs a true flag and a non-null, non-empty result: (true, "path") marks
                // the game downloaded, while (true, null) or (false, anything) marks it failed.
                if (booleanValue && result != null && result.length() > 0) {
                    GameDownloadManager.markDownloaded(gameKey, gameName, result);
                } else {
                    GameDownloadManager.markDownloadFailed(gameKey, gameName, "BaiShun game unzip fail");
                }
                return Unit.INSTANCE;
            default:
                // These calls throw NullPointerException on a null argument before either map is
                // changed.
                arg1.getClass();
                arg2.getClass();
                GameDownloadManager.downloadTasks.remove(gameKey);
                GameDownloadManager.gameKeyAliases.remove(gameName);
                GameDownloadManager.markDownloadFailed(gameName, gameKey, (String) arg2);
                return Unit.INSTANCE;
        }
    }

    public GameUnzipCallback(String gameKey, String gameName) {
        this.mode = 0;
        this.gameKey = gameKey;
        this.gameName = gameName;
    }
}
