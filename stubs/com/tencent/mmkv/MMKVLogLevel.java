/* Stand-in for com.tencent.mmkv.MMKVLogLevel (MMKV, native key-value store): the log levels. */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
