/*
 * Ignores the requested class and always builds a new ViewModelImpl.
 */
package unnamed;

public final class ViewModelImplFactory implements ViewModelFactory {
    @Override
    public final ViewModel create(Class cls) {
        return new ViewModelImpl();
    }
}
