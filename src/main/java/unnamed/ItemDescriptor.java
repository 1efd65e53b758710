/*
 * Immutable holder for a name and three int fields; the three-argument constructor sets extra to
 * -1.
 */
package unnamed;

public final class ItemDescriptor {
    public final String name;
    public final int type;
    public final int value;
    public final int extra;

    public ItemDescriptor(String name, int type, int value, int extra) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    public ItemDescriptor(String name, int type, int value) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = -1;
    }
}
