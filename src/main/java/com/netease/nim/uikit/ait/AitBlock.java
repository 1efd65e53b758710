package com.netease.nim.uikit.ait;

/**
 * A mention (@) typed into a chat input: the mentioned member's account, the mention's text as
 * shown in the input (for example "@nick ") and where it starts there.
 */
public class AitBlock {
    private final String account;
    private final String text;
    private final int matchIndex;

    public AitBlock(String account, String text, int matchIndex) {
        this.account = account;
        this.text = text;
        this.matchIndex = matchIndex;
    }

    public String getAccount() {
        return account;
    }

    public String getText() {
        return text;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    /** True when the input no longer holds the whole mention where it was put (it was edited away). */
    public boolean isIncompleteness(String content) {
        return content == null || text == null || matchIndex < 0 || !content.startsWith(text, matchIndex);
    }
}
