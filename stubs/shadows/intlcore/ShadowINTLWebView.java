// Stand-in for the INTL core's web view opener (native code that can't be had here): a Robolectric
// shadow keeping the last URL INTLWebView.openUrl was asked to open.
package intlcore;

import com.fenvitix.api.webview.INTLWebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(INTLWebView.class)
public class ShadowINTLWebView {
    public static String lastUrl;

    @Implementation
    protected static void openUrl(String url, int mode, boolean closeable, boolean showtoolbar, boolean showloading, String bgcolor) {
        lastUrl = url;
    }

    @Resetter
    public static void reset() {
        lastUrl = null;
    }
}
