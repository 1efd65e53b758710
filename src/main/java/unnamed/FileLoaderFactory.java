/*
 * A model loader whose behaviour depends on kind. Kind 0, the shared DEFAULT_FACTORY, accepts any
 * model and builds a LoadRequest keyed by an ObjectKey of the model, with a DataFetcherImpl in
 * mode 1. Kind 1 casts the model to File and uses fetcher mode 0. Any other kind handles nothing
 * and builds null.
 */
package unnamed;

import java.io.File;

public final class FileLoaderFactory implements ModelLoader {
    public static final FileLoaderFactory DEFAULT_FACTORY = new FileLoaderFactory(0);
    public final int kind;

    public FileLoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final LoadRequest buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
        switch (this.kind) {
            case 0:
                return new LoadRequest(new ObjectKey(obj), new DataFetcherImpl(obj, 1));
            case 1:
                File file = (File) obj;
                return new LoadRequest(new ObjectKey(file), new DataFetcherImpl(file, 0));
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                File file = (File) obj;
                return true;
            default:
                return false;
        }
    }
}
