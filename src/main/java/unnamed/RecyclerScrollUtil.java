/*
 * Registers a Kotlin function as a RecyclerView scroll listener by wrapping it in a new
 * ScrollListenerAdapter on each call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public abstract class RecyclerScrollUtil {

    public static final void addScrollListener(RecyclerView recyclerView, Function1 listener) {
        recyclerView.addOnScrollListener(new ScrollListenerAdapter(listener));
    }
}
