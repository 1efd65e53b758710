/*
 * Shows a dialog whose content is the layout a subclass names, then, once the dialog is up, clears
 * its window's background and dim and stretches the window to the whole screen, so that layout
 * alone decides what appears around its content.
 */
package com.caltevio.mobile.base.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A centred dialog on a fully transparent, undimmed window that covers the screen, so the layout
 * of {@link #getLayoutId()} draws its own backdrop.
 */
public abstract class BaseTransparentDialogFragment extends AppCompatDialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog fragment places the returned view in its dialog.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        // Window changes come after super.onStart, which shows the dialog; with no dialog or no
        // window nothing is changed.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
