package com.caltevio.mobile.base.dialog;

import android.content.Context;

import unnamed.BasePopupDialog;

/**
 * The popup dialog base under the name some dialogs import; it is BasePopupDialog (views in
 * initView, then collect, guarded show and dismiss).
 */
public abstract class BaseDialog extends BasePopupDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
