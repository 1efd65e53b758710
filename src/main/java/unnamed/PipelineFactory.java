/*
 * Loader factory whose kind picks both its backing object and the loader it builds: kind 1 pairs
 * LoaderOptions with OptionsLoader, and kind 0 pairs LoaderCache with CacheBackedLoader.
 */
package unnamed;

public final class PipelineFactory implements LoaderFactory {
    @Override
    public final void teardown() {
        int kind = this.kind;
    }

    public final int kind;
    public final Object factory;


    public PipelineFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.factory = new LoaderOptions();
                break;
            default:
                this.factory = new LoaderCache();
                break;
        }
    }

    private void onPrepare() {}

    private void onRelease() {}

    @Override
    public final DataLoader build(MultiLoaderFactory multiFactory) {
        // The kind checked here and in the constructor must agree, since the stored factory is
        // cast to the type this branch expects.
        switch (this.kind) {
            case 0:
                return new CacheBackedLoader((LoaderCache) this.factory, 0);
            default:
                return new OptionsLoader((LoaderOptions) this.factory);
        }
    }
}
