/*
 * Decides whether an event should be dropped from reporting because it happened with no network. A
 * true result means discard, and the decision can be read from either a raw JSON map or a
 * BaseEvent.
 */
package com.netease.nimlib.report.rule;

import com.netease.nimlib.report.rule.filter.ReportEventFilter;
import com.netease.nimlib.report.extension.NetExtension;
import com.netease.nimlib.report.model.BaseEvent;

import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 过滤发生在无网络状态下的 auto_login 事件
 */
public class AutoLoginRule implements ReportEventFilter {

    @Override
    public boolean filter(Map<String, Object> jsonMap) {
        try {
            // Only auto_login maps are checked; any other action falls through to false and is
            // kept.
            if (Objects.equals(jsonMap.get("action"), "auto_login")) {
                Object object = jsonMap.get("extension");
                if (!(object instanceof JSONArray)) {
                    return false;
                }
                JSONArray extensions = (JSONArray) object;
                for (int i = 0; i < extensions.length(); i++) {
                    JSONObject jsonObject = extensions.optJSONObject(i);
                    // The value must be the Boolean false object itself, so a missing key or a
                    // string "false" does not cause a drop.
                    if(Boolean.FALSE.equals(jsonObject.opt("net_connect"))){
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean filter(BaseEvent event) {
        if (event == null){
            //null为异常条件，需要忽略
            return true;
        }
        // Unlike the map variant, no action check happens here. The event's own net_connect flag
        // is tested first, then each extension, and the first explicit false drops the event.
        if (event.isValid()){
            if(Boolean.FALSE.equals(event.getNetConnect())) {
                return true;
            }
            for (NetExtension netExtension : event.getExtension()) {
                if(Boolean.FALSE.equals(netExtension.getNetConnect())){
                    return true;
                }
            }
        }
        return false;
    }
}
