package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import java.lang.reflect.Method

class FragmentViewBindingDelegate<T : ViewDataBinding>(
    clazz: Class<T>,
    @JvmField val fragment: Fragment
) : com.hi.dhl.binding.base.b<T>(fragment) {
    @JvmField
    val inflateMethod: Method = clazz.getMethod("inflate", LayoutInflater::class.java)

    override fun d(context: Context, kt: GiftMenuTab): T {
        return getOrCreateBinding(context as Any as Fragment, kt)
    }

    fun getOrCreateBinding(fragment: Fragment, kt: GiftMenuTab): T {
        // An existing binding is always returned as is.
        a?.let { return it }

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
            var binding = ViewDataBinding.getBinding(view)
            if (binding == null) {
                val tag = view.tag
                if (tag !is String) throw IllegalArgumentException("View is not a binding layout")
                // A binding is rebuilt from the view's String tag. A layout id of 0 means the tag
                // maps to no binding layout.
                val layoutId: Int = DataBinderUtil.getMapper.getLayoutId(tag)
                if (layoutId == 0) throw IllegalArgumentException("View is not a binding layout. Tag: $tag")
                binding = DataBinderUtil.getMapper.getDataBinder(null, view, layoutId)
            }
            binding!!
        }) as T

        // The binding is cached before its lifecycle owner is set.
        a = invoke
        // The owner comes from the fragment given to the constructor, not the method argument.
        invoke.setLifecycleOwner(this.fragment.viewLifecycleOwner)
        return invoke
    }
}
