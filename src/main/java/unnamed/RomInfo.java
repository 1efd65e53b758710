/*
 * Holds a ROM name and version. The no-argument constructor leaves both null but makes toString
 * print them, while the two-argument constructor sets them and toString then uses Object's default
 * form.
 */
package unnamed;

public final class RomInfo {
    // 0 formats as RomInfo in toString, 1 falls back to the default representation
    public final int variant;
    public String name;
    public String version;

    public RomInfo(String name, String version) {
        this.variant = 1;
        this.name = name;
        this.version = version;
    }

    public RomInfo() {
        this.variant = 0;
    }

    @Override
    public String toString() {
        switch (variant) {
            case 0:
                return StringBuilders.build(new StringBuilder("RomInfo{name=").append(name).append(", version="), version, "}");
            default:
                return super.toString();
        }
    }
}
