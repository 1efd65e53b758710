package com.pelridor.erban.libcommon.base;

import unnamed.MvpView2;

/**
 * The view side of the app's MVP screens: what their presenters call on any screen (the
 * sub-interfaces restate these four).
 */
public interface BaseMvpView extends MvpView2 {

    void finish();

    void toast(String msg);

    void toast(int stringResId);

    void dismissDialog();
}
