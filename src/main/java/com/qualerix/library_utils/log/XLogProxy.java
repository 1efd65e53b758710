/*
 * Writes log messages to logcat and to xlog files through the Mars xlog native library. logByLevel
 * reads the caller's thread id, then posts the rest to the single HandlerThread created by
 * setLogPath. File writes, output-file switches, flushes and closes therefore run in posting order
 * on that thread. Each message names its target file, and a name different from the open one
 * closes the appender and opens another. If the native libraries fail to load, logByLevel,
 * flushToDisk and close return at once.
 */
package com.qualerix.library_utils.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovo.domain.manager.DiagnosticLogger;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.LogFormatter;
import unnamed.StringUtils;

public class XLogProxy implements DiagnosticLogger {
  public XLogProxy() {
  }

  /** DiagnosticLogger: one line into the regular log file (a throwable's stack follows the message). */
  @Override
  public void println(int priority, String tag, String msg, Throwable tr) {
    // No stack bean is passed, so these entries carry no caller location; a null msg with a
    // throwable becomes the text "null" before the stack.
    logByLevel(priority, tag, getLogName(), null, tr == null ? msg : msg + "\n" + Log.getStackTraceString(tr));
  }

  static final String LOG_NAME = "logs";
  final static String UE_LOG_NAME = "uncaught_exception";

  private static final String XLOG_SUFFIX = ".xlog";
  /**
   * Console messages longer than this many characters are cut; file writes keep the full text.
   */
  private static final int MAX_LOG_LENGTH = 4 * 1024;

  private static final long logInstancePtr = 0;
  /**
   * Created once by setLogPath and never replaced; every file task is posted to it.
   */
  static Handler mHandler;
  /**
   * Null while no file is open; a mismatch with a message's file name triggers switchOutputFile.
   */
  private static volatile String mCurrentLog;
  // 最多等待writeThread 3s 来结束
  private static final long msMaxWait = 1000 * 3;

  /**
   * Set once by the static initialiser; false turns off all native logging.
   */
  public static boolean loadSuccess = false;

  // logcat使用
  static LogLevel levelForConsole = LogLevel.LEVEL_NONE;
  // 写文件使用
  static LogLevel levelForFile = LogLevel.LEVEL_INFO;

  private static final Calendar CALENDAR = Calendar.getInstance();
  /**
   * Locale.US keeps the day stamp in ASCII digits whatever the device locale.
   */
  private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

  /**
   * Both directories must be non-empty before switchOutputFile will open a file.
   */
  static String logCacheFileDir;
  static String logPath;

  private static final Xlog xlog = new Xlog();

  static {
    // A load failure, including UnsatisfiedLinkError, is logged instead of thrown and leaves
    // loadSuccess false, so the class can still be used.
    boolean success = false;
    try {
      System.loadLibrary("c++_shared");
      System.loadLibrary("marsxlog");
      success = true;
    } catch (Exception | UnsatisfiedLinkError e) {
      Log.e("XLogProxy", "loadLibrary error,", e);
    }

    loadSuccess = success;
    if (loadSuccess) {
      // xlog's own console output is off; logcat output comes from logByLevel through
      // android.util.Log, under levelForConsole.
      xlog.setConsoleLogOpen(logInstancePtr,false);
    }
  }

  /**
   * Counts down even when no file was open, so close() is not held until its timeout in that case.
   */
  public static void closeAndCountDown(CountDownLatch countDownLatch) {
    closeIfNeed();
    countDownLatch.countDown();
  }

  private static void closeIfNeed() {
    // Clearing the name makes the next message reopen a file through switchOutputFile.
    if (loadSuccess && mCurrentLog != null) {
      xlog.appenderClose();
      mCurrentLog = null;
    }
  }

  public static void flushAndCountDown(CountDownLatch countDownLatch) {
    if (mCurrentLog != null) {
      xlog.appenderFlush(logInstancePtr, true);
    }
    countDownLatch.countDown();
  }

  /**
   * Subtracts the given number of days from today; getLogName(1) names yesterday's file, e.g.
   * logs_20240101.xlog. The shared CALENDAR and FORMAT are not thread-safe, so callers hold the
   * class lock.
   */
  private static Date buildDayDate(int afterDay) {
    CALENDAR.setTimeInMillis(System.currentTimeMillis());
    CALENDAR.add(Calendar.DAY_OF_MONTH, -afterDay);

    return CALENDAR.getTime();
  }

