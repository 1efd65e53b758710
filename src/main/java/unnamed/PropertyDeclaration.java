/*
 * Declaration that also reports whether it is lateinit or const.
 */
package unnamed;

interface PropertyDeclaration extends Declaration {
   boolean isLateinit();

   boolean isConst();
}
