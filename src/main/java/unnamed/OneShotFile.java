/*
 * FileSource that sets consumed on first use, so a caller looping until next() returns null sees
 * its file exactly once.
 */
package unnamed;

import java.io.File;

public final class OneShotFile extends FileSource {
   public boolean consumed;

   public OneShotFile(File file) {
      super(file);
   }

   // Returns the file on the first call only
   @Override
   public final File next() {
      File result;
      if (this.consumed) {
         result = null;
      } else {
         this.consumed = true;
         result = this.file;
      }

      return result;
   }
}
