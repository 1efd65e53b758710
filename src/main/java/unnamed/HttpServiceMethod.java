/*
 * Holds the request spec, the OkHttp call factory and the response converter fixed at
 * construction. Each subclass turns a call plus an invocation's arguments into the returned value
 * through invoke.
 */
package unnamed;

import okhttp3.Call;

public abstract class HttpServiceMethod extends ServiceInvoker {
    public final Call.Factory callFactory;
    public final ResponseConverter responseConverter;
    public final RequestSpec retrofit;

    public HttpServiceMethod(RequestSpec retrofit, Call.Factory callFactory, ResponseConverter responseConverter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    public abstract Object invoke(Call2 call, Object[] args);
}
