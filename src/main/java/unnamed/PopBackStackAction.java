/*
 * Holds the name, id and flags of one pop request for a FragmentManager. execute passes them with
 * both lists to the manager's S method. It returns false without calling S when a parent fragment
 * exists, no name is set, id is negative, and that fragment's child manager returns true from
 * R(-1, 0).
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class PopBackStackAction implements BackStackAction {
    public final FragmentManager manager;
    public final String name;
    public final int id;
    public final int flags;

    public PopBackStackAction(FragmentManager manager, String name, int id, int flags) {
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public boolean execute(ArrayList list, ArrayList list2) {
        Fragment parent = manager.y;
        // an unnamed pop without id lets the child manager pop first
        if (parent != null && (id) < 0 && name == null && parent.getChildFragmentManager().R(-1, 0)) {
            return false;
        }
        return manager.S(list, list2, name, id, flags);
    }
}
