/*
 * Five fixed load modes, each reduced to two flags, enabled and forced. The mode at index 1 is the
 * only forced one and DISABLED the only disabled one.
 */
package unnamed;

public final class LoadMode {
   public static final LoadMode DEFAULT = new LoadMode(0, true, false);
   public static final LoadMode DISABLED;
   public static final LoadMode ALTERNATE;
   public static final LoadMode[] VALUES;
   public static final LoadMode FALLBACK;
   public final boolean enabled;
   public final boolean forced;

   static {
      // No field names this mode, so it is reachable only as VALUES[1].
      LoadMode forcedMode = new LoadMode(1, true, true);
      DISABLED = new LoadMode(2, false, false);
      ALTERNATE = new LoadMode(3, true, false);
      FALLBACK = new LoadMode(4, true, false);
      VALUES = new LoadMode[]{DEFAULT, forcedMode, DISABLED, ALTERNATE, FALLBACK};
   }

   /**
    * The ordinal is not stored, so modes are told apart only by identity.
    */
   public LoadMode(int ordinal, boolean enabled, boolean forced) {
      this.enabled = enabled;
      this.forced = forced;
   }
}
