/*
 * Supplies ViewModel creation extras on demand: the given producer's result when it yields one,
 * otherwise the activity's default extras.
 */
package com.caltevio.mobile.ui.me.user.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CpSpaceCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
