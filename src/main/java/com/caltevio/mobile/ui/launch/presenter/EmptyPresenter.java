/*
 * Presenter with no behaviour of its own beyond what BaseMvpPresenter provides.
 */
package com.caltevio.mobile.ui.launch.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.BaseMvpPresenter;

public class EmptyPresenter extends BaseMvpPresenter<BaseMvpView> {
}
