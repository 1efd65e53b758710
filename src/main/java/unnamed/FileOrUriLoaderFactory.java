/*
 * Model loader factory for one fixed data class. It asks the given registry for two loaders into
 * that class, one from File and one from Uri, and combines them with the stored context in a
 * FileOrUriLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileOrUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class dataClass;

    public FileOrUriLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.dataClass = cls;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader build(GlideUrlModel glideUrlModel) {
        Class cls = this.dataClass;
        ModelLoader fileLoader = glideUrlModel.createLoader(File.class, cls);
        ModelLoader uriLoader = glideUrlModel.createLoader(Uri.class, cls);
        Context context = this.context;
        return new FileOrUriLoader(context, fileLoader, uriLoader, cls);
    }
}
