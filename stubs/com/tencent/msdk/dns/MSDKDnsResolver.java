/*
 * Stand-in for com.tencent.msdk.dns.MSDKDnsResolver (Tencent HTTPDNS, not served): resolves host names
 * through the system resolver (InetAddress) and writes to the configured log nodes.
 */
package com.tencent.msdk.dns;

import android.content.Context;
import android.util.Log;

import com.tencent.msdk.dns.base.log.ILogNode;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class MSDKDnsResolver {

    private static final String TAG = "MSDKDnsResolver";
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();
    private volatile DnsConfig config;

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig dnsConfig) {
        if (dnsConfig == null) {
            throw new IllegalArgumentException("dnsConfig can not be null");
        }
        config = dnsConfig;
        log(Log.INFO, "init, channel " + dnsConfig.channel, null);
    }

    /** "ipv4;ipv6" of the first address of each family, "0" where there is none. */
    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if ("0".equals(v4) && address instanceof Inet4Address) {
                    v4 = address.getHostAddress();
                } else if ("0".equals(v6) && address instanceof Inet6Address) {
                    v6 = address.getHostAddress();
                }
            }
        } catch (UnknownHostException | SecurityException e) {
            log(Log.WARN, "resolve " + domain + " failed", e);
        }
        return v4 + ";" + v6;
    }

    /** Every address of the host, joined by ';'; empty when it does not resolve. */
    public String getAddrsByName(String domain) {
        StringBuilder sb = new StringBuilder();
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(address.getHostAddress());
            }
        } catch (UnknownHostException | SecurityException e) {
            log(Log.WARN, "resolve " + domain + " failed", e);
        }
        return sb.toString();
    }

    private void log(int priority, String msg, Throwable tr) {
        DnsConfig current = config;
        if (current == null || priority < current.logLevel) {
            return;
        }
        for (ILogNode node : current.logNodes) {
            node.println(priority, TAG, msg, tr);
        }
    }
}
