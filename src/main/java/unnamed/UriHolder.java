/*
 * Wraps a single Android Uri fixed at construction.
 */
package unnamed;

import android.net.Uri;

public final class UriHolder {

    public final Uri uri;

    public UriHolder(Uri uri) {
        this.uri = uri;
    }
}
