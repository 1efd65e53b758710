package unnamed;

/**
 * Callback taking one result of any type.
 */
public interface ResultCallback4 {
    void onResult(Object data);
}
