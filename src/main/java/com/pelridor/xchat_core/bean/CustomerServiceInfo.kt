/*
 * Holds a primary app name and value plus a backup pair, all defaulting to empty strings.
 */
package com.pelridor.xchat_core.bean

class CustomerServiceInfo {

    // app 名称
    var appName: String? = ""

    var value: String? = ""

    // 备用app名称
    var backupAppName: String? = ""

    // 备用value
    var backupValue: String? = ""

}
