/*
 * Model loader factory whose variant picks the inner loader that ResourceModelLoader wraps: 0 asks
 * glideurlmodel.build for a Uri-to-AssetFileDescriptor loader, 1 for a Uri-to-InputStream loader,
 * and any other value uses FileLoaderFactory.DEFAULT_FACTORY. Each build call creates a new
 * loader, and teardown has nothing to release.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelLoaderFactory
{

    public final int variant;
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int i)
    {
        variant = i;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(GlideUrlModel glideurlmodel)
    {
        switch (variant)
        {
        case 0: // '\0'
            return new ResourceModelLoader(resources, glideurlmodel.build(Uri.class, AssetFileDescriptor.class));

        case 1: // '\001'
            return new ResourceModelLoader(resources, glideurlmodel.build(Uri.class, InputStream.class));

        default:
            return new ResourceModelLoader(resources, FileLoaderFactory.DEFAULT_FACTORY);
        }
    }

    @Override
    public final void teardown()
    {
    }
}
