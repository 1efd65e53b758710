/*
 * Checks that SmsCodeViewModel's confirm request accepts the code the backend stub sent and
 * refuses another. The test points RxNet's client at a started BackendServer and collects
 * mConfirmResult on the main dispatcher. It then calls smsCodeConfirm twice, waiting after each
 * call until that call's result arrives. The server is stopped in the finally block even when an
 * assertion fails.
 */
package com.caltevio.mobile.ui.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import unnamed.NestedMap
import unnamed.NetClient

/**
 * The verification-code check of the phone screens: the code the backend stand-in sent passes, another
 * one is refused (through ScopedViewModel's request on the app's signed client).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsCodeViewModelTest {

    @Test
    fun theSentCodeIsConfirmedAndAWrongOneRefused() {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext())
        BasicConfig.INSTANCE.setChannel("google_play") // as CaltevioApplication sets it
        val server = BackendServer.start(0)
        try {
            RxNet.init().netClient = NetClient(server.baseUrl() + "/", NestedMap(), null, null)
            val viewModel = SmsCodeViewModel()
            val results = mutableListOf<ServiceResult<Any>>()
            // The collector is launched before the first request, so it is already collecting. Its
            // results arrive only while the main looper is idled.
            val collector = CoroutineScope(Dispatchers.Main.immediate).launch {
                viewModel.mConfirmResult.collect { results.add(it) }
            }

            viewModel.smsCodeConfirm("86", "13800000009", "123456")
            // Waiting for exactly one result before the second request ties results[0] to the
            // correct code and results[1] to the wrong one.
            awaitResults(results, 1)
            viewModel.smsCodeConfirm("86", "13800000009", "654321")
            awaitResults(results, 2)
            collector.cancel()

            assertEquals(200, results[0].code)
            assertNotEquals(200, results[1].code)
        } finally {
            server.stop()
        }
    }

    /**
     * Polls for up to 15 seconds, idling the main looper every 20 ms so queued emissions are
     * delivered. The closing assertEquals fails if the count ends up below or above the expected
     * number.
     */
    private fun awaitResults(results: List<*>, count: Int) {
        val deadline = System.currentTimeMillis() + 15_000
        while (results.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(count, results.size)
    }
}
