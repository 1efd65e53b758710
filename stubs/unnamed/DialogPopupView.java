/*
 * Stand-in for XPopup's CenterPopupView, the base of the app's popup dialogs (AbstractPopupDialog), which
 * the tree holds only under this name: XPopup is not served. The popup's layout
 * (getImplLayoutId) is inflated once, centred over a dimmed full-screen window of its own, with
 * onCreate on the first show and onDismiss after each close; the back key and a touch outside
 * the content close it as its PopupInfo allows. No show/hide animations. Like XPopup's popups it
 * is a LifecycleOwner: resumed while shown, back to created when closed, destroyed when closed
 * with PopupInfo.destroyOnDismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class DialogPopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    /** The inflated content of getImplLayoutId(), once shown. */
    public View popupImplView;
    /** The window the popup shows in (XPopup's BasePopupView.dialog), made on the first show. */
    public Dialog dialog;
    private boolean created;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public DialogPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of the popup's content. */
    public int getImplLayoutId() {
        return 0;
    }

    /** The widest the content may be, in pixels; 0 for no limit. */
    public int getMaxWidth() {
        return 0;
    }

    /** The highest the content may be, in pixels; 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    /** Called once, on the first show, after the content is inflated. */
    public void onCreate() {
    }

    /** Called after the popup has closed. */
    public void onDismiss() {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public DialogPopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setOnDismissListener(d -> {
                lifecycleRegistry.setCurrentState(popupInfo.destroyOnDismiss
                        ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED);
                onDismiss();
            });
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        dialog.setCancelable(popupInfo.dismissOnBack);
        if (!popupInfo.focusable && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        if (popupInfo.autoOpenSoftInput && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                int maxWidth = getMaxWidth();
                if (maxWidth > 0) params.width = maxWidth;
                addView(popupImplView, params);
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    popupImplView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                        if (b - t > maxHeight) {
                            params.height = maxHeight;
                            v.post(v::requestLayout);
                        }
                    });
                }
            }
            onCreate();
        }
        dialog.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A touch on the dimmed area outside the content closes the popup when its info allows. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside
                && !isOnContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private boolean isOnContent(float x, float y) {
        View content = popupImplView;
        return content != null && x >= content.getLeft() && x < content.getRight()
                && y >= content.getTop() && y < content.getBottom();
    }
}
