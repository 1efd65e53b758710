/*
 * Function object that returns the activity's default ViewModel factory, read each time it is
 * invoked.
 */
package com.caltevio.mobile.ui.me.user.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CpSpaceViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
