/*
 * Pairs a path with a bundle name taken from it. The name is the part after the separator index
 * that StringsKt.B returns, shortened at the index found for ".bundle" when StringsKt.w reports a
 * match.
 */
package unnamed;

import java.io.File;

import kotlin.text.StringsKt;

public final class BundleFile {
    public final String bundleName;
    public final String path;


    public BundleFile(String path) {
        String name = StringsKt.Q(path).toString();
        String separator = File.separator;
        int index = StringsKt.B(name, 6, separator);
        // A negative index leaves the name whole.
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        if (StringsKt.w(name, ".bundle", false)) {
            name = name.substring(0, StringsKt.z(name, ".bundle", 0, false, 6));
        }
        this.path = path;
        this.bundleName = name;
    }
}
