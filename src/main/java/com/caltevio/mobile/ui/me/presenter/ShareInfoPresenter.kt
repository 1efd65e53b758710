/*
 * Declares a presenter with an untyped view and no behavior of its own.
 */
package com.caltevio.mobile.ui.me.presenter

import com.pelridor.xchat_core.BaseMvpPresenter

class ShareInfoPresenter : BaseMvpPresenter<Any>()
