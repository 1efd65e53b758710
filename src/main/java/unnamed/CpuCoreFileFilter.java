/*
 * Filters file names in one of two ways chosen by mode. Mode 0 passes the decision to Crashlytics
 * report persistence; every other mode accepts names such as cpu0 or cpu12.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class CpuCoreFileFilter implements FilenameFilter {
    public final int mode;

    public CpuCoreFileFilter(int i) {
        this.mode = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                return CrashlyticsReportPersistence.a(file, str);
            default:
                // The whole name must match, so cpu alone or cpufreq is rejected.
                return Pattern.matches("cpu[0-9]+", str);
        }
    }
}
