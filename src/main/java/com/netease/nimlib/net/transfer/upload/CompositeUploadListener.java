/*
 * Relays each upload callback to every registered listener in the order they were added. The class
 * also records that the upload has ended once a success, error or complete callback has been
 * passed on. Every method synchronizes on the instance, so addListener waits while a callback loop
 * is running. getFinished reads the same flag that markFinished sets.
 */
package com.netease.nimlib.net.transfer.upload;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeUploadListener implements UploadListener {

    private boolean finished = false;

    private final List<UploadListener> listeners;

    public CompositeUploadListener(UploadListener listener) {
        // The list starts with the listener passed to the constructor, and addListener appends
        // more later.
        listeners = new ArrayList<>();
        addListener(listener);
    }

    /**
     * Progress is only relayed and never changes the finished flag.
     */
    @Override
    public synchronized void onProgress(Object tag, long current, long total) {
        for (UploadListener listener : listeners) {
            listener.onProgress(tag, current, total);
        }
    }

    public synchronized boolean getFinished() {
        return finished;
    }

    public synchronized void addListener(UploadListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public synchronized void onSuccess(Object tag, String url) {
        for (UploadListener listener : listeners) {
            listener.onSuccess(tag, url);
        }
        // The flag turns true only after every listener has been called.
        markFinished();
    }

    @Override
    public synchronized void onError(Object tag, int errorCode, HAvailableFCSErrorCode technicalErrorCode, String itemMark, Throwable e) {
        for (UploadListener listener : listeners) {
            listener.onError(tag, errorCode, technicalErrorCode, itemMark, e);
        }
        markFinished();
    }

    @Override
    public synchronized void onComplete(Object tag) {
        for (UploadListener listener : listeners) {
            listener.onComplete(tag);
        }
        markFinished();
    }

    public synchronized void markFinished() {
        finished = true;
    }
}
