/*
 * Empty presenter; all its behaviour comes from BaseMvpPresenter over Object.
 */
package com.caltevio.mobile.ui.penalty;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class PenaltyRecordPresenter extends BaseMvpPresenter<Object> {
}