  public static String getLogFileSuffix() {
    return XLOG_SUFFIX;
  }

  /**
   * days counts back from today, so 0 gives today's regular file name.
   */
  public static synchronized String getLogName(final int days) {
    return StringUtils.buildString("logs_", FORMAT.format(buildDayDate(days)), XLOG_SUFFIX);
  }

  public static void close() {
    if (!loadSuccess) return;

    CountDownLatch countDownLatch = new CountDownLatch(1);

    mHandler.post(new LatchTask(countDownLatch, 1)); // 相当于 closeAndCountDown(countDownLatch)

    try {
      // On timeout or interrupt this still returns and logs completion, while the posted close may
      // run later.
      countDownLatch.await(msMaxWait, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Log.e("XLogProxy", "close error ", e);
    }
    Log.i("XLogProxy", "close finish");
  }

  public static void flushToDisk() {
    if (!loadSuccess) return;

    CountDownLatch countDownLatch = new CountDownLatch(1);
    mHandler.post(new LatchTask(countDownLatch, 0));// 相当于 flushAndCountDown(countDownLatch)

    // Same bounded wait as close; the flush task runs after every message posted before it.
    try {
      countDownLatch.await(msMaxWait, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Log.e("XLogProxy", "flushToDisk error ", e);
    }
    Log.i("XLogProxy", "flushToDisk finish");
  }

  public static LogLevel getLevelForConsole() {
    return levelForConsole;
  }

  public static LogLevel getLevelForFile() {
    return levelForFile;
  }

  /**
   * Both checks compare an android.util.Log priority with the threshold's levelInt; logByLevel
   * repeats them on the handler thread, so a level change also applies to messages not yet
   * written.
   */
  public static boolean isConsoleLog(final int level) {
    return level >= levelForConsole.levelInt;
  }

  public static boolean isLogToFile(final int level) {
    return level >= levelForFile.levelInt;
  }

  public static String getLogName() {
    return getLogName(0);
  }

  public static String getUELogName() {
    return getUEHLogName(0);
  }

  public static void setLevelForConsole(LogLevel level) {
    levelForConsole = level;
  }

  public static void setLevelForFile(LogLevel level) {
    levelForFile = level;
  }

  /** Sets the log directory; the first call starts the thread that all file output runs on. */
  public static synchronized void setLogPath(String path) {
    logPath = path;
    if (mHandler == null) {
      android.os.HandlerThread thread = new android.os.HandlerThread("XLogProxy");
      thread.start();
      mHandler = new Handler(thread.getLooper());
    }
  }

  public static void setLogCacheFilePath(String path) {
    logCacheFileDir = path;
  }

  /**
   * Same day arithmetic as getLogName, with the uncaught_exception_ prefix.
   */
  public static synchronized String getUEHLogName(final int afterDay) {
    return StringUtils.buildString("uncaught_exception_", FORMAT.format(buildDayDate(afterDay)), XLOG_SUFFIX);
  }

  /**
   * On the calling thread only the thread id is read, and everything else runs later on the
   * handler thread; mHandler exists only after setLogPath has run.
   */
  public static void logByLevel(final int level, final String tag, final String logName,
      final LogPrintStackBean stackBean, final String originMsg) {
    if (!loadSuccess) return;

    // The id of the thread that called log, taken before the message is posted.
    final long tid = Thread.currentThread().getId();
    mHandler.post(() -> {
      // A new day or a switch between the regular and uncaught-exception files closes the open
      // appender and opens the new file first.
      if (!logName.equals(mCurrentLog)) {
        switchOutputFile(logName);
      }

      final int pid = android.os.Process.myPid();
      // The main thread id is written next to the caller's thread id in both outputs.
      final long mainTid = Looper.getMainLooper().getThread().getId();

      final String fileName;
      final String methodName;
      final String className;
      final int lineNumber;

      if (stackBean != null) {
        className = stackBean.getClassName();
        fileName = stackBean.getFileName();
        methodName = stackBean.getMethodName();
        lineNumber = stackBean.getLineNumber();
      } else {
        // Without a stack bean the location fields are empty strings and lineNumber is 0.
        className = fileName = methodName = "";
        lineNumber = 0;
      }

      final boolean logConsole = isConsoleLog(level);
      final boolean logToFile = isLogToFile(level);

      final String consoleMsg;
      if (logConsole) {
        // The console text is only built when logcat will print it.
        consoleMsg = msgForConsoleLog(fileName, className, methodName, lineNumber, pid, tid, mainTid, originMsg);
      } else {
        consoleMsg = "";
      }

      switch (level) {
        // VERBOSE goes to logcat alone, whatever levelForFile is.
        case Log.VERBOSE:
          if (logConsole) {
            Log.v(tag, consoleMsg);
          }
          break;
        case Log.DEBUG:
          if (logConsole) {
            Log.d(tag, consoleMsg);
          }
          if (logToFile) {
            Xlog.logWrite2(Xlog.LEVEL_DEBUG, tag, fileName, methodName, lineNumber, pid, tid, mainTid, originMsg);
          }
          break;
        case Log.INFO:
          if (logConsole) {
            Log.i(tag, consoleMsg);
          }
          if (logToFile) {
            Xlog.logWrite2(Xlog.LEVEL_INFO, tag, fileName, methodName, lineNumber, pid, tid, mainTid, originMsg);
          }
          break;
        case Log.WARN:
          if (logConsole) {
            Log.w(tag, consoleMsg);
          }
          if (logToFile) {
            Xlog.logWrite2(Xlog.LEVEL_WARNING, tag, fileName, methodName, lineNumber, pid, tid, mainTid, originMsg);
          }
          break;
        case Log.ERROR:
          if (logConsole) {
            Log.e(tag, consoleMsg);
          }
          if (logToFile) {
            Xlog.logWrite2(Xlog.LEVEL_ERROR, tag, fileName, methodName, lineNumber, pid, tid, mainTid, originMsg);
          }
          break;
        // Other priorities, such as Log.ASSERT, produce no output.
        default:
          break;
      }

    });
  }

  /**
   * Prefixes the message with process, thread and caller location, then a newline. A
   * 5000-character message is cut to its first 4096 characters plus "......;", 4103 in all, and
   * null becomes empty.
   */
  private static String msgForConsoleLog(String fileName, String className, String methodName, int lineNumber, int pid, long tid, long mainTid, String msg) {
    if (msg == null) {
      msg = "";
    }

    String printMsg;
    if (msg.length() > MAX_LOG_LENGTH) {
      printMsg = msg.substring(0, MAX_LOG_LENGTH).concat("......;");
    } else {
      printMsg = msg;
    }

    StringBuilder sb = new StringBuilder();
    sb.append('[').append("P:").append(pid)
        .append("][T:").append(tid);
    LogFormatter.appendThreadInfo(sb, "][MT:", mainTid, "]at ");
    LogFormatter.appendMethod(sb, className, ".", methodName, "(");
    sb.append(fileName);
    sb.append(":");
    sb.append(lineNumber);
    sb.append(")");
    sb.append("\n");
    sb.append(printMsg);

    return sb.toString();
  }

  private static void switchOutputFile(final String fileName) {
    // Without both directories no file is opened and mCurrentLog keeps its old value, so the next
    // message tries again.
    if (TextUtils.isEmpty(logPath) || TextUtils.isEmpty(logCacheFileDir)) {
      Log.e("XLogProxy", "please set log path" + logPath + "," + logCacheFileDir);
      return;
    }
    // The old appender is closed before the new one opens, so only one file is open at a time.
    closeIfNeed();
    File fD = new File(logPath);

    // Only the log directory is created here; the cache directory is passed on as it is.
    if (!fD.exists()) {
      if (!fD.mkdirs()) {
        Log.e("XLogProxy", "make dir failed !!! dir " + logPath);
      } else {
        Log.d("XLogProxy", "make dir success !!! dir " + logPath);
      }
    }
    Xlog.appenderOpen(1,
        0, logCacheFileDir, logPath, fileName, 0, "fd6532c842af643d17c13a486c97e7ca2e0830dd9a0e61e4df010ea06e0c0e9322a4624b56f6658cd647d37fe67d007584bd53064b1e3b696a2e1b6733819dd9");
    // Recorded after opening, so later messages to the same name skip the switch.
    mCurrentLog = fileName;
  }
}
