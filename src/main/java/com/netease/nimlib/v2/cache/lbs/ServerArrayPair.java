/*
 * Holds a primary and a secondary server array, either of which may be null, and merges them with
 * the primary entries first. The count methods treat a null array as empty.
 */
package com.netease.nimlib.v2.cache.lbs;

import java.io.Serializable;

final class ServerArrayPair implements Serializable {
    private String[] primaryServers;
    private String[] secondaryServers;

    /**
     * Example: primary ["p1","p2"] with a null secondary gives ["p1","p2"]. When both are null the
     * result is an empty array, never null. The arrays are read at call time, so changes made to
     * them after construction show up here.
     */
    public String[] mergeServers() {
        int primaryLength = (this.primaryServers == null) ? 0 : this.primaryServers.length;
        int secondaryLength = (this.secondaryServers == null) ? 0 : this.secondaryServers.length;
        String[] mergedServers = new String[primaryLength + secondaryLength];

        int index = 0;
        if (null != this.primaryServers) {
            for (String primaryServer : primaryServers) {
                mergedServers[index++] = primaryServer;
            }
        }

        if (null != this.secondaryServers) {
            for (String secondaryServer : secondaryServers) {
                mergedServers[index++] = secondaryServer;
            }
        }
        return mergedServers;
    }

    public ServerArrayPair(String[] primaryServers, String[] secondaryServers) {
        this.primaryServers = primaryServers;
        this.secondaryServers = secondaryServers;
    }

    public int getSecondaryCount() {
        return secondaryServers != null ? secondaryServers.length : 0;
    }

    public int getPrimaryCount() {
        return primaryServers != null ? primaryServers.length : 0;
    }
}
