/*
 * Callbacks to create a loader by id and arguments, receive its data, and handle its reset.
 */
package unnamed;

import android.os.Bundle;

public interface LoaderManagerCallbacks {
    LoaderRegistry onCreateLoader(int id, Bundle args);

    void onLoadFinished(LoaderRegistry loader, Object data);

    void onLoaderReset(LoaderRegistry loader);
}
