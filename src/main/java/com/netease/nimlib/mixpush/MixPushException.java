package com.netease.nimlib.mixpush;

public class MixPushException extends Exception {
    /**
     * Also passed to Throwable's cause, so getCause() returns it.
     */
    private Exception cause;

    public MixPushException(String str, Exception exc) {
        super(str, exc);
        this.cause = exc;
    }

    public MixPushException(String str) {
        super(str);
    }
}
