/*
 * Empty, instantiable base class with no members.
 */
package unnamed;

public class PlaceholderBase {}
