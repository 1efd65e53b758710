package unnamed;

/** Told of AutoMatchRecordView's finished recording (AutoMatchRecordView.setRecordCompletedListener). */
public interface RecordCompletedListener {
}
