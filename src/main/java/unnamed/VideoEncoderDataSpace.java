/*
 * Immutable value of three ints, standard, transfer and range, with four shared presets and
 * value-based equality.
 */
package unnamed;

public final class VideoEncoderDataSpace {
   /**
    * The presets are plain instances, so a new object with the same three numbers equals them and
    * has the same hash.
    */
   public static final VideoEncoderDataSpace DEFAULT = new VideoEncoderDataSpace(0, 0, 0);
   public static final VideoEncoderDataSpace PRESET_A = new VideoEncoderDataSpace(1, 3, 2);
   public static final VideoEncoderDataSpace PRESET_B = new VideoEncoderDataSpace(6, 7, 1);
   public static final VideoEncoderDataSpace PRESET_C = new VideoEncoderDataSpace(6, 6, 1);
   public final int standard;
   public final int transfer;
   public final int range;

   public VideoEncoderDataSpace(int standard, int transfer, int range) {
      this.standard = standard;
      this.transfer = transfer;
      this.range = range;
   }

   @Override
   public final String toString() {
      return "VideoEncoderDataSpace{standard=" + this.standard + ", transfer=" + this.transfer + ", range=" + this.range + "}";
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         if (o instanceof VideoEncoderDataSpace) {
            VideoEncoderDataSpace other = (VideoEncoderDataSpace)o;
            // All three fields must match; equality does not depend on which instance was made.
            if (this.standard == other.standard && this.transfer == other.transfer && this.range == other.range) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each field is folded in with XOR and then multiplied by 1000003, so the field order
      // changes the hash while equal fields always give equal hashes.
      int hash = ((this.standard ^ 1000003) * 1000003 ^ this.transfer) * 1000003;
      return this.range ^ hash;
   }
}
