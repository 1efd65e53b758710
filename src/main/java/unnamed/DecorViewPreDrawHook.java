/*
 * Runs once, on the window's first pre-draw, and swaps the Handler.Callback of the view root's
 * accessibility interaction controller for an AccessibilityCallbackWrapper that carries the
 * listener and the tag. It reaches the view root through the hidden View.getViewRootImpl, the
 * controller through ReflectUtils, and the handler's mCallback field by reflection. If any step
 * yields null, the hook does nothing, and any thrown error is swallowed.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Window DecorView 的 PreDraw 钩子。
 * <p>
 * 在首次预绘制时，通过反射把无障碍交互控制器 Handler 的回调替换为包装回调。
 * </p>
 */
public final class DecorViewPreDrawHook implements ViewTreeObserver.OnPreDrawListener {

    public final Window window;

    public final AccessibilityHookListener listener;

    public final String tag;

    public DecorViewPreDrawHook(Window window, AccessibilityHookListener interactionHandler, String hookTag) {
        this.window = window;
        this.listener = interactionHandler;
        this.tag = hookTag;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        try {
            View decorView = this.window.getDecorView();
            // Unregistering comes first, so the hook runs a single time even when a later
            // reflective step fails.
            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
            Object viewRoot = null;
            try {
                Method declaredMethod = View.class.getDeclaredMethod("getViewRootImpl", new Class[0]);
                declaredMethod.setAccessible(true);
                viewRoot = declaredMethod.invoke(decorView, new Object[0]);
            } catch (Throwable ignored) {
            }
            if (viewRoot != null) {
                Object controller = ReflectUtils.invokeMethod(viewRoot.getClass(), viewRoot, "getAccessibilityInteractionController", null, null);
                if (controller != null) {
                    Object handler = ReflectUtils.getFieldValue(controller.getClass(), "mHandler", controller);
                    if (handler != null) {
                        Field declaredField = Handler.class.getDeclaredField("mCallback");
                        declaredField.setAccessible(true);
                        Handler.Callback callback = (Handler.Callback) declaredField.get(handler);
                        // When the callback is already a wrapper, it is left alone, so a second
                        // hook on the same handler does not wrap the wrapper.
                        if (!(callback instanceof AccessibilityCallbackWrapper)) {
                            declaredField.set(handler, new AccessibilityCallbackWrapper(callback, this.listener, this.tag));
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Returns true so the current draw proceeds whatever the hook's outcome.
        return true;
    }
}
