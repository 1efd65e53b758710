/*
 * Holds two FlowFactory flows, one named for the language list and one for update results, along
 * with the picked language. Each public method starts its own coroutine block through launch,
 * passing this view model and its arguments.
 */
package com.caltevio.mobile.ui.me.user.viewmodel;

import com.pelridor.xchat_core.user.bean.LanguageInfo;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.FlowFactory;

public final class SecondLanguageViewModel extends BaseViewModel {
    public final b0 languageListFlow = FlowFactory.newSharedFlow(0, 7, null);
    public final b0 updateResultFlow = FlowFactory.newSharedFlow(0, 7, null);
    public LanguageInfo selectedLanguage;

    public final void getLanguageList() {
        launch(new SecondLanguageViewModel$getLanguageList$1(this, null));
    }

    public final void updateSecondLanguage(int languageId, String languageName) {
        launch(new SecondLanguageViewModel$updateSecondLanguage$1(this, languageId, languageName, null));
    }
}
