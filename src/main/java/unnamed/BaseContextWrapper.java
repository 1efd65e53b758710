/*
 * Provides an abstract ContextWrapper created with no base context, plus a static check of whether
 * a context's resources are a WrappedResources instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {
public static final Object placeholder;

static {
placeholder = null;
}

protected BaseContextWrapper() {
super(null);
}

/**
 * The context must be non-null, because getResources is called on it before any check.
 */
public static void checkResources(final Context context) {
if (!(context.getResources() instanceof WrappedResources)) {
context.getResources();
int value = ResourceConstants.DEFAULT;
}
}
}
