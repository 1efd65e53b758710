/*
 * Base type for converting a StringValue into a result object of any type.
 */
package unnamed;

public abstract class ResultMapper {
    public abstract Object map(StringValue stringValue);
}
