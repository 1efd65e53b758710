/*
 * App Startup initializer that hands TaskNavigator the context it is given and returns its shared
 * instance; it declares no dependencies on other initializers.
 */
package com.caltevio.mobile.download

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import unnamed.TaskNavigator

class CaltevioDownloadInitializer : Initializer<TaskNavigator> {

    override fun create(context: Context): TaskNavigator {
        val instance = TaskNavigator.instance
        Log.d("DownLoadTask ", "init")
        TaskNavigator.context = context
        return instance
    }


    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
