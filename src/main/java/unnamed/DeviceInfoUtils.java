package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * The device's memory and storage, as the start-up task logs them: "available / total", sizes in the
 * device's own units (for example "1.20 GB / 3.80 GB").
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** RAM: available and total memory of the device. */
    public static String getRamInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return Formatter.formatFileSize(context, info.availMem) + " / " + Formatter.formatFileSize(context, info.totalMem);
    }

    /**
     * Storage: type 0 is the internal data partition, 1 the external storage (SD card); an external
     * storage that is not mounted answers "unmounted".
     */
    public static String getStorageInfo(Context context, int type) {
        File dir;
        if (type == 0) {
            dir = Environment.getDataDirectory();
        } else {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return "unmounted";
            }
            dir = Environment.getExternalStorageDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes()) + " / " + Formatter.formatFileSize(context, stat.getTotalBytes());
    }
}
