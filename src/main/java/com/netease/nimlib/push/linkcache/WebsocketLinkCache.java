/*
 * Process-wide link cache for WebSocket addresses, created lazily by the synchronized getInstance.
 * For overseas apps, when the list is still empty after the saved LBS response was loaded, the
 * constructor seeds one built-in address marked not yet available, so getCurrentLink has a
 * candidate before any live LBS reply; the next parsed response replaces it.
 */
package com.netease.nimlib.push.linkcache;

import androidx.annotation.NonNull;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.util.CollectionUtils;

import java.util.Collections;

public class WebsocketLinkCache extends LinkCache{
    private static WebsocketLinkCache instance;

    private WebsocketLinkCache() {
        super();

        if (AppContext.isOverseas()) {
            if (CollectionUtils.isEmptyOrNull(links)) {
                for (String website : Collections.singletonList("websocket-link.example:443")) {
                    LinkAddress linkAddress = new LinkAddress(website);
                    linkAddress.setType(LinkAddress.LinkType.WEBSOCKET);
                    linkAddress.setAvailable(false);
                    links.add(linkAddress);
                }
            }
        }
    }

    public synchronized static WebsocketLinkCache getInstance() {
        if (instance == null) {
            instance = new WebsocketLinkCache();
        }
        return instance;
    }

    @Override
    @NonNull
    public LinkAddress.LinkType getType() {
        return LinkAddress.LinkType.WEBSOCKET;
    }
}
