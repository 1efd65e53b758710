/*
 * A bottom sheet that shows the text passed under the MESSAGE argument in tv_content. With no
 * message or an empty one, the layout's own text is kept. The dialog can be cancelled, and no
 * click listeners are set here.
 */
package com.caltevio.mobile.room.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseDialogFragment;

public class LianMicroCloseDialog extends BaseDialogFragment  {

    public String message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null) {
            // Read once in onCreate and applied in onViewCreated, once tv_content exists.
            message = extra.getString("MESSAGE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        ViewGroup root = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_lian_micro_close, root, false);

        // Full width, content height, pinned to the bottom. The transparent window background lets
        // the layout's own shape show through.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView contentTextView = view.findViewById(R.id.tv_content);
        // TextUtils.isEmpty covers both null and "", so a missing argument leaves the layout
        // default in place.
        if (!TextUtils.isEmpty(message)) {
            contentTextView.setText(message);
        }
    }

}
