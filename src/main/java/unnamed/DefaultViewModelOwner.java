/*
 * Declares a source of default view-model creation extras and provider factory.
 */
package unnamed;

public interface DefaultViewModelOwner {
    public CreationExtras getDefaultViewModelCreationExtras();

    public ViewModelFactory getDefaultViewModelProviderFactory();
}
