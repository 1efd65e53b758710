/*
 * Reads a product price entry from JSON and keeps only the currency code and the price in micros,
 * while the other keys are read and discarded.
 */
package unnamed;

import org.json.JSONObject;

public final class ProductPriceInfo {
    public final String priceCurrencyCode;
    public final long priceAmountMicros;

    public ProductPriceInfo(JSONObject jSONObject) {
        jSONObject.optString("billingPeriod");
        this.priceCurrencyCode = jSONObject.optString("priceCurrencyCode");
        jSONObject.optString("formattedPrice");
        // optLong returns 0 when the key is missing or not a number.
        this.priceAmountMicros = jSONObject.optLong("priceAmountMicros");
        jSONObject.optInt("recurrenceMode");
        jSONObject.optInt("billingCycleCount");
    }
}
