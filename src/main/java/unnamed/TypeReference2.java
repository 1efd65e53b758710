package unnamed;

import java.util.List;

/**
 * A type reference made of a classifier and its type arguments.
 */
public interface TypeReference2 extends ReflectElement {
    List getArguments();

    TypeClassifier getClassifier();
}
