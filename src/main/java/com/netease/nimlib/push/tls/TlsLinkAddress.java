/*
 * Parses a link optionally followed by '@' and a TLS verify domain: the trimmed part before the
 * first '@' goes to the LinkAddress constructor, and the trimmed part after it becomes the domain
 * TlsClient uses for SNI and hostname checks. Example: " h:443@d " gives "h:443" and "d"; "h:443@"
 * or a link without '@' gives an empty domain. Null input is treated as an empty string.
 */
package com.netease.nimlib.push.tls;

import android.text.TextUtils;

import com.netease.nimlib.push.net.lbs.LinkAddress;

/**
 * TLS 地址描述类。
 *
 * 在原有地址解析能力基础上，补充保留输入时解析出的 tls 校验域。
 */
public class TlsLinkAddress extends LinkAddress {

    private final String rawLink;

    /**
     * Empty, never null, when the link has no text after the first '@'.
     */
    private final String tlsVerifyDomain;

    public TlsLinkAddress(String link) {
        super(extractHost(link));
        this.rawLink = normalizeLink(link);
        this.tlsVerifyDomain = extractTlsVerifyDomain(link);
    }

    /**
     * 提取 tls 地址中的主机部分。
     */
    private static String extractHost(String link) {
        String value = normalizeLink(link);
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int atIndex = value.indexOf('@');
        String host = atIndex >= 0 ? value.substring(0, atIndex) : value;
        return host.trim();
    }

    /**
     * 提取 tls 地址中 @ 后面的 tls 校验域。
     */
    private static String extractTlsVerifyDomain(String link) {
        String value = normalizeLink(link);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int atIndex = value.indexOf('@');
        if (atIndex < 0 || atIndex + 1 >= value.length()) {
            return "";
        }
        return value.substring(atIndex + 1).trim();
    }

    /**
     * 统一空地址与首尾空白。
     */
    private static String normalizeLink(String link) {
        return link == null ? "" : link.trim();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Unlike toString, which delegates to LinkAddress, this also shows the raw link and verify
     * domain; TlsClient logs it when a probe begins.
     */
    @Override
    public String toDebugString() {
        return "TlsLinkAddress{" +
                "rawLink='" + rawLink + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", tlsVerifyDomain='" + tlsVerifyDomain + '\'' +
                ", isValid=" + isValid() +
                '}';
    }

    public String getRawLink() {
        return rawLink;
    }

    public String getTlsVerifyDomain() {
        return tlsVerifyDomain;
    }
}
