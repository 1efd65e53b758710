/*
 * Stand-in for com.tencent.msdk.dns.DnsConfig (Tencent HTTPDNS, not served): the resolver's settings as
 * DnsResolverHelper builds them. The service id, key and channel are kept but not used: the stand-in
 * resolves through the system resolver.
 */
package com.tencent.msdk.dns;

import com.tencent.msdk.dns.base.log.ILogNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DnsConfig {

    public final int logLevel;
    public final List<ILogNode> logNodes;
    public final String dnsId;
    public final String dnsKey;
    public final String channel;
    public final int timeoutMills;
    public final int customNetStack;

    private DnsConfig(Builder b) {
        logLevel = b.logLevel;
        logNodes = Collections.unmodifiableList(new ArrayList<>(b.logNodes));
        dnsId = b.dnsId;
        dnsKey = b.dnsKey;
        channel = b.channel;
        timeoutMills = b.timeoutMills;
        customNetStack = b.customNetStack;
    }

    public static final class Builder {
        private int logLevel = android.util.Log.WARN;
        private final List<ILogNode> logNodes = new ArrayList<>();
        private String dnsId;
        private String dnsKey;
        private String channel = "DesHttp";
        private int timeoutMills = 2000;
        private int customNetStack;

        public Builder setCustomNetStack(int stack) {
            customNetStack = stack;
            return this;
        }

        public Builder logLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder logNode(ILogNode node) {
            if (node != null) {
                logNodes.add(node);
            }
            return this;
        }

        public Builder dnsId(String id) {
            dnsId = id;
            return this;
        }

        public Builder dnsKey(String key) {
            dnsKey = key;
            return this;
        }

        public Builder desHttp() {
            channel = "DesHttp";
            return this;
        }

        public Builder timeoutMills(int millis) {
            timeoutMills = millis;
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
