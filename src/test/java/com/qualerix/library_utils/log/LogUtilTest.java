package com.qualerix.library_utils.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * LogUtil writes through XLogProxy into the log directory: info lines go to the file, debug lines
 * (below the file level) do not. XLogProxy's package is instrumented so that Robolectric turns its
 * System.loadLibrary calls into no-ops, as they are on a device where the library is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.qualerix.library_utils.log")
public class LogUtilTest {
    @Test
    public void infoLineIsWrittenToTheLogFile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File dir = new File(app.getFilesDir(), "logtest");
        LogUtil.init(app, dir.getPath());
        LogUtil.i("LogUtilTest", "hello log file");
        LogUtil.d("LogUtilTest", "debug stays out");
        XLogProxy.flushToDisk();
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith(XLogProxy.getLogName(0)));
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("[LogUtilTest]") && text.contains("hello log file"));
        assertTrue(text, !text.contains("debug stays out"));
    }
}
