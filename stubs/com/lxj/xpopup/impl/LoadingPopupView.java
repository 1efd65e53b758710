// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: the loading popup's styles
// (the callers read only these).
package com.lxj.xpopup.impl;

public class LoadingPopupView {
    public enum Style {
        Spinner, ProgressBar
    }
}
