/*
 * Carries one weblink probe request: the login event it follows, plus the network type and
 * elapsed-realtime time captured when the task was created. execute picks the cache's current
 * link, reports the probe start and runs a blocking WebSocketClient probe. The probe's result
 * updates the link cache and is reported with the login event attached. A missing login event or
 * an empty link cache ends execute with only a log entry.
 */
package com.netease.nimlib.push.scheduler;

import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.ProbeReporter;
import com.netease.nimlib.report.model.LoginEventModel;
import com.netease.nimlib.report.trace.NetworkProbeType;
import com.netease.nimlib.report.trace.ProbeSource;
import com.netease.nimlib.util.NetworkUtils;

import java.util.Map;

import org.json.JSONObject;

public class WeblinkProbeTask {

    private final long createdAt;
    private final int networkType;
    private final LoginEventModel loginEvent;

    public WeblinkProbeTask(LoginEventModel loginEvent) {
        // Uses elapsed realtime, so the value is unaffected by wall-clock changes.
        this.createdAt = SystemClock.elapsedRealtime();
        // Network type at creation; getNetworkType returns this value, not the current one.
        this.networkType = NetworkUtils.getNetworkType(AppContext.getContext());
        this.loginEvent = loginEvent;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void execute() {
        if (loginEvent == null) {
            LogFacade.logVerbose("WebSocketScheduledTask", "skip weblink probe as no loginEventModel");
        } else {
            LinkAddress link = WebSocketLinkCache.getInstance().getCurrentLink();
            if (link == null) {
                LogFacade.logVerbose("WebSocketScheduledTask", "skip weblink probe as no linkAddress");
            } else {
                LogFacade.logVerbose("WebSocketScheduledTask", this + " executed " + link + " at " + SystemClock.elapsedRealtime());
                ProbeReporter.reportStart(link, ProbeSource.LINK);
                WebSocketClient client = new WebSocketClient();
                // onResult runs at most once per probe.
                client.probe(link, new WebSocketClient.ProbeCallback() {
                    @Override
                    public void onResult(int code, boolean success, String message) {
                        LogFacade.logVerbose("WebSocketScheduledTask", "onResult " + link + " " + code + " " + success + " " + message);
                        // Success only records the connection in the cache; failure advances the
                        // cache to its next link when this link is still current.
                        if (success) {
                            WebSocketLinkCache.getInstance().markConnected(link.host, link.port);
                        } else {
                            WebSocketLinkCache.getInstance().markFailed(link);
                        }
                        String extra;
                        {
                            // extra is a JSON object with the login event's map under "tcp" and
                            // the probe's step trail under "websocket". If building it throws, a
                            // plain string of both is used instead.
                            Map<String, Object> map = loginEvent.toMap();
                            try {
                                JSONObject json = new JSONObject();
                                json.put("tcp", new JSONObject(map));
                                json.put("websocket", message);
                                extra = json.toString();
                            } catch (Throwable e) {
                                extra = "onResult: " + message + " " + map;
                            }
                        }
                        // a successful 200 is reported as its negative; the reported flag is always false
                        int reportCode = code;
                        boolean reportSuccess = success;
                        if (success) {
                            // For example, a binary reply with response code 408 is reported as
                            // 408, and a text reply as -200.
                            reportCode = reportCode == 200 ? -reportCode : reportCode;
                            reportSuccess = false;
                        }
                        ProbeReporter.report(link, NetworkProbeType.kWebSocketProbe, reportCode, extra, reportSuccess);
                    }
                });
            }
        }
    }

    @Override
    public String toString() {
        return "ScheduledTask{" +
                "scheduledTime=" + createdAt +
                ", networkType=" + networkType +
                ", loginEventModel=" + loginEvent +
                '}';
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
