/*
 * Drives MainMessagePresenter's blacklist calls against the test backend and records every
 * callback on a stub view in the order it arrives. One user is blocked directly over HTTP. The
 * test then loads, removes and reloads the list, and checks each recorded event in turn.
 */
package com.caltevio.mobile.presenter.message

import android.app.Application
import com.caltevio.mobile.ui.me.SignedIn
import com.pelridor.xchat_core.msg.BlackListInfo
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.MainMessageView

/**
 * The blacklist screen (BlackListActivity): MainMessagePresenter loads the page of blocked users
 * from the backend, and removing one is reported to the screen and leaves the list without them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainMessagePresenterTest {
    @get:Rule
    val signedIn = SignedIn()

    @Test
    fun theBlacklistIsShownAndARemovedUserLeavesIt() {
        // The first element of the login result is the other account's uid.
        val other = signedIn.login("86-13800000005")[0].toLong()
        // The block is made straight at the backend, so the presenter's first load must return it.
        OkHttpManagerTest.post(signedIn.server.baseUrl() + "/user/blacklist/add",
            mapOf("uid" to signedIn.uid.toString(), "ticket" to signedIn.ticket, "tgUid" to other.toString()), "x")

        // Each callback appends one entry, so waiting on the size orders the steps: index 0 is the
        // first load, 1 the removal, 2 the reload.
        val events = ArrayList<Any?>()
        val presenter = MainMessagePresenter()
        presenter.attachMvpView(object : MainMessageView {
            // Each row is reduced to its uid for comparison. A null list is recorded as null and
            // fails the equality checks below.
            override fun showBlackList(list: List<*>?) { events.add(list?.map { (it as BlackListInfo.ListBean).blacklistUid }) }
            override fun onRemoveBlacklist() { events.add("removed") }
            override fun toast(message: String?) {}
            override fun toast(resId: Int) {}
        })

        presenter.loadBlacklist(1)
        SignedIn.waitFor { events.size >= 1 }
        assertEquals(listOf(other), events[0])

        presenter.removeFromBlacklist(other.toString())
        SignedIn.waitFor { events.size >= 2 }
        assertEquals("removed", events[1])

        presenter.loadBlacklist(1)
        SignedIn.waitFor { events.size >= 3 }
        // An empty reload shows the removal reached the backend, not just the screen.
        assertEquals(emptyList<Long>(), events[2])
    }
}
