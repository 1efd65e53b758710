package com.caltevio.mobile.ui.home.viewmodel

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendServer
import unnamed.NestedMap
import unnamed.NetClient
import unnamed.ServiceLocator

/**
 * The search by user id (SearchIdActivity): SearchViewModel asks the backend for the user with
 * that id (erbanNo) and hands on the user; an id nobody has gives the server's error and no user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchUserByIdTest {
    private lateinit var server: BackendServer
    private var previousClient: NetClient? = null

    @Before
    fun setUp() {
        server = BackendServer.startForApp()
        Env.instance().init()
        val app = ApplicationProvider.getApplicationContext<Application>()
        BasicConfig.INSTANCE.appContext = app
        // as CaltevioApplication sets it at start
        BasicConfig.INSTANCE.channel = "google_play"
        // A device has an ANDROID_ID (the request's deviceId is made from it); the host has none.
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

    /** Logs the phone in by SMS code, as the login screens do: its uid and a ticket. */
    private fun login(phone: String): Pair<Long, String> {
        val params = mapOf("phone" to phone, "smsCode" to "123456")
        val uid = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "uid")[0].toDouble().toLong()
        val token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "access_token")[0]
        val tickets = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", mapOf("access_token" to token), "tickets")[0]
        return uid to tickets.replace(Regex(".*ticket=([^,}]+).*"), "$1")
    }

    private fun search(viewModel: SearchViewModel, id: Long): ServiceResult<UserInfo> {
        val got = ArrayList<ServiceResult<UserInfo>>()
        // Collecting starts before the request: the flow keeps nothing for late collectors.
        viewModel.viewModelScope.launch { got.add(viewModel.userInfoFlow.first()) }
        viewModel.getUserInfo(id)
        for (i in 0 until 300) {
            if (got.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return got.single()
    }

    @Test
    fun aUserIsFoundByTheirIdAndAnIdOfNobodyFindsNoUser() {
        val target = login("86-13800000003")
        val erbanNo = OkHttpManagerTest.post(server.baseUrl() + "/user/v7/get",
            mapOf("uid" to target.first.toString(), "ticket" to target.second), "erbanNo")[0].toDouble().toLong()
        val me = login("86-13800000002")
        // AuthCoreImpl is not in the build yet: the auth core answers the uid and ticket only.
        ServiceLocator.instanceCache[IAuthCore::class.java] = Proxy.newProxyInstance(
            IAuthCore::class.java.classLoader, arrayOf(IAuthCore::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "getTicket" -> me.second
                "getCurrentUid" -> me.first
                else -> null
            }
        } as IAuthCore

        val found = search(SearchViewModel(), erbanNo)
        assertEquals(target.first, found.data.uid)

        val nobody = search(SearchViewModel(), erbanNo + 1000)
        assertEquals(1404, nobody.code)
        assertNull(nobody.data)
    }
}
