package unnamed

/**
 * Records where the user-info screen was opened from.
 */
data class UserInfoNavTrace(
    val activity:String,//当前activity
    val rootFragment:String?,//当前root fragment,非子fragment
    val currentFragment:String?,//当前fragment
    val dialogFragment:String?,//当前 dialog fragment
    val navTraceTag:Int//打点对象标识码
)
