/*
 * Stand-in for com.tencent.bugly.proguard.h (an exception class of the Bugly SDK, named as its minified
 * caller unnamed/CrashLogger names it; Bugly's native code can't load on a JVM): an unchecked exception
 * with a message.
 */
package com.tencent.bugly.proguard;

public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
