/*
 * Lazily created, process-wide link cache for QUIC addresses; the synchronized getInstance and
 * private constructor allow a single instance and so a single LBS callback registration.
 */
package com.netease.nimlib.push.linkcache;

import androidx.annotation.NonNull;

import com.netease.nimlib.push.net.lbs.LinkAddress;

public class QuicLinkCache extends LinkCache{
    private static QuicLinkCache instance;

    private QuicLinkCache() {
        super();
    }
    public synchronized static QuicLinkCache getInstance() {
        if (instance == null) {
            instance = new QuicLinkCache();
        }
        return instance;
    }

    @Override
    @NonNull
    public LinkAddress.LinkType getType() {
        return LinkAddress.LinkType.QUIC;
    }
}
