/*
 * A fragment factory whose a(String) creates a fragment by class name through
 * Fragment.instantiate. It passes the context held at host.v.b and a null arguments bundle.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class HostFragmentFactory extends androidx.fragment.app.r {
    public final androidx.fragment.app.v host;

    public HostFragmentFactory(androidx.fragment.app.v host) {
        this.host = host;
    }

    @Override
    public final Fragment a(String str) {
        return Fragment.instantiate(this.host.v.b, str, null);
    }
}
