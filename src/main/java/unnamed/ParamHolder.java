package unnamed;

/**
 * Holds a ResultBase as its delegate and adds no behaviour of its own.
 */
public final class ParamHolder extends BaseHolder2 {
    public final ResultBase delegate;

    /**
     * @param resultBase result base object
     */
    public ParamHolder(ResultBase resultBase) {
        this.delegate = resultBase;
    }
}
