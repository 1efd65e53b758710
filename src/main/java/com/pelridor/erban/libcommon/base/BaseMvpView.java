package com.pelridor.erban.libcommon.base;

import unnamed.MvpView2;

/**
 * The view side of the app's MVP screens whose presenters need nothing beyond the base view.
 */
public interface BaseMvpView extends MvpView2 {
}
