package com.caltevio.mobile.presenter.message

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.msg.BlackListInfo
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.tencent.mmkv.MMKV
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendServer
import unnamed.MainMessageView
import unnamed.NestedMap
import unnamed.NetClient
import unnamed.ServiceLocator

/**
 * The blacklist screen (BlackListActivity): MainMessagePresenter loads the page of blocked users
 * from the backend, and removing one is reported to the screen and leaves the list without them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainMessagePresenterTest {
    private lateinit var server: BackendServer
    private var previousClient: NetClient? = null

    @Before
    fun setUp() {
        server = BackendServer.startForApp()
        Env.instance().init()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BasicConfig.INSTANCE.appContext = app
        // as CaltevioApplication does at start (the local blacklist record is kept there)
        MMKV.initialize(app)
        BasicConfig.INSTANCE.channel = "google_play"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1ec7ed0d0c1d01")
        previousClient = RxNet.get().netClient
        RxNet.get().netClient = NetClient(server.baseUrl() + "/", NestedMap(), null, null)
    }

    @After
    fun tearDown() {
        RxNet.get().netClient = previousClient
        ServiceLocator.instanceCache.remove(IAuthCore::class.java)
        server.stop()
        System.clearProperty(Env.PROPERTY_SERVER)
        UriProvider.initWebReleaseUri()
    }

    private fun login(phone: String): Pair<Long, String> {
        val params = mapOf("phone" to phone, "smsCode" to "123456")
        val uid = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "uid")[0].toDouble().toLong()
        val token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "access_token")[0]
        val tickets = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", mapOf("access_token" to token), "tickets")[0]
        return uid to tickets.replace(Regex(".*ticket=([^,}]+).*"), "$1")
    }

    private fun waitFor(events: List<Any?>, count: Int) {
        for (i in 0 until 300) {
            if (events.size >= count) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theBlacklistIsShownAndARemovedUserLeavesIt() {
        val other = login("86-13800000005")
        val me = login("86-13800000004")
        OkHttpManagerTest.post(server.baseUrl() + "/user/blacklist/add",
            mapOf("uid" to me.first.toString(), "ticket" to me.second, "tgUid" to other.first.toString()), "x")
        ServiceLocator.instanceCache[IAuthCore::class.java] = Proxy.newProxyInstance(
            IAuthCore::class.java.classLoader, arrayOf(IAuthCore::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "getTicket" -> me.second
                "getCurrentUid" -> me.first
                else -> null
            }
        } as IAuthCore

        val events = ArrayList<Any?>()
        val presenter = MainMessagePresenter()
        presenter.attachMvpView(object : MainMessageView {
            override fun showBlackList(list: List<*>?) { events.add(list?.map { (it as BlackListInfo.ListBean).blacklistUid }) }
            override fun onRemoveBlacklist() { events.add("removed") }
            override fun toast(message: String?) {}
            override fun toast(resId: Int) {}
        })

        presenter.loadBlacklist(1)
        waitFor(events, 1)
        assertEquals(listOf(other.first), events[0])

        presenter.removeFromBlacklist(other.first.toString())
        waitFor(events, 2)
        assertEquals("removed", events[1])

        presenter.loadBlacklist(1)
        waitFor(events, 3)
        assertEquals(emptyList<Long>(), events[2])
    }
}
