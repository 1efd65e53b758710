package com.netease.nimlib.mixpush;

public class MixPushException extends Exception {
    /**
     * Held separately from Throwable's cause, so getCause() does not return it.
     */
    private Exception cause;

    public MixPushException(String str, Exception exc) {
        super(str);
        this.cause = exc;
    }

    public MixPushException(String str) {
        super(str);
    }
}
