package unnamed;

import kotlin.reflect.KProperty;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** 以弱引用保存属性值的委托。 */
public final class WeakRefHolder {
    /**
     * The holder never keeps the value alive. Once it is collected, get returns null, and null is
     * also returned before any set.
     */
    public WeakReference ref;

    public final Object getValue(Object thisRef, KProperty xd) {
        Reference ref = this.ref;
        return ref != null ? ref.get() : null;
    }

    public final void setValue(Object thisRef, KProperty xd, Object obj) {
        ref = new WeakReference(obj);
    }
}
