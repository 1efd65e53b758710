/*
 * Popup dialog with a title, a message and one confirm button. initView binds the popup view
 * inflated from the layout that getImplLayoutId names. collect then copies the public fields into
 * the bound views, so fields set after collect do not appear until it runs again. Each step is
 * skipped while mBind is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class SingleButtonAlertDialog extends BasePopupDialog {
    public static final int DEFAULT_VERSION = 0;
    /**
     * Left null, this shows the title, the same as true.
     */
    public Boolean visible = null;
    public String title;
    public String message;
    public String buttonText;
    public Function0 onButtonClick;
    public int gravity;
    public SingleBtnAlertBinding mBind;

    public SingleButtonAlertDialog(Context context) {
        super(context);
    }

    @Override
    public final void collect() {
        SingleBtnAlertBinding binding = this.mBind;
        if (binding != null) {
            View titleView = binding.tvTitle;
            Boolean bool = this.visible;
            // A null visible flag shows the title.
            titleView.setVisibility((bool != null ? bool.booleanValue() : true) ? View.VISIBLE : View.GONE);
        }
        SingleBtnAlertBinding titleBinding = this.mBind;
        if (titleBinding != null) {
            TextView textView = titleBinding.tvTitle;
            String text = this.title;
            // A null title or message is written as empty text, clearing whatever the layout held.
            if (text == null) {
                text = "";
            }
            textView.setText(text);
        }
        SingleBtnAlertBinding messageBinding = this.mBind;
        if (messageBinding != null) {
            TextView textView = messageBinding.tvMessage;
            String text = this.message;
            if (text == null) {
                text = "";
            }
            textView.setText(text);
        }
        SingleBtnAlertBinding gravityBinding = this.mBind;
        if (gravityBinding != null) {
            // gravity starts at 0 as an unset int field and is applied as given.
            gravityBinding.tvMessage.setGravity(this.gravity);
        }
        String text = this.buttonText;
        // A null buttonText leaves the button label from the layout untouched.
        if (text != null) {
            SingleBtnAlertBinding buttonBinding = this.mBind;
            if (buttonBinding != null) {
                buttonBinding.btnConfirm.setText(text);
            }
        }
        SingleBtnAlertBinding clickBinding = this.mBind;
        if (clickBinding != null) {
            // The click dismisses the dialog first and then runs onButtonClick only if one was
            // set.
            ViewUtils.setOnClick(clickBinding.btnConfirm, () -> {
                dismiss();
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common_single_btn_alert;
    }

    @Nullable
    public final SingleBtnAlertBinding getMBind() {
        return this.mBind;
    }

    @Override
    public final void initView() {
        setMBind(SingleBtnAlertBinding.bind(popupImplView));
    }

    public final void setMBind(@Nullable SingleBtnAlertBinding singleBtnAlertBinding) {
        this.mBind = singleBtnAlertBinding;
    }
}
