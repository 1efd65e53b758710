/*
 * Immutable outcome that RetryPolicy returns for one failed upload attempt, built only through
 * three factories, each of which sets a fixed combination of five flags. Only lowerPriority,
 * triggerRefresh and terminal have getters; retrySameAddress and tryNextAddress appear only in
 * toString.
 */
package com.netease.nimlib.net.nos.lbs;

public class RetryDecision {

    private final boolean retrySameAddress;

    private final boolean tryNextAddress;

    private final boolean lowerPriority;

    private final boolean triggerRefresh;

    private final boolean terminal;

    private RetryDecision(boolean retrySameAddress, boolean tryNextAddress, boolean lowerPriority, boolean triggerRefresh, boolean terminal) {
        this.retrySameAddress = retrySameAddress;
        this.tryNextAddress = tryNextAddress;
        this.lowerPriority = lowerPriority;
        this.triggerRefresh = triggerRefresh;
        this.terminal = terminal;
    }

    /**
     * Sets retrySameAddress alone. RetryPolicy returns it while a transport failure still has
     * internal retries left.
     */
    public static RetryDecision giveUpAndTryNext() {
        return new RetryDecision(true, false, false, false, false);
    }

    /**
     * Sets tryNextAddress, and the caller chooses whether the address is lowered in priority and
     * whether an LBS refresh is triggered.
     */
    public static RetryDecision retryThenRefresh(boolean lowerPriority, boolean triggerRefresh) {
        return new RetryDecision(false, true, lowerPriority, triggerRefresh, false);
    }

    /**
     * Sets terminal alone. RetryPolicy uses it for every status it does not handle explicitly.
     */
    public static RetryDecision retryNow() {
        return new RetryDecision(false, false, false, false, true);
    }

    public boolean isLowerPriority() {
        return lowerPriority;
    }

    public boolean isTriggerRefresh() {
        return triggerRefresh;
    }

    public boolean isTerminal() {
        return terminal;
    }

    @Override
    public String toString() {
        return "IMNosUploadRetryDecision{" +
                "retrySameAddress=" + retrySameAddress +
                ", tryNextAddress=" + tryNextAddress +
                ", lowerPriority=" + lowerPriority +
                ", triggerRefresh=" + triggerRefresh +
                ", terminal=" + terminal +
                '}';
    }
}
