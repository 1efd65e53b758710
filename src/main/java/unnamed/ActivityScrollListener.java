package unnamed;

/**
 * A shared slot for one value: AutoMatchRecordView keeps the recorder of its hold-to-record
 * button here (kind 5), one for every view of that kind.
 */
public final class ActivityScrollListener {
    public static ActivityScrollListener instance;
    public final int kind;
    public Object value;

    public ActivityScrollListener(int kind) {
        this.kind = kind;
    }
}
