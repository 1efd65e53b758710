package unnamed

import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo

/**
 * The room members the gift panel can send to (those on mic, the owner first when off mic), the
 * one preselected when the panel opens, and the uids picked for a multi-send. One shared set: the
 * panel clears and refills it each time it loads the room's mics.
 */
object GiftMicMembers {
    private val members = ArrayList<MicMemberInfo>()

    @JvmField
    var defaultMember: MicMemberInfo? = null

    /** Rebuilt from the members' isSelect flags on every multi-send. */
    @JvmField
    val selectedUids: Lazy<MutableList<Long>> = lazy(LazyThreadSafetyMode.NONE) { ArrayList<Long>() }

    @JvmStatic
    fun micMembers(): MutableList<MicMemberInfo> = members
}
