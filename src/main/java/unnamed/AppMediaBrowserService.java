/*
 * Serves media browser child requests by handing them to the service implementation's children
 * loader. The constructor only passes its context and callbacks up.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

public final class AppMediaBrowserService extends BaseMediaBrowserService {
    @Override
    public final void onLoadChildren(String str, MediaBrowserService.Result result, Bundle bundle) {
        // The support library sets the bundle's class loader here, so parcelled extras can be
        // unpacked before the loader reads them.
        MediaSessionCompat.ensureClassLoader(bundle);
        ((MediaServiceImplBase) ((MediaServiceImpl) this.serviceImpl)).childrenLoader.loadChildren(str, result, bundle);
    }

    public AppMediaBrowserService(Context context, MediaServiceCallbacks callbacks) {
        super(context, callbacks);
    }
}
