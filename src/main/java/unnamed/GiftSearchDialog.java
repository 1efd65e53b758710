package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;

import java.lang.ref.WeakReference;

/**
 * Bottom-anchored search input dialog that binds itself to the host activity's lifecycle.
 */
public final class GiftSearchDialog extends Dialog {

    public final Context context;
    public final EditText searchInput;
    public final SearchCallback callback;
    public DialogLifecycleCallback lifecycleCallback;
    public ResultPair activityLifecycleHelper;

    public GiftSearchDialog(Context context, SearchCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        setContentView(inflater.inflate(R.layout.dialog_custom_gift_search, null));
        this.searchInput = findViewById(R.id.input_edit);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = null;
        Window window = getWindow();
        if (window != null) params = window.getAttributes();

        if (params != null) {
            // -1 is MATCH_PARENT, so the dialog spans the full width; the height is fixed at 50
            // dp.
            params.width = -1;
        }
        if (params != null) {
            params.height = ScreenUtil2.dpToPx(getContext(), 50.0f);
        }
        if (params != null) {
            // 80 is Gravity.BOTTOM.
            params.gravity = 80;
        }

        Window attrWindow = getWindow();
        if (attrWindow != null) attrWindow.setAttributes(params);

        Window animWindow = getWindow();
        if (animWindow != null) animWindow.setWindowAnimations(R.style.WindowBottomAnimationStyle);

        Window softWindow = getWindow();
        // Resize mode keeps the input above the keyboard.
        if (softWindow != null) softWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Window bgWindow = getWindow();
        if (bgWindow != null) bgWindow.setBackgroundDrawable(new ColorDrawable(0));

        setOnShowListener(new GiftSearchShowListener(this));
        setOnDismissListener(dialog -> {
            // The keyboard opened for the search input goes away with the dialog.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && this.searchInput != null) {
                imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            }
        });
        if (this.searchInput != null) {
            this.searchInput.setOnEditorActionListener(new GiftSearchEditorActionListener(this, 0));
        }
        // Created here but attached only in onCreate, and only when the context is a
        // FragmentActivity.
        this.lifecycleCallback = new DialogLifecycleCallback(this, 1);
    }

    @Override
    public final void dismiss() {
        // Exceptions are swallowed, so if super.dismiss throws, the lifecycle references stay in
        // place.
        try {
            super.dismiss();
            ResultPair activityLifecycleHelper = this.activityLifecycleHelper;
            if (activityLifecycleHelper != null) {
                ((WeakReference) activityLifecycleHelper.reference).clear();
                activityLifecycleHelper.reference = null;
            }
            this.lifecycleCallback = null;
            this.activityLifecycleHelper = null;
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.context;
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            this.activityLifecycleHelper = ResultPair.attach(fragmentActivity, this.lifecycleCallback);
        }
    }

    @Override
    public void show() {
        // Showing over a finishing or destroyed activity is skipped, and other show failures are
        // swallowed.
        if (getContext() instanceof Activity) {
            Context c = getContext();
            if (((Activity) c).isFinishing()) return;
            Context c2 = getContext();
            if (((Activity) c2).isDestroyed()) return;
        }
        try {
            super.show();
        } catch (Exception unused) {
        }
    }
}
