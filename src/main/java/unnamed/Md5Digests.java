/*
 * Holds one MD5 MessageDigest, created when the class is first loaded and shared by every user of
 * the field.
 */
package unnamed;

import java.security.MessageDigest;

public abstract class Md5Digests {
   public static final MessageDigest MD5;

   static {
      try {
         // If MD5 cannot be obtained, class initialization fails and the field is never usable.
         MD5 = MessageDigest.getInstance("MD5");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows the original exception without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
