/*
 * Ignores the requested class; each create call builds a new androidx.fragment.app.x with true.
 */
package unnamed;

public final class CommonViewModelFactory implements ViewModelFactory {
    @Override
    public final ViewModel create(Class modelClass) {
        return new androidx.fragment.app.x(true);
    }
}
