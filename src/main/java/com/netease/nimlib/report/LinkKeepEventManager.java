/*
 * Tracks one long-connection event model per LinkAddress, from connect to disconnect, and then
 * reports it. connectSuccess creates and stores the model, replacing any earlier model for that
 * address. loginSuccess and receivePackage stamp the login and activity times, and the heartbeat
 * methods forward send, success, timeout and disconnect to the model while holding its lock.
 * disconnect removes the model, fills in durations and pending details, and reports the model
 * either directly or over IPC. The choice between server time and local time is fixed at connect
 * and stored in the model, so every later timestamp uses the same clock.
 */
package com.netease.nimlib.report;

import android.text.TextUtils;

import com.netease.nimlib.ProcessUtil;
import com.netease.nimlib.apm.ApmEventReporter;
import com.netease.nimlib.ipc.IpcEventReporter;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.PushManager;
import com.netease.nimlib.push.net.ConnectInfo;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.model.LinkKeepEventModel;
import com.netease.nimlib.report.util.ServerTimeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 长连相关上报管理器
 */
public class LinkKeepEventManager {
    private static final String TAG = "LinkKeepEventManager";

    // 以 LinkAddress 为 key 保存对应的长连事件模型
    private final Map<LinkAddress, LinkKeepEventModel> linkModels = new ConcurrentHashMap<>();

    /**
     * 记录连接断开事件
     */
    public boolean disconnect(LinkAddress address, ConnectInfo connectInfo, String disconnectReason,
            String disconnectDescription) {
        // Like the other boolean methods, this returns false on a null address or a caught
        // exception instead of throwing.
        if (address == null) {
            return false;
        }
        try {
            LogFacade.logVerbose(TAG,
                    "disconnect address=" + address + " disconnectReason=" + disconnectReason + " description="
                            + disconnectDescription);
            // The model leaves the map here, even if the checks below then drop the event. A
            // second disconnect for the same address therefore finds nothing and returns false.
            LinkKeepEventModel linkEventModel = linkModels.remove(address);
            if (linkEventModel == null) {
                LogFacade.logVerbose(TAG, "disconnect model is null");
                return false;
            }
            long loginTime = linkEventModel.getLoginTime();
            // loginTime is set by loginSuccess. A value of zero or less is treated as a failed
            // login, and the event is discarded without being reported.
            if (loginTime <= 0) {
                LogFacade.logVerbose(TAG, "disconnect loginTime is 0,login failed");
                return false;
            }
            // This fills the trace id only if it is still missing, for example when none was
            // available at connect or at login.
            refreshTraceId(linkEventModel);
            // The time is read with the model's own clock choice, so the subtractions below use
            // one time base.
            long disconnectTime = ServerTimeUtil.getServerOrLocalTime(linkEventModel.isNtpTime());
            linkEventModel.attachCurrentNetworkInfo();
            // Only an explicit FALSE drops the event. A null netConnect lets reporting go on.
            if (Boolean.FALSE.equals(linkEventModel.getNetConnect())) {
                LogFacade.logVerbose(TAG, "disconnect netConnect is false");
                return false;
            }
            linkEventModel.setDisconnectTime(disconnectTime);
            linkEventModel.setDisconnectReason(disconnectReason);
            // See mergeDisconnectDescription: a description recorded earlier through
            // recordDisconnectDescription is joined with this one rather than replaced.
            linkEventModel.setDisconnectDescription(mergeDisconnectDescription(linkEventModel, disconnectDescription));
            // Example: connect at 1000 and disconnect at 61000 give a keepDuration of 60000. A
            // last activity at 55000 then gives an idleDuration of 6000.
            linkEventModel.setKeepDuration(linkEventModel.getDisconnectTime() - linkEventModel.getConnectTime());
            linkEventModel.setIdleDuration(linkEventModel.getDisconnectTime() - linkEventModel.getLastActivityTime());
            if (connectInfo != null) {
                linkEventModel.setActive(connectInfo.isActive());
                linkEventModel.setPending(connectInfo.isPending());
                if (connectInfo.isPending()) {
                    linkEventModel.setPendingTime(connectInfo.getPendingTime());
                    // pendingDuration is measured from the pending start to the disconnect. For
                    // example, a pendingTime of 50000 and a disconnect at 61000 give 11000.
                    linkEventModel.setPendingDuration(linkEventModel.getDisconnectTime() - linkEventModel.getPendingTime());
                    long firstHttpResultTime = connectInfo.getFirstResultTime();
                    // The first result is kept only when it is positive and earlier than
                    // pendingTime. For example, a result at 47000 with pending at 50000 gives a
                    // delay of 3000. A result at or after the pending time leaves both fields
                    // unset.
                    if (firstHttpResultTime > 0 && linkEventModel.getPendingTime() > firstHttpResultTime) {
                        linkEventModel.setFirstResultTime(firstHttpResultTime);
                        linkEventModel.setFirstResultDelay(linkEventModel.getPendingTime() - firstHttpResultTime);
                    }
                }
            }
            // The heartbeat methods lock the same model, so this final heartbeat update does not
            // interleave with a concurrent heartbeat callback.
            synchronized (linkEventModel) {
                linkEventModel.onHeartbeatFinal();
            }
            logState("disconnectHeartbeatFinal", address, linkEventModel, true);
            // The main process records the event itself. Other processes forward the model through
            // IpcEventReporter.
            if (ProcessUtil.isMainProcess()) {
                ApmEventReporter.recordEvent(linkEventModel.getEventKey(), linkEventModel);
            } else {
                IpcEventReporter.report(linkEventModel);
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "disconnect Exception", e);
            return false;
        }
        return true;
    }

