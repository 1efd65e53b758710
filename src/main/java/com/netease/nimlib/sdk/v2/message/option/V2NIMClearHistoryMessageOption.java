/*
 * Describes a request to clear the history of one conversation: whether roaming copies are
 * deleted, whether the clear is synced to other online clients, an extension string and a clear
 * mode. Both constructors are private, so callers go through the nested builder:
 * builder(conversationId), optional with* calls, then build(). Each with* call changes the builder
 * and returns it, which allows chaining. build() copies the builder's current values into a new
 * immutable option, so later builder calls do not change options that were already built.
 */
package com.netease.nimlib.sdk.v2.message.option;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMClearHistoryMode;

import java.io.Serializable;

public class V2NIMClearHistoryMessageOption implements Serializable {
    private static final boolean DEFAULT_DELETE_ROAM = true;
    private static final boolean DEFAULT_ONLINE_SYNC = false;
    private final V2NIMClearHistoryMode clearMode;
    @NonNull
    private final String conversationId;
    private final boolean deleteRoam;
    private final boolean onlineSync;
    private final String serverExtension;

    private V2NIMClearHistoryMessageOption(String conversationId, boolean deleteRoam, boolean onlineSync, String serverExtension, V2NIMClearHistoryMode clearMode) {
        this.conversationId = conversationId;
        this.deleteRoam = deleteRoam;
        this.onlineSync = onlineSync;
        this.serverExtension = serverExtension;
        this.clearMode = clearMode;
    }

    public V2NIMClearHistoryMode getClearMode() {
        return this.clearMode;
    }

    @NonNull
    public String getConversationId() {
        return this.conversationId;
    }

    public String getServerExtension() {
        return this.serverExtension;
    }

    public boolean isDeleteRoam() {
        return this.deleteRoam;
    }

    public boolean isOnlineSync() {
        return this.onlineSync;
    }

    /**
     * Mirrors the builder defaults, with an empty conversation id: deleteRoam true, onlineSync
     * false, no extension, mode ALL; it cannot be called from outside the class.
     */
    private V2NIMClearHistoryMessageOption() {
        this("", true, false, null, V2NIMClearHistoryMode.V2NIM_CLEAR_HISTORY_MODE_ALL);
    }

    public static final class V2NIMClearHistoryMessageOptionBuilder {
        /**
         * Final and fixed when builder(conversationId) is called; no with* method can change the
         * target conversation.
         */
        private final String conversationId;
        private String extension;
        /**
         * Defaults: roaming copies are deleted, there is no online sync and everything is cleared,
         * unless overridden before build().
         */
        private boolean deleteRoam = true;
        private boolean onlineSync = false;
        private V2NIMClearHistoryMode clearMode = V2NIMClearHistoryMode.V2NIM_CLEAR_HISTORY_MODE_ALL;

        private V2NIMClearHistoryMessageOptionBuilder(String conversationId) {
            this.conversationId = conversationId;
        }

        public static V2NIMClearHistoryMessageOptionBuilder builder(String conversationId) {
            return new V2NIMClearHistoryMessageOptionBuilder(conversationId);
        }

        public V2NIMClearHistoryMessageOption build() {
            // The builder's extension becomes the option's serverExtension; left unset, it stays
            // null.
            return new V2NIMClearHistoryMessageOption(this.conversationId, this.deleteRoam, this.onlineSync, this.extension, this.clearMode);
        }

        public V2NIMClearHistoryMessageOptionBuilder withClearMode(V2NIMClearHistoryMode clearMode) {
            this.clearMode = clearMode;
            return this;
        }

        public V2NIMClearHistoryMessageOptionBuilder withDeleteRoam(boolean deleteRoam) {
            this.deleteRoam = deleteRoam;
            return this;
        }

        public V2NIMClearHistoryMessageOptionBuilder withExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public V2NIMClearHistoryMessageOptionBuilder withOnlineSync(boolean onlineSync) {
            this.onlineSync = onlineSync;
            return this;
        }
    }
}
