/*
 * Writes a crash report whenever a thread dies from an uncaught exception, then passes the crash
 * on. Each call logs the throwable and fills the shared extraInfo map with the app's version name
 * and code and with each readable static field of Build. It then appends the stack traces of the
 * throwable and its causes and writes the text to a new file under crashDirectory + "Log/".
 * INSTANCE's context and defaultHandler must be set before a crash: the version lookup
 * dereferences context, and the hand-off only runs when defaultHandler is non-null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.ArrayMap;
import android.util.Log;

import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler INSTANCE;
    public static final String crashDirectory;
    /**
     * Filled in place on every crash and never cleared, so a later crash overwrites keys it
     * collects again and keeps any key it does not.
     */
    public final ArrayMap extraInfo = new ArrayMap(0);
    public Context context;
    /** The default handler this one replaced; set where this one is installed. */
    public Thread.UncaughtExceptionHandler defaultHandler;

    static {
        INSTANCE = new CrashHandler();
        // Ends in "/", so appending "Log/" below yields a subdirectory path rather than a longer
        // file name.
        crashDirectory = StorageUtil.getDirectoryByDirType(StorageType.TYPE_FILE) + "/crash/";
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {
        LogUtil.e("uncaughtException", t.getMessage());
        LogUtil.uncaughtException(t);
        final ArrayMap extraInfo = this.extraInfo;
        Log.e("handleException", "->" + t.getMessage());
        // Starts a background task before collecting info: the log written so far goes to disk.
        TaskExecutors.execute(LogUtil::flushToDisk);
        final Context context = this.context;
        try {
            // A null context throws NullPointerException here, and only NameNotFoundException is
            // caught, so the rest of the report would not be built.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                if (versionName == null) {
                    versionName = "null";
                }
                // Concatenating with "" turns the int into text, e.g. 42 becomes "42".
                final String versionCode = "" + packageInfo.versionCode;
                extraInfo.put("versionName", versionName);
                extraInfo.put("versionCode", versionCode);
            }
        }
        catch (PackageManager.NameNotFoundException packageError) {
            Log.e("CrashHandler", "an error occured when collect package info", packageError);
        }
        // get(null) only works for static fields. An instance field, or a static field whose value
        // is null, throws, and the catch logs it and skips just that field.
        for (final Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                extraInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));
            }
            catch (Exception fieldError) {
                Log.e("CrashHandler", "an error occured when collect crash info", fieldError);
            }
        }
        final StringBuffer sb = new StringBuffer();
        // Each entry becomes one "key=value" line, e.g. "versionCode=42".
        for (final Map.Entry entry : (Set<Map.Entry>) extraInfo.entrySet()) {
            sb.append((String) entry.getKey() + "=" + (String) entry.getValue() + "\n");
        }
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        // printStackTrace already includes the "Caused by" sections, and this loop then prints
        // each cause again as its own full trace after the main one.
        for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        // Closing flushes the PrintWriter, so toString on the StringWriter sees every trace
        // written.
        printWriter.close();
        sb.append(stringWriter.toString());
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // The name holds the formatted time and the raw millisecond count, so two crashes
            // within the same second still get different file names.
            final String fileName = "crash-" + TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "-" + currentTimeMillis + ".log";
            // In any other storage state nothing is written and no error is raised; the report
            // text is dropped.
            if (Environment.getExternalStorageState().equals("mounted")) {
                final String logDir = CrashHandler.crashDirectory + "Log/";
                final File file = new File(logDir);
                if (!file.exists()) {
                    // The result of mkdirs is not checked. If the directory cannot be created, the
                    // FileOutputStream below throws, and the catch logs it.
                    file.mkdirs();
                }
                final FileOutputStream fileOutputStream = new FileOutputStream(logDir + fileName);
                try {
                    fileOutputStream.write(sb.toString().getBytes());
                } finally {
                    fileOutputStream.close();
                }
            }
        }
        catch (Exception e) {
            // A write failure is only logged, so handling still goes on to the hand-off below.
            Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        // The crash then goes on to the handler that was the default before this one (the
        // platform's, which ends the app), when there was one.
        TaskExecutors.execute(() -> {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, t);
            }
        });
    }
}
