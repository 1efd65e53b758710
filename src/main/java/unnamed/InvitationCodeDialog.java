/*
 * Full-window dialog for entering an invitation code. OK hands a non-blank code to the activity
 * reached through activityHolder and shows that activity's progress dialog first. A tap on the
 * card or on the backdrop puts the keyboard away if it is up. Only a backdrop tap with the
 * keyboard already down closes the dialog. The caller must set activityHolder, or OK does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;

import kotlin.text.StringsKt;

public final class InvitationCodeDialog extends ThemedDialog implements View.OnClickListener {

    public Context context;
    public TextView titleView;
    public TextView focusView;
    public EditText codeInput;
    public UserInvitationRuleCallback activityHolder;

    public InvitationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_invitation_code);
        // The dialog fills the window: a tap on the dim root outside the card closes it.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.titleView = findViewById(R.id.tv_title);
        // The title takes the focus off the input when the keyboard is put away.
        this.focusView = this.titleView;
        this.codeInput = findViewById(R.id.et_invitation_code);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.root_layout).setOnClickListener(this);
    }


    @Override
    public void show() {
        // Any exception from super.show() is printed and swallowed, so show never throws and the
        // dialog simply stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (activityHolder != null) {
                String code = codeInput.getText().toString();
                UserInvitationActivity activity = activityHolder.activity;
                // Trimming only decides whether to submit, and the untrimmed text is sent. For
                // example, "  ab " is submitted as "  ab ", while "   " is not submitted.
                if (StringFormatUtils.isNotEmpty(StringsKt.trim((CharSequence) code).toString())) {
                    activity.getDialogManager().showProgressDialog();
                    activity.getMvpPresenter().bindInvitationCode(code);
                    return;
                }
                // When the code is blank, nothing is submitted: the dialog from getLoadingDialog
                // is dismissed if there is one, and this dialog stays open.
                InvitationCodeDialog dialog = activity.getLoadingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (v.getId() == R.id.ll_content || v.getId() == R.id.root_layout) {
            // 隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);

            //获取当前窗口内容的高度
            Rect visibleBounds = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
            //拿到窗口高度-内容高度的差值,如果大于0  就是键盘弹起状态
            int heightDiff =
                    getWindow().getDecorView().getRootView().getHeight() - visibleBounds.bottom;

            // Example: a root height of 2000 and a visible bottom of 1300 give 700, so the
            // keyboard is hidden. A difference of 0 goes to the dismiss branch.
            if (heightDiff > 0) {
                focusView.requestFocus();
                // This local focusView shadows the field. peekDecorView can return null, and then
                // the keyboard is left as it is.
                View focusView = getWindow().peekDecorView();
                if (focusView != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                            0);
                }
            } else {
                // A tap on ll_content with the keyboard down does nothing, so taps inside the card
                // never close the dialog.
                if (v.getId() == R.id.root_layout) {
                    dismiss();
                }
            }
        }

    }

}
