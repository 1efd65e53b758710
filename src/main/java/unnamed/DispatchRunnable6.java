/*
 * A single Runnable that picks a task by kind and casts target to the type that kind expects, so a
 * mismatched pair fails with ClassCastException only when run executes. Kinds 8 and 9 repost
 * themselves every 5000 ms on their manager's handler, giving guest and host heartbeat loops that
 * stop only when a wait times out. Kind 12 is a socket write thread: it drains the engine's out
 * queue into the output stream and closes the socket however the loop ends. Any kind outside 0 to
 * 12 runs the billing timeout path.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.play_billing.zzjd;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiCallSession;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.net.ssl.SSLException;

import kotlin.Unit;

public final class DispatchRunnable6 implements Runnable {
    /**
     * Fixed at construction and read only by run. Values 0 to 12 each have a case; any other value
     * goes to default.
     */
    public final int kind;
    public final Object target;

    /**
     * This form always sets kind 12 and keeps the first connection as target; the second argument
     * is not stored.
     */
    public DispatchRunnable6(SocketConnection connection, SocketConnection client) {
        this.kind = 12;
        this.target = connection;
    }

    /**
     * Called from the finally block of kind 12, so the socket is closed after the write loop ends
     * by any route. A close failure goes to onError instead of being thrown.
     */
    public void closeSocket() {
        SocketConnection connection = (SocketConnection) this.target;
        try {
            Socket socket = connection.socket;
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            connection.onError(e);
        }
    }

    /**
     * Blocks on take, then writes and flushes each buffer at once, so every message reaches the
     * socket as soon as it is dequeued. IOExceptions propagate to run, which handles them.
     */
    public void runWriteLoop() throws IOException {
        SocketConnection connection = (SocketConnection) this.target;
        try {
            while (!Thread.interrupted()) {
                ByteBuffer buffer = (ByteBuffer) connection.engine.outQueue.take();
                // Writes the backing array from index 0 up to limit, so buffers must be
                // array-backed with their data starting at 0. For example, a limit of 42 sends
                // bytes 0 to 41.
                connection.outputStream.write(buffer.array(), 0, buffer.limit());
                connection.outputStream.flush();
            }
        } catch (InterruptedException e) {
            // flush whatever is still queued before giving up the thread
            for (ByteBuffer buffer : (LinkedBlockingQueue<ByteBuffer>) connection.engine.outQueue) {
                connection.outputStream.write(buffer.array(), 0, buffer.limit());
                connection.outputStream.flush();
            }
            // take cleared the interrupt flag when it threw, so it is set again for code further
            // up the stack.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void run() {
        Unit unit = null;
        switch (this.kind) {
            case 0:
                // Sets the current thread's priority to 10 and then runs the wrapped Runnable
                // inline; the priority stays changed on this thread afterwards.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 1: {
                EmojiTypefaceProvider provider = (EmojiTypefaceProvider) this.target;
                // Returns only when interrupted; the interrupt flag is re-set before the thread
                // stops waiting on the reference queue.
                while (true) {
                    try {
                        while (true) {
                            // remove blocks until a reference is enqueued, and each cleared entry
                            // is handed to onReferenceCleared.
                            provider.onReferenceCleared((ReferenceEntry) ((ReferenceQueue) provider.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 2: {
                PopupMenuHolder holder = (PopupMenuHolder) this.target;
                // invalidatedFeatures is a bit set: bit 1 triggers invalidatePanel(0) and bit
                // 0x1000 triggers invalidatePanel(108). For example, 0x1001 triggers both calls.
                if ((holder.invalidatedFeatures & 1) != 0) {
                    holder.invalidatePanel(0);
                }
                if ((holder.invalidatedFeatures & 0x1000) != 0) {
                    holder.invalidatePanel(108);
                }
                // Both fields are cleared after handling, so a later invalidation starts with an
                // empty set and can post again.
                holder.invalidatePosted = false;
                holder.invalidatedFeatures = 0;
                return;
            }
            case 3: {
                ChatSyncTask task = (ChatSyncTask) this.target;
                SharedPreferences preferences = new PrefsHelper(task.context).preferences;
                String lastTimeKey = PrefsHelper.KEY_LAST_TIME;
                // The throttle applies only once a positive last time is stored. The -1 default
                // means no time has been stored, so the sync goes ahead.
                if (preferences.getLong(lastTimeKey, -1L) > 0) {
                    long time = Calendar.getInstance().getTime().getTime();
                    long lastTime = preferences.getLong(lastTimeKey, time);
                    long interval = preferences.getLong(PrefsHelper.KEY_INTERVAL, PrefsHelper.DEFAULT_INTERVAL);
                    // Skips the run when the stored time lies within the interval of now in either
                    // direction. For example, with a 60 s interval, a time stored 10 s ago returns
                    // here, while one stored 90 s ago continues.
                    if (Math.abs(time - lastTime) <= interval) {
                        return;
                    }
                }
                String string = preferences.getString(PrefsHelper.KEY_VALUE, null);
                ScheduledThreadPoolExecutor executor = ExecutorHolder.scheduledExecutor;
                // Hands the task and the stored KEY_VALUE string, which may be null, to the
                // background executor.
                AppExecutors.background().execute(new com.facebook.accountkit.internal.e(task, string));
                return;
            }
            case 4:
                ((Fragment) this.target).startPostponedEnterTransition();
                return;
            case 5:
                ((androidx.fragment.app.v) this.target).x(true);
                return;
            case 6: {
                Object pendingData;
                // The value is read and reset to NOT_SET under dataLock, so a concurrent post is
                // neither lost nor delivered twice; setValue then runs outside the lock.
                synchronized (((PendingValueHolder) this.target).dataLock) {
                    pendingData = ((PendingValueHolder) this.target).pendingData;
                    ((PendingValueHolder) this.target).pendingData = PendingValueHolder.NOT_SET;
                }
                ((PendingValueHolder) this.target).setValue(pendingData);
                return;
            }
            case 7: {
                ListenerRegistry2 registry = (ListenerRegistry2) this.target;
                registry.callback.onComplete(registry);
                return;
            }
            case 8: {
                MultiCallSessionCompanion sessions = MultiCallSession.Companion;
                GuestCallManager manager = (GuestCallManager) this.target;
                // While the manager is waiting for more than 15000 ms, the guest shows the busy
                // toast, stops waiting, resets the session and returns without reposting. This
                // ends the loop.
                if (manager.waitState) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long waitStartTime = manager.waitStartTime;
                    if (currentTimeMillis - waitStartTime > 15000) {
                        LogUtil.d("VideoMultiCallManager", "guest  handler ---> waitState = " + manager.waitState + "  waitStartTime = " + waitStartTime + "  currentTime = " + System.currentTimeMillis());
                        ToastUtils.showResToast(R.string.people_is_busy);
                        manager.stopWaiting();
                        sessions.getInstance().reset();
                        return;
                    }
                }
                MultiCallSession session = sessions.getInstance();
                // The session counts only when both callId and roomUid are positive; otherwise it
                // is treated as absent.
                if (session.callId <= 0 || session.roomUid <= 0) {
                    session = null;
                }
                if (session != null) {
                    // The heartbeat carries the room ID only when the current room type is 11;
                    // otherwise it sends 0.
                    long roomId = AvRoomDataManager.get().getCurrentRoomType() == 11 ? AvRoomDataManager.get().getRoomId() : 0;
                    manager.getGuestApi().sendGuestHeartbeat(session.callId, session.roomUid, roomId);
                    unit = Unit.INSTANCE;
                }
                // unit is still null only when no heartbeat was sent. The session is then reset,
                // but the loop keeps running.
                if (unit == null) {
                    LogUtil.d("VideoMultiCallManager", "guest  handler ---> callId or roomUid is 0");
                    sessions.getInstance().reset();
                }
                // Reposting this same object repeats the heartbeat every 5000 ms until the timeout
                // branch returns early.
                manager.handler.postDelayed(this, 5000);
                return;
            }
            case 9: {
                MultiCallSessionCompanion sessions = MultiCallSession.Companion;
                VideoMultiCallManager manager = (VideoMultiCallManager) this.target;
                if (manager.waitState) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long waitStartTime = manager.waitStartTime;
                    // The host waits up to 20000 ms and, on timeout, also clears the call state
                    // before cancelling.
                    if (currentTimeMillis - waitStartTime > 20000) {
                        LogUtil.i("VideoMultiCallManager", "host  handler ---> waitState = " + manager.waitState + "  waitStartTime = " + waitStartTime);
                        ToastUtils.showResToast(R.string.people_is_busy);
                        VideoMultiCallManager.clearCallState();
                        manager.cancelWaiting();
                        sessions.getInstance().reset();
                        return;
                    }
                }
                // Only callId is checked for the host heartbeat; a value of 0 or less counts as no
                // call.
                long callId = sessions.getInstance().callId;
                Number number = callId;
                if (callId <= 0) {
                    number = null;
                }
                if (number != null) {
                    long longValue = number.longValue();
                    manager.getHostApi().sendHostHeartbeat(longValue);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    LogUtil.i("VideoMultiCallManager", "host  handler ---> callId or roomUid is 0");
                    VideoMultiCallManager.clearCallState();
                    sessions.getInstance().reset();
                }
                // Reposts itself every 5000 ms, exactly as the guest loop does.
                manager.handler.postDelayed(this, 5000);
                return;
            }
            case 10:
                // The pending flag is cleared before executing, so a rebind requested during
                // execution can schedule a new run.
                synchronized (this) {
                    ((BaseViewDataBinding) this.target).mPendingRebind = false;
                }
                BaseViewDataBinding.executePendingBindingsHelper();
                // A detached root is not rebound now. Removing the listener before adding it keeps
                // at most one copy registered.
                if (!((BaseViewDataBinding) this.target).mRoot.isAttachedToWindow()) {
                    ((BaseViewDataBinding) this.target).mRoot.removeOnAttachStateChangeListener(BaseViewDataBinding.ROOT_REATTACHED_LISTENER);
                    ((BaseViewDataBinding) this.target).mRoot.addOnAttachStateChangeListener(BaseViewDataBinding.ROOT_REATTACHED_LISTENER);
                    return;
                }
                ((BaseViewDataBinding) this.target).executePendingBindings();
                return;
            case 11: {
                ViewPager pager = (ViewPager) this.target;
                // Resets the scroll state to 0 before populate rebuilds the pages.
                pager.setScrollState(0);
                pager.populate();
                return;
            }
            case 12:
                // Names the thread after its ID, for example WebSocketWriteThread-57.
                Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                try {
                    runWriteLoop();
                    return;
                } catch (IOException e) {
                    SocketConnection connection = (SocketConnection) this.target;
                    // Only an SSLException is reported through onError, but every IOException
                    // closes the connection through the engine.
                    if (e instanceof SSLException) {
                        connection.onError(e);
                    }
                    connection.engine.closeConnection();
                    return;
                } finally {
                    // This also runs after the return statements above, so the socket is closed on
                    // every exit from this case.
                    closeSocket();
                }
            default: {
                BillingRetryTask task = (BillingRetryTask) this.target;
                BillingConnection connection = task.client;
                // On timeout, sets the connection state to 0, reports the failure for
                // task.operation with EXECUTE_ASYNC_TIMEOUT, and then delivers the same timeout
                // status to the task.
                connection.updateState(0);
                zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingStatus status = BillingConstants.TIMEOUT_STATUS;
                connection.reportFailure(task.operation, status, reason);
                task.deliverResult(status);
                return;
            }
        }
    }

    /**
     * The general constructor; target must have the type that kind's case casts it to.
     */
    public DispatchRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
