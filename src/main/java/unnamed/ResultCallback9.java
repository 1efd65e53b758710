package unnamed;

/**
 * Two outcome callbacks without arguments. Neither carries a result or an error.
 */
public interface ResultCallback9 {
    void onError();

    void onSuccess();
}
