/*
 * Paint that applies a Porter-Duff transfer mode, and whose state decides if setTextLocales
 * reaches Paint.
 */
package unnamed;

public final class XfermodePaint extends android.graphics.Paint {
    public final int state;

    public XfermodePaint(android.graphics.PorterDuff.Mode mode) {
        // Passes flags value 1 to Paint before the mode is applied.
        super(1);
        state = 0;
        setXfermode(new android.graphics.PorterDuffXfermode(mode));
    }

    private final void applyLocales(android.os.LocaleList localeList) {
    }

    @Override // android.graphics.Paint
    public void setTextLocales(android.os.LocaleList localeList) {
        // State 0 ignores the locales. Any other state passes them to Paint.
        switch (state) {
            case 0:
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    public XfermodePaint(int flags, int kind) {
        // state is assigned before the Paint constructor runs
        state = kind;
        super(flags);
    }

    public XfermodePaint() {
        super();
        // State 0 here means setTextLocales calls are ignored.
        state = 0;
    }
}
