// Stand-in for the INTL core's side of the plug-in bridge (native code that can't be had here): a
// Robolectric shadow keeping every plug-in report and callback IT hands over.
package intlcore;

import com.fenvitix.tools.IT;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(IT.class)
public class ShadowIT {

    /** One plug-in callback as the core received it. */
    public static class Callback {
        public final int observerId;
        public final String resultJson;
        public final String seqId;

        Callback(int observerId, String resultJson, String seqId) {
            this.observerId = observerId;
            this.resultJson = resultJson;
            this.seqId = seqId;
        }

        @Override
        public String toString() {
            return "callback " + observerId + " [" + seqId + "] " + resultJson;
        }
    }

    public static final List<Callback> callbacks = new ArrayList<>();
    public static final List<String> reports = new ArrayList<>();

    @Implementation
    protected static void reportPluginNative(String plugin, String version, String sdkName, String sdkVersion, String seqId) {
        reports.add(plugin + " " + version + " " + sdkName + " " + sdkVersion + " [" + seqId + "]");
    }

    @Implementation
    protected static void onPluginRetCallbackNative(int observerId, String resultJson, String seqId) {
        callbacks.add(new Callback(observerId, resultJson, seqId));
    }

    /** The last callback for an observer id, or null. */
    public static Callback last(int observerId) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).observerId == observerId) {
                return callbacks.get(i);
            }
        }
        return null;
    }

    @Resetter
    public static void reset() {
        callbacks.clear();
        reports.clear();
    }
}
