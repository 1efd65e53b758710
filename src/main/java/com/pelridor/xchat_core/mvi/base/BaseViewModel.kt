package com.pelridor.xchat_core.mvi.base

import unnamed.ScopedViewModel

/**
 * Shared base for view models; adds nothing to ScopedViewModel yet.
 */
open class BaseViewModel : ScopedViewModel() {

}
