/*
 * Static front end for app logging: the d/i/v/w/e overloads funnel into doLog. doLog drops a
 * message early when neither the console nor the file level accepts it, optionally captures the
 * caller's frame, merges message and throwable text, and hands all of it to XLogProxy.logByLevel.
 * init or initForceLogDir must run first: they resolve the log and cache directories, give
 * processes their own subdirectory where needed, and pass both paths to XLogProxy, whose writer
 * thread starts then. File-level setters only take effect once isInitSuccess is set. Shared static
 * state is the default tag, the stack-capture threshold and the storage flag.
 */
package com.qualerix.library_utils.log;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.qualerix.library_utils.SystemUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.StackFrameCollector;
import unnamed.StackWalkers;
import unnamed.StringUtils;

public class LogUtil {
  /**
   * Default tag for the overloads without a tag and for any null tag; it is read at each call, so
   * setTag affects only later messages.
   */
  protected static String TAG = "log";
  /**
   * Seeded from the external storage state at class load, then replaced by the init paths;
   * uncaughtException writes nothing while it is false.
   */
  private static boolean isStoreExist =
      Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
  /**
   * Set by both init paths; setLevelForFile and setConsoleFileLog refuse to change the file level
   * until it is true.
   */
  private static boolean isInitSuccess = false;
  /**
   * On newer Android releases, frames whose file name equals this are skipped so the reported
   * location is outside the logger.
   */
  private static String FILE_NAME = "LogUtil.java";
  /**
   * Messages at or above this level get caller class, file, method and line attached; lower ones
   * skip the stack capture.
   */
  protected static LogLevel stackTraceLogLevel = LogLevel.LEVEL_WARNING;

  public static void close() {
    XLogProxy.close();
  }

  public static void d(Object msg) {
    doLog(Log.DEBUG, TAG, msg, null);
  }

  public static void e(Object msg) {
    doLog(Log.ERROR, TAG, msg, null);
  }

  public static void i(Object msg) {
    doLog(Log.INFO, TAG, msg, null);
  }

  public static void doCustomLog(int level, String tag, String msg, boolean withStack) {
    boolean logConsole = XLogProxy.isConsoleLog(level);
    boolean logToFile = XLogProxy.isLogToFile(level);
    // Both sinks reject this level, so neither the stack capture nor the post to the writer thread
    // happens.
    if (!logConsole && !logToFile) {
      return;
    }
    final String fixedTag = tag == null ? TAG : tag;

    final LogPrintStackBean stackBean;
    if (withStack) {
      // Depth 4 is one less than doLog's 5, since no public overload sits between the caller and
      // this method.
      stackBean = getLogStackTraceElement(4);
    } else {
      stackBean = null;
    }

    // The message is passed through unchanged, and the location is attached only on request,
    // regardless of stackTraceLogLevel.
    XLogProxy.logByLevel(level, fixedTag, XLogProxy.getLogName(), stackBean, msg);
  }

  /**
   * Common path for all level overloads; the tag may be any object and is turned into text with
   * toString.
   */
  private static void doLog(int level, Object tag, Object msg, Throwable tr) {
    boolean logConsole = XLogProxy.isConsoleLog(level);
    boolean logToFile = XLogProxy.isLogToFile(level);
    if (!logConsole && !logToFile) {
      return;
    }

    final LogPrintStackBean stackElement;
    // The threshold's levelInt is compared directly with the android.util.Log priority, so only
    // levels at or above it pay for the stack capture.
    if (level >= stackTraceLogLevel.levelInt) {
      stackElement = getLogStackTraceElement(5);
    } else {
      stackElement = null;
    }

    String fixedTag = tag != null ? tag.toString() : TAG;

    String content = msgForTextLog(msg, tr);

    XLogProxy.logByLevel(level, fixedTag, XLogProxy.getLogName(), stackElement, content);
  }

  public static void v(Object msg) {
    doLog(Log.VERBOSE, TAG, msg, null);
  }

  public static void w(Object msg) {
    doLog(Log.WARN, TAG, msg, null);
  }

  // tag msg tr
  public static void d(String tag, Object msg) {
    doLog(Log.DEBUG, tag, msg, null);
  }

  public static void e(String tag, Object msg) {
    doLog(Log.ERROR, tag, msg, null);
  }

