package com.caltevio.mobile.ui.message.activity

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.me.user.activity.FriendListActivity
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.pelridor.xchat_core.msg.BlackListInfo
import com.pelridor.xchat_core.mvi.di.NetworkModule
import com.pelridor.xchat_core.mvi.repository.UserRelationRepository
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.tencent.mmkv.MMKV
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendServer
import unnamed.NestedMap
import unnamed.NetClient
import unnamed.ServiceLocator

/**
 * The contact lists of the messages tab, each its screen over the backend stand-in: the users
 * followed (AttentionListActivity), the friends who follow back (FriendListActivity), the
 * blacklist (BlackListActivity) and the fans (FansListActivity's view model).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactListsTest {
    private lateinit var server: BackendServer
    private var previousClient: NetClient? = null

    @Before
    fun setUp() {
        server = BackendServer.startForApp()
        Env.instance().init()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BasicConfig.INSTANCE.appContext = app
        MMKV.initialize(app)
        BasicConfig.INSTANCE.channel = "google_play"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1ec7ed0d0c1d02")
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

    private fun post(path: String, who: Pair<Long, String>, vararg params: Pair<String, String>) {
        OkHttpManagerTest.post(server.baseUrl() + path, mapOf("uid" to who.first.toString(), "ticket" to who.second) + params, "x")
    }

    /** The screen's rows once its first page has come from the server. */
    private fun <A : BaseMvpListActivity<*, *, *>> rows(type: Class<A>): List<Any?> {
        val screen = Robolectric.buildActivity(type).setup()
        val activity = screen.get()
        for (i in 0 until 300) {
            if (activity.adapter?.data?.isNotEmpty() == true) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = activity.adapter.data.toList()
        screen.pause().stop().destroy()
        return rows
    }

    @Test
    fun followingFriendsFansAndBlacklistComeFromTheServer() {
        val friend = login("86-13800000011")
        val followed = login("86-13800000012")
        val blocked = login("86-13800000014")
        val me = login("86-13800000013")
        post("/fans/like", me, "likedUid" to friend.first.toString(), "type" to "1")
        post("/fans/like", me, "likedUid" to followed.first.toString(), "type" to "1")
        post("/fans/like", friend, "likedUid" to me.first.toString(), "type" to "1")
        post("/user/blacklist/add", me, "tgUid" to blocked.first.toString())
        ServiceLocator.instanceCache[IAuthCore::class.java] = Proxy.newProxyInstance(
            IAuthCore::class.java.classLoader, arrayOf(IAuthCore::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "getTicket" -> me.second
                "getCurrentUid" -> me.first
                else -> null
            }
        } as IAuthCore

        assertEquals(setOf(friend.first, followed.first),
            rows(AttentionListActivity::class.java).map { (it as AttentionInfo).uid }.toSet())
        assertEquals(listOf(friend.first), rows(FriendListActivity::class.java).map { (it as AttentionInfo).uid })
        assertEquals(listOf(blocked.first), rows(BlackListActivity::class.java).map { (it as BlackListInfo.ListBean).blacklistUid })

        // The fans: FansListActivity's view model (the screen itself gets none built without Hilt's component).
        val store = ViewModelStore()
        val fans = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UserRelationViewModel(UserRelationRepository(NetworkModule.provideCommonService())) as T
        })[UserRelationViewModel::class.java]
        fans.getFansList(1)
        for (i in 0 until 300) {
            if (fans._fansList.value != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(friend.first), (fans._fansList.value as List<*>).map { (it as FansInfo).uid })
        store.clear()
    }
}
