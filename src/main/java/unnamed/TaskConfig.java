package unnamed;

import java.io.File;

public final class TaskConfig {

    public String remotePath;

    public String localPath;

    public String localName;

    public long fileSize;

    public int downloadState;

    /**
     * Joins directory and name with the platform separator, e.g. "/data/dl" and "a.mp4" give
     * "/data/dl/a.mp4". A null part appears as "null".
     */
    public final String getLocalFilePath() {
        return (localPath) + File.separator + (localName);
    }

    public final boolean isDownloadComplete() {
        // Only state 2 counts as complete.
        return (downloadState) == 2;
    }

    @Override
    public final String toString() {
        String remotePath = this.remotePath;
        String localPath = this.localPath;
        String localName = this.localName;
        String str = "";
        long fileSize = this.fileSize;
        int downLoadState = this.downloadState;
        int fileType = 0;
        // md5 is always empty and fileType always 0 here.
        return "DownLoadBean(remotePath='" + remotePath + "', localPath='" + localPath + "', localName='" + localName + "', md5='" + str + "', fileSize=" + fileSize + ", fileType=" + fileType + ", downLoadState=" + downLoadState + ")";
    }
}
