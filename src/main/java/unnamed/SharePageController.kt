/*
 * Per-page share state: type, search bar, member list, and two flags.
 */
package unnamed

data class SharePageController(
        val pageType: Int,
        val binding: SearchBarBinding,
        val wrapper: ShareMemberListHolder,
        var loaded: Boolean = false,
        var boundClick: Boolean = false
)
