/*
 * Immutable pair of a Uri and a selected flag with value equality: two instances are equal only
 * when their classes match exactly, their flags match and their uris are equal.
 */
package unnamed;

import android.net.Uri;

public final class UriWithFlag {
    public final Uri uri;
    public final boolean selected;

    public UriWithFlag(Uri uri, boolean selected) {
        this.uri = uri;
        this.selected = selected;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || UriWithFlag.class != obj.getClass()) {
            return false;
        }

        UriWithFlag other = (UriWithFlag) obj;

        // A null uri makes this comparison and hashCode throw NullPointerException.
        return this.selected == other.selected &&
                this.uri.equals(other.uri);
    }

    @Override
    public final int hashCode() {
        // The uri hash times 31, plus 1 when selected; a uri hash of 10 gives 310 or 311, so equal
        // objects always share a hash.
        return this.uri.hashCode() * 31 + (this.selected ? 1 : 0);
    }
}
