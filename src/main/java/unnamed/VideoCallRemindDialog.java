/*
 * Popup dialog that shows a call duration and a call limit and reports a confirm tap through a
 * callback. The binding is built lazily from the view with id root_layout, so the layout must be
 * inflated before the first getBinding call. collect writes the two numbers as text. initView
 * wires a root click listener and the confirm button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.R;

import kotlin.jvm.functions.Function1;

public final class VideoCallRemindDialog extends BasePopupDialog {
    public static final int defaultType;
    public final long callDuration;
    public final long callLimit;
    /**
     * Receives Boolean.TRUE when the user confirms; it may be null.
     */
    public final Function1 callType;
    public final kotlin.Lazy binding;

    static {
        defaultType = 0;
    }

    public VideoCallRemindDialog(Context context, long callDuration, long callLimit, Function1 selectCallback) {
        super(context);
        context.getClass();
        this.callDuration = callDuration;
        this.callLimit = callLimit;
        this.callType = selectCallback;
        this.binding = kotlin.LazyKt.lazy(() -> VideoCallRemindBinding.bind(findViewById(R.id.root_layout)));
    }

    /**
     * Static accessor that exposes the private lazy binding outside the class.
     */
    public static final VideoCallRemindBinding bindingOf(VideoCallRemindDialog videoCallRemindDialog) {
        return videoCallRemindDialog.getBinding();
    }

    private final VideoCallRemindBinding getBinding() {
        return (VideoCallRemindBinding) this.binding.getValue();
    }

    @Override // unnamed.BasePopupDialog
    public final void collect() {
        // Values are shown as raw numbers, for example 120 becomes "120", with no unit or
        // formatting.
        getBinding().durationText.setText(String.valueOf(this.callDuration));
        getBinding().limitText.setText(String.valueOf(this.callLimit));
    }

    @Override // unnamed.BasePopupDialog
    public int getImplLayoutId() {
        return R.layout.dialog_video_call_type_remind;
    }

    @Override // unnamed.BasePopupDialog
    public final void initView() {
        View view = getBinding().root;
        // A tap on the root view is handled by DialogDismissClickListener, which gets both the
        // view and this dialog.
        view.setOnClickListener(new DialogDismissClickListener(view, this));
        View confirmView = getBinding().confirmView;
        confirmView.setOnClickListener(clicked -> {
            // Disabling the button first stops a second tap from invoking the callback twice; it
            // is re-enabled 500 ms later.
            confirmView.setEnabled(false);
            confirmView.setSelected(true);
            dismiss();
            if (callType != null) {
                // TRUE tells the callback the call was chosen. A null callback is skipped.
                callType.invoke(Boolean.TRUE);
            }
            confirmView.postDelayed(() -> confirmView.setEnabled(true), 500L);
        });
    }
}
