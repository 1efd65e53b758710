/*
 * Holds one flag that tells a local message import whether to update the matching conversation.
 * The flag defaults to true both in the public no-argument constructor and in a fresh builder, so
 * leaving it unset keeps conversations updated. The builder or the boolean constructor can set it
 * to false.
 */
package com.netease.nimlib.sdk.v2.message.option;

import unnamed.StringConcatUtils;

public final class V2NIMImportMessagesToLocalOption {
    private final boolean shouldUpdateConversation;

    public static final class V2NIMImportMessagesToLocalOptionBuilder {
        /**
         * Starts true; shouldUpdateConversation(false) must be called to turn off conversation
         * updates.
         */
        private boolean shouldUpdateConversation = true;

        private V2NIMImportMessagesToLocalOptionBuilder() {
        }

        public static V2NIMImportMessagesToLocalOptionBuilder builder() {
            return new V2NIMImportMessagesToLocalOptionBuilder();
        }

        public V2NIMImportMessagesToLocalOption build() {
            return new V2NIMImportMessagesToLocalOption(this.shouldUpdateConversation);
        }

        /**
         * Setter named without a "with" prefix, unlike the other builders; it still returns the
         * builder for chaining.
         */
        public V2NIMImportMessagesToLocalOptionBuilder shouldUpdateConversation(boolean shouldUpdateConversation) {
            this.shouldUpdateConversation = shouldUpdateConversation;
            return this;
        }
    }

    public V2NIMImportMessagesToLocalOption() {
        this.shouldUpdateConversation = true;
    }

    public V2NIMImportMessagesToLocalOption(boolean shouldUpdateConversation) {
        this.shouldUpdateConversation = shouldUpdateConversation;
    }

    public boolean isShouldUpdateConversation() {
        return this.shouldUpdateConversation;
    }

    @Override
    public String toString() {
        // Renders the flag inside square brackets after its name, the only field this option has.
        return StringConcatUtils.appendBooleanAndString(new StringBuilder("V2NIMImportMessagesToLocalOption [shouldUpdateConversation="), this.shouldUpdateConversation, "]");
    }
}
