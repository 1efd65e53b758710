/*
 * Abstract BaseOptions subtype whose only addition is a zero constant.
 */
package unnamed;

public abstract class BaseConfigSpec extends BaseOptions {
    public static final int DEFAULT_VALUE = 0;
}
