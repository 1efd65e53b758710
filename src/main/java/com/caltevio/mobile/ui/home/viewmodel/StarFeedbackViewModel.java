/*
 * View model that submits an app star rating and written feedback in a coroutine, handing separate
 * success and error callbacks to the request block.
 */
package com.caltevio.mobile.ui.home.viewmodel;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.EvaluateAppCallback;

public final class StarFeedbackViewModel extends BaseViewModel {

    public StarFeedbackViewModel() {
        super();
    }

   public static final int ZERO = 0;

    public final void submitStarFeedback(int score, String feedback, EvaluateAppCallback success, EvaluateAppCallback error) {
        launch(new EvaluateViewModel$starFeedback$1(this,score,feedback,success,error,null));
    }
}
