/*
 * Pool adapter for byte arrays: each element counts as one byte, lengths are read from the array,
 * and new arrays are zero-filled.
 */
package unnamed;

public final class ByteArrayAllocator implements ArrayPoolAdapter {
   @Override
   public final int getElementSize() {
      return 1;
   }

   @Override
   public final int getArrayLength(Object array) {
      return ((byte[]) array).length;
   }

   @Override
   public final String getTag() {
      return "ByteArrayPool";
   }

   @Override
   public final Object newArray(int length) {
      return new byte[length];
   }
}
