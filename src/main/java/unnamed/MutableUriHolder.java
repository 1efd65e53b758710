/*
 * Abstract base that gives each subclass a public, mutable Uri field.
 */
package unnamed;

import android.net.Uri;

public abstract class MutableUriHolder {
    public Uri uri;
}
