/*
 * Static one-line helpers that set newer platform options on objects the caller owns:
 * display-cutout layout modes on window parameters, job scheduling flags, an SQLite journal mode
 * and an image decoder memory policy. Each one changes its argument in place and returns nothing,
 * except the factory for remote user info.
 */
package unnamed;

import android.app.job.JobInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class ApiCompatHelper {

   /**
    * Parameters arrive as pid, uid, package name, but the platform constructor takes the package
    * name first, so the order is swapped here.
    */
   public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
      return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   public static void applyAlwaysCutout(WindowManager.LayoutParams l) {
      l.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
   }

   /**
    * Sets the same short-edges mode as setShortEdgesCutoutMode.
    */
   public static void applyShortEdgeCutout(WindowManager.LayoutParams l) {
      l.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
   }

   public static void setShortEdgesCutoutMode(WindowManager.LayoutParams l) {
      l.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
   }

   public static void setImportantWhileForeground(JobInfo.Builder builder) {
      builder.setImportantWhileForeground(true);
   }

   public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest requiredNetwork) {
      builder.setRequiredNetwork(requiredNetwork);
   }

   /**
    * With the SQLite journal mode off, no rollback journal is kept for the database.
    */
   public static void setJournalModeOff(SQLiteDatabase.OpenParams.Builder builder) {
      builder.setJournalMode("off");
   }

   public static void applyMemorySizePolicy(ImageDecoder imageDecoder) {
      imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
   }
}
