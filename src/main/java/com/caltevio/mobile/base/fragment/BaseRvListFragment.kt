package com.caltevio.mobile.base.fragment

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.ui.me.user.viewmodel.SecondLanguageViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseRvListFragment<T> : BaseSmartRefreshListFragment<T>() {
    /** A dialog shown over the list until its state arrives, which closes it. */
    var binder: Dialog? = null

    /**
     * The refresh animation starts before the view model is read, so it also runs when there is no
     * view model and nothing is collected.
     */
    final override fun autoRefresh() {
        startRefreshAnimation()
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null view model or a null flow ends the coroutine without collecting.
            val flow: Flow<Any?>? = getViewModel()?.`finally` ?: return@launch
            flow?.collect {
                // A state closes the dialog shown over the list; a null binder does nothing.
                binder?.dismiss()
            }
        }
    }

    abstract fun getViewModel(): SecondLanguageViewModel?
}
