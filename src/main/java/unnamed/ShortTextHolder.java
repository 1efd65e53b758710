/*
 * An entry with a code, a short value and a text, typed as both ShortEntry and TextEntry.
 */
package unnamed;

public final class ShortTextHolder extends BaseEntry implements ShortEntry, TextEntry {
   public short shortValue;
   public String text;

   public ShortTextHolder(int code) {
      super(code);
   }
}
