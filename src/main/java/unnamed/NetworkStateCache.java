package unnamed;

import java.util.ArrayList;

/**
 * The video master room's recent network-quality samples: each bad sample in a row is kept (1 good,
 * 0 bad), a good one clears them, and the room warns once ten bad ones have piled up. Made on first
 * use by the room.
 */
public final class NetworkStateCache {
    public static ArrayList badStates;

    private NetworkStateCache() {
    }
}
