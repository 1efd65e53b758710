/*
 * Player contract for rooms that extends PlayerStateProvider and PlayerCallbacks. Implementers
 * supply the controller, media state, session and item add/remove. The flag, mute and event hooks
 * default to no-ops, and isReady defaults to true.
 */
package unnamed;

import java.util.ArrayList;

public interface RoomPlayerContract extends PlayerStateProvider, PlayerCallbacks {
    void addItems(ArrayList arrayList);

    default boolean isReady() {
        return true;
    }

    void removeItems(ArrayList arrayList);

    default void setFlagEnabled(boolean enabled) {
    }

    default void setMuted(boolean muted) {
    }

    PlayerController getController();

    default PlayerOption getDefaultOption() {
        return DefaultPlayerOption.INSTANCE;
    }

    @Override
    default PlayerState getPlayerState() {
        // The player state is the controller itself, so a PlayerController must also be a
        // PlayerState.
        return getController();
    }

    default void onEventChanged(PlayerEvent event) {
    }

    MediaState getMediaState();

    PlayerSession getSession();
}
