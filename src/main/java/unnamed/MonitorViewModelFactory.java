/*
 * ViewModel factory that builds a MonitorDetailsViewModel from the activity intent's keyId extra,
 * whatever class is requested.
 */
package unnamed;

import github.leavesczy.monitor.ui.MonitorDetailsActivity;

public final class MonitorViewModelFactory implements ViewModelFactory {
    public final MonitorDetailsActivity activity;

    public MonitorViewModelFactory(MonitorDetailsActivity activity) {
        this.activity = activity;
     }

    @Override
    public final ViewModel create(Class modalType) {
        // If the keyId extra is missing, 0 is used.
        return new MonitorDetailsViewModel(this.activity.getIntent().getLongExtra("keyId", 0L));
    }
}
