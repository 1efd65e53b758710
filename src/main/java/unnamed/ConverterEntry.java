/*
 * Holds a fixed pairing of an input class, an output class and the LoaderFactory used between
 * them.
 */
package unnamed;

public final class ConverterEntry {
public final Class inputType;
public final Class outputType;
public final LoaderFactory codec;

public ConverterEntry(Class inputType, Class outputType, final LoaderFactory codec) {
this.inputType = inputType;
this.outputType = outputType;
this.codec = codec;
}
}
