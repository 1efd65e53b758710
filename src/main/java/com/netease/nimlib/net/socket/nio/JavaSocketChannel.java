/*
 * Wraps a non-blocking java.nio SocketChannel: open creates it and applies options, register
 * attaches it to a selector with no interest, and connect arms OP_CONNECT on the stored key when
 * the connection does not finish at once, so register must run before connect. Writes queue in
 * pendingWrites, and flushPending drains them in order. An unfinished write stays at the head and
 * is retried through OP_WRITE or a task on the context's executor. closeChannel fails whatever is
 * still queued.
 */
package com.netease.nimlib.net.socket.nio;

import android.util.SparseArray;

import com.netease.nimlib.net.socket.Channel;
import com.netease.nimlib.net.c.pipeline.ChainedRuntimeException;
import com.netease.nimlib.net.c.pipeline.ChannelFuture;
import com.netease.nimlib.net.c.pipeline.ChannelPipeline;
import com.netease.nimlib.net.socket.util.ChannelHelper;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.LinkedList;
import java.util.List;

public class JavaSocketChannel implements Channel {
    private final List<PendingWrite> pendingWrites = new LinkedList<>();
    /**
     * Guards flushPending against re-entry, so a write made from a future callback during a drain
     * only adds to the queue.
     */
    private boolean flushing = false;
    private SocketChannel channel;
    private ChannelPipeline context;
    private SelectionKey selectionKey;

    public JavaSocketChannel(ChannelPipeline context) {
        this.context = context;
    }

    @Override
    public void write(ByteBuffer buffer, ChannelFuture future) {
        pendingWrites.add(new PendingWrite(buffer, future));
        flushPending();
    }

    /**
     * Unknown keys are ignored and the result is always true; a value of the wrong boxed type
     * makes the cast throw ClassCastException.
     */
    private <T> boolean setOption(int optionKey, Object optionValue) throws SocketException {
        if (optionKey == SocketOptions.SO_RCVBUF) {
            channel.socket().setReceiveBufferSize((int) optionValue);
        } else if (optionKey == SocketOptions.SO_SNDBUF) {
            channel.socket().setSendBufferSize((int) optionValue);
        } else if (optionKey == SocketOptions.TCP_NODELAY) {
            channel.socket().setTcpNoDelay((boolean) optionValue);
        } else if (optionKey == SocketOptions.SO_KEEPALIVE) {
            channel.socket().setKeepAlive((boolean) optionValue);
        } else if (optionKey == SocketOptions.SO_REUSEADDR) {
            channel.socket().setReuseAddress((boolean) optionValue);
        } else if (optionKey == SocketOptions.SO_LINGER) {
            // A value of 5 gives setSoLinger(true, 5); 0 or a negative value turns linger off.
            int linger = (int) optionValue;
            channel.socket().setSoLinger(linger > 0, linger);
        } else if (optionKey == SocketOptions.IP_TOS) {
            channel.socket().setTrafficClass((int) optionValue);
        }
        return true;
    }

    private void applyOptions(SparseArray<Object> options) throws SocketException {
        for (int i = 0; i < options.size(); i++) {
            final int optionKey = options.keyAt(i);
            final Object optionValue = options.valueAt(i);

            setOption(optionKey, optionValue);
        }
    }

    public void open(SparseArray<Object> options, long timeoutMillis) throws Exception {
        channel = SelectorProvider.provider().openSocketChannel();
        channel.configureBlocking(false);
        applyOptions(options);
    }

    public boolean isOpen() {
        return (channel != null) && channel.isOpen();
    }

    @Override
    public void finishConnect() throws Exception {
        // false means a non-blocking connect is still pending, and that case is reported by
        // throwing Error.
        if (!channel.finishConnect()) {
            throw new Error();
        }
    }

    /**
     * channel.connect returns true only if the connection completes immediately; otherwise
     * OP_CONNECT is armed on the key from register. Any failure closes the channel and rethrows
     * the original Throwable.
     */
    public boolean doConnect(final SocketAddress remoteAddress) throws Exception {
        try {
            boolean connected = channel.connect(remoteAddress);
            if (!connected) {
                selectionKey.interestOps(SelectionKey.OP_CONNECT);
            }
            return connected;
        } catch (Throwable t) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
            throw t;
        }
    }

    @Override
    public boolean connect(final SocketAddress remoteAddress) throws Exception {
        return doConnect(remoteAddress);
    }

    public SelectionKey register(Selector selector, ChannelPipeline context) throws ClosedChannelException {
        // The context is stored as the key's attachment, and the key is kept for the later
        // interestOps changes in doConnect and scheduleWrite.
        return (selectionKey = channel.register(selector, 0, context));
    }

    @Override
    public boolean isConnected() {
        return channel != null && channel.isOpen() && channel.isConnected();
    }

    public int read(ByteBuffer dst) throws IOException {
        return channel.read(dst);
    }

    /**
     * Stops at the first entry that writeBuffer does not finish, leaving it queued for the retry
     * that writeBuffer arranged; the guard is cleared in either case.
     */
    public void flushPending() {
        if (flushing) return;
        flushing = true;
        while (!pendingWrites.isEmpty()) {
            final PendingWrite pending = pendingWrites.get(0);

            boolean done = writeBuffer(pending.buffer, pending.callback);
            if (!done) {
                break;
            }

            pendingWrites.remove(0);
        }
        flushing = false;
    }

    public boolean isFlushing() {
        return flushing;
    }

    /**
     * True only when the buffer is fully written and its future has succeeded, and an empty buffer
     * succeeds at once. False after a zero-byte write (OP_WRITE armed), after the spin budget runs
     * out (flushPending posted to the executor), or after an exception, which fails the pipeline.
     */
    private boolean writeBuffer(ByteBuffer buffer, ChannelFuture future) {
        int length = buffer.remaining();

        if (length == 0) {
            future.setSuccess(null);
            return true;
        }

        // at most seven write attempts before yielding to the event loop
        int writeSpinCount = 9;
        boolean clear = true;
        while (true) {
            try {
                if (writeSpinCount >= 16) {
                    clear = false;
                    scheduleWrite(clear);
                    return false;
                }
                // Zero bytes means the send buffer is full, so the code waits for writability
                // instead of spinning.
                if (channel.write(buffer) == 0) {
                    scheduleWrite(clear);
                    return false;
                }
                if (buffer.remaining() <= 0) {
                    future.setSuccess(null);
                    return true;
                }
            } catch (Throwable t) {
                context.getPipeline().fail(t);
                return false;
            }
            writeSpinCount++;
        }
    }

    private void scheduleWrite(boolean flag) {
        if (flag) {
            selectionKey.interestOps(SelectionKey.OP_WRITE);
        } else {
            context.remoteAddress().execute(new Runnable() {
                @Override
                public void run() {
                    flushPending();
                }
            });
        }
    }

    /**
     * Closes the socket, then fails every queued write with a ChainedRuntimeException whose cause
     * comes from ChannelHelper.getCloseException, and empties the queue.
     */
    public void closeChannel() throws IOException {
        channel.close();

        for (JavaSocketChannel.PendingWrite write : pendingWrites) {
            write.callback.setFailure(new ChainedRuntimeException("Throwable in JavaSocket close", ChannelHelper.getCloseException(context)));
        }
        pendingWrites.clear();
    }

    public static class PendingWrite {
        ByteBuffer buffer;
        ChannelFuture callback;

        public PendingWrite(ByteBuffer buffer, ChannelFuture right) {
            this.buffer = buffer;
            callback = right;
        }
    }
}
