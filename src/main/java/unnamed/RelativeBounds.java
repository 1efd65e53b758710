/*
 * Stores raw left and right bounds and resolves them into left and right according to layout
 * direction.
 */
package unnamed;

public final class RelativeBounds {
    public int start;
    public  int end;
    public  int rawLeft;
    public int rawRight;
    public  int left;
    public  int right;
    public boolean rtl;
    public boolean boundsSet;
    
    public final void setRelative(final int rawLeft, final int rawRight) {
        this.rawLeft = rawLeft;
        this.rawRight = rawRight;
        this.boundsSet = true;
        // In rtl the sides swap, so setRelative(10, 50) gives left 50 and right 10. A side passed
        // as Integer.MIN_VALUE keeps its previous value.
        if (this.rtl) {
            if (rawRight != Integer.MIN_VALUE) {
                this.left = rawRight;
            }
            if (rawLeft != Integer.MIN_VALUE) {
                this.right = rawLeft;
            }
        }
        else {
            if (rawLeft != Integer.MIN_VALUE) {
                this.left = rawLeft;
            }
            if (rawRight != Integer.MIN_VALUE) {
                this.right = rawRight;
            }
        }
    }
}
