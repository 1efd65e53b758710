/*
 * Collects text describing one TLS probe and serializes it to JSON for reporting. It holds the
 * current step, the error, hex dumps of sent and received bytes, the received packet header, and
 * the TCP link with its reason. Every setter maps null to an empty string, so each JSON field is
 * always a string.
 */
package com.netease.nimlib.push.tls;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.PacketHeader;

import org.json.JSONObject;

/**
 * Diagnostics collected during one TLS probe.
 */
public class TlsProbeDiagnostics {

    private String step = "";

    private String error = "";

    private String sendData = "";

    private String receivedData = "";

    private String receivedHeader = "";

    private String tcpLink = "";

    private String tcpFailedReason = "";

    /**
     * Produces upper-case, two-digit hex separated by single spaces: {0x0A, 0xFF} gives "0A FF",
     * and null or empty input gives an empty string. The mask turns negative bytes into 0..255,
     * and the zero pad keeps every byte two digits long.
     */
    private String toHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            int value = data[i] & 0xff;
            if (value < 0x10) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(value).toUpperCase());
        }
        return builder.toString();
    }

    public String toJson(TlsProbeResult result) {
        try {
            JSONObject object = new JSONObject();
            object.put("step", step);
            // An explicitly set error wins; otherwise a failed result supplies its message. For
            // example, a failure with message "timeout" and no setError call reports "timeout",
            // while a successful result always reports the stored error.
            object.put("error", result == null || result.isSuccess() || !TextUtils.isEmpty(error)
                    ? error : result.getMessage());
            object.put("send_data", sendData);
            object.put("received_data", receivedData);
            object.put("received_header", receivedHeader);
            object.put("tcp_link", tcpLink);
            object.put("tcp_failed_reason", tcpFailedReason);
            return object.toString();
        } catch (Throwable e) {
            // If building the JSON throws, a short plain-text summary is returned so a report is
            // still produced.
            return "TlsProbeDiagnostics{" +
                    "step='" + step + '\'' +
                    ", error='" + error + '\'' +
                    ", result=" + result +
                    '}';
        }
    }

    public void setError(String error) {
        this.error = error == null ? "" : error;
    }

    public void setReceivedData(byte[] data) {
        this.receivedData = toHex(data);
    }

    public void setSendData(byte[] data) {
        this.sendData = toHex(data);
    }

    public void setReceivedHeader(PacketHeader header) {
        if (header == null) {
            this.receivedHeader = "";
            return;
        }
        // Formats the header as "SID s CID c RES r SER n".
        this.receivedHeader = "SID " + (int) header.getServiceId() + " CID " + (int) header.getCommandId()
                + " RES " + header.getResCode() + " SER " + (int) header.getSerialId();
    }

    public void setTcpFailure(String tcpLink, String tcpFailedReason) {
        this.tcpLink = tcpLink == null ? "" : tcpLink;
        this.tcpFailedReason = tcpFailedReason == null ? "" : tcpFailedReason;
    }

    public void setStep(String step) {
        this.step = step == null ? "" : step;
    }
}
