/*
 * Callbacks from an input panel that carry a view, text and an operation string.
 */
package com.netease.nim.uikit.session.panl;

import android.view.View;

public interface InputPanelListener {

    void onInputPanel(View view, String content);

    void onTxtOperation(View view, String content, String operation);
}
