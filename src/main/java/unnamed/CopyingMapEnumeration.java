/*
 * Enumerates the maps of a MapListHolder and hands out a new HashMap copy of each one, so changes
 * the caller makes to a returned map do not reach the holder's own maps.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class CopyingMapEnumeration implements Enumeration {
    public final Enumeration delegate;

    public CopyingMapEnumeration(MapListHolder holder) {
        this.delegate = Collections.enumeration(holder.maps);
    }

    @Override
    public final boolean hasMoreElements() {
        return this.delegate.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return new HashMap((Map) this.delegate.nextElement());
    }
}
