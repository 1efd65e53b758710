/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection and
 * keeps it in a static field.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorReflection {
   public static final Method removeOnCancelMethod;

   static {
      Method method = null;
      try {
         Class[] parameterTypes = {boolean.class};
         method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
      } catch (Throwable e) {
         // method unavailable; stays null
      }
      // Null when the lookup threw, so callers must check before invoking it.
      removeOnCancelMethod = method;
   }
}
