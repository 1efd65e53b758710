package com.netease.nim.uikit.ait;

/**
 * An input that mentions are typed into: the mention logic adds or removes whole mentions in it.
 */
public interface AitTextChangeListener {

    /** Inserts text (a mention) at start; count is its length. */
    void onTextAdd(String text, int start, int count);

    /** Removes count characters from start. */
    void onTextDelete(int start, int count);
}
