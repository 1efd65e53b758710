/*
 * Property delegate that keeps its value only through a WeakReference, so the value can read back
 * as null once it has been garbage collected.
 */
package unnamed;

import kotlin.reflect.KProperty;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

/** 以弱引用保存属性值的委托。 */
public final class WeakRefHolder<R, T> {
    public WeakReference ref;

    public final T getValue(R thisRef, KProperty<?> xd) {
        Reference ref = this.ref;
        // Null both before the first set and after the value has been collected.
        return ref != null ? (T) ref.get() : null;
    }

    public final void setValue(R thisRef, KProperty<?> xd, T obj) {
        ref = new WeakReference(obj);
    }
}
