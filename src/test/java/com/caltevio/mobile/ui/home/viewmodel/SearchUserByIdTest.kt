package com.caltevio.mobile.ui.home.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.caltevio.mobile.ui.me.SignedIn
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The search by user id (SearchIdActivity): SearchViewModel asks the backend for the user with
 * that id (erbanNo) and hands on the user; an id nobody has gives the server's error and no user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchUserByIdTest {
    @get:Rule
    val signedIn = SignedIn()

    private fun search(viewModel: SearchViewModel, id: Long): ServiceResult<UserInfo> {
        val got = ArrayList<ServiceResult<UserInfo>>()
        // Collecting starts before the request: the flow keeps nothing for late collectors.
        viewModel.viewModelScope.launch { got.add(viewModel.userInfoFlow.first()) }
        viewModel.getUserInfo(id)
        SignedIn.waitFor { got.isNotEmpty() }
        return got.single()
    }

    @Test
    fun aUserIsFoundByTheirIdAndAnIdOfNobodyFindsNoUser() {
        val target = signedIn.login("86-13800000003")
        val erbanNo = OkHttpManagerTest.post(signedIn.server.baseUrl() + "/user/v7/get",
            mapOf("uid" to target[0], "ticket" to target[1]), "erbanNo")[0].toDouble().toLong()

        val found = search(SearchViewModel(), erbanNo)
        assertEquals(target[0].toLong(), found.data.uid)

        val nobody = search(SearchViewModel(), erbanNo + 1000)
        assertEquals(1404, nobody.code)
        assertNull(nobody.data)
    }
}
