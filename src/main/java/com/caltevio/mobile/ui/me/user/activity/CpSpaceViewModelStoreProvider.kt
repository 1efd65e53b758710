/*
 * Function object that returns the given activity's ViewModelStore each time it is invoked.
 */
package com.caltevio.mobile.ui.me.user.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CpSpaceViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
