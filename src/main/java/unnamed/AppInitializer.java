/*
 * Serves four interfaces from one Android Context: it queues a task on a one-thread executor,
 * builds a database open helper from a configuration object, returns the connectivity system
 * service, and picks a disk cache directory. The context is the only shared state, and the
 * no-argument constructor leaves it null, so it must be assigned before any of these methods run.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppInitializer implements Initializer, DatabaseFactory, Startable, ServiceProvider {

  public Context context;

  public AppInitializer(Context context, boolean unused) {
    this.context = context;
  }

  @Override
  public void startInitialization(PreconditionUtils preconditions) {

    // single background thread that times out when idle
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new NamedThreadFactory("EmojiCompatInitializer"));
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    threadPoolExecutor.execute(new DispatchingRunnable(this, 1, preconditions, threadPoolExecutor));
  }

  @Override
  public DatabaseOpenHelper openDatabase(DiskCacheEditor editor) {
    Context context = this.context;
    String str = (String) editor.written;
    DatabaseCallback callback = (DatabaseCallback) editor.cache;
    // Throws NullPointerException when the configuration carries no callback.
    callback.getClass();
    // A null or empty name logs an error and returns null instead of a helper.
    if (str != null && str.length() != 0) {
      DiskCacheEditor dEditor = new DiskCacheEditor(context, str, callback, true);
      return new RoomDatabaseOpenHelper((Context) dEditor.entry, (String) dEditor.written, (DatabaseCallback) dEditor.cache, dEditor.initializing);
    } else AudioLogger.logError("Must set a non-null database name to a configuration that uses the no backup directory.");
    return null;
  }

  @Override
  public Object get() {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public File getCacheDirectory() {
    Context context = this.context;
    File cacheDir = context.getCacheDir();
    File file = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
    // An existing internal cache subdirectory wins; otherwise a writable external cache is used,
    // and failing both the internal path is returned even if it does not exist, or null when there
    // is no internal cache directory.
    if (file != null && file.exists()) return file;
    File externalCacheDir = context.getExternalCacheDir();
    return (externalCacheDir == null || !externalCacheDir.canWrite()) ? file : new File(externalCacheDir, "image_manager_disk_cache");
  }

  public AppInitializer() {
  }
}
