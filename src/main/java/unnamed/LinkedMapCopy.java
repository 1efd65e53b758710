/*
 * Copies the entries of another CreationExtras' map a into its own map at construction, and get
 * looks keys up directly in that map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapCopy extends CreationExtras {
    public LinkedMapCopy(CreationExtras creationExtras) {
        super();
        creationExtras.getClass();
        LinkedHashMap linkedHashMap = creationExtras.a;
        this.a.putAll(linkedHashMap);
    }

    @Override
    public final Object get(CreationExtrasKey creationExtrasKey) {
        return this.a.get(creationExtrasKey);
    }

    /**
     * The int is ignored; the copy is made from NullResultHandler.INSTANCE.
     */
    public LinkedMapCopy(int i) {
        this(NullResultHandler.INSTANCE);
    }
}
