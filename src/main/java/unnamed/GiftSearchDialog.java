/*
 * Bottom-anchored dialog with one text field. When the keyboard's search action fires with
 * non-blank text, the trimmed text goes to the callback and the dialog closes. The constructor
 * sizes and styles the window and wires the show, dismiss and editor listeners. onCreate registers
 * a lifecycle observer on a FragmentActivity host so that the host's destruction dismisses the
 * dialog. dismiss unregisters that observer and drops the weak host reference, and both show and
 * dismiss swallow exceptions.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.caltevio.mobile.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftSearchDialog extends Dialog {

    public final Context context;
    public final EditText searchInput;
    public final Function1<? super String, Unit> callback;
    /**
     * Created in the constructor, added to the host lifecycle in onCreate, and removed and set to
     * null in dismiss.
     */
    public LifecycleEventObserver lifecycleCallback;
    /**
     * Weak, so the dialog does not keep its activity reachable; set only when the context is a
     * FragmentActivity.
     */
    public WeakReference<FragmentActivity> activityLifecycleHelper;

    public GiftSearchDialog(Context context, Function1<? super String, Unit> callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        setContentView(inflater.inflate(R.layout.dialog_custom_gift_search, null));
        this.searchInput = findViewById(R.id.input_edit);
        setCanceledOnTouchOutside(true);

        // With no window, params stays null, and every following step checks for that.
        WindowManager.LayoutParams params = null;
        Window window = getWindow();
        if (window != null) params = window.getAttributes();

        if (params != null) {
            // The dialog spans the full width; the height is fixed at 50
            // dp.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = ScreenMetricsUtil.dpToPx(getContext(), 50.0f);
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }

        Window attrWindow = getWindow();
        // Changes to the attributes object take effect only after it is passed back through
        // setAttributes.
        if (attrWindow != null) attrWindow.setAttributes(params);

        Window animWindow = getWindow();
        if (animWindow != null) animWindow.setWindowAnimations(R.style.WindowBottomAnimationStyle);

        Window softWindow = getWindow();
        // Resize mode shrinks the window above the keyboard instead of letting the keyboard cover
        // the input.
        if (softWindow != null) softWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Window bgWindow = getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (bgWindow != null) bgWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // On show, focus moves to the input and the keyboard opens; if no view has focus yet,
        // SHOW_FORCED toggles the keyboard open instead.
        setOnShowListener(dialog -> {
            if (this.searchInput != null) {
                this.searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.showSoftInput(getCurrentFocus(), 0);
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        setOnDismissListener(dialog -> {
            // The keyboard opened for the search input goes away with the dialog.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && this.searchInput != null) {
                imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            }
        });
        if (this.searchInput != null) {
            this.searchInput.setOnEditorActionListener((v, actionId, event) -> {
                // The keyboard's search key hands the typed id to the callback and closes the
                // dialog; an empty input leaves the dialog open.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Example: "  123 " is sent as "123", while "   " trims to empty and is ignored,
                // but the search action is still consumed.
                String text = v.getText().toString().trim();
                if (!text.isEmpty()) {
                    this.callback.invoke(text);
                    dismiss();
                }
                return true;
            });
        }
        this.lifecycleCallback = (source, event) -> {
            // The dialog goes with its activity.
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
            }
        };
    }

    /**
     * super.dismiss runs first. The observer cleanup runs on every call, including the one made
     * from ON_DESTROY, and does nothing further once the fields are null.
     */
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
            WeakReference<FragmentActivity> activityLifecycleHelper = this.activityLifecycleHelper;
            if (activityLifecycleHelper != null) {
                FragmentActivity activity = activityLifecycleHelper.get();
                if (activity != null && this.lifecycleCallback != null) {
                    activity.getLifecycle().removeObserver(this.lifecycleCallback);
                }
                activityLifecycleHelper.clear();
            }
            this.lifecycleCallback = null;
            this.activityLifecycleHelper = null;
        } catch (Exception unused) {
        }
    }

    /**
     * A context that is not a FragmentActivity gets no observer, so such a dialog is not dismissed
     * automatically when its host is destroyed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.context;
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragmentActivity.getLifecycle().addObserver(this.lifecycleCallback);
            this.activityLifecycleHelper = new WeakReference<>(fragmentActivity);
        }
    }

    @Override
    public void show() {
        // Showing over a finishing or destroyed activity can throw a window token error, so those
        // cases return without showing, and any other failure from super.show is swallowed.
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
