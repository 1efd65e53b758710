/*
 * Immutable value holding three longs, with field-by-field equality, a matching hash and a
 * readable toString.
 */
package unnamed;

public final class ComboPayload {
   public final long comboCount;
   public final long comboFrequencyCount;
   public final long comboId;

   public ComboPayload(long comboId, long comboCount, long comboFrequencyCount) {
      super();
      this.comboId = comboId;
      this.comboCount = comboCount;
      this.comboFrequencyCount = comboFrequencyCount;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ComboPayload)) {
         return false;
      } else {
         ComboPayload payload = (ComboPayload) other;
         if (this.comboId != payload.comboId) {
            return false;
         } else if (this.comboCount != payload.comboCount) {
            return false;
         } else {
            return this.comboFrequencyCount == payload.comboFrequencyCount;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the three hashes as (id*31 + count)*31 + frequency; for id 1, count 2 and
      // frequency 3, Long.hashCode gives 1, 2 and 3, and the result is (31+2)*31+3 = 1026.
      int hash = (Long.hashCode(this.comboId) * 31 + Long.hashCode(this.comboCount)) * 31;
      return Long.hashCode(this.comboFrequencyCount) + hash;
   }

   @Override
   public String toString() {
      return "ComboPayload(comboId=" + this.comboId + ", comboCount=" + this.comboCount
            + ", comboFrequencyCount=" + this.comboFrequencyCount + ")";
   }
}
