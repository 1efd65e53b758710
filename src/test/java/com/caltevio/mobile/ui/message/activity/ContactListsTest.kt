/*
 * Signs in four users against the test server. The signed-in user follows two of them, one follows
 * back, and the signed-in user blacklists the third. The test then opens the following, friends
 * and blacklist screens and compares the uids each one lists. login and post wrap SignedIn and
 * OkHttpManagerTest so that each request carries the acting user's uid and ticket. rows opens a
 * screen, waits for its first page and closes it again.
 */
package com.caltevio.mobile.ui.message.activity

import android.app.Application
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.me.SignedIn
import com.caltevio.mobile.ui.me.user.activity.FriendListActivity
import com.pelridor.xchat_core.msg.BlackListInfo
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import com.pelridor.xchat_core.user.bean.AttentionInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The contact lists of the messages tab, each its screen over the backend stand-in: the users
 * followed (AttentionListActivity), the friends who follow back (FriendListActivity) and the
 * blacklist (BlackListActivity); FansListTest opens the fans' list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactListsTest {
    @get:Rule
    val signedIn = SignedIn()

    /**
     * SignedIn.login gives the uid as its first string and the ticket as its second, and they
     * become a (uid, ticket) pair.
     */
    private fun login(phone: String): Pair<Long, String> = signedIn.login(phone).let { it[0].toLong() to it[1] }

    private fun post(path: String, who: Pair<Long, String>, vararg params: Pair<String, String>) {
        // The acting user's uid and ticket fill the map first, and the extra params are added
        // after them.
        OkHttpManagerTest.post(signedIn.server.baseUrl() + path, mapOf("uid" to who.first.toString(), "ticket" to who.second) + params, "x")
    }

    /** The screen's rows once its first page has come from the server. */
    private fun <A : BaseMvpListActivity<*, *, *>> rows(type: Class<A>): List<Any?> {
        val screen = Robolectric.buildActivity(type).setup()
        val activity = screen.get()
        SignedIn.waitFor { activity.adapter?.data?.isNotEmpty() == true }
        // The rows are copied before the screen is torn down, so the caller still holds them after
        // destroy.
        val rows = activity.adapter.data.toList()
        screen.pause().stop().destroy()
        return rows
    }

    @Test
    fun followingFriendsAndBlacklistComeFromTheServer() {
        val friend = login("86-13800000011")
        val followed = login("86-13800000012")
        val blocked = login("86-13800000014")
        val me = signedIn.uid to signedIn.ticket
        post("/fans/like", me, "likedUid" to friend.first.toString(), "type" to "1")
        post("/fans/like", me, "likedUid" to followed.first.toString(), "type" to "1")
        // Only friend follows back, which makes them the sole friend; followed stays one-way.
        post("/fans/like", friend, "likedUid" to me.first.toString(), "type" to "1")
        post("/user/blacklist/add", me, "tgUid" to blocked.first.toString())

        // Following is compared as a set, so the order the server returns does not matter; the
        // friends list and the blacklist each hold one uid.
        assertEquals(setOf(friend.first, followed.first),
            rows(AttentionListActivity::class.java).map { (it as AttentionInfo).uid }.toSet())
        assertEquals(listOf(friend.first), rows(FriendListActivity::class.java).map { (it as AttentionInfo).uid })
        assertEquals(listOf(blocked.first), rows(BlackListActivity::class.java).map { (it as BlackListInfo.ListBean).blacklistUid })
    }
}
