/*
 * Declares three no-argument callbacks, prepare, reset and release, none of which return a value.
 */
package unnamed;

public interface VerifyCodeStepCallbacks {

    void prepare();

    void reset();

    void release();
}
