/*
 * Orders NamedItem objects by their name fields using the supplied Collator, so a sort follows
 * that collator's locale rules rather than raw character codes.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public final class NameSortComparator implements Comparator {
    public final Collator collator;

    public NameSortComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NamedItem a = (NamedItem) lhs;
        NamedItem b = (NamedItem) rhs;
        return this.collator.compare(a.name, b.name);
    }
}
