/*
 * Stand-in for com.downloader.PRDownloader (PRDownloader, not served). The app calls only initialize():
 * the download engine itself is in the tree (unnamed/DownloadTask, DownloadSession, ResumableDownloader,
 * ...), which reads the context and configuration kept here.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static volatile Context context;
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context appContext) {
        initialize(appContext, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context appContext, PRDownloaderConfig downloaderConfig) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        config = downloaderConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }
}
