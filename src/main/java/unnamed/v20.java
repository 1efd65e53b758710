package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap pool operations.
 */
public interface v20
{

    public abstract Bitmap a(int i, int j, Bitmap.Config config);

    public abstract void b(Bitmap bitmap);

    public abstract void h(int i);

    public abstract void j();

    public abstract Bitmap n(int i, int j, Bitmap.Config config);
}
