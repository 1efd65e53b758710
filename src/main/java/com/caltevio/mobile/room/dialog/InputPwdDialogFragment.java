/*
 * A dialog that cannot be cancelled and asks for a room password. Its title and button labels come
 * from the arguments bundle read in onCreate and applied in onViewCreated. Confirm re-enters the
 * host's room with the typed password and hides the keyboard. Cancel dismisses the host's password
 * dialog, finishes the host activity and hides the keyboard. Both buttons then dismiss this
 * dialog, and with no host that dismissal is all they do.
 */
package com.caltevio.mobile.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import unnamed.RoomNavigator;

public class InputPwdDialogFragment extends DialogFragment implements View.OnClickListener {

    public String title;
    public String okLabel;
    public String cancelLabel;
    /**
     * The caller sets this activity before any click matters. It is cleared in onDestroyView,
     * after which both buttons only dismiss.
     */
    public RoomFrameActivity host;
    public AppCompatTextView titleView;
    public AppCompatEditText inputView;
    public AppCompatTextView failMsgView;
    public AppCompatTextView confirmButton;
    public AppCompatTextView cancelButton;

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (host != null) {
                // A null Editable becomes the empty string, so enterRoom always receives a
                // non-null password.
                String password = inputView.getText() == null ? "" : inputView.getText().toString();
                RoomFrameActivity activity = host;
                // The room uid and type come from the host. Every other argument is passed as a
                // fixed value.
                RoomNavigator.enterRoom(activity, activity.getRoomUid(), activity.getRoomType(), password, false, null, null, false,
                        0, 0, 0L, 0, 0, false, 0L, null, 65520);
                InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the window token of the input field, which took focus in onViewCreated.
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            if (host != null) {
                RoomFrameActivity activity = host;
                // Dismisses whatever password dialog the host holds before finishing the host.
                InputPwdDialogFragment fragment = activity.getPwdDialogFragment();
                if (fragment != null) {
                    fragment.dismiss();
                }
                activity.finish();
                InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            okLabel = bundle.getString("okLabel");
            cancelLabel = bundle.getString("cancelLabel");
        }
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View decorView = inflater.inflate(R.layout.layout_pic_login_dialog, container);

        titleView = decorView.findViewById(R.id.pic_login_title);
        inputView = decorView.findViewById(R.id.pic_login_input);
        failMsgView = decorView.findViewById(R.id.pic_login_fail_msg);
        confirmButton = decorView.findViewById(R.id.btn_confirm);
        cancelButton = decorView.findViewById(R.id.btn_cancel);

        return decorView;
    }

    @Override
    public final void onDestroyView() {
        host = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focuses the field for typing. ADJUST_RESIZE below makes the window shrink for the
        // keyboard instead of being covered by it.
        inputView.requestFocus();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        titleView.setText(title);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(okLabel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final int show(FragmentTransaction transaction, String str) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, str);
        transaction.setPrimaryNavigationFragment(null);
        return transaction.commitAllowingStateLoss();
    }

}
