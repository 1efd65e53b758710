package com.caltevio.mobile.base.dialog;

import android.content.Context;

import unnamed.BaseDialog2;

/**
 * The popup dialog base under the name some dialogs import; it is BaseDialog2 (views in
 * initView, then collect, guarded show and dismiss).
 */
public abstract class BaseDialog extends BaseDialog2 {

    public BaseDialog(Context context) {
        super(context);
    }
}
