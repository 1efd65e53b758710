/*
 * Empty final subclass of v that declares no members of its own.
 */
package unnamed;

import androidx.fragment.app.v;

public final class PlaceholderFragment extends v {
}
