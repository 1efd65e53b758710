/*
 * Collects stored ANR reports from the reports directory, keeps only the valid ones, sorts them
 * and sends at most five in one batch under the "anr_reports" key. The upload callback receives
 * the whole sorted list. Any throwable raised along the way is recorded through CrashReporter
 * against this class rather than thrown to the caller.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

public abstract class AnrReportUploader {
    public static final AtomicBoolean uploading = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        // Returns early if this class is already in CrashReporter's reported set, or if
        // DeepLinkBuilder reports a restricted state.
        boolean contains = CrashReporter.reportedObjects.contains(AnrReportUploader.class);
        try {
            if (contains || DeepLinkBuilder.isRestricted()) {
                return;
            }
            File anrRootDir = FutureUtils.getReportsDir();
            File[] listFiles = anrRootDir == null ? null : anrRootDir.listFiles(new ReportFileFilter(3));
            // A missing directory or a failed listing gives null, which becomes an empty array, so
            // sendReports is still called, with an empty JSON array.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            ArrayList dataList = new ArrayList(listFiles.length);
            for (File file : listFiles) {
                dataList.add(ScreenUtils.loadReport(file));
            }
            List lastList = new ArrayList();
            for (Object anr : dataList) {
                if (((ErrorReport) anr).isValid()) {
                    lastList.add(anr);
                }
            }
            // ReportComparator(0) sets the order, and that order decides which reports fall inside
            // the five-item batch.
            List validList = CollectionsKt.Q(lastList, new ReportComparator(0));
            JSONArray uploadArray = new JSONArray();
            // The bound is min(size, 5). With 8 valid reports it is 5, and with 3 it is 3, so
            // small lists are never indexed past their end.
            IntRangeIterator itr = MathUtils.range(0, Math.min(validList.size(), 5)).iterator();
            while (itr.hasMore) {
                uploadArray.put(validList.get(itr.nextInt()));
            }
            // The callback gets validList, the full sorted list, not just the slice that was put
            // into uploadArray.
            FutureUtils.sendReports("anr_reports", uploadArray, new UploadCallback(validList, 0));
        } catch (Throwable th) {
            CrashReporter.recordCrash(AnrReportUploader.class, th);
        }
    }
}
