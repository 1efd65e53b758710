/*
 * Creates view models by checking whether the requested class is registered in the provider map.
 * Registered classes go to a ProviderFactory built around the download registry, and all other
 * classes go to the fallback factory.
 */
package unnamed;

public final class CompositeViewModelFactory implements ViewModelFactory {

    public static final FactoryToken DEFAULT_INSTANCE = new FactoryToken();
    public final ProviderMap providerMap;
    public final ViewModelFactory fallbackFactory;
    public final ProviderFactory providerFactory;

    public CompositeViewModelFactory(ProviderMap map, ViewModelFactory fallback, DownloadRegistry downloadCallback) {
        super();
        this.providerMap = map;
        this.fallbackFactory = fallback;
        // Built once here and shared by both create overloads.
        this.providerFactory = new ProviderFactory(downloadCallback, 1);
    }

    @Override
    public BaseViewModel create(Class modelClass) {
        boolean containsKey = this.providerMap.containsKey(modelClass);
        if (containsKey) {
            this.providerFactory.create(modelClass);
            throw null;
        }
        return this.fallbackFactory.create(modelClass);
    }

    @Override
    public BaseViewModel create(Class modelClass, LinkedMapCopy extras) {
        boolean containsKey = this.providerMap.containsKey(modelClass);
        if (containsKey) {
            // The extras are passed unchanged to whichever factory handles the class.
            return this.providerFactory.create(modelClass, extras);
        }
        return this.fallbackFactory.create(modelClass, extras);
    }
}
