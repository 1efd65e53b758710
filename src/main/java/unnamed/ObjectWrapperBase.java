/*
 * MutableLiveData subclass that only forwards both constructors, with or without an initial value.
 */
package unnamed;

public class ObjectWrapperBase<T> extends androidx.lifecycle.MutableLiveData<T> {
    public ObjectWrapperBase() {
        super();
    }

    public ObjectWrapperBase(T value) {
        super(value);
    }
}
