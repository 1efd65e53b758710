/*
 * Holds six string keys that are fixed once, when the class is first initialized. The static block
 * calls KeyTable.resolve 27 times in a fixed order and keeps only five of the results, as
 * primaryKey through quinaryKey. The other resolve results are discarded. signKey is assembled
 * separately from SignConfig.suffix.
 */
package unnamed;

public abstract class ConfigKeys {
    public static final String quinaryKey;
    public static final String quaternaryKey;
    public static final String tertiaryKey;
    public static final String secondaryKey;
    public static final String primaryKey;
    public static final String signKey;

    static {
        // These calls run once, in this order. Their return values are dropped, and only the
        // resolve calls on primaryEntry, secondaryEntry, tertiaryEntry, quaternaryEntry and
        // quinaryEntry are assigned.
        KeyTable.resolve(KeyTable.preloadEntry1);
        KeyTable.resolve(KeyTable.preloadEntry2);
        KeyTable.resolve(KeyTable.preloadEntry3);
        KeyTable.resolve(KeyTable.preloadEntry4);
        primaryKey = KeyTable.resolve(KeyTable.primaryEntry);
        KeyTable.resolve(KeyTable.preloadEntry5);
        KeyTable.resolve(KeyTable.preloadEntry6);
        KeyTable.resolve(KeyTable.preloadEntry7);
        KeyTable.resolve(KeyTable.preloadEntry8);
        KeyTable.resolve(KeyTable.preloadEntry9);
        KeyTable.resolve(KeyTable.preloadEntry10);
        KeyTable.resolve(KeyTable.preloadEntry11);
        secondaryKey = KeyTable.resolve(KeyTable.secondaryEntry);
        tertiaryKey = KeyTable.resolve(KeyTable.tertiaryEntry);
        quaternaryKey = KeyTable.resolve(KeyTable.quaternaryEntry);
        KeyTable.resolve(KeyTable.preloadEntry12);
        KeyTable.resolve(KeyTable.preloadEntry13);
        KeyTable.resolve(KeyTable.preloadEntry14);
        KeyTable.resolve(KeyTable.preloadEntry15);
        quinaryKey = KeyTable.resolve(KeyTable.quinaryEntry);
        KeyTable.resolve(KeyTable.preloadEntry16);
        KeyTable.resolve(KeyTable.preloadEntry17);
        KeyTable.resolve(KeyTable.preloadEntry18);
        KeyTable.resolve(KeyTable.preloadEntry19);
        KeyTable.resolve(KeyTable.preloadEntry20);
        KeyTable.resolve(KeyTable.preloadEntry21);
        KeyTable.resolve(KeyTable.preloadEntry22);
        // signKey is the literal prefix followed by the suffix; for example, a suffix of "abc"
        // gives "sign_abc".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("sign_");
        stringBuilder.append(SignConfig.suffix);
        signKey = stringBuilder.toString();
    }
}
