/*
 * Value class for a product's title, id, description, currency, price and type, compared field by
 * field.
 */
package unnamed

class PayDetails(val title: String, val productId: String, val description: String,
                 val priceCurrencyCode: String, val price: Long, val type: String) {

    override fun equals(other: Any?): Boolean = this === other || other is PayDetails
            && title == other.title
            && productId == other.productId
            && price == other.price
            && description == other.description
            && priceCurrencyCode == other.priceCurrencyCode
            && type == other.type
    /**
     * The hash also folds in the fixed text "{}" after productId, which changes the number but not
     * which objects hash equal, since equality ignores it.
     */
    override fun hashCode(): Int =
        title.hashCode().times(31).plus(productId.hashCode())
            .times(31).plus("{}".hashCode())
            .times(31).plus(price.hashCode())
            .times(31).plus(description.hashCode())
            .times(31).plus(priceCurrencyCode.hashCode())
            .times(31).plus(type.hashCode())

    override fun toString(): String = buildString {
        append("PayDetails(title=")
        append(title)
        append(", productId=")
        append(productId)
        // The skuDetail entry always prints the fixed text "{}"; it is not a field of this class.
        append(", skuDetail=")
        append("{}")
        append(", price=")
        append(price)
        append(", description=")
        append(description)
        append(", priceCurrencyCode=")
        append(priceCurrencyCode)
        append(", type=")
        append(type)
        append(")")
    }
}
