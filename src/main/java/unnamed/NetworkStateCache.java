package unnamed;

import java.util.ArrayList;

/**
 * The video live room's recent network samples (VideoRoomMasterDetailFragment stores each bad one
 * and warns after ten in a row); made on first use and kept for the process.
 */
public final class NetworkStateCache {
    public static ArrayList badStates;

    private NetworkStateCache() {
    }
}
