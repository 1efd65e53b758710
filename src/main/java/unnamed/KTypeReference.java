/*
 * Reflection element that exposes a type's argument list and classifier.
 */
package unnamed;

import java.util.List;

public interface KTypeReference extends ReflectElement {
    List getArguments();

    TypeClassifier getClassifier();
}
