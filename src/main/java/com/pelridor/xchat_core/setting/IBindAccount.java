/*
 * Listener for binding changes; its constant holds the callback's method name.
 */
package com.pelridor.xchat_core.setting;

import unnamed.NotifyClientListener;

public interface IBindAccount extends NotifyClientListener {

    String bindModify = "bindModify";

    void bindModify(String str, String type);
}
