package com.caltevio.mobile.base.fragment;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Stack;

import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;

/**
 * Base of the fragments with a presenter ({@code @CreatePresenter}): BaseFragment gives the view
 * set-up, the status views and the dialog manager; its AbstractMvpFragment base runs the
 * presenter's lifecycle. This types the presenter and hands results back to child fragments.
 */
public abstract class BaseMvpFragment<V extends IMvpBaseView, P extends MvpPresenter> extends BaseFragment {

    /**
     * Indexes of the child fragments that started an activity for a result: a child pushes its
     * index here and onActivityResult hands the result back to the child at that index.
     */
    public final Stack childIndexStack = new Stack<>();

    @Override
    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        return (P) super.getMvpPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        while (!childIndexStack.isEmpty()) {
            Integer index = (Integer) childIndexStack.pop();
            List<Fragment> children = getChildFragmentManager().getFragments();
            if (index != null && index >= 0 && index < children.size()) {
                children.get(index).onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
