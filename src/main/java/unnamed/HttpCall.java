package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The call the service interfaces return: Retrofit's {@link Call}, handed out by
 * {@link ResponseCallAdapterFactory}. Callers enqueue it under the names {@code d} and {@code S}.
 */
public interface HttpCall<T> extends Call<T> {

    default void d(Callback<T> callback) {
        enqueue(callback);
    }

    default void S(Callback<T> callback) {
        enqueue(callback);
    }
}
