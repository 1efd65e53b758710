package com.pelridor.xchat_core.nim.cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receivers of changes of the account's IM friends and blacklist. The IM SDK stand-in sends no
 * friend changes yet, so nothing reaches them.
 */
public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();

    private final List<FriendDataChangedObserver> observers = new CopyOnWriteArrayList<>();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    /** Adds the observer (register) or removes it. */
    public void registerFriendDataChangedObserver(FriendDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        default void onAddUserToBlackList(List<String> accounts) {
        }

        default void onRemoveUserFromBlackList(List<String> accounts) {
        }
    }
}
