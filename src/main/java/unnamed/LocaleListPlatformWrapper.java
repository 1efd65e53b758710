/*
 * Wraps a platform LocaleList so that equality, hashing and text all come from the list it holds.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListPlatformWrapper {
    public final LocaleList localeList;

    public LocaleListPlatformWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    /**
     * Two wrappers are equal exactly when their lists are equal, which keeps this consistent with
     * hashCode below.
     */
    @Override
    public final boolean equals(Object obj) {
        final LocaleList localeList = ((LocaleListPlatformWrapper)obj).localeList;
        return this.localeList.equals(localeList);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
