/* Stand-in for com.downloader.Priority (PRDownloader, not served): a download's queue priority. */
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
