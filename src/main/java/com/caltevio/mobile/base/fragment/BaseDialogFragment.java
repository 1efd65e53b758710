package com.caltevio.mobile.base.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A plain dialog fragment that knows whether it is on screen: {@link #showing} is set by show and
 * cleared when the dialog is dismissed, so a host can avoid stacking a second copy.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    public boolean showing;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) return;
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }
}
