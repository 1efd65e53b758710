/*
 * Watches TCP and HTTP exception events for host-resolution failures. When one arrives while the
 * first extension reports a connected network, it starts a DIG detection task for the target's
 * host name through ArtemisTrigger. The ReportEvent variant and the raw-map variant run the same
 * chain: action, first extension, net_connect, unknown-host description, cooldown, host
 * extraction, startDigTask, then writing the task id back into that extension. Both share
 * lastTriggerMillis and cooldownSeconds, so one window limits them together. Apart from a missing
 * or unreadable first extension, every path returns false and the event is kept.
 */
package com.netease.nimlib.report.rule;

import android.text.TextUtils;

import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.biz.ArtemisTrigger;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.event.rule.filter.EventFilter;
import com.netease.nimlib.report.extension.ExceptionExtension;
import com.netease.nimlib.report.model.ReportEvent;
import com.netease.nimlib.report.trace.NetActionType;
import com.netease.nimlib.report.trace.TaskType;
import com.netease.nimlib.util.JsonListUtil;
import com.netease.nimlib.util.StringUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorResponder;

/**
 * 收到 ExceptionEvent，对其进行过滤，如果目标主机未知则触发 Artemis 请求
 */
public class UnknownHostArtemisRule implements EventFilter {

    private final static String TAG = "ExceptionEventRuleUnknownHostTriggerArtemis";

    /**
     * artemis request min interval in seconds.
     */
    private int cooldownSeconds = 86400;

    /**
     * Whether to enable rule.
     */
    private boolean enabled = false;

    /**
     * last artemis trigger time in millis.
     */
    private final AtomicLong lastTriggerMillis = new AtomicLong(0);

    /**
     * This is the only place config is loaded, so enabled and cooldownSeconds stay fixed for the
     * life of the instance.
     */
    public UnknownHostArtemisRule() {
        loadRuleConfig();
    }

    /**
     * 判断是否处于请求过于频繁的状态
     *
     * @return true 处于请求过于频繁的状态，否则不处于
     */
    private boolean isCoolingDown() {
        // Locking makes the read, compare and set one step, so of two events arriving together
        // only one sees the window open and triggers.
        synchronized (lastTriggerMillis){
            long currentTime = System.currentTimeMillis();
            // With the initial value 0 the first call sees the whole epoch time as the offset and
            // always passes.
            long offset = currentTime - lastTriggerMillis.get();
            //间隔时间足够长
            if (offset >= cooldownSeconds * 1000L) {
                //更新最近一次触发时间
                lastTriggerMillis.set(currentTime);
                LogFacade.logWarn(TAG, "probe is not cooling down");
                return false;
            } else {
                // cooldownSeconds * 1000L is computed in long so large intervals cannot overflow
                // int. For example, 86400 gives 86,400,000 ms, and a call 1,000 ms after a trigger
                // logs 86,399,000 ms left.
                LogFacade.logWarn(TAG, "probe is cooling down, left: " + (cooldownSeconds * 1000L - offset) + "ms");
                return true;
            }
        }
    }

