/*
 * Pairs an HttpDownloader with a byte count that callers update through setBytes.
 */
package com.netease.nimlib.net.download;

class ProgressHolder {

    HttpDownloader target;

    long bytes;

    public ProgressHolder(HttpDownloader target) {
        this.target = target;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }
}
