package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A piece of the decompiled DialogActionHandler that nothing in the app calls (a fragment observer
 * registry's binder; the registry and its spec are not in the tree). Moved here unchanged; this
 * file stays out of the build.
 */
class ViewLifecycleObserverBinder(registry: FragmentObserverRegistry, fragment: Fragment, spec: ObserverSpec) : Function1<LifecycleOwner?, Unit> {
    private val registry = registry
    private val fragment = fragment
    private val spec = spec

    override fun invoke(owner: LifecycleOwner?) {
        // Skip fragments whose tag is already registered
        val registered = registry.entries.any { it.first == fragment.tag }
        // A null owner means no view exists yet, so nothing is observed.
        if (owner != null && !registered) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // Observers are added only to a view lifecycle that has reached at least CREATED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycle.addObserver(registry.observerFactory.invoke(spec) as LifecycleObserver)
            }
        }
    }
}
