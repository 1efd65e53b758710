/*
 * Proxy call handler that forwards each call's proxy, method and arguments to
 * ServiceInvoker.invoke and returns whatever it returns.
 */
package unnamed;

import com.netease.nimlib.biz.ServiceInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class NimInvocationHandler implements InvocationHandler {
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        return ServiceInvoker.invoke(obj, method, objArr);
    }
}
