/*
 * Adds a suppressed exception through a reflected method when one is available, and does nothing
 * otherwise; any failure of the reflective call is rethrown unchecked.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableHelper {
   public ThrowableHelper() {
   }

   public void addSuppressed(Throwable target, Throwable suppressed) {
      try {
         // the reflected method is absent where suppression is unsupported
         Method method = ThrowableSuppressionHelper.addSuppressedMethod;
         if (method != null) {
            method.invoke(target, suppressed);
         }
      } catch (Throwable thrown) {
         // Exceptions from invoke, such as InvocationTargetException, are rethrown as they are,
         // without being declared.
         throw sneakyThrow(thrown);
      }
   }

   public ThrowableHelper(int unused) {
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
