/*
 * Concrete BaseRecordSource that adds nothing and passes its options and stats to its superclass.
 */
package unnamed;

public final class CachedRecordAdapter extends BaseRecordSource {
    public CachedRecordAdapter(FileOutputOptionsWrapper fileOutputOptionsWrapper, RecordingStats recordingStats) {
        super(fileOutputOptionsWrapper, recordingStats);
    }
}