  public static void i(String tag, Object msg) {
    doLog(Log.INFO, tag, msg, null);
  }

  public static void v(String tag, Object msg) {
    doLog(Log.VERBOSE, tag, msg, null);
  }

  public static void w(String tag, Object msg) {
    doLog(Log.WARN, tag, msg, null);
  }

  public static void d(String tag, Object msg, Throwable tr) {
    doLog(Log.DEBUG, tag, msg, tr);
  }

  public static void e(String tag, Object msg, Throwable tr) {
    doLog(Log.ERROR, tag, msg, tr);
  }

  public static void i(String tag, Object msg, Throwable tr) {
    doLog(Log.INFO, tag, msg, tr);
  }

  public static void v(String tag, Object msg, Throwable tr) {
    doLog(Log.VERBOSE, tag, msg, tr);
  }

  public static void w(String tag, Object msg, Throwable tr) {
    doLog(Log.WARN, tag, msg, tr);
  }

  /**
   * Uses the default log directory that StorageUtil provides for StorageType.TYPE_LOG.
   */
  public static void init(Context context) {
    init(context, null);
  }

  /**
   * 初始化日志类
   *
   * @param context 上下文，可为 null
   * @param logDir 存储日志目录，为空时使用 StorageType.TYPE_LOG 对应目录
   */
  public static void init(Context context, String logDir) {
    // A context lets this method initialise StorageUtil itself; with a null context, StorageUtil
    // must already have been initialised elsewhere.
    if (context != null && !StorageUtil.isIsInitSuccess()) {
      StorageUtil.init(context, null);
    }

    // Without StorageUtil no path can be resolved, so init stops here and isInitSuccess stays
    // false.
    if (!StorageUtil.isIsInitSuccess()) {
      Log.e(TAG, "please init storageUtil first");
      return;
    }

    String cacheDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_APPLICATION_CACHE);
    // "logs" is appended directly to the cache directory; no separator is added here.
    cacheDir = cacheDir + "logs";
    isStoreExist = StorageUtil.isExternalStorageExist();

    if (TextUtils.isEmpty(logDir)) {
      logDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
    }

    // Only secondary processes get a per-process subdirectory under both paths, keeping their
    // files apart from the main process; a null context means no split.
    if (context != null) {
      final String processName = SystemUtil.getProcessName(context);
      final boolean isMainProcess = SystemUtil.isMainProcess(context, processName);
      if (!isMainProcess) {
        logDir = StringUtils.concat(logDir, "/", processName);
        cacheDir = StringUtils.buildString(cacheDir, "/", processName);
      }
    }

