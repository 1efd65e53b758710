/*
 * Abstract Kotlin Sequence base for Java subclasses; it declares no members of its own.
 */
package unnamed;

import kotlin.sequences.Sequence;

public abstract class BaseSequence implements Sequence{}
