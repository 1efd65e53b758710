/*
 * Empty presenter that ties the private chat list view to the base MVP presenter.
 */
package com.caltevio.mobile.presenter.message;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class PrivateChatListPresenter extends BaseMvpPresenter<PrivateChatListView> {
}
