/*
 * Passes each received value, cast to BillingDetails, to the handler together with the source
 * CompressEngine's tag, read at call time.
 */
package unnamed;

public final class ResultConsumer implements Consumer2 {
    public final ResultHandler handler;
    public final CompressEngine source;

    public ResultConsumer(ResultHandler handler, CompressEngine source) {
        this.handler = handler;
        this.source = source;
    }

    @Override
    public final void accept(Object o) {
        BillingDetails billingDetails = (BillingDetails) o;
        String tag = this.source.tag;
        this.handler.handle(billingDetails, tag);
    }
}
