package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog

class BackStackChangedListener(@JvmField val dialog: RoomPersonalChatDialog) : FragmentLifecycleListener {

    override fun onBackStackChanged() {
        // Direct chat entries keep their own toolbar, so back stack changes are ignored.
        if (dialog.directChatEntry) return
        
        // No chat fragment left on the back stack: show the recent message list header
        if (dialog.supportFragmentManager.backStackEntryCount == 0) {
            dialog._binding.toolbar.title = dialog.getString(R.string.recent_message_default_title)
            // The back arrow and title view are hidden on the list screen.
            dialog._binding.toolbar.setLeftImageVisibility(View.GONE)
            
            dialog._binding.titleView.visibility = View.GONE
            dialog.showOfficialTag(false)
            return
        }
        
        val personalChatFragment = dialog.findPersonalChatFragment()
        // If no chat fragment is found the toolbar stays unchanged.
        if (personalChatFragment != null) {
            dialog.setToolbarTitle(personalChatFragment.getSessionId(), personalChatFragment.getUserTitleName())
            dialog.showOfficialTag(personalChatFragment.getIsOfficial())
        }
    }
}
