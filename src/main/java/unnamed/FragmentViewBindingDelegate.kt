package unnamed

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method
import kotlin.reflect.KProperty

/**
 * The Binding library's fragment delegate (`by databind()`): the fragment's binding, inflated
 * through the binding class's static inflate(LayoutInflater) or taken from the fragment's view,
 * and dropped when the fragment's view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewDataBinding>(
    clazz: Class<T>,
    @JvmField val fragment: Fragment? = null
) {
    @JvmField
    val inflateMethod: Method = clazz.getMethod("inflate", LayoutInflater::class.java)

    private var viewBinding: T? = null

    operator fun getValue(thisRef: Fragment, kt: KProperty<*>): T {
        return getOrCreateBinding(thisRef, kt)
    }

    fun getOrCreateBinding(fragment: Fragment, kt: KProperty<*>): T {
        // An existing binding is always returned as is.
        viewBinding?.let { return it }

        // The lifecycle check only reports problems; it never stops the binding from being created.
        try {
            if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
                throw IllegalStateException("cannot use binding in before onCreateView() or after onDestroyView() from 1.1.4. about [issue](https://github.com/hi-dhl/Binding/issues/31#issuecomment-1109733307)")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no view yet, a new binding is created through the static inflate(LayoutInflater).
        // Otherwise the binding already on the view is reused.
        val invoke = (if (fragment.view == null) {
            inflateMethod.invoke(null, fragment.layoutInflater) as T
        } else {
            val view = fragment.view!!
            var binding = androidx.databinding.DataBindingUtil.getBinding<ViewDataBinding>(view)
            if (binding == null) {
                val tag = view.tag
                if (tag !is String) throw IllegalArgumentException("View is not a binding layout")
                // A binding is rebuilt from the view's String tag. A layout id of 0 means the tag
                // maps to no binding layout.
                val layoutId: Int = DataBinderUtil.mapper.getLayoutId(tag)
                if (layoutId == 0) throw IllegalArgumentException("View is not a binding layout. Tag: $tag")
                binding = DataBinderUtil.mapper.getDataBinder(null, view, layoutId)
            }
            binding!!
        }) as T

        // The binding is cached before its lifecycle owner is set.
        viewBinding = invoke
        // The owner comes from the fragment given to the constructor, not the method argument.
        val owner = (this.fragment ?: fragment).viewLifecycleOwner
        invoke.setLifecycleOwner(owner)
        // what the library's delegate base does: the binding goes with the fragment's view
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(o: LifecycleOwner) {
                viewBinding = null
            }
        })
        return invoke
    }
}
