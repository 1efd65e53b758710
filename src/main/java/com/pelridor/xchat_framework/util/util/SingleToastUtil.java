/*
 * Shows toasts from any thread, posting off-main-thread calls to the main looper through
 * ThreadUtil and building each toast from the application context. Below Android 8.0 each toast's
 * internal handler is swapped by reflection for a ProxyTNHandler, which invokes the toast's own
 * show and hide methods and prints their exceptions instead of letting them escape. Overloads
 * without a duration use the long length.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SingleToastUtil {
    private static boolean isReflectedHandler;

    /**
     * A null context or application context, or empty text, shows nothing; any exception while
     * building or showing is printed, not thrown.
     */
    private static void doShowToast(String text, int duration) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null && context.getApplicationContext() != null && !StringUtils.isEmpty(text)) {
            try {
                Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
                fixToastBadTokenException(toast);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Below API 26 each toast's internal handler is replaced so a BadTokenException on show is caught.
    private static void fixToastBadTokenException(Toast toast) {
        // The flag is set even if reflection failed. Every toast has its own internal handler, so
        // the reflection runs for each toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SingleToastUtil.reflectTNHandler(toast);
            isReflectedHandler = true;
        }
    }

    /**
     * If mTN or mHandler is absent on this platform, the exception is caught and printed, and the
     * toast keeps its own handler.
     */
    private static void reflectTNHandler(Toast toast) {
        try {
            Field field = toast.getClass().getDeclaredField("mTN");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object tnObject = field.get(toast);
            if (tnObject == null) {
                return;
            }
            field = tnObject.getClass().getDeclaredField("mHandler");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            // The proxy's no-argument Handler constructor binds it to the calling thread's looper,
            // which is the main looper when this is reached via showToast.
            field.set(tnObject, new ProxyTNHandler(tnObject));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text, int duration) {
        // Off the main thread the toast is posted, so this returns before it appears.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.runOnUiThread(() -> doShowToast(text, duration));
        } else {
            doShowToast(text, duration);
        }
    }

    public static void showToast(int resId, int duration) {
        // A resource id of 0 is ignored and shows nothing.
        if (resId == 0) {
            return;
        }
        showToast(BasicConfig.INSTANCE.getAppContext().getString(resId), duration);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }

    /**
     * Message 0 shows using the window token in msg.obj, and 1 and 2 hide; each is handled by
     * invoking the matching method on the wrapped object.
     */
    private static class ProxyTNHandler extends Handler {
        private final Object tnObject;
        private Method handleShowMethod;
        private Method handleHideMethod;

        ProxyTNHandler(final Object tnObject) {
            this.tnObject = tnObject;
            try {
                // If handleShow is missing, handleHide is never looked up, so both stay null and
                // every message is ignored.
                handleShowMethod = tnObject.getClass().getDeclaredMethod("handleShow", IBinder.class);
                handleShowMethod.setAccessible(true);
                handleHideMethod = tnObject.getClass().getDeclaredMethod("handleHide");
                handleHideMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    IBinder windowToken = (IBinder) msg.obj;
                    if (handleShowMethod != null) {
                        try {
                            handleShowMethod.invoke(tnObject, windowToken);
                        } catch (IllegalAccessException | InvocationTargetException | WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                case 2:
                    if (handleHideMethod != null) {
                        try {
                            handleHideMethod.invoke(tnObject);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
