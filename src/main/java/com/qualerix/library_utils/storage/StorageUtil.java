package com.qualerix.library_utils.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * The app's file storage: a root directory (given to init, else the app's external files directory,
 * else its internal files directory) with one folder per StorageType. Folder paths end with a
 * separator (LogUtil appends "logs" to the cache folder directly).
 */
public class StorageUtil {
  private static String storageRoot;
  private static String cacheRoot;
  private static boolean isInitSuccess = false;

  private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "mov", "mkv", "avi", "webm", "m4v", "ts", "flv"};

  public static synchronized void init(Context context, String root) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (TextUtils.isEmpty(root)) {
      File external = app.getExternalFilesDir(null);
      root = (external != null ? external : app.getFilesDir()).getAbsolutePath();
    }
    File rootDir = new File(root);
    if (!rootDir.exists() && !rootDir.mkdirs()) {
      return;
    }
    storageRoot = rootDir.getAbsolutePath();
    cacheRoot = app.getCacheDir().getAbsolutePath();
    for (StorageType type : StorageType.values()) {
      getDirectoryByDirType(type);
    }
    isInitSuccess = true;
  }

  public static boolean isIsInitSuccess() {
    return isInitSuccess;
  }

  public static boolean isExternalStorageExist() {
    return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
  }

  /** The folder of the given type, made if missing; null before init. */
  public static String getDirectoryByDirType(StorageType type) {
    if (storageRoot == null) {
      return null;
    }
    String path = type.getDirName() == null ? cacheRoot : storageRoot + File.separator + type.getDirName();
    File dir = new File(path);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return path + File.separator;
  }

  /** Path for a new file of the given name in the folder of its type; its folder exists on return. */
  public static String getWritePath(String name, StorageType type) {
    String dir = getDirectoryByDirType(type);
    if (dir == null || TextUtils.isEmpty(name)) {
      return null;
    }
    File file = new File(dir, name);
    File parent = file.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    return file.getAbsolutePath();
  }

  /** True when the path names an existing, non-empty file with a video suffix (callers read it as "valid"). */
  public static boolean isInvalidVideoFile(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    if (!file.isFile() || file.length() <= 0) {
      return false;
    }
    int dot = path.lastIndexOf('.');
    if (dot < 0 || dot == path.length() - 1) {
      return false;
    }
    String suffix = path.substring(dot + 1).toLowerCase(Locale.US);
    for (String s : VIDEO_SUFFIXES) {
      if (s.equals(suffix)) {
        return true;
      }
    }
    return false;
  }
}
