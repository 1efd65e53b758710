/*
 * Is a Room row keyed by the remote URL, so each URL has at most one download record. Helpers join
 * the stored directory and file name, and test for the completed state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;

/** One download and its record in DownLoadDatabase: the URL, where it is saved, its length and its state. */
@Entity(tableName = "download_task")
public final class TaskConfig {

    /** downloadState values besides 0 (new). */
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_ERROR = 3;

    @PrimaryKey
    @NonNull
    public String remotePath = "";

    public String localPath;

    public String localName;

    public long fileSize;

    public int downloadState;

    /**
     * Joins with File.separator, so "/data/dl" and "a.mp3" give "/data/dl/a.mp3"; a null part
     * appears as the text "null".
     */
    public final String getLocalFilePath() {
        return (localPath) + File.separator + (localName);
    }

    public final boolean isDownloadComplete() {
        // Compares with the literal 2, the same value as STATE_COMPLETED.
        return (downloadState) == 2;
    }

    @Override
    public final String toString() {
        String remotePath = this.remotePath;
        String localPath = this.localPath;
        String localName = this.localName;
        // md5 and fileType are not stored fields; the text always reports them as "" and 0.
        String str = "";
        long fileSize = this.fileSize;
        int downLoadState = this.downloadState;
        int fileType = 0;
        return "DownLoadBean(remotePath='" + remotePath + "', localPath='" + localPath + "', localName='" + localName + "', md5='" + str + "', fileSize=" + fileSize + ", fileType=" + fileType + ", downLoadState=" + downLoadState + ")";
    }
}
