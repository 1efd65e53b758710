/*
 * Builds a list of service providers once, when the class is first used.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
   public static final Collection services;

   // Collects the built-in providers into a list
   static {
      Iterator iterator;
      try {
            // The list holds a single DefaultServiceProvider.
            iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
      } catch (Throwable e) {
         // Any failure while building the provider list is rethrown as a
         // ServiceConfigurationError, so class initialisation fails.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      services = (Collection) SequenceCollector.toList(IteratorSequence.asSequence(iterator));
   }
}