    /**
     * 针对给定的 host 触发 DIG 检测任务
     *
     * @param host
     * @return taskId，失败时为 null
     */
    private String startDigTask(String host){
        // The id is returned only after ArtemisTrigger.trigger has received the task map. An empty
        // host or any throwable yields null, so callers leave the extension untouched.
        String taskId = "DIG_" + StringUtils.getUuid();
        try {
            if (TextUtils.isEmpty(host)) {
                LogFacade.logError(TAG, "host is illegal, host: " + host);
                return null;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("task_id", taskId);
            map.put("task_type", TaskType.DIG.getValue());
            map.put("hostname", host);
            ArtemisTrigger.trigger(map);

            LogFacade.logWarn(TAG, "doTriggerArtemis<DIG> task_id: " + taskId + ", hostname: " + host);
            return taskId;
        } catch (Throwable e) {
            ErrorResponder.logWithMessage(e, new StringBuilder("filter error: "), TAG, e);
        }
        return null;
    }

    /**
     * Returns true only when the rule is enabled, the action is TCP or HTTP, and the extension
     * list is null, empty or starts with null. Every other path returns false, and the DIG trigger
     * is a side effect that tags the first extension.
     */
    @Override
    public boolean filter(ReportEvent event) {
        // 仅针对 HTTP / TCP 相关ReportEvent进行过滤
        if (enabled && (Objects.equals(event.getAction(), String.valueOf(NetActionType.kTCP.getValue()))
                || Objects.equals(event.getAction(), String.valueOf(NetActionType.kHTTP.getValue())))) {
            List<ExceptionExtension> extension = event.getExtension();
            if (extension == null || extension.isEmpty() || extension.get(0) == null) {
                return true;
            }

            ExceptionExtension exceptionExtension = extension.get(0);
            // Null and false both collapse to false, so the check continues only when the flag is
            // explicitly true.
            Boolean netConnect = exceptionExtension.getNetConnect() != null && exceptionExtension.getNetConnect() ? true : false;
            if (!Boolean.TRUE.equals(netConnect)) {
                return false;
            }

            if (TextUtils.isEmpty(exceptionExtension.getTarget())) {
                return false;
            }

            LogFacade.logWarn(TAG, "comes an ANDROID exception event, check unknown host");

            // A description containing java.net.UnknownHostException anywhere passes here; any
            // other text stops the chain with the event kept.
            if (!isUnknownHostError(exceptionExtension.getDescription())) {
                return false;
            }

            LogFacade.logWarn(TAG, "comes an ANDROID unknown host exception event");

            // The cooldown is checked and consumed before the host is extracted, so a target that
            // turns out to be an IP address or fails to parse still starts a new window.
            if (isCoolingDown()) {
                return false;
            }

            LogFacade.logVerbose(TAG, "trigger artemis by ANDROID unknown host event");

            // The action string is passed so extractHost can tell TCP targets, which carry no
            // scheme, from HTTP ones.
            String host = extractHost(exceptionExtension.getTarget(), event.getAction());
            if (StringUtils.isEmpty(host)) {
                LogFacade.logVerbose(TAG, "empty host");
                return false;
            }

            String taskId = startDigTask(host);
            // Writing the id onto the extension ties the reported exception to the DIG task that
            // probes its host.
            if (!TextUtils.isEmpty(taskId)) {
                //put taskId to extension
                exceptionExtension.setDetectTaskId(taskId);
            }
            return false;
        }
        return false;
    }

    /**
     * Matches UnknownHostException anywhere in the text, or one exact UnresolvedAddressException
     * message with all three state flags true. A version with any flag false, or with the flags in
     * another order, does not match.
     */
    private boolean isUnknownHostError(String description) {
        return !TextUtils.isEmpty(description)
                && (description.contains("java.net.UnknownHostException")
                || description.contains("java.nio.channels.UnresolvedAddressException isNetAvailable: true isNetworkConnected: true isAppForeground: true"));
    }

    /**
     * Runs the same chain as filter(ReportEvent) over raw JSON, with the first element of the
     * extension array standing in for the first ExceptionExtension.
     */
    @Override
    public boolean filter(Map<String, Object> jsonMap) {
        try {
            if (enabled && (Objects.equals(jsonMap.get("action"), String.valueOf(NetActionType.kTCP.getValue()))
                    || Objects.equals(jsonMap.get("action"), String.valueOf(NetActionType.kHTTP.getValue())))) {
                Object object = jsonMap.get("extension");

                // A missing or non-array extension drops the event, matching the null-list case of
                // the object variant.
                if (!(object instanceof JSONArray)) {
                    return true;
                }

                JSONObject jsonObject = JsonListUtil.getJsonObject((JSONArray) object, 0);
                if (jsonObject == null) {
                    return true;
                }

                // opt returns the stored value, so only a Boolean true passes. There is no
                // empty-target check here, but an empty target yields no host in extractHost and
                // so no DIG task.
                if (!Boolean.TRUE.equals(jsonObject.opt("net_connect"))) {
                    return false;
                }

                LogFacade.logWarn(TAG, "comes an HAV exception event, check unknown host");

                if (!isUnknownHostError(jsonObject.optString("description"))) {
                    return false;
                }

                LogFacade.logWarn(TAG, "comes an HAV unknown host exception event");

                if (isCoolingDown()) {
                    return false;
                }

                LogFacade.logVerbose(TAG, "trigger artemis by HAV unknown host event");

                String host = extractHost(jsonObject.optString("target"), String.valueOf(jsonMap.get("action")));
                if (StringUtils.isEmpty(host)) {
                    LogFacade.logVerbose(TAG, "empty host");
                    return false;
                }

                String taskId = startDigTask(host);
                // put changes the JSONObject held inside the array, so the map passed in carries
                // the task id afterwards.
                if (!TextUtils.isEmpty(taskId)) {
                    //put taskId to extension
                    jsonObject.put("detect_task_id", taskId);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a JSONException from put, is logged and the event is kept.
            ErrorResponder.logWithMessage(e, new StringBuilder("filterFromMap error: "), TAG, e);
        }
        return false;
    }

    // tcp 的 target 不带协议头，补上后再解析 host；解析出 IP 地址时返回 null
    private String extractHost(String target, String action) {
        try {
            String strTargetUrl = target;
            if (Objects.equals(action, String.valueOf(NetActionType.kTCP.getValue()))) {
                // tcp
                strTargetUrl = "http://" + strTargetUrl;
            } else if (!Objects.equals(action, String.valueOf(NetActionType.kHTTP.getValue()))){
                // neither tcp nor http, return null
                LogFacade.logVerbose(TAG, "extractHost unexpected action:" + action);
                return null;
            }

            // A target URL cannot parse throws, and the catch below turns that into null.
            URL url = new URL(strTargetUrl);
            String host = url.getHost();

            // A literal IP address needs no DNS lookup, so null is returned and no DIG task is
            // started.
            if (isIpAddress(host)){
                return null;
            }

            return host;
        } catch (Exception e){
            LogFacade.logErrorWithThrowable(TAG, "extractHost filter get host failed", e);
            return null;
        }
    }

    /**
     * URL.getHost returns IPv6 literals inside square brackets, which is why they are stripped
     * before the patterns run. Each pattern is compiled again on every call.
     */
    public static boolean isIpAddress(String host) {
        // Check if host is an IPv6 address wrapped in square brackets
        if (host.startsWith("[") && host.endsWith("]")) {
            // Strip the square brackets for validation
            host = unnamed.StringUtils.trim(1, 1, host);
        }

        // Regular expressions for IPv4 and IPv6 addresses
        String ipv4Pattern = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        // The {0,4} groups allow empty segments, so "::" compression matches. For example,
        // "fe80::1" splits into "fe80:" and ":" before "1", which is two groups.
        String ipv6Pattern = "^([0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}$";
        // Regular expression for mixed IPv4-mapped IPv6 addresses
        String mixedIpv6Pattern = "^([0-9a-fA-F]{0,4}:){2,6}((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";

        // Check if host matches the IPv4 pattern
        Pattern pattern = Pattern.compile(ipv4Pattern);
        Matcher matcher = pattern.matcher(host);
        if (matcher.matches()) {
            return true; // Valid IPv4 address
        }

        // Check if host matches the IPv6 pattern
        pattern = Pattern.compile(ipv6Pattern);
        matcher = pattern.matcher(host);
        if (matcher.matches()) {
            return true; // Valid IPv6 address
        }

        // Check if host matches the mixed IPv6 pattern (IPv4-mapped IPv6)
        pattern = Pattern.compile(mixedIpv6Pattern);
        matcher = pattern.matcher(host);
        return matcher.matches(); // Valid mixed IPv6 address
    }

    /**
     * 加载配置
     */
    private void loadRuleConfig() {
        // Without an AB-test group the field defaults stay in place: disabled, with 86400 seconds.
        String rtsGroup = AbTestManager.getInstance().getGroup();
        if (rtsGroup != null) {
            //获取配置
            enabled = AbTestManager.getInstance().getBooleanConfig("unknown_host_exception_trigger_artemis_android", rtsGroup, "open");
            cooldownSeconds = AbTestManager.getInstance().getIntConfig("unknown_host_exception_trigger_artemis_android", rtsGroup, "interval");
            //间隔过小时使用默认值
            if (enabled && cooldownSeconds < 3600) {
                // When enabled, an interval under an hour is replaced by a day: 600 becomes 86400,
                // while 7200 stays. When disabled, the configured value is kept as read.
                LogFacade.logVerbose(TAG, "artemis open, but unknown host exp config is invalid, use default config");
                cooldownSeconds = 86400;
            }
        }
        LogSwitch.logInfo(TAG + ", setRuleConfig open: " + enabled + ", interval: " + cooldownSeconds);
    }

}
