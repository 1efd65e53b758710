/*
 * Builds compat window insets on top of the platform WindowInsets.Builder. Setters convert
 * EdgeInsets to platform form and write them into the builder. build wraps the platform result in
 * a Dispatcher2.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class WindowInsetsCompatBuilderImpl extends BaseRequestHandler {
    public final WindowInsets.Builder mPlatBuilder;

    public WindowInsetsCompatBuilderImpl() {
        this.mPlatBuilder = InsetsBuilderApi.createBuilder();
    }

    @Override
    @NonNull
    public Dispatcher2 build() {
        // initialize runs before the platform builder is read.
        initialize();
        // The result is wrapped with a null view argument, and its root insets are cleared so the
        // new object does not carry root insets over.
        Dispatcher2 result = Dispatcher2.wrap(this.mPlatBuilder.build(), null);
        result.impl.setRootInsets(null);
        return result;
    }

    @Override
    public void setInsets(EdgeInsets insets) {
        InsetsBuilderApi.setInsets(this.mPlatBuilder, insets.toPlatform());
    }

    @Override
    public void setInsetsIgnoringVisibility(EdgeInsets insets) {
        InsetsBuilderHelper.setIgnoringVisibility(this.mPlatBuilder, insets.toPlatform());
    }

    public WindowInsetsCompatBuilderImpl(@NonNull Dispatcher2 dispatcher2) {
        super(dispatcher2);
        WindowInsets windowInsets = dispatcher2.toWindowInsets();
        // Starts from the given insets when they convert to platform WindowInsets, and from an
        // empty builder otherwise.
        this.mPlatBuilder = windowInsets != null ? InsetsBuilderApi.createBuilder(windowInsets) : InsetsBuilderApi.createBuilder();
    }
}
