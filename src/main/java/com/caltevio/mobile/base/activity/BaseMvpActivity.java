package com.caltevio.mobile.base.activity;

import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;

/**
 * Base of the screens with a presenter ({@code @CreatePresenter}): BaseActivity gives the dialog
 * manager, the toolbar back button, the keyboard, the back press hook and the status views; its
 * AbstractMvpActivity base runs the presenter's lifecycle. This only types the presenter.
 */
public abstract class BaseMvpActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        return (P) super.getMvpPresenter();
    }
}
