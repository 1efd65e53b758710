/*
 * Declares one factory method that builds a BindingReference from a binding, an int and a
 * ReferenceQueue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface ImageDecoderFactory {
    BindingReference createReference(t46 binding, int i, ReferenceQueue referenceQueue);
}
