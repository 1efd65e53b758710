/*
 * Handler that calls a target object's private handleShow(IBinder) and handleHide() through
 * reflection: message what 0 shows using the token in obj, what 1 or 2 hides, and other values
 * only reach the base handler. Errors from the calls are printed, not rethrown.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PopupTokenHandler extends Handler {
    public final Method handleHideMethod;
    public final Method handleShowMethod;
    public final Object target;

    public PopupTokenHandler(Object obj) {
        this.target = obj;
        Method showMethod = null;
        Method method = null;
        // handleHide is looked up only after handleShow is found, so a missing handleShow leaves
        // both null and a missing handleHide leaves only it null.
        try {
            showMethod = obj.getClass().getDeclaredMethod("handleShow", IBinder.class);
            showMethod.setAccessible(true);
            method = obj.getClass().getDeclaredMethod("handleHide", new Class[0]);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        this.handleShowMethod = showMethod;
        this.handleHideMethod = method;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i == 1 || i == 2) {
                Method method = this.handleHideMethod;
                if (method != null) {
                    try {
                        method.invoke(this.target, new Object[0]);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // obj must be an IBinder for what 0, or the cast throws.
            IBinder token = (IBinder) message.obj;
            Method method3 = this.handleShowMethod;
            if (method3 != null) {
                // Exceptions thrown inside handleShow reach this catch wrapped in
                // InvocationTargetException.
                try {
                    method3.invoke(this.target, new Object[]{token});
                } catch (IllegalAccessException | InvocationTargetException | WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
        super.handleMessage(message);
    }
}
