package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Collects the view model's event flow while the owning lifecycle is alive. */
internal fun AnchorTaskView.observeIm(context: Context) {
	// Does nothing unless the context is a LifecycleOwner.
	val owner = context as? LifecycleOwner ?: return
	owner.lifecycleScope.launch {
		// viewModel is read once when the coroutine starts; if it is null then, nothing is
		// collected.
		val eventFlow = viewModel?.getTaskFlow() ?: return@launch
		eventFlow.collect { setData(it) }
	}
}
