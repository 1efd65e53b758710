/*
 * Value holding a product type string in one of three variants set by the constructor used; copy
 * needs a type, and only the named variant prints as its type in angle brackets.
 */
package unnamed;

public final class ProductSpec {
    // 0: empty, 1: copy of another spec, 2: named marker
    public final int variant;
    public String productType;

    public ProductSpec(ProductSpec productSpec) {
        this.variant = 1;
        this.productType = productSpec.productType;
    }

    public ProductSpec copy() {
        if (this.productType != null) {
            return new ProductSpec(this);
        }
        SdkToggleTask.throwIllegalArgumentMessage("Product type must be set");
        return null;
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 2:
                // A spec named "subs" prints as <subs>.
                return new StringBuilder("<").append(this.productType).append('>').toString();
            default:
                return super.toString();
        }
    }

    public ProductSpec() {
        this.variant = 0;
    }

    public ProductSpec(String productType) {
        this.variant = 2;
        this.productType = productType;
    }
}
