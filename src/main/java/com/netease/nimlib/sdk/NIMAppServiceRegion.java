package com.netease.nimlib.sdk;

import androidx.annotation.NonNull;

/**
 * Server region
 */
public enum NIMAppServiceRegion {

    /**
     * Unspecified carries no server region, so hasServerRegion is false and toServerRegion returns
     * null for it.
     */
    NIMAppServiceRegionUnspecified(0, null),

    NIMAppServiceRegionCN(1, ServerRegion.CN),

    NIMAppServiceRegionSG(2, ServerRegion.SG);

    public static final String SERVER_REGION_CN = "CN";

    public static final String SERVER_REGION_SG = "SG";

    /**
     * Default server region marker
     */
    @NonNull
    public static final NIMAppServiceRegion DEFAULT = NIMAppServiceRegionUnspecified;

    private final int value;

    private final String serverRegion;

    NIMAppServiceRegion(int value, String serverRegion) {
        this.value = value;
        this.serverRegion = serverRegion;
    }

    /**
     * Unknown integers fall back to DEFAULT, the unspecified entry, rather than failing; e.g.
     * fromValue(3) returns NIMAppServiceRegionUnspecified.
     */
    @NonNull
    public static NIMAppServiceRegion fromValue(int value) {
        NIMAppServiceRegion[] allLogLevels = values();
        for (NIMAppServiceRegion logLevel : allLogLevels) {
            if (logLevel.value == value) {
                return logLevel;
            }
        }
        return DEFAULT;
    }

    /**
     * Integer representation of enum values.
     */
    public int getValue() {
        return value;
    }

    /**
     * Whether the enum value corresponds to a server region.
     */
    public boolean hasServerRegion() {
        return serverRegion != null;
    }

    /**
     * Convert to server region. Returns null if {@link #hasServerRegion()} returns false.
     */
    public String toServerRegion() {
        return serverRegion;
    }

    /**
     * Its constants are private but readable by the enclosing enum; they match SERVER_REGION_CN
     * and SERVER_REGION_SG.
     */
    public static final class ServerRegion {

        private static final String CN = "CN";

        private static final String SG = "SG";

        private ServerRegion() {
        }
    }
}
