/*
 * Keeps the MS mic queue up to date while its host view is on screen. startPolling launches two
 * coroutine jobs in the host view's scope: a default queue poll and an overdue check, whose bodies
 * are in QueuePollControllerKt. onMicEvent turns queue-related mic events into an immediate
 * request. requestMicQueue checks the same guards as polling, throttles calls to one every three
 * seconds and passes the returned list to onQueueResult and then onStateChanged. The paused and
 * active flags gate everything; this class never assigns active, so its owner must set it to true
 * before any polling starts, and setPaused or stopPolling cancel both jobs.
 */
package com.caltevio.mobile.room.avroom.widget.micro;

import android.util.SparseArray;
import android.view.View;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import unnamed.ExtensionsKt;
import unnamed.RoomApiClient;

/**
 * MS模式队列信息轮询控制器。
 */
public final class QueuePollController {
    /**
     * Minimum gap between two sent requests, measured on the wall clock; for example, a request at
     * 10000 ms blocks calls until 13000 ms.
     */
    private static final long FAST_REQUEST_INTERVAL_MS = 3_000L;

    /**
     * Only these seven event codes trigger a request; onMicEvent ignores any other code.
     */
    private static final int EVENT_QUEUE_CHANGE_OWNER = 4;
    private static final int EVENT_QUEUE_CHANGE = 6;
    private static final int EVENT_MEMBER_CHANGE = 9;
    private static final int EVENT_NEW_MEMBER_IN = 41;
    private static final int EVENT_MS_MUTE = 181;
    private static final int EVENT_MS_FINISH = 174;
    private static final int EVENT_MS_DIAMONDS_NOT_ENOUGH = 175;

    public final View hostView;
    public final String logTag;
    public final Function0<? extends SparseArray<RoomQueueInfo>> onPollingStopped;
    /**
     * Receives the raw List<RoomQueueInfo> from a successful request, and only when that list is
     * non-null.
     */
    public final Function1 onQueueResult;
    public final Function0 onStateChanged;
    /**
     * Called before every start and request; its result is cast to Boolean, so it must return a
     * non-null Boolean.
     */
    public final Function0 canPoll;
    /**
     * The API client is built on the first request, not in the constructor.
     */
    public final Lazy apiModelLazy;

    public Function0 pendingCallback = null;
    /**
     * Both jobs are null or inactive when not running; startPolling launches only the ones that
     * are missing or finished.
     */
    public Job defaultPollJob;
    public Job overduePollJob;
    public boolean active;
    public boolean paused;
    /**
     * Wall-clock time of the last mic event that passed the filter in onMicEvent.
     */
    public long lastEventTime;
    /**
     * Starts at 0, so the first request always passes the throttle.
     */
    public long lastRequestTime;

    public QueuePollController(
            View hostView,
            String logTag,
            Function0<? extends SparseArray<RoomQueueInfo>> onPollingStopped,
            Function1 onQueueResult,
            Function0 onStateChanged,
            Function0 canPoll
    ) {
        this.hostView = hostView;
        this.logTag = logTag;
        this.onPollingStopped = onPollingStopped;
        this.onQueueResult = onQueueResult;
        this.onStateChanged = onStateChanged;
        this.canPoll = canPoll;
        this.apiModelLazy = LazyKt.lazy(() -> new RoomApiClient(0));
    }

