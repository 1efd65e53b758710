/*
 * Channel helpers: one picks the exception that explains why a channel is unusable, and the other
 * runs a task on an executor without letting a rejection propagate.
 */
package com.netease.nimlib.net.socket.util;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.c.pipeline.ChannelPipeline;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class ChannelHelper {
    static final ClosedChannelException CLOSED_CHANNEL_EXCEPTION = new ClosedChannelException();

    static final NotYetConnectedException NOT_CONNECTED_EXCEPTION = new NotYetConnectedException();
    /**
     * Returns null while the transport is connected. Otherwise it returns NotYetConnectedException
     * if the pipeline is active and ClosedChannelException if not, each a single shared instance.
     */
    public static Exception getCloseException(ChannelPipeline ctx) {
        if (ctx.transport().isConnected()) {
            return null;
        }
        return ctx.isActive() ? NOT_CONNECTED_EXCEPTION : CLOSED_CHANNEL_EXCEPTION;
    }

    public static void executeSafely(Executor executor, Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            LogFacade.logError("socket", "execute task in terminated event loog");
        }
    }
}
