package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper2 {
    public final LocaleList localeList;

    public LocaleListWrapper2(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        final LocaleList localeList = ((LocaleListWrapper2)obj).localeList;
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
