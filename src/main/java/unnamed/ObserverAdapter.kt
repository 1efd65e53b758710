package unnamed

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to a function (numbered SAM adapters, one number a
 * call site; the number changes nothing).
 */
class ObserverAdapter(@JvmField val type: Int, private val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
