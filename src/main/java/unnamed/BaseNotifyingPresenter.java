/*
 * Abstract IBaseCore base that reads the context from the global BasicConfig singleton and passes
 * client notifications to ServiceLocator.dispatch by listener class and method name.
 */
package unnamed;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

public abstract class BaseNotifyingPresenter implements IBaseCore {
    public Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    public void notifyClients(Class<? extends NotifyClientListener> clientListener, String methodName) {
        ServiceLocator.dispatch(clientListener, methodName);
    }

    public void notifyClients(Class<? extends NotifyClientListener> clientListener, String methodName, Object... args) {
        ServiceLocator.dispatch(clientListener, methodName, args);
    }
}
