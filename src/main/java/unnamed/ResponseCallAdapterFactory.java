package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter factory of NetClient. The service interfaces return Retrofit calls or are
 * suspend functions returning ServiceResult; Retrofit's own adapters serve both, so this factory
 * claims no return type and lets Retrofit use them.
 */
public final class ResponseCallAdapterFactory extends CallAdapter.Factory {
    public final int variant;

    public ResponseCallAdapterFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
