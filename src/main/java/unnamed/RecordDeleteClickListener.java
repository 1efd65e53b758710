package unnamed;

import android.view.View;

import com.caltevio.mobile.view.match.AutoMatchRecordView;

/**
 * The delete button of AutoMatchRecordView: the recording is dropped, and the next press of the
 * voice button records anew.
 */
public final class RecordDeleteClickListener implements View.OnClickListener {
    public final AutoMatchRecordView view;

    public RecordDeleteClickListener(AutoMatchRecordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.recordState = 0;
    }
}
