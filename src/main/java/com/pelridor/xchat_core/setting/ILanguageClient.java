/*
 * Listener for language changes; its constant holds the callback's method name.
 */
package com.pelridor.xchat_core.setting;

import unnamed.NotifyClientListener;

public interface ILanguageClient extends NotifyClientListener {
    String languageModify = "languageModify";

    void languageModify();
}
