package com.qualerix.library_utils.log;

import android.util.Log;

/**
 * Output levels of LogUtil's console and file sinks. levelInt follows android.util.Log's priorities,
 * so a message passes a sink when its priority is at least the sink's levelInt.
 */
public enum LogLevel {
  LEVEL_ALL(Log.VERBOSE),
  LEVEL_VERBOSE(Log.VERBOSE),
  LEVEL_DEBUG(Log.DEBUG),
  LEVEL_INFO(Log.INFO),
  LEVEL_WARNING(Log.WARN),
  LEVEL_ERROR(Log.ERROR),
  LEVEL_NONE(Integer.MAX_VALUE);

  public final int levelInt;

  LogLevel(int levelInt) {
    this.levelInt = levelInt;
  }
}
