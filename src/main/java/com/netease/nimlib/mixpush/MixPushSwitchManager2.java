/*
 * Runs mix push on/off requests one at a time. enqueueSwitch appends a SwitchTask, scheduleNext
 * posts to a handler thread to start the next task when none is running, and replyTask answers the
 * caller, clears runningTask and schedules again. runTask checks the plugin and login state. To
 * enable, it gets a token from the selected channel within 30 seconds and sends it; to disable, it
 * sends the stored token. Server updates run on MixPushCore's executor, and the local switch and
 * current token change only after a successful reply.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.os.Handler;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.concurrent.thread.HandlerFactory;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.mixpush.token.PushToken;
import com.netease.nimlib.mixpush.platform.PushDispatcher;
import com.netease.nimlib.plugin.UpdatePushTokenCallback;
import com.netease.nimlib.plugin.interact.IQChatInteract;
import com.netease.nimlib.plugin.interact.PluginInteractManager;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class MixPushSwitchManager2 {
    /**
     * FIFO and only touched under the instance lock, so switches apply in the order they were
     * requested.
     */
    private Queue<SwitchTask> pendingTasks;
    /**
     * Non-null while a task awaits its reply; only replyTask clears it, which lets the queue move
     * on.
     */
    private SwitchTask runningTask;
    private Handler handler;
    /**
     * Set only while an enable task waits for its token; cleared by replyTask or onToken, and a
     * null value tells a late token that the task has already ended.
     */
    private Runnable timeoutTask;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final MixPushSwitchManager2 INSTANCE = new MixPushSwitchManager2();
    }

    public static MixPushSwitchManager2 getInstance() {
        return MixPushSwitchManager2.InstanceHolder.INSTANCE;
    }

    public MixPushSwitchManager2() {
        pendingTasks = new LinkedList<>();
        timeoutTask = null;
    }

    /**
     * Callable from any thread; the offer is locked, and the start is deferred to the handler
     * thread.
     */
    public void enqueueSwitch(boolean enable, ReplyHandle callback) {
        synchronized (this) {
            pendingTasks.offer(new SwitchTask(enable, callback));
        }
        scheduleNext();
    }

    private void scheduleNext() {
        // Posting instead of running inline means a replyTask that calls this returns before the
        // next task starts.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (MixPushSwitchManager2.this) {
                    // A task still awaiting its reply blocks the start; that task's replyTask
                    // schedules again.
                    if (runningTask != null || pendingTasks.isEmpty()) {
                        return;
                    }

                    runningTask = pendingTasks.poll();
                    runTask();
                }
            }
        });
    }

    /**
     * Early failures reply at once with their code: 2 when the plugin is missing or the channel is
     * unsupported, 1 when not logged in.
     */
    private synchronized void runTask() {
        if (runningTask == null) {
            LogFacade.logErrorMessage("MixPushSwitchManager", "runTask but runningTask is null");
            return;
        }
        IQChatInteract implement = (IQChatInteract)PluginInteractManager.getInstance().getPlugin(IQChatInteract.class);
        if (implement == null) {
            LogSwitch.info("runTask but no plugin qchat dependencies");
            // 找不到相关依赖，不可用
            replyTask(2);
            return;
        }
        // Login state is read from the plugin, and only LOGINED lets the switch go ahead.
        StatusCode statusCode = implement.getStatus();
        if (statusCode != StatusCode.LOGINED) {
            // 需要登录后才允许操作
            LogSwitch.info((runningTask.enable ? "enable" : "disable") + " mix push failed, reason: offline");
            replyTask(1);
            return;
        }
        // Local to this task, separate from MixPushCore's commitSemaphore, and released in the
        // server reply callback.
        final Semaphore semaphore = new Semaphore(1);
        int pushType = MixPushCore.getPushType();
        if (runningTask.enable) {
            LogSwitch.debug("enable mix push begin...");
            if (pushType == 0) {
                LogSwitch.info("enable mix push failed, reason: unsupport");
                replyTask(2);
                return;
            }
            // Captured so onToken can check that its own task is still the running one.
            final SwitchTask task = runningTask;
            MixPushTokenListener listener = new MixPushTokenListener() {
                @Override
                public void onToken(final PushToken pushToken) {

                    // The timeout has already replied and cleared timeoutTask, or a later task is
                    // running. A late token is dropped so the task does not reply twice.
                    if (timeoutTask == null || runningTask != task) {
                        // 已经超时了
                        return;
                    }
                    // Cancelling the timeout before replying keeps code 8 from being sent after
                    // this token's result.
                    getHandler().removeCallbacks(timeoutTask);
                    timeoutTask = null;

                    // An empty token replies 3 without contacting the server.
                    if (pushToken == null || pushToken.isTokenEmpty()) {
                        LogSwitch.info("enable mix push failed, reason: token null");
                        replyTask(3);
                        return;
                    }

                    // Moved to the shared executor because it can block up to 30 seconds on the
                    // semaphore, which would stall the handler thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                semaphore.tryAcquire(30L, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            implement.updatePushToken(pushToken.getTokenName(), pushToken.getToken(), new UpdatePushTokenCallback() {
                                @Override
                                public void onResult(BizResponse response) {
                                    LogSwitch.info("commit mix push token on result");
                                    semaphore.release();
                                    if (response.isSuccess()) {
                                        // Local state changes only after the server accepts the
                                        // token; on failure the switch stays as it was, and the
                                        // server's error code is still replied.
                                        PushToken.changeCurrentToken(pushToken);
                                        ResponseHandler.setPushEnabled(true);
                                        LogSwitch.info("enable mix push success");
                                    } else {
                                        LogSwitch.info("enable mix push failed, error code=" + response.getErrorCode());
                                    }

                                    replyTask(response.getErrorCode());
                                }
                            });
                        }
                    };
                    MixPushCore.executor.execute(runnable);
                }

            };
            // Replies 8 after 30 seconds without a token; replyTask then clears timeoutTask, so
            // any later onToken returns early.
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    LogSwitch.info("enable mix push time out");
                    replyTask(8);
                }
            };
            // Posted before the channel is asked for a token, so even a token delivered at once
            // finds timeoutTask set.
            getHandler().postDelayed(timeoutTask, 30 * 1000);
            MixPushConfig mixPushConfig = MixPushEnv.getConfig();
            Context context = MixPushEnv.getContext();
            if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
                PushDispatcher.autoSelect(context, listener);
            } else {
                PushDispatcher.selectPush(context, pushType, listener);
            }
        } else {
            LogSwitch.debug("disable mix push begin...");
            // Builds a PushToken from the current type, the token MixPushEnv stores for it and an
            // empty string, and sends it to turn push off.
            String tokenStore = MixPushEnv.getTokenByType(pushType);
            final PushToken token = new PushToken(pushType, tokenStore, "");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        semaphore.tryAcquire(30L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 清空
                    implement.updatePushToken(token.getTokenName(), token.getToken(), new UpdatePushTokenCallback() {
                        @Override
                        public void onResult(BizResponse response) {
                            semaphore.release();
                            LogSwitch.info("commit mix push token on result");
                            if (response.isSuccess()) {
                                // The switch is set off before updatePushState runs, and that
                                // refresh is skipped if a sync is in progress.
                                PushToken.changeCurrentToken(null);
                                ResponseHandler.setPushEnabled(false);
                                MixPushCore.updatePushState();
                                LogSwitch.info("disable mix push success");
                            } else {
                                LogSwitch.info("disable mix push failed, error code=" + response.getErrorCode());
                            }
                            replyTask(response.getErrorCode());
                        }
                    });
                }
            };
            MixPushCore.executor.execute(runnable);
        }
    }

    /**
     * Created lazily from MixPushEnv's context, so that context must be available by the first
     * scheduleNext.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = HandlerFactory.createHandler(MixPushEnv.getContext());
        }

        return handler;
    }

    /**
     * A call when no task is running only logs. After replying it clears runningTask and posts the
     * next queued task.
     */
    private synchronized void replyTask(int code) {
        if (runningTask == null) {
            LogFacade.logErrorMessage("MixPushSwitchManager", "replyTask but runningTask is null");
            return;
        }
        timeoutTask = null;
        // A task without a callback still ends normally and lets the queue advance.
        if (runningTask.callback != null) {
            runningTask.callback.setResult(code).send();
            LogSwitch.debug((runningTask.enable ? "enable" : "disable") + " mix push end");
        } else {
            LogSwitch.info("runningTask with null: [" + runningTask.enable + ", " + runningTask.callback + "]");
        }
        runningTask = null;
        scheduleNext();
    }

    /**
     * Pairs the requested switch state with the handle that receives the result code.
     */
    public class SwitchTask {
        final boolean enable;
        final ReplyHandle callback;

        public SwitchTask(boolean enable, ReplyHandle callback) {
            this.enable = enable;
            this.callback = callback;
        }
    }
}
