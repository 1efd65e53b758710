/*
 * Stand-in for the base of Account Kit's login step fragments (Account Kit, a sign-in service, is
 * not served nor rebuilt): a plain fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FlowKeys extends Fragment {
}
