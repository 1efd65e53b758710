/*
 * Runs mix-push enable and disable requests strictly one after another. Each request becomes a
 * SwitchTask in a FIFO queue, and a runnable on the work handler starts the head only when no task
 * is running. Every exit path goes through finishTask, which replies to the task's ReplyHandle
 * with a code and posts the next task. Enabling asks for a token with a 30 s timeout and, in
 * default mode, commits it. Disabling commits an empty token for the requested type. The reply
 * codes are 1 offline, 2 unsupported, 3 empty token, 8 timeout and 200 when nothing is committed;
 * otherwise the server error code is sent.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.CurrentSessionStore;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.platform.MixPushDispatcher;
import com.netease.nimlib.thread.handler.HandlerProvider;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class MixPushSwitchManager {
    /**
     * Non-null only while an enable task waits for its token. The token listener and the timeout
     * runnable both check it to recognise a task that has already finished.
     */
    private Runnable timeoutTask = null;
    /**
     * At most one task runs at a time; reads and writes happen under this object's monitor.
     */
    private SwitchTask runningTask;
    private Handler handler;
    /**
     * Polled only inside the synchronized block of the posted runnable.
     */
    private Queue<SwitchTask> taskQueue = new LinkedList<>();

    public static class InstanceHolder {
        public static final MixPushSwitchManager instance = new MixPushSwitchManager();
    }

    public static MixPushSwitchManager getInstance() {
        return InstanceHolder.instance;
    }

    public MixPushSwitchManager() {
    }

    /**
     * May be called while another task runs; the posted runnable then does nothing, and finishTask
     * posts again later.
     */
    public void enqueueTask(boolean z, ReplyHandle replyHandle, int i) {
        this.taskQueue.offer(new SwitchTask(z, replyHandle, i));
        postNextTask();
    }

    /**
     * Created on first use from MixPushEnv's context.
     */
    private Handler getHandler() {
        if (this.handler == null) {
            this.handler = HandlerProvider.getWorkHandler(MixPushEnv.getContext());
        }
        return this.handler;
    }

    /**
     * Extra posts are harmless because the runnable starts a task only when none is running and
     * the queue is non-empty.
     */
    private void postNextTask() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (MixPushSwitchManager.this) {
                    if (MixPushSwitchManager.this.runningTask == null && !MixPushSwitchManager.this.taskQueue.isEmpty()) {
                        MixPushSwitchManager.this.runningTask = (SwitchTask) MixPushSwitchManager.this.taskQueue.poll();
                        MixPushSwitchManager.this.runTask();
                    }
                }
            }
        });
    }

    /**
     * Clears timeoutTask and runningTask before posting the next task, so late callbacks from this
     * task are ignored. A call with no running task is only logged.
     */
    private synchronized void finishTask(int i) {
        if (this.runningTask == null) {
            LogFacade.logErrorMessage("MixPushSwitchManager", "replyTask but runningTask is null");
            return;
        }
        this.timeoutTask = null;
        ReplyHandle replyHandle = this.runningTask.callback;
        if (replyHandle != null) {
            replyHandle.replyWith(i).send();
            LogSwitch.debugLog((this.runningTask.enable ? "enable" : "disable") + " mix push end");
        } else {
            LogSwitch.info("runningTask with null: [" + this.runningTask.enable + ", null]");
        }
        this.runningTask = null;
        postNextTask();
    }

    /**
     * The timeout field holds -1 for the default mode, or an explicit push type.
     */
    public class SwitchTask {
        final ReplyHandle callback;
        final boolean enable;
        final int timeout;

        public SwitchTask(boolean z, ReplyHandle replyHandle, int i) {
            this.enable = z;
            this.callback = replyHandle;
            this.timeout = i;
        }
    }

    /**
     * The offline failure applies only in default mode: with an explicit type the token is
     * requested even without a connection or network.
     */
    private synchronized void runTask() {
        if (this.runningTask == null) {
            LogFacade.logErrorMessage("MixPushSwitchManager", "runTask but runningTask is null");
            return;
        }
        if (!CurrentSessionStore.isConnected() && !NetworkUtils.isNetworkAvailable(AppContext.getContext()) && this.runningTask.timeout == -1) {
            LogSwitch.info((this.runningTask.enable ? "enable" : "disable") + " mix push failed, reason: offline");
            finishTask(1);
        } else {
            // A fresh semaphore for each run, separate from MixPushManager's token semaphore, so
            // its tryAcquire never waits on other commits.
            final Semaphore semaphore = new Semaphore(1);
            if (this.runningTask.enable) {
                int i = this.runningTask.timeout;
                // only commit the token to the server when no explicit push type was requested
                final boolean z = i == -1;
                final SwitchTask switchTask = this.runningTask;
                // Example: timeout -1 with requested type 5 gives i = 5 and commits the token; an
                // explicit 6 gives i = 6 and no commit.
                if (i == -1) {
                    i = MixPushManager.getRequestType();
                }
                LogSwitch.debugLog("enable mix push begin...");
                if (i == 0) {
                    LogSwitch.info("enable mix push failed, reason: unsupport");
                    finishTask(2);
                } else {
                    MixPushTokenListener mixPushTokenListener = new MixPushTokenListener() {
                        @Override
                        public void onToken(final PushToken pushToken) {
                            // A null timeoutTask or another running task means this task was
                            // already finished, so a late token is ignored.
                            synchronized (MixPushSwitchManager.this) {
                                if (MixPushSwitchManager.this.timeoutTask == null || MixPushSwitchManager.this.runningTask != switchTask) {
                                    return;
                                }
                                // The timeout is cancelled and cleared under the lock, so a
                                // timeout and a token cannot both finish the task.
                                MixPushSwitchManager.this.getHandler().removeCallbacks(MixPushSwitchManager.this.timeoutTask);
                                MixPushSwitchManager.this.timeoutTask = null;
                            }
                            if (pushToken == null || pushToken.isEmpty()) {
                                LogSwitch.info("enable mix push failed, reason: token null");
                                MixPushSwitchManager.this.finishTask(3);
                                return;
                            }
                            // The server's error code from the commit becomes the reply code; with
                            // an explicit type the task ends with 200 and the server is not
                            // contacted.
                            if (z) {
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            semaphore.tryAcquire(30L, TimeUnit.SECONDS);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        RequestManager.getDispatcher().dispatch(new RequestCallback2(MixPushManager.createCommitRequest(pushToken)) {
                                            @Override
                                            public void onResponse(BizResponse commitTokenResponse) {
                                                LogSwitch.info("commit mix push token on result");
                                                semaphore.release();
                                                if (commitTokenResponse.isSuccess()) {
                                                    PushToken.saveToken(pushToken);
                                                    // A successful commit also turns the local mix-push
                                                    // flag on, which onToken checks before committing
                                                    // later tokens.
                                                    ResponseHandler.setMixPushEnabled(true);
                                                    LogSwitch.info("enable mix push success, pushType=" + pushToken.getPushType() + ", pushToken=" + pushToken.getToken());
                                                } else {
                                                    LogSwitch.info("enable mix push failed, error code=" + commitTokenResponse.getErrorCode());
                                                }
                                                MixPushSwitchManager.this.finishTask(commitTokenResponse.getErrorCode());
                                            }
                                        });
                                    }
                                });
                            } else {
                                MixPushSwitchManager.this.finishTask(200);
                            }
                        }
                    };
                    // The identity check lets a timeout that was already cleared or replaced
                    // return without finishing the task.
                    this.timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (MixPushSwitchManager.this) {
                                if (MixPushSwitchManager.this.timeoutTask != this) {
                                    return;
                                }
                                LogSwitch.info("enable mix push time out");
                                MixPushSwitchManager.this.finishTask(8);
                            }
                        }
                    };
                    // Set before the token is requested, so a token delivered during requestToken
                    // on this thread finds timeoutTask set and is not dropped.
                    getHandler().postDelayed(this.timeoutTask, 30000L);
                    MixPushConfig config = MixPushEnv.getConfig();
                    // The mode is chosen the same way as in MixPushManager.afterLogin, but here
                    // the listener is passed.
                    if (config != null && config.manualProvidePushToken) {
                        MixPushDispatcher.requestToken(i, mixPushTokenListener);
                    } else {
                        Context context = MixPushEnv.getContext();
                        if (config != null && config.autoSelectPushType) {
                            MixPushDispatcher.requestToken(context, mixPushTokenListener);
                        } else {
                            MixPushDispatcher.requestToken(context, i, mixPushTokenListener);
                        }
                    }
                }
            } else {
                // Disabling sends a token made of the requested type, its key and an empty token
                // string. On success the saved token, the local flag and the current token are all
                // cleared; a failure is only logged, and either way the server code is the reply.
                final int requestType = MixPushManager.getRequestType();
                LogSwitch.debugLog("disable mix push begin...");
                final String tokenKey = MixPushEnv.getTokenKey(requestType);
                final PushToken pushToken = new PushToken(requestType, tokenKey, "");
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            semaphore.tryAcquire(30L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RequestManager.getDispatcher().dispatch(new RequestCallback2(MixPushManager.createCommitRequest(pushToken)) {
                            @Override
                            public void onResponse(BizResponse commitTokenResponse) {
                                semaphore.release();
                                LogSwitch.info("commit mix push token on result");
                                if (commitTokenResponse.isSuccess()) {
                                    PushToken.saveToken(null);
                                    ResponseHandler.setMixPushEnabled(false);
                                    MixPushManager.resetCurrentToken();
                                    LogSwitch.info("disable mix push success");
                                } else {
                                    LogSwitch.info("disable mix push failed, error code=" + commitTokenResponse.getErrorCode());
                                }
                                MixPushSwitchManager.this.finishTask(commitTokenResponse.getErrorCode());
                            }
                        });
                    }
                });
            }
        }
    }
}
