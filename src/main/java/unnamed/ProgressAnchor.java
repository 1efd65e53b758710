/*
 * Value pair of an integer second and a float x position, with equality, hashing and text form
 * over both fields.
 */
package unnamed;

public final class ProgressAnchor {
   public final int sec;
   public final float x;

   public ProgressAnchor(int sec, float x) {
      this.sec = sec;
      this.x = x;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProgressAnchor)) {
         return false;
      } else {
         ProgressAnchor anchor = (ProgressAnchor)other;
         if (this.sec != anchor.sec) {
            return false;
         } else {
            // Float.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, which matches
            // Float.hashCode.
            return Float.compare(this.x, anchor.x) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, sec 2 adds 62 to the hash of x.
      return Float.hashCode(this.x) + Integer.hashCode(this.sec) * 31;
   }

   @Override
   public final String toString() {
      return "ProgressAnchor(sec=" + this.sec + ", x=" + this.x + ')';
   }
}
