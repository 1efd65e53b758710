// Stand-in for the NetEase IM SDK (not served):  the attachment of a message to or from a robot.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import org.json.JSONException;
import org.json.JSONObject;

public class RobotAttachment implements MsgAttachment {
    private String fromRobotAccount;
    private boolean robotSend;
    private String response;

    public RobotAttachment(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            fromRobotAccount = json.optString("robotAccid", null);
            robotSend = json.optBoolean("clientMsg") == false && fromRobotAccount != null;
            response = json.optString("msgOut", null);
        } catch (JSONException ignored) {
            // Unreadable text leaves the fields empty.
        }
    }

    public String getFromRobotAccount() {
        return fromRobotAccount;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("robotAccid", fromRobotAccount);
            json.put("clientMsg", !robotSend);
            json.put("msgOut", response);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
