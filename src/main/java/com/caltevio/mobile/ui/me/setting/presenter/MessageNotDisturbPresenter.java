/*
 * Empty presenter; all its behaviour comes from BaseMvpPresenter over Object.
 */
package com.caltevio.mobile.ui.me.setting.presenter;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class MessageNotDisturbPresenter extends BaseMvpPresenter<Object> {
}
