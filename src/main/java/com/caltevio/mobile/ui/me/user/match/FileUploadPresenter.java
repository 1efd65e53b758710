/*
 * Generic presenter that creates its own FileUploadModel when constructed and keeps it privately.
 */
package com.caltevio.mobile.ui.me.user.match;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class FileUploadPresenter<T> extends BaseMvpPresenter<T> {
    private FileUploadModel uploadHelper = new FileUploadModel();
}
