/*
 * Immutable pair of a primary and a secondary OutConfig whose equality, hash and text all come
 * from both fields.
 */
package unnamed;

public final class DualOutConfig {
    public final OutConfig primaryOutConfig;
    public final OutConfig secondaryOutConfig;

    public DualOutConfig(OutConfig primaryOutConfig, OutConfig secondaryOutConfig) {
        this.primaryOutConfig = primaryOutConfig;
        this.secondaryOutConfig = secondaryOutConfig;
    }

    @Override
    public final boolean equals(Object o) {
        // Both fields must be non-null, since equals and hashCode call methods on them directly.
        if (o != this) {
            if (o instanceof DualOutConfig) {
                DualOutConfig other = (DualOutConfig) o;
                if (primaryOutConfig.equals(other.primaryOutConfig) && secondaryOutConfig.equals(other.secondaryOutConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The primary hash is XORed with 0xf4243, which is 1000003, and multiplied by 1000003
        // before the secondary hash is mixed in, so the order of the fields matters.
        int h = (primaryOutConfig.hashCode() ^ 0xf4243) * 1000003;
        return secondaryOutConfig.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        return "DualOutConfig{primaryOutConfig=" + primaryOutConfig + ", secondaryOutConfig=" + secondaryOutConfig + "}";
    }
}
