package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binding of a fragment whose view the fragment made from its own layout: the view is bound through
 * the binding class's static bind(View) on first use, and the binding is dropped when the view is
 * destroyed, so the next view gets a new one.
 */
class ViewBindingDelegate<T : Any>(clazz: Class<T>) : ReadOnlyProperty<Fragment, T> {
    private val bindMethod: Method = clazz.getMethod("bind", View::class.java)
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val bound = bindMethod.invoke(null, thisRef.requireView()) as T
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        binding = bound
        return bound
    }
}
