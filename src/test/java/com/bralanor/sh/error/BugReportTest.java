package com.bralanor.sh.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugReportTest {

    @Test
    public void crashReportShowsTheTraceClosesAndSharesIt() {
        DefaultUncaughtHandler handler = (DefaultUncaughtHandler) Thread.getDefaultUncaughtExceptionHandler();
        handler.reportException(Thread.currentThread(), new IllegalStateException("坏了"));
        Intent report = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(BugReportActivity.class.getName(), report.getComponent().getClassName());

        BugReportActivity screen = TestSupport.start(BugReportActivity.class, report);
        String trace = TestSupport.text(screen, R.id.tvMsg);
        assertTrue(trace.startsWith("java.lang.IllegalStateException: 坏了"));
        assertTrue(trace.contains("BugReportTest.crashReportShowsTheTraceClosesAndSharesIt"));

        TestSupport.click(screen, R.id.tvRight);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(trace, share.getStringExtra(Intent.EXTRA_TEXT));

        TestSupport.click(screen, R.id.tvLeft);
        assertTrue(screen.isFinishing());
    }
}
