package com.netease.nimlib.net.upload.io;

import java.net.IDN;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.ArgumentErrors;

public final class UrlUtils {

    /**
     * 将url里的host对应的部分替换为newHost
     * @param urlStr 原始构造访问NOS的URL
     * @param newHost 替换host
     * @return 返回替换好IP的url
     */
    public static String replaceHost(String urlStr, String newHost) {
        // Each rejected input goes to ArgumentErrors, and the following null is returned only if
        // that call comes back.
        if (urlStr == null || newHost == null || newHost.trim().isEmpty()) {
            ArgumentErrors.throwIllegalArgumentMessage("invalid args");
            return null;
        }


        // 1. 找 scheme 分隔符
        int schemePos = urlStr.indexOf(':');
        // A value of -1 means there is no colon at all, and 0 means the scheme is empty.
        if (schemePos <= 0) {
            ArgumentErrors.throwIllegalArgumentMessage("missing scheme: " + urlStr);
            return null;
        }

        // host 开始位置（跳过 ://）
        if (!urlStr.startsWith("//", schemePos + 1)) {
            ArgumentErrors.throwIllegalArgumentMessage("no authority: " + urlStr);
            return null;
        }

        int hostStart = schemePos + 3; // scheme:// 后面

        // 2. host 结束位置（遇到 / ? # 或结束）
        int hostEnd = urlStr.length();
        for (int i = hostStart; i < urlStr.length(); i++) {
            char c = urlStr.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                hostEnd = i;
                break;
            }
        }

        // 3. 拆出 authority
        String authority = urlStr.substring(hostStart, hostEnd);

        // 4. authority 里可能有 user:pass@
        String userInfo = null;
        // Only the text before the first '@' is kept as user info.
        int at = authority.indexOf('@');
        String hostPortPart = authority;
        if (at >= 0) {
            userInfo = authority.substring(0, at);
            hostPortPart = authority.substring(at + 1);
        }

        // 5. 拿原始 port
        String oldPort = null;
        if (hostPortPart.startsWith("[")) {
            // IPv6 情况
            int rbr = hostPortPart.indexOf(']');
            if (rbr < 0) {
                ArgumentErrors.throwIllegalArgumentMessage("malformed IPv6: " + urlStr);
                return null;
            }
            String portPart = hostPortPart.substring(rbr + 1);
            if (portPart.startsWith(":")) {
                oldPort = portPart.substring(1);
            }
        } else {
            // The last colon splits off the port. An authority like "old:" gives an empty port,
            // which is later dropped when the authority is rebuilt.
            int colon = hostPortPart.lastIndexOf(':');
            if (colon >= 0) {
                oldPort = hostPortPart.substring(colon + 1);
            }
        }

        // 6. 规范化 newHost
        String hostForcedIDNA;
        try {
            // IDN.toASCII turns Unicode labels into their ASCII form and throws
            // IllegalArgumentException on an invalid name, which is rethrown here with the host in
            // the message.
            hostForcedIDNA = IDN.toASCII(newHost);
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid newHost: " + newHost, e);
        }

        // 6.1 如果是 IPv6 且没加 []，就加上
        if (hostForcedIDNA.indexOf(':') >= 0
                && !(hostForcedIDNA.startsWith("[") && hostForcedIDNA.endsWith("]"))) {
            hostForcedIDNA = "[" + hostForcedIDNA + "]";
        }

        // 7. 重新拼 authority
        StringBuilder newAuthority = new StringBuilder();
        if (userInfo != null) {
            newAuthority.append(userInfo).append('@');
        }
        newAuthority.append(hostForcedIDNA);
        if (oldPort != null && !oldPort.isEmpty()) {
            newAuthority.append(':').append(oldPort);
        }

        // 8. 拼出最终 URL
        String newUrl = urlStr.substring(0, hostStart)          // scheme://
                + newAuthority
                + urlStr.substring(hostEnd);                   // 剩下的 path/query/fragment

        return newUrl;
    }

    private static URI parseUri(String urlStr) {
        URI uri;
        try {
            uri = new URI(urlStr);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Malformed URL: " + urlStr, e);
        }
        // java.net.URI leaves the scheme null for relative references such as "/p", and those are
        // refused.
        if (uri.getScheme() == null) {
            throw new IllegalArgumentException("URL must be absolute (missing scheme): " + urlStr);
        }
        return uri;
    }

    public static String getHost2(String urlStr) {
        if (urlStr != null) {
            URI uri = parseUri(urlStr);
            String host = uri.getHost();

            // URI.getHost returns null when there is no authority, as in "mailto:x", or when the
            // authority cannot be read as a server host.
            if (host == null || host.isEmpty()) {
                ArgumentErrors.throwIllegalArgumentMessage("URL has no host: " + urlStr);
                return null;
            }
            return host;
        }
        ArgumentErrors.throwIllegalArgumentMessage("urlStr is null");
        return null;
    }

}
