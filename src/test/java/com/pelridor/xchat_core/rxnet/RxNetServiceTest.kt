/*
 * Runs RxNet's Retrofit services against one BackendServer shared by all tests of the class. setUp
 * points the process-wide RxNet at it by swapping in a new NetClient, and tearDown puts back the
 * earlier one. enqueue turns a callback into a list of results and waitFor pumps the main looper
 * until one appears. smsLogin yields an AccountInfo whose token ticket exchanges for a ticket,
 * which then signs requestUserInfo.
 */
package com.pelridor.xchat_core.rxnet

import android.app.Application
import android.os.Looper
import android.util.ArrayMap
import androidx.test.core.app.ApplicationProvider
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.service.LoginService
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import stubs.backend.BackendServer
import unnamed.NestedMap
import unnamed.NetClient

/**
 * Requests through RxNet's services reach the backend stand-in and come back typed: a Call
 * enqueued with an OnRetrofitCallback, and a suspend call of ServerApi; both with the server's
 * error code path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxNetServiceTest {
    companion object {
        /**
         * Lazy in the companion object: started once for the class, on first access in setUp, and
         * not stopped here.
         */
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    /**
     * Kept so tearDown can put back whatever client RxNet held before, including none.
     */
    private var previous: NetClient? = null

    @Before
    fun setUp() {
        BasicConfig.INSTANCE.appContext = ApplicationProvider.getApplicationContext()
        val rxNet = RxNet.init()
        previous = rxNet.netClient // an earlier test's, pointing at its server
        rxNet.netClient = NetClient(server.baseUrl() + "/", NestedMap(), null, null)
    }

    @After
    fun tearDown() {
        RxNet.get().netClient = previous
    }

    private fun <T> enqueue(call: Call<ServiceResult<T>>): List<Any?> {
        val got = ArrayList<Any?>()
        call.enqueue(object : OnRetrofitCallback<T>() {
            // Success adds the typed data and failure adds "code message", so callers tell them
            // apart by type, an AccountInfo against a String.
            override fun onSuccess(response: T?, message: String) { got.add(response) }
            override fun onFail(code: Int, message: String) { got.add("$code $message") }
        })
        return waitFor(got)
    }

    private fun <L : List<*>> waitFor(got: L): L {
        // Up to 500 rounds of 20 ms, about ten seconds; the list is returned even if still empty,
        // so the caller's single() or assertEquals fails then.
        for (i in 0 until 500) {
            if (got.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return got
    }

    /**
     * execute() blocks on the calling thread; the first ticket of the answer is taken, and !!
     * makes a missing body fail at once.
     */
    private fun ticket(account: AccountInfo): String = RxNet.get().getService(LoginService::class.java)
        .getAuthTicket(mapOf("access_token" to account.access_token, "issue_type" to "multi")).execute().body()!!.data.tickets[0].ticket

    private fun smsLogin(code: String): List<Any?> = enqueue(RxNet.get().getService(LoginService::class.java)
        .getAccPhoneLoginByNimAuth(mapOf("phone" to "86-13800000002", "smsCode" to code)))

    @Test
    fun enqueuedCallGivesTypedDataOrServerError() {
        val account = smsLogin("123456").single() as AccountInfo
        assertTrue(account.access_token.isNotEmpty() && account.uid > 0)
        assertEquals(listOf("1402 wrong verification code"), smsLogin("000000"))
    }

    @Test
    fun serverApiSuspendCallGivesTypedResult() = runBlocking {
        val account = smsLogin("123456").single() as AccountInfo
        val params = ArrayMap<String, String?>()
        params["uid"] = account.uid.toString()
        params["ticket"] = ticket(account)
        val user = RxNet.get().getServerApi().requestUserInfo(params)
        assertEquals(200, user.code)
        assertEquals(account.uid, user.data.uid)
        params["ticket"] = "stale"
        val denied = RxNet.get().getServerApi().requestUserInfo(params)
        assertTrue(!denied.isSuccess && denied.message.startsWith("ticket invalid"))
    }
}
