/*
 * Listener for the version update event, which carries a CheckUpdataBean.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.CheckUpdataBean;

import unnamed.NotifyClientListener;

public interface VersionsCoreClient extends NotifyClientListener {

    /**
     * Holds the listener method's name as a string, so it must change together with
     * onVersionUpdateDialog below.
     */
    String METHOD_VERSION_UPDATE_DIALOG = "onVersionUpdateDialog";

    void onVersionUpdateDialog(CheckUpdataBean checkUpdataBean);

}
