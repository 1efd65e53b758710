package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a registered client (ServiceLocator.addClient) as the receiver of the
 * ServiceLocator.notifyClients broadcasts of coreClientClass that carry its name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreEvent {
    Class<?> coreClientClass();
}
