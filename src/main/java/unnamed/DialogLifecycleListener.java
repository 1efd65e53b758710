package unnamed;

import android.view.View;

/**
 * A screen or dialog that shows the status of its content: loading, network error, no data, and
 * the listener that reloads it. Each form does nothing unless the screen shows it.
 */
public interface DialogLifecycleListener {
    default void showLoading() {
    }

    default void showLoading(int drawable, int tips) {
    }

    default void showLoading(View view) {
    }

    default void showLoading(View view, int drawable, int tips) {
    }

    default void showNetworkErr() {
    }

    default void showNoData() {
    }

    default void showNoData(CharSequence message) {
    }

    default void showNoData(int drawable, CharSequence message) {
    }

    default void showNoData(View view, int drawable, CharSequence message) {
    }

    default View.OnClickListener getLoadListener() {
        return null;
    }
}
