/*
 * Runnable that delivers a progress value to an attachment progress callback, choosing the
 * listener by type.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;

public final class ProgressCallbackRunnable implements Runnable {
    public final int type;
    public final V2NIMProgressCallback callback;
    public final int progress;
    public ProgressCallbackRunnable(V2NIMProgressCallback callback, int progress, int type) {
        this.type = type;
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Type 0 goes to the upload listener; every other value, not only 1, goes to the download
        // listener.
        switch (type) {
            case 0:
                UploadAttachmentListener.dispatchProgress(this.callback, this.progress);
                return;
            default:
                DownloadAttachmentListener.dispatchProgress(this.callback, this.progress);
                return;
        }
    }
}
