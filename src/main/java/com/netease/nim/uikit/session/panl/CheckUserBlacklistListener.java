/*
 * Callbacks for a blacklist check on a view, health level changes and text operation results.
 */
package com.netease.nim.uikit.session.panl;

import android.view.View;

public interface CheckUserBlacklistListener {

    void onCheckUserBlacklist(View view);

    void onHealthLevelChange();

    void onTxtOperationResult(String content);

    void onTxtOperationResult(View view, String content);
}
