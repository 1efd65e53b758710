package com.pelridor.erban.libcommon.base;

import unnamed.IMvpBaseView;

/**
 * The view side of the app's MVP screens: what their presenters call on any screen (the
 * sub-interfaces restate these four).
 */
public interface BaseMvpView extends IMvpBaseView {

    void finish();

    void toast(String msg);

    void toast(int stringResId);

    void dismissDialog();
}
