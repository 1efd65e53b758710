package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.Callable;

/**
 * Loads and parses one raw resource when called, as a Callable.
 */
public final class RawResourceLoader implements Callable {
    public final int resId;
    public final Context context;

    public RawResourceLoader(Context context, int i) {
        this.context = context;
        this.resId = i;
    }

    @Override
    public final Object call() {
        Context context = this.context;

        int i = this.resId;
        try {
            // The parser gets a name built from the id, such as rawRes_42 for id 42; a missing
            // resource comes back as a ResourceErrorResult instead of being thrown.
            return StreamResourceParser.parse(context.getResources().openRawResource(i), "rawRes_" + i);
        } catch (Resources.NotFoundException e) {
            return new ResourceErrorResult(e);
        }
    }
}
