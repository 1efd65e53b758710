/*
 * Immutable value holding one output Uri, with equality and hash based on that Uri alone.
 */
package unnamed;

import android.net.Uri;

public final class OutputResults {
   public final Uri outputUri;

   public OutputResults(Uri outputUri) {
      // A null Uri is rejected, so equals and hashCode can use outputUri without a check.
      if (outputUri == null) {
         NullChecks.fail("Null outputUri");
         throw null;
      }
      this.outputUri = outputUri;
   }

   @Override
   public final String toString() {
      return "OutputResults{outputUri=" + this.outputUri + "}";
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         return o instanceof OutputResults ? this.outputUri.equals(((OutputResults)o).outputUri) : false;
      }
   }

   @Override
   public final int hashCode() {
      // The Uri's hash is XORed with 1000003, so equal Uris give equal hashes.
      return this.outputUri.hashCode() ^ 1000003;
   }
}
