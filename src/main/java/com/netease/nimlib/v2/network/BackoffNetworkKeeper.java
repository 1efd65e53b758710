/*
 * Computes how long to wait before the next reconnect attempt, using the per-attempt counter
 * inherited from ReconnectNetworkKeeper. In the foreground the delay cycles through a short fixed
 * table, and in the background it doubles per attempt up to 64 seconds. When the dispatcher has a
 * reconnect delay provider, its answer or an offline delay replaces that value. Only the offline
 * case leaves the counter unchanged.
 */
package com.netease.nimlib.v2.network;

import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.AppContext;

import java.util.Random;

import unnamed.DelayLogger;
import unnamed.LogFormatter;

public class BackoffNetworkKeeper extends ReconnectNetworkKeeper {

    private static final Random random2 = new Random();

    /**
     * Foreground delays in ms, indexed by the counter modulo 5, so attempt 6 waits 2000 ms again.
     */
    private final int[] foregroundDelays = {1_000, 2_000, 3_000, 4_000, 5_000};

    public BackoffNetworkKeeper(ReconnectStrategy listener) {
        super(listener);
    }

    @Override
    public long getReconnectDelay() {
        // The base is 2^counter seconds, so a counter of 3 gives 8000 ms.
        long rawDelay = (long) Math.pow(2, reconnectCounter.get()) * 1_000;
        long finalDelay;
        if (isForeground()) {
            finalDelay = foregroundDelays[reconnectCounter.get() % foregroundDelays.length];
            LogFormatter.logDelay(finalDelay, "Foreground reconnect delay: ", " ms", "NetworkKeeperV2IM");
        } else {
            finalDelay = 64_000;
            // A large counter can overflow the product to zero or below, and then the 64-second
            // cap stands; a counter of 7 gives 128000, which is capped to 64000.
            if (rawDelay > 0) {
                finalDelay = Math.min(rawDelay, finalDelay);
            }
            LogFormatter.logDelay(finalDelay, "Background reconnect delay: ", " ms", "NetworkKeeperV2IM");
        }

        LogFacade.logVerbose("NetworkKeeperV2IM", "getV2ReconnectDelay " + rawDelay + " -> " + finalDelay + " reconnectCounter " + reconnectCounter);
        boolean hasDelayApply = false;
        if (RequestManager.getDispatcher().reconnectDelayProvider != null) {
            if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                int delaySeconds = listener2.getOfflineDelaySeconds();
                // When the network is down, a non-positive setting falls back to 30 seconds, so 0
                // becomes 30000 ms.
                finalDelay = (delaySeconds <= 0 ? 30 : delaySeconds) * 1_000L;
                hasDelayApply = true;
                LogFacade.logVerbose("NetworkKeeperV2IM", "getV2ReconnectDelay delayFromProvider isNetworkConnected(false) " + delaySeconds + " -> " + finalDelay);
            } else {
                // 小于 1 秒时加上一段小范围的随机数
                rawDelay = RequestManager.getDispatcher().reconnectDelayProvider.getReconnectDelay(finalDelay);
                if (rawDelay >= 1_000) {
                    finalDelay = rawDelay;
                } else {
                    // A provider answer of 300 becomes 500 to 800 ms, since nextInt(301) yields 0
                    // to 300.
                    finalDelay = random2.nextInt(301) + 200 + rawDelay;
                }
                DelayLogger.appendAndLog(new StringBuilder("getV2ReconnectDelay delayFromProvider ").append(rawDelay).append(" -> "), finalDelay, "NetworkKeeperV2IM");
            }
        }
        // The offline delay does not advance the counter, so the backoff resumes from the same
        // step once the network returns.
        if (hasDelayApply) {
            LogFacade.logVerbose("NetworkKeeperV2IM", "reconnectCounter stay: " + reconnectCounter);
        } else {
            reconnectCounter.incrementAndGet();
            LogFacade.logVerbose("NetworkKeeperV2IM", "reconnectCounter increment to: " + reconnectCounter);
        }
        return finalDelay;
    }

}
