/*
 * Mutable float rectangle edges plus a visibility flag, held in public fields.
 */
package unnamed;

public final class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean visible;
}
