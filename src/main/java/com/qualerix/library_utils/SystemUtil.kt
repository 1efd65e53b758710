/*
 * Reports whether a package's activity tops the foreground task or one of the recent running
 * tasks, and resolves the current process name to tell whether this is the main process, whose
 * name equals the package name. The name lookup tries Application.getProcessName on API 28 and
 * above, then a reflective call to ActivityThread.currentProcessName, then a scan of
 * ActivityManager's running processes for this pid. A later way is used only when the earlier one
 * gives null or an empty string. The object keeps no state between calls.
 */
package com.qualerix.library_utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import java.lang.reflect.Method

/**
 * 系统工具类
 */
object SystemUtil {

    /**
     * 返回一个值，标识应用程序包是否存在：前台、后台、死亡
     * @return 0:死亡，1:前台，2:后台
     */
    @JvmStatic
    fun getAppAliveStatus(context: Context, packageName: String): Int {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At most 20 tasks are examined, and index 0 is the frontmost task, so a match there
        // returns 1 before the loop runs.
        val list = activityManager.getRunningTasks(20)
        if (list != null && list.isNotEmpty()) {
            if (list[0].topActivity?.packageName == packageName) {
                return 1
            }
            for (appProcess in list) {
                if (appProcess.topActivity?.packageName == packageName) {
                    return 2
                }
            }
        }
        // Reached when the list is null or empty, or when no task's top activity belongs to the
        // package.
        return 0
    }

    /**
     * 方式三：获取当前进程名方法（通过ActivityManager）
     */
    private fun getCurrentProcessNameByActivityManager(context: Context): String {
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        var count = 0
        // With the pre-increment, count runs from 1 to 4, so there are at most four scans with 100
        // ms sleeps between them, blocking the caller for about 400 ms in the worst case.
        while (++count < 5) {
            activityManager?.runningAppProcesses?.let { appProcessInfoList ->
                for (info in appProcessInfoList) {
                    if (info.pid == pid) {
                        return info.processName // 获取应用进程名
                    }
                }
            }
            try {
                Thread.sleep(100) //ActivityManager如果没有，就稍后继续尝试
            } catch (exception: InterruptedException) {
                // An interrupt is only printed, and the loop keeps retrying.
                exception.printStackTrace()
            }
        }
        // 找不到进程名则返回包名
        return context.packageName
    }

    /**
     * 方式二：获取当前进程名方法（通过ActivityThread）
     * 缺点：需要反射
     */
    private fun getCurrentProcessNameByActivityThread(): String? {
        return try {
            // Passing false loads the class without running its static initializers.
            val activityThreadClass = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            )
            val currentProcessNameMethod: Method = activityThreadClass.getDeclaredMethod("currentProcessName")
            currentProcessNameMethod.isAccessible = true
            // A null or non-String result falls through to null below.
            currentProcessNameMethod.invoke(null)?.let {
                if (it is String) {
                    return it // 获取应用进程名
                }
            }
            null
        } catch (throwable: Throwable) {
            // Any failure, such as a missing class or method, becomes null so callers move on to
            // the next lookup.
            throwable.printStackTrace()
            null
        }
    }

    /**
     * 方式一：获取当前进程名方法（Application的方法，API >= 28）
     * 缺点：版本限制
     */
    private fun getCurrentProcessNameByApplication(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() // 获取应用的进程名
        }
        return null
    }

    /**
     * 通过多种方式获取当前进程名
     * Application的进程名 = 主线程的进程名 = [包名]
     */
    @JvmStatic
    fun getProcessName(context: Context): String {
        getCurrentProcessNameByApplication()?.let {  // 方式一：Application获取（API>=28）
            if (it.isNotEmpty()) return it
        }
        getCurrentProcessNameByActivityThread()?.let {  // 方式二：ActivityThread获取
            if (it.isNotEmpty()) return it
        }
        // This never returns null, because an unmatched pid yields the package name.
        return getCurrentProcessNameByActivityManager(context)  // 方式三：ActivityManager获取
    }

    /**
     * 判断当前进程是否为主进程（进程名等于包名）
     */
    @JvmStatic
    fun inMainProcess(context: Context): Boolean {
        getCurrentProcessNameByApplication()?.let {  // 方式一：Application获取（API>=28）
            if (it.isNotEmpty()) {
                // For example, a process "com.x:push" with package "com.x" gives false.
                return context.packageName == it
            }
        }
        getCurrentProcessNameByActivityThread()?.let {  // 方式二：ActivityThread获取
            if (it.isNotEmpty()) {
                return context.packageName == it
            }
        }
        // 方式三：ActivityManager获取
        val mainProcessName = getCurrentProcessNameByActivityManager(context)
        // If no process matched the pid, the package-name fallback makes this true.
        return context.packageName == mainProcessName
    }

    /**
     * 判断给定的进程名是否为主进程（即是否等于包名）
     * @param processName 进程名必须先于调用方法获取
     */
    @JvmStatic
    fun isMainProcess(context: Context, processName: String): Boolean {
        // No lookup is done here; the name is compared exactly as given.
        return context.packageName == processName
    }

}
