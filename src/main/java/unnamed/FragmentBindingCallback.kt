package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.v

class FragmentBindingCallback(
    @JvmField val fragment: Fragment,
    @JvmField val binding: com.hi.dhl.binding.base.b,
    @JvmField val fragmentManager: v
) : RoomActionUtils() {
    // Releases the binding and unregisters itself once the watched fragment is reported
    override fun onFragmentAttached(fm: v, f: Fragment) {
        // Only the fragment given at construction triggers release. Callbacks for other fragments
        // pass through unchanged, which keeps the callback registered.
        if (f == fragment) {
            binding.a = null
            fragmentManager.g0(this)
        }
    }
}
