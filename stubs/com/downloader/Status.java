/* Stand-in for com.downloader.Status (PRDownloader, not served): the states of a download. */
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
