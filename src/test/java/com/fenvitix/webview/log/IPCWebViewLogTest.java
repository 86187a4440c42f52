/*
 * Checks IPCWebViewLog, a process-wide logger. While bound, it sends lines through a WebViewAIDL
 * binder to WebViewLogService; otherwise it logs them itself. The service writes accepted lines
 * under the tag INTL, and the unbound logger writes under INTLWebView. Each test first clears the
 * logger's bound flag and service reference.
 */
package com.fenvitix.webview.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.fenvitix.webview.WebViewAIDL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IPCWebViewLogTest {

    @Before
    public void unboundLogger() {
        // a web view page of an earlier test may have left the process-wide logger bound
        ReflectionHelpers.setField(IPCWebViewLog.getInstance(), "mBound", false);
        ReflectionHelpers.setField(IPCWebViewLog.getInstance(), "mLogService", null);
    }

    /**
     * Creates the log service, takes its binder and registers it with the shadow application, so a
     * later bindService for that component connects to this binder.
     */
    private IBinder bindLogService(Application app) {
        IBinder binder = Robolectric.buildService(WebViewLogService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebViewLogService.class), binder);
        return binder;
    }

    @Test
    public void lineGoesThroughBoundBinderToMainProcessLog() {
        Application app = RuntimeEnvironment.getApplication();
        bindLogService(app);
        IPCWebViewLog log = IPCWebViewLog.getInstance();
        log.bindService(app);
        // The service connection is delivered on the main looper, so it must run before the first
        // line is logged.
        shadowOf(Looper.getMainLooper()).idle();
        log.w("page loaded");
        log.unbindService(app);
        log.e("after unbind");

        // A single INTL entry, at WARN, shows that the line logged after unbind did not go through
        // the binder.
        assertEquals(1, ShadowLog.getLogsForTag("INTL").size());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("INTL").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("page loaded", item.msg);
        assertEquals("after unbind", ShadowLog.getLogsForTag("INTLWebView").get(0).msg);
    }

    @Test
    public void blankLineOrUnknownLevelIsDropped() throws Exception {
        WebViewAIDL service = WebViewAIDL.Stub.asInterface(bindLogService(RuntimeEnvironment.getApplication()));
        // Blank and null text are tried at level 2, and non-blank text at levels 0 and 5; none of
        // the four may reach INTL.
        service.writeLog(2, "  ");
        service.writeLog(2, null);
        service.writeLog(0, "level 0");
        service.writeLog(5, "level 5");
        assertTrue(ShadowLog.getLogsForTag("INTL").isEmpty());
    }
}
