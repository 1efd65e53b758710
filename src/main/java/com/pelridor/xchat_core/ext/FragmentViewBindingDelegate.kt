/*
 * Property delegate that builds a ViewBinding on first read by calling the binding class's static
 * bind(View) method through reflection on the fragment's view. It then caches the binding. When
 * the view lifecycle reaches onDestroy it clears the cache, so a later view gets a new binding.
 * Reading it before onCreateView returns, or after the view is gone, makes requireView() throw.
 */
package com.pelridor.xchat_core.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding> constructor(private val clazz: Class<T>) {

    private var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            //绑定binding
            binding = clazz.getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as T

            //添加在Fragment回调的观察者，在onDestroy回调时清理binding
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }

        return binding!!
    }
}