    /**
     * Does nothing while paused or inactive, so events that arrive during a pause trigger nothing.
     */
    public void onMicEvent(int event) {
        if (!paused && active) {
            switch (event) {
                case EVENT_QUEUE_CHANGE_OWNER:
                case EVENT_QUEUE_CHANGE:
                case EVENT_MEMBER_CHANGE:
                case EVENT_NEW_MEMBER_IN:
                case EVENT_MS_MUTE:
                case EVENT_MS_FINISH:
                case EVENT_MS_DIAMONDS_NOT_ENOUGH:
                    lastEventTime = System.currentTimeMillis();
                    // Polling is started or resumed before the one-off request, so the loop keeps
                    // running after the event is handled.
                    startPolling();
                    requestMicQueue("mic event " + event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 立即请求一次麦位信息。
     *
     * @param reason 请求来源原因
     */
    public void requestMicQueue(String reason) {
        if (paused || !active || !hostView.isAttachedToWindow() || !(Boolean) canPoll.invoke()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Requests within 3000 ms of the last sent one are dropped, not queued. Example: a request
        // at 12500 ms after one at 10000 ms has a 2500 ms gap and returns.
        if (now - lastRequestTime < FAST_REQUEST_INTERVAL_MS) {
            return;
        }
        // Set before the response arrives, so a request that fails still blocks retries for the
        // full interval.
        lastRequestTime = now;
        LogUtil.d(logTag, "开始请求麦位信息");
        BaseMvpModel apiModel = (RoomApiClient) apiModelLazy.getValue();
        long roomId = AvRoomDataManager.get().getRoomId();
        // The queue that comes back is handed to the host, which then redraws its seats; a failure
        // is only logged, the next poll asks again.
        OnRetrofitCallback<List<RoomQueueInfo>> callback = new OnRetrofitCallback<List<RoomQueueInfo>>() {
            @Override
            public void onSuccess(List<RoomQueueInfo> queue, String message) {
                LogUtil.d(logTag, "麦位信息返回: " + reason);
                if (queue != null) {
                    onQueueResult.invoke(queue);
                }
                // Runs even when the queue is null, so the host refreshes its state after every
                // successful reply.
                onStateChanged.invoke();
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.d(logTag, "麦位信息请求失败: " + reason + " " + code + " " + message);
            }
        };
        // The room id goes into the client's default parameter map, and the link-mode room id is
        // added after it.
        Map<String, String> defaultParams = apiModel.getDefaultParams();
        defaultParams.put("roomId", String.valueOf(roomId));
        AvRoomDataManager.get().putMsRoomIdForLinkMode(defaultParams);
        // The MS (multi-show link) queue: the request VideoRoomPresenter.syncRoomState makes too.
        RoomApiClient.getApi().getMultiShowQueue(defaultParams).enqueue(callback);
    }

    /**
     * Unpausing restarts polling only when the controller is active; pausing always cancels both
     * jobs.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            stopPolling();
        } else if (active) {
            startPolling();
        }
    }

    /**
     * Each failed precondition cancels any running jobs rather than leaving them alone, so a
     * detached or disallowed host stops polling.
     */
    public void startPolling() {
        if (paused || !active) {
            stopPolling();
            return;
        }
        if (!hostView.isAttachedToWindow()) {
            stopPolling();
            return;
        }
        if (!(Boolean) canPoll.invoke()) {
            stopPolling();
            return;
        }
        // Both jobs run in the coroutine scope of the screen the host view is shown in.
        CoroutineScope viewScope = ExtensionsKt.findScope(hostView);
        if (viewScope == null) {
            stopPolling();
            return;
        }
        // The overdue check is restarted on its own, even when the default poll is still running.
        if (overduePollJob == null || !overduePollJob.isActive()) {
            overduePollJob = BuildersKt.launch(viewScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> QueuePollControllerKt.startOverdueCheckPolling(this, scope, continuation));
        }
        // Returning here keeps a second default poll from starting beside one that is already
        // active.
        if (defaultPollJob != null && defaultPollJob.isActive()) {
            return;
        }
        defaultPollJob = BuildersKt.launch(viewScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> QueuePollControllerKt.startDefaultQueuePolling(this, scope, continuation));
    }

    /**
     * Both fields are set to null after cancel, so the next startPolling launches new jobs.
     */
    public void stopPolling() {
        Job defaultPollJob = this.defaultPollJob;
        if (defaultPollJob != null) {
            defaultPollJob.cancel(null);
        }
        this.defaultPollJob = null;
        Job overduePollJob = this.overduePollJob;
        if (overduePollJob != null) {
            overduePollJob.cancel(null);
        }
        this.overduePollJob = null;
    }
}
