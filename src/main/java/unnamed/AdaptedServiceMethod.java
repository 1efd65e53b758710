/*
 * HTTP method handler that, when invoked, ignores the argument array and passes the given call to
 * its stored result adapter. Whatever that adapter produces becomes the result of the invocation.
 */
package unnamed;

import okhttp3.Call;

public final class AdaptedServiceMethod extends HttpMethodHandler {
    public final ResultAdapter callAdapter;

    public AdaptedServiceMethod(RequestSpec requestSpec, Call.Factory factory, BodyConverter converter, ResultAdapter callAdapter) {
        super(requestSpec, factory, converter);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object invoke(Call2 call2, Object[] objArr) {
        return this.callAdapter.adapt(call2);
    }
}
