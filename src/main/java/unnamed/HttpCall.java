package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The call the service interfaces return: Retrofit's {@link Call}, handed out by
 * {@link ResponseCallAdapterFactory}. Callers enqueue it under the names {@code d} and {@code S}, with
 * callbacks typed as they pass them (raw).
 */
public interface HttpCall<T> extends Call<T> {

    @SuppressWarnings("unchecked")
    default void d(Callback callback) {
        enqueue((Callback<T>) callback);
    }

    @SuppressWarnings("unchecked")
    default void S(Callback callback) {
        enqueue((Callback<T>) callback);
    }
}
