package com.qualerix.library_utils.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LogUtil's set-up of the log folders and its lookup of the calling code for each log line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilTest {
    @Test
    public void initPutsLogsInTheLogFolderAndCacheUnderCacheDir() {
        Application app = ApplicationProvider.getApplicationContext();
        LogUtil.init(app, null);
        File logDir = new File(XLogProxy.logPath);
        assertTrue(logDir.isDirectory());
        assertEquals("log", logDir.getName());
        assertEquals(new File(app.getCacheDir(), "logs"), new File(XLogProxy.logCacheFileDir));
    }

    @Test
    public void stackElementNamesTheCallerOutsideLogUtil() {
        LogPrintStackBean bean = LogUtil.getLogStackTraceElement(3);
        assertEquals(LogUtilTest.class.getName(), bean.getClassName());
        assertEquals("stackElementNamesTheCallerOutsideLogUtil", bean.getMethodName());
        assertEquals("LogUtilTest.java", bean.getFileName());
    }
}