    /**
     * 记录包接收时间
     */
    public boolean receivePackage(LinkAddress address) {
        if (address == null) {
            return false;
        }
        try {
            LinkKeepEventModel linkEventModel = linkModels.get(address);
            if (linkEventModel == null) {
                LogFacade.logVerbose(TAG, "receivePackage model is null");
                return false;
            }

            // This stamp is the base for idleDuration at disconnect. A package for an address
            // without a model is ignored.
            long lastActivityTime = ServerTimeUtil.getServerOrLocalTime(linkEventModel.isNtpTime());
            linkEventModel.setLastActivityTime(lastActivityTime);
            LogFacade.logVerbose(TAG, "receivePackage address=" + address + " lastActivityTime=" + lastActivityTime);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "receivePackage Exception", e);
            return false;
        }
        return true;
    }

    /**
     * 移除连接事件
     */
    public boolean removeTrackLinkKeepEvent(LinkAddress address) {
        if (address == null) {
            LogFacade.logVerbose(TAG, "removeTrackLinkKeepEvent address is null");
            return false;
        }
        try {
            LogFacade.logVerbose(TAG, "removeTrackLinkKeepEvent address=" + address);
            // This discards the model without reporting it. An address with no model still returns
            // true.
            linkModels.remove(address);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "removeTrackLinkKeepEvent Exception", e);
            return false;
        }
        return true;
    }

    /**
     * This returns true whenever a model exists. The other heartbeat methods return the model's
     * own result.
     */
    public boolean recordHeartbeatSend(LinkAddress address) {
        try {
            LinkKeepEventModel model = getModel(address, "heartbeatSend");
            if (model == null) {
                return false;
            }
            synchronized (model) {
                model.onHeartbeatSend();
            }
            logState("heartbeatSend", address, model, true);
            return true;
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "heartbeatSend Exception", e);
            return false;
        }
    }

    public boolean recordHeartbeatSuccess(LinkAddress address) {
        try {
            LinkKeepEventModel model = getModel(address, "heartbeatSuccess");
            if (model == null) {
                return false;
            }
            boolean recorded;
            synchronized (model) {
                // The model's result is both logged and returned as this method's result.
                recorded = model.onHeartbeatSuccess();
            }
            logState("heartbeatSuccess", address, model, recorded);
            return recorded;
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "heartbeatSuccess Exception", e);
            return false;
        }
    }

    public boolean recordHeartbeatTimeout(LinkAddress address) {
        try {
            LinkKeepEventModel model = getModel(address, "heartbeatTimeout");
            if (model == null) {
                return false;
            }
            boolean recorded;
            synchronized (model) {
                recorded = model.onHeartbeatTimeout();
            }
            logState("heartbeatTimeout", address, model, recorded);
            return recorded;
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "heartbeatTimeout Exception", e);
            return false;
        }
    }

    public boolean recordHeartbeatDisconnect(LinkAddress address) {
        try {
            LinkKeepEventModel model = getModel(address, "heartbeatDisconnect");
            if (model == null) {
                return false;
            }
            boolean recorded;
            synchronized (model) {
                recorded = model.onHeartbeatDisconnect();
            }
            logState("heartbeatDisconnect", address, model, recorded);
            return recorded;
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "heartbeatDisconnect Exception", e);
            return false;
        }
    }

    /**
     * This does the shared null-address and missing-model checks for the heartbeat and description
     * methods, logging which event found nothing.
     */
    private LinkKeepEventModel getModel(LinkAddress address, String eventName) {
        if (address == null) {
            LogFacade.logVerbose(TAG, eventName + " address is null");
            return null;
        }
        LinkKeepEventModel model = linkModels.get(address);
        if (model == null) {
            LogFacade.logVerbose(TAG, eventName + " model is null");
        }
        return model;
    }

    /**
     * This keeps the first non-empty trace id and never overwrites it. Exceptions from PushManager
     * are logged here, so the caller goes on.
     */
    private void refreshTraceId(LinkKeepEventModel model) {
        if (model == null || model.getTraceId() != null) {
            return;
        }

        try {
            String traceId = PushManager.getInstance().getTraceId();
            if (traceId != null && traceId.length() > 0) {
                model.setTraceId(traceId);
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "refreshTraceIdIfNeeded Exception", e);
        }
    }

    /**
     * 记录TCPTime
     *
     * @param address           连接地址
     * @param heartbeatInterval 心跳间隔
     */
    public boolean connectSuccess(LinkAddress address, String userId, long heartbeatInterval, int businessType) {
        // A new model is built on every connect. Any state left from a previous connection to the
        // same address is lost when the put below replaces it.
        if (address == null) {
            LogFacade.logVerbose(TAG, "connectSuccess address is null");
            return false;
        }
        try {
            LogFacade.logVerbose(TAG, "connectSuccess address=" + address + " heartbeatInterval="
                    + heartbeatInterval + " businessType=" + businessType);
            LinkKeepEventModel eventModel = LinkKeepEventModel.create();
            eventModel.setUserId(userId);
            refreshTraceId(eventModel);
            // The clock choice is made here. If server time is synced now, every later stamp for
            // this link uses server time, even if the sync state changes afterwards.
            boolean useNtpTime = ServerTimeUtil.isServerTimeSynced();
            eventModel.setNtpTime(useNtpTime);
            eventModel.setConnectTime(ServerTimeUtil.getServerOrLocalTime(useNtpTime));
            eventModel.setHeartbeatInterval(heartbeatInterval);
            eventModel.setBusinessType(businessType);

            LinkAddress.Protocol protocol = address.getProtocol();
            // Protocols map to codes 0 (TCP), 1 (WebSocket) and 2 (QUIC). Any other protocol
            // leaves the protocol type unset.
            if (protocol == LinkAddress.Protocol.TCP) {
                eventModel.setProtocolType(0);
            } else if (protocol == LinkAddress.Protocol.WEBSOCKET) {
                eventModel.setProtocolType(1);
            } else if (protocol == LinkAddress.Protocol.QUIC) {
                eventModel.setProtocolType(2);
            }
            eventModel.setAddress(address.toString());
            eventModel.setHost(address.getHost());
            // 同一地址已有记录时会被覆盖
            linkModels.put(address, eventModel);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "connectSuccess Exception", e);
            return false;
        }
        return true;
    }

    /**
     * 记录LoginTime
     */
    public boolean loginSuccess(LinkAddress address) {
        if (address == null) {
            LogFacade.logVerbose(TAG, "loginSuccess address is null");
            return false;
        }
        try {
            LogFacade.logVerbose(TAG, "loginSuccess address=" + address);

            // Login needs the model that connectSuccess created for this address. Without it,
            // nothing is stamped and the later disconnect is not reported.
            LinkKeepEventModel linkEventModel = linkModels.get(address);
            if (linkEventModel == null) {
                LogFacade.logError(TAG, "loginSuccess model is null");
                return false;
            }
            refreshTraceId(linkEventModel);
            long loginTime = ServerTimeUtil.getServerOrLocalTime(linkEventModel.isNtpTime());
            linkEventModel.setLoginTime(loginTime);
            // The last activity time starts at login, so with no received package, idleDuration
            // equals the time from login to disconnect.
            linkEventModel.setLastActivityTime(loginTime);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "loginSuccess Exception", e);
            return false;
        }
        return true;
    }

    /**
     * 记录断开描述
     */
    public boolean recordDisconnectDescription(LinkAddress address, String description) {
        if (TextUtils.isEmpty(description)) {
            return false;
        }
        try {
            LinkKeepEventModel linkEventModel = getModel(address, "recordDisconnectDescription");
            if (linkEventModel == null) {
                return false;
            }
            synchronized (linkEventModel) {
                // This overwrites any earlier description. disconnect later merges its own
                // description with the one stored here.
                linkEventModel.setDisconnectDescription(description);
            }
            LogFacade.logVerbose(TAG, "recordDisconnectDescription address=" + address + " description=" + description);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "recordDisconnectDescription Exception", e);
            return false;
        }
        return true;
    }

    /**
     * The instance is created when SingletonHolder is first initialized, which Java class
     * initialization does once and thread-safely.
     */
    public static LinkKeepEventManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final LinkKeepEventManager INSTANCE = new LinkKeepEventManager();

        public static LinkKeepEventManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Example: an existing "a" and a new "b" give "a | b". A new value that is empty or equal to
     * the existing one keeps "a". An empty existing value returns the new one as given, even if it
     * is null.
     */
    private String mergeDisconnectDescription(LinkKeepEventModel eventModel, String disconnectDescription) {
        String existedDescription = eventModel.getDisconnectDescription();
        if (TextUtils.isEmpty(existedDescription)) {
            return disconnectDescription;
        }
        if (TextUtils.isEmpty(disconnectDescription) || existedDescription.equals(disconnectDescription)) {
            return existedDescription;
        }
        return existedDescription + " | " + disconnectDescription;
    }

    /**
     * 接收到推送事件
     */
    public static void receivePushEvent(LinkKeepEventModel eventModel) {
        if (eventModel == null) {
            return;
        }
        try {
            LogFacade.logVerbose(TAG, "receivePushEvent eventModel=" + eventModel);
            // This reports a model built elsewhere directly. It does not touch linkModels and does
            // not check which process it runs in.
            ApmEventReporter.recordEvent(eventModel.getEventKey(), eventModel);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "receivePushEvent Exception", e);
        }
    }

    /**
     * recorded is the caller's outcome; the send and final-disconnect paths always pass true.
     */
    private void logState(String eventName, LinkAddress address, LinkKeepEventModel model, boolean recorded) {
        if (model == null) {
            return;
        }
        LogFacade.logVerbose(TAG, eventName + " address=" + address + " recorded=" + recorded
                + " send=" + model.getSendState()
                + " success=" + model.getSuccessState()
                + " timeout=" + model.getTimeoutState()
                + " disconnect=" + model.getDisconnectState()
                + " firstResult=" + model.getFirstResult());
    }
}
