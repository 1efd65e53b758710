/*
 * Class that cannot be instantiated, because its only constructor is private.
 */
package unnamed

class ConstructorMarkerHolder2 private constructor()
