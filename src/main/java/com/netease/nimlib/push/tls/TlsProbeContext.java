/*
 * Immutable description of which login a TLS probe belongs to and why it runs; every field becomes
 * an empty string when given null. create derives the text fields from a LinkAddress, a
 * ProbeProtocol and a protocol summary built by ExtensionBuilder. TlsScheduledTask reads the login
 * task id, the TCP link and the protocol from it.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.extension.ExtensionBuilder;

public class TlsProbeContext {

    private final String loginTaskId;

    private final String tcpLink;

    private final String businessType;

    private final String protocolTarget;

    private final String protocol;

    private final String triggerReason;

    /**
     * Parameter order differs from field order: the third argument is the protocol summary and the
     * fourth is the business type.
     */
    public TlsProbeContext(String loginTaskId, String tcpLink, String protocol, String businessType,
                           String protocolTarget, String triggerReason) {
        this.loginTaskId = loginTaskId == null ? "" : loginTaskId;
        this.tcpLink = tcpLink == null ? "" : tcpLink;
        this.protocol = protocol == null ? "" : protocol;
        this.businessType = businessType == null ? "" : businessType;
        this.protocolTarget = protocolTarget == null ? "" : protocolTarget;
        this.triggerReason = triggerReason == null ? "" : triggerReason;
    }

    /**
     * A null tcpLink or protocolType gives empty strings for the link, or for the business type
     * and target. The protocol summary is always built from protocolCode and patchStr.
     */
    public static TlsProbeContext create(String loginTaskId, LinkAddress tcpLink, ProbeProtocol protocolType,
                                         String triggerReason, int protocolCode, String patchStr) {
        String protocolSummary = ExtensionBuilder.build("protocol", protocolCode, patchStr);
        return new TlsProbeContext(loginTaskId,
                tcpLink == null ? "" : tcpLink.toString(),
                protocolSummary,
                protocolType == null ? "" : protocolType.getBusinessType(),
                protocolType == null ? "" : protocolType.getTarget(),
                triggerReason);
    }

    public String getLoginTaskId() {
        return loginTaskId;
    }

    public String getTcpLink() {
        return tcpLink;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * The protocol summary is not included in this text.
     */
    @Override
    public String toString() {
        return "TlsProbeContext{" +
                "loginTaskId='" + loginTaskId + '\'' +
                ", tcpLink='" + tcpLink + '\'' +
                ", businessType='" + businessType + '\'' +
                ", protocolTarget='" + protocolTarget + '\'' +
                ", triggerReason='" + triggerReason + '\'' +
                '}';
    }
}
