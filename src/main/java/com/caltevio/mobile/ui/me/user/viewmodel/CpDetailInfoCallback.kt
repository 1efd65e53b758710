/*
 * Applies a UserCpInfoMain response to mutablePetConfig, first dismissing loading when showLoading
 * is set. If an earlier value has the same cpId, the response replaces it only when
 * petTypeChooseShow or showPetGrade changed; otherwise any non-null response replaces it.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.user.bean.UserCpInfoMain
import unnamed.CpSpaceViewModel

class CpDetailInfoCallback(private val showLoading: Boolean, private val viewModel: CpSpaceViewModel) :
    HttpRequestCallBack<UserCpInfoMain>() {
    override fun onSuccess(message: String?, response: UserCpInfoMain?) {
        if (showLoading) {
            viewModel.mutableCpConfigLive.value = viewModel.uiState.dismissLoading()
        }
        response?.also { newInfo ->
            if (viewModel.mutablePetConfig.value != null && newInfo.cpId == viewModel.mutablePetConfig.value?.cpId) {
                val oldInfo = viewModel.mutablePetConfig.value
                if (newInfo.cpPetInfoVO?.petTypeChooseShow != oldInfo?.cpPetInfoVO?.petTypeChooseShow) {
                    viewModel.mutablePetConfig.value = newInfo
                }else{
                    if(newInfo.showPetGrade != oldInfo?.showPetGrade){
                        viewModel.mutablePetConfig.value = newInfo
                    }
                }
                // Returning here skips the replace below, so a same-cpId response with both flags
                // unchanged is not written.
                return
            }
            viewModel.mutablePetConfig.value = newInfo
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        if (showLoading) {
            // A null error message is passed on as an empty string.
            viewModel.mutableCpConfigLive.value = viewModel.uiState.dismissLoading(msg ?: "")
        }
    }
}
