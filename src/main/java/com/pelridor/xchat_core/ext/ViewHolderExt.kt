package com.pelridor.xchat_core.ext

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.R

/** The row's view binding: made once by [bind] from the row's view and kept on it. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB =
    itemView.getTag(R.id.view_holder_binding) as? VB ?: bind(itemView).also { itemView.setTag(R.id.view_holder_binding, it) }

/** The same, for a binding made by [create]. */
fun <VB : ViewBinding> getBinding(holder: BaseViewHolder, create: () -> VB): VB = holder.getBinding { create() }
