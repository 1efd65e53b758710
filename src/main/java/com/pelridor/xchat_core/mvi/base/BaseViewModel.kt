package com.pelridor.xchat_core.mvi.base

import androidx.lifecycle.ViewModel

/**
 * Shared base for view models; adds nothing to ViewModel yet.
 */
open class BaseViewModel : ViewModel() {

}
