package com.caltevio.mobile.base.activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;

/**
 * A presenter screen that picks photos through PictureSelector: the picker's result callback
 * hands the chosen media here, and the subclass takes them in {@link #onPhotosPicked}.
 */
public abstract class BaseMvpTakePhotoActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> {

    /** How many photos the picker may return; set by the caller before it opens the picker. */
    public int maxSelectNum = 9;

    public static String cancelTag(BaseMvpTakePhotoActivity activity) {
        return activity.getClass().getSimpleName();
    }

    public static String resultTag(BaseMvpTakePhotoActivity activity) {
        return activity.getClass().getSimpleName();
    }

    /** Called by the picker callback with a non-empty selection. */
    public void onPicturesSelected(ArrayList<LocalMedia> result) {
        onPhotosPicked(result);
    }

    public abstract void onPhotosPicked(ArrayList list);
}
