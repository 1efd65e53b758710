/*
 * Base class for MVP pages shown as tabs of a lucky bag dialog. It keeps a reference to that
 * dialog and drops it when the page's view is destroyed.
 */
package com.caltevio.mobile.room.avroom.fragment.redpackage;

import androidx.fragment.app.DialogFragment;

import com.caltevio.mobile.base.fragment.BaseMvpFragment;
import com.pelridor.xchat_core.BaseMvpPresenter;

import unnamed.BaseRoomListener;
import unnamed.MvpView;

/**
 * <p>  发红包抽象类</p>
 *
 */
public abstract class BaseLuckyBagFragment<V extends MvpView, P extends BaseMvpPresenter<V>> extends BaseMvpFragment<V, P> implements BaseRoomListener {

    /** The lucky bag dialog whose tab shows this page. */
    public DialogFragment luckyBagDialog;

    /**
     * Final, so no subclass can skip clearing the dialog reference before the parent tears the
     * view down.
     */
    @Override
    public final void onDestroyView() {
        if (luckyBagDialog != null) {
            luckyBagDialog = null;
        }
        super.onDestroyView();
    }

}
