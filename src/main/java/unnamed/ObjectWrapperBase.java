package unnamed;

/**
 * A LiveData that can start empty or with an initial value.
 */
public class ObjectWrapperBase extends LiveData {
    public ObjectWrapperBase() {
        super();
    }

    public ObjectWrapperBase(Object value) {
        super(value);
    }
}
