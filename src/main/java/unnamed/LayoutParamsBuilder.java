/*
 * Mutable builder that holds three flags and three modes, each mode starting at -1.
 */
package unnamed;

public final class LayoutParamsBuilder {
   public boolean primary;
   public boolean secondary;
   public boolean tertiary;
   public int primaryMode = -1;
   public int secondaryMode = -1;
   public int tertiaryMode = -1;

   public final LayoutSpec build() {
      // Only two flags and the three modes are passed on; the other arguments are fixed at false
      // and -1.
      return new LayoutSpec(this.primary, this.secondary, this.primaryMode, false, this.tertiary, this.secondaryMode, this.tertiaryMode, -1, -1);
   }
}
