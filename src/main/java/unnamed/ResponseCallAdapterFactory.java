/*
 * Adapts Retrofit service calls. A method returning Call<T> gets Retrofit's call wrapped in
 * RetrofitHttpCall, whose enqueue hands results to the callback on the main thread. Any other
 * return type, and any suspend function's call, goes to the RxJava 2 factory. That factory answers
 * null for types it does not handle, so Retrofit tries its next factory. The wrapper forwards
 * every other member to the wrapped call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.SkipCallbackExecutor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The call adapter factory of NetClient. Service methods returning {@link Call} get Retrofit's
 * call wrapped as a {@link RetrofitHttpCall}; RxJava return types go to Retrofit's RxJava 2 adapter;
 * suspend functions are left to Retrofit's own adapters.
 */
public final class ResponseCallAdapterFactory extends CallAdapter.Factory {
    public final int variant;
    /**
     * Created once per factory and asked about every return type this factory does not wrap
     * itself.
     */
    private final CallAdapter.Factory rxFactory = RxJava2CallAdapterFactory.create();

    public ResponseCallAdapterFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Only a bare Call without the suspend marker is wrapped here, so both Observable<Foo> and
        // a suspend function reach the RxJava factory.
        if (raw != Call.class || isSuspendCall(annotations)) {
            return rxFactory.get(returnType, annotations, retrofit);
        }
        // A raw Call has no element type to read, so the service method is rejected here.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Call return type must be parameterized as Call<Foo>");
        }
        // The first type argument is the body type: Call<List<User>> gives List<User>, and Call<?
        // extends Foo> gives its bound Foo.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new RetrofitHttpCall<>(call);
            }
        };
    }

    /** Retrofit asks for a suspend function's call as a Call marked with {@link SkipCallbackExecutor}. */
    private static boolean isSuspendCall(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof SkipCallbackExecutor) {
                return true;
            }
        }
        return false;
    }

    /** Hands every member to Retrofit's call. */
    static final class RetrofitHttpCall<T> implements Call<T> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Call<T> delegate;

        RetrofitHttpCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            // Runs on the caller's thread and returns directly; only enqueue moves the result to
            // the main thread.
            return delegate.execute();
        }

        /** As Retrofit's own calls on Android (ExecutorCallbackCall): the callback runs on the main thread. */
        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The wrapper, not the delegate, is handed to the callback, so the callback
                    // sees the same call object that was enqueued.
                    MAIN.post(() -> callback.onResponse(RetrofitHttpCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    MAIN.post(() -> callback.onFailure(RetrofitHttpCall.this, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone is wrapped again, so it also delivers on the main thread.
            return new RetrofitHttpCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