    // setLogPath creates the writer thread on its first call, and logging posts to that handler,
    // so this has to happen before messages are logged.
    XLogProxy.setLogPath(logDir);
    XLogProxy.setLogCacheFilePath(cacheDir);
    isInitSuccess = true;
  }

  /**
   * Takes logDir as given, without StorageUtil. With a context it always appends the process name,
   * even for the main process. Unlike init, it creates both directories up front and sets the
   * storage flag to true.
   */
  private static void initForceLogDir(Context context, String logDir) {
    String cacheDir = StringUtils.concat(logDir, "/logs");
    isStoreExist = true;

    if (context != null) {
      String processName = SystemUtil.getProcessName(context);
      logDir = StringUtils.concat(logDir, "/", processName);
      cacheDir = StringUtils.buildString(cacheDir, "/", processName);
    }

    // mkdirs returns false both when the directory already exists and on failure, so only a fresh
    // creation is logged.
    if (new File(logDir).mkdirs()) {
      Log.i(TAG, "initForceLogDir: " + logDir + " mkdirs succeed.");
    }
    if (new File(cacheDir).mkdirs()) {
      Log.i(TAG, "initForceLogDir: " + cacheDir + " mkdirs succeed.");
    }
    LogUtil.d(TAG, logDir);
    LogUtil.d(TAG, cacheDir);
    XLogProxy.setLogPath(logDir);
    XLogProxy.setLogCacheFilePath(cacheDir);
    isInitSuccess = true;
  }

  /**
   * Returns the location of the code that called the logger, or null when none is found. On
   * Android 14 and later, frames come from a StackWalker and the first one not in LogUtil.java
   * wins. On older releases, width is a fixed index into the current thread's stack array.
   */
  public static LogPrintStackBean getLogStackTraceElement(final int width) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      StackWalker.Option option = StackWalker.Option.RETAIN_CLASS_REFERENCE;
      List<StackWalker.StackFrame> list =
          StackWalkers.getWalker().walk(new StackFrameCollector(width));

      if (!list.isEmpty()) {
        StackWalker.StackFrame stackTraceElement = getShowStackTraceElement(list);
        if (stackTraceElement != null) {
          return new LogPrintStackBean(
              stackTraceElement.getClassName(),
              stackTraceElement.getFileName(),
              stackTraceElement.getMethodName(),
              stackTraceElement.getLineNumber());
        }
      }
    } else {
      StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
      if (stackTraceElements == null) {
        return null;
      }
      // Index width must exist, e.g. width 5 needs at least 6 elements, otherwise there is no
      // caller frame to report.
      if (stackTraceElements.length <= width) {
        return null;
      }
      StackTraceElement element = stackTraceElements[width];
      return new LogPrintStackBean(
          element.getClassName(),
          element.getFileName(),
          element.getMethodName(),
          element.getLineNumber());
    }

    return null;
  }

  /**
   * Returns the first frame, in list order, whose file name differs from FILE_NAME; a frame with
   * no file name also counts as outside, and null means every frame was in LogUtil.java.
   */
  private static StackWalker.StackFrame getShowStackTraceElement(List<StackWalker.StackFrame> list) {
    for (StackWalker.StackFrame stackTraceElement : list) {
      if (!FILE_NAME.equals(stackTraceElement.getFileName())) {
        return stackTraceElement;
      }
    }
    return null;
  }

  /** 开启或关闭控制台log */
  @Deprecated
  public static void setConsoleLog(boolean enabled) {
    // All or nothing: true opens every console level, false none.
    XLogProxy.setLevelForConsole(enabled ? LogLevel.LEVEL_ALL : LogLevel.LEVEL_NONE);
  }
  /** 获取是否打印控制台log */
  @Deprecated
  public static boolean isConsoleLog() {
    // Any console level other than LEVEL_NONE counts as enabled.
    return (XLogProxy.getLevelForConsole().levelInt != LogLevel.LEVEL_NONE.levelInt);
  }

  public static LogLevel getLevelForConsole() {
    return XLogProxy.getLevelForConsole();
  }

  public static void setLevelForConsole(LogLevel log) {
    XLogProxy.setLevelForConsole(log);
  }

  /**
   * 静默写log到文件，注意：只有在init之后才有效
   */
  @Deprecated
  public static void setConsoleFileLog(boolean enabled) {
    // Before init the request is dropped with an error in logcat, and the file level keeps its
    // previous value.
    if (!isInitSuccess) {
      Log.e(TAG, "please init first");
      return;
    }
    XLogProxy.setLevelForFile(enabled ? LogLevel.LEVEL_ALL : LogLevel.LEVEL_NONE);
  }

  @Deprecated
  public static boolean isConsoleFileLog() {
    return XLogProxy.getLevelForFile().levelInt != LogLevel.LEVEL_NONE.levelInt;
  }

  public static LogLevel getLevelForFile() {
    return XLogProxy.getLevelForFile();
  }

  /**
   * Same init guard as setConsoleFileLog; getLevelForFile can be read at any time.
   */
  public static void setLevelForFile(LogLevel levelForFile) {
    if (!isInitSuccess) {
      Log.e(TAG, "please init first");
      return;
    }
    XLogProxy.setLevelForFile(levelForFile);
  }

  /** 按 android.util.Log 的级别同时设置控制台和文件的日志级别 */
  @Deprecated
  public static void init(String pathLog, int outputLevel) {
    // With a null context StorageUtil must already be initialised; otherwise init returns early,
    // setLevelForFile below is refused, and only the console level changes.
    init((Context) null, pathLog);
    // Maps android.util.Log priorities to LogLevel for both sinks; any other value, such as
    // Log.ASSERT, leaves both levels as they were.
    switch (outputLevel) {
      case Log.VERBOSE:
        setLevelForConsole(LogLevel.LEVEL_VERBOSE);
        setLevelForFile(LogLevel.LEVEL_VERBOSE);
        break;
      case Log.DEBUG:
        setLevelForConsole(LogLevel.LEVEL_DEBUG);
        setLevelForFile(LogLevel.LEVEL_DEBUG);
        break;
      case Log.INFO:
        setLevelForConsole(LogLevel.LEVEL_INFO);
        setLevelForFile(LogLevel.LEVEL_INFO);
        break;
      case Log.WARN:
        setLevelForConsole(LogLevel.LEVEL_WARNING);
        setLevelForFile(LogLevel.LEVEL_WARNING);
        break;
      case Log.ERROR:
        setLevelForConsole(LogLevel.LEVEL_ERROR);
        setLevelForFile(LogLevel.LEVEL_ERROR);
        break;
      default:
        break;
    }
  }

  public static void initForceLogDir(Application application, String logDir, int outputLevel) {
    // The private initForceLogDir always ends by setting isInitSuccess, so the file level chosen
    // below always takes effect; the mapping matches init(String, int).
    initForceLogDir(application, logDir);
    switch (outputLevel) {
      case Log.VERBOSE:
        setLevelForConsole(LogLevel.LEVEL_VERBOSE);
        setLevelForFile(LogLevel.LEVEL_VERBOSE);
        break;
      case Log.DEBUG:
        setLevelForConsole(LogLevel.LEVEL_DEBUG);
        setLevelForFile(LogLevel.LEVEL_DEBUG);
        break;
      case Log.INFO:
        setLevelForConsole(LogLevel.LEVEL_INFO);
        setLevelForFile(LogLevel.LEVEL_INFO);
        break;
      case Log.WARN:
        setLevelForConsole(LogLevel.LEVEL_WARNING);
        setLevelForFile(LogLevel.LEVEL_WARNING);
        break;
      case Log.ERROR:
        setLevelForConsole(LogLevel.LEVEL_ERROR);
        setLevelForFile(LogLevel.LEVEL_ERROR);
        break;
      default:
        break;
    }
  }

  /**
   * Blocks for at most the proxy's wait limit while pending messages are flushed; exceptions are
   * printed, not propagated.
   */
  public static void flushToDisk() {
    try {
      XLogProxy.flushToDisk();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Message "x" with a throwable gives "x", a newline, then the stack text. A null or empty
   * message gives the stack alone with no leading newline, and both null give an empty string.
   */
  public static String msgForTextLog(final Object msg, final Throwable tr) {
    StringBuilder sb = new StringBuilder();

    if (msg != null) {
      sb.append(msg);
    }

    if (tr != null) {
      if (!TextUtils.isEmpty(sb.toString())) {
        sb.append('\n');
      }
      sb.append(Log.getStackTraceString(tr));
    }

    return sb.toString();
  }

  public static void uncaughtException(Throwable throwable) {
    // Without storage nothing is written; a null throwable also writes nothing.
    if (!isStoreExist) {
      return;
    }
    LogPrintStackBean stackElement = null;
    if (throwable != null) {
      // The location must be read on the calling thread, before logByLevel hands the entry to the
      // writer thread.
      stackElement = getLogStackTraceElement(4);

      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      throwable.printStackTrace(printWriter);
      String result = writer.toString();

      try {
        // The file level still applies inside logByLevel, so this ERROR entry reaches the
        // uncaught_exception_ file only if levelForFile accepts ERROR.
        XLogProxy.logByLevel(Log.ERROR, TAG, XLogProxy.getUELogName(), stackElement, result);
        // The flush is posted to the same handler after the write, so it runs after the write and
        // covers it; the caller then waits up to the wait limit.
        XLogProxy.flushToDisk();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static void setTag(String tag) {
    TAG = tag;
  }

  public static void setStackTraceLogLevel(LogLevel stackTraceLogLevel) {
    LogUtil.stackTraceLogLevel = stackTraceLogLevel;
  }

  public static LogLevel getStackTraceLogLevel() {
    return stackTraceLogLevel;
  }

  /**
   * Skips maxDepth - 2 frames and keeps at most the next 5; e.g. maxDepth 5 drops three frames and
   * returns the fourth to eighth.
   */
  public static List collectStackFrames(int maxDepth, Stream stream) {
    return (List)
        (stream
            .skip((maxDepth - 2))
            .limit(5)
            .collect(Collectors.toList())
        );
  }
}
