/*
 * Base class that calls the BaseRecordSource constructor with both arguments null.
 */
package unnamed;

public abstract class NullArgsBase extends BaseRecordSource {
    protected NullArgsBase() {
        super(null, null);
    }
}
