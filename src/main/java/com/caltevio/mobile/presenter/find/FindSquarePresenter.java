/*
 * Empty presenter that ties the find-square view to the base MVP presenter.
 */
package com.caltevio.mobile.presenter.find;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class FindSquarePresenter extends BaseMvpPresenter<IFindSquareView> {
}
