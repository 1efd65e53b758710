/*
 * Base for request callbacks. Each instance takes its id from the static callbackIndex counter,
 * which IMModelFactory.getSendId also advances.
 */
package com.pelridor.xchat_framework.im.listener;

public abstract class IMCallBack {
    public static int callbackIndex;
    private int callbackId;

    public abstract void onError(int code, String message);

    public abstract void onSuccess(String data);

    public IMCallBack() {
        int current = callbackIndex;
        callbackIndex = current + 1;
        this.callbackId = current;
        // After the id MAX_VALUE - 1 is handed out, the counter goes back to 0 here instead of
        // reaching MAX_VALUE.
        if (callbackIndex == Integer.MAX_VALUE) {
            callbackIndex = 0;
        }
    }

    public int getCallbackId() {
        return this.callbackId;
    }

    /**
     * Gives this callback the next counter value as its new id, using the same wraparound as the
     * constructor.
     */
    public void incrementCallbackId() {
        int current = callbackIndex;
        callbackIndex = current + 1;
        this.callbackId = current;
        if (callbackIndex == Integer.MAX_VALUE) {
            callbackIndex = 0;
        }
    }
}
