/*
 * Model loader that claims every model and wraps it, cast to UrlWrapper, in a LoadRequest whose
 * OkHttpFetcher uses the given call factory. Width, height and options are ignored.
 */
package unnamed;

import okhttp3.Call;

public final class OkHttpImageLoader implements ModelLoader {
    public final Call.Factory callFactory;

    public OkHttpImageLoader(final Call.Factory callFactory) {
        this.callFactory = callFactory;
    }
    
    @Override
    public final boolean handles(final Object model) {
        return true;
    }
    
    @Override
    public final LoadRequest buildLoadData(final Object model, final int n, final int n2, final LoadOptions loadOptions) {
        final UrlWrapper obj = (UrlWrapper) model;
        return new LoadRequest(obj, new OkHttpFetcher(this.callFactory, obj));
    }
}
