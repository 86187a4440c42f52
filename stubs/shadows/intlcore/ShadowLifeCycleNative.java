// Stand-in for the INTL core's lifecycle entry points (native code that can't be had here): a
// Robolectric shadow keeping each lifecycle event the game activity passes to the core.
package intlcore;

import android.content.Intent;

import com.fenvitix.core.lifecycle.LifeCycleNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call only appends its name to one shared static list. Activity results add both codes,
 * permission results add the request code, and intents and grant arrays are dropped.
 */
@Implements(LifeCycleNative.class)
public class ShadowLifeCycleNative {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected void onCreate(Intent intent) {
        events.add("onCreate");
    }

    @Implementation
    protected void onStart() {
        events.add("onStart");
    }

    @Implementation
    protected void onResume() {
        events.add("onResume");
    }

    @Implementation
    protected void onPause() {
        events.add("onPause");
    }

    @Implementation
    protected void onStop() {
        events.add("onStop");
    }

    @Implementation
    protected void onDestroy() {
        events.add("onDestroy");
    }

    @Implementation
    protected void onNewIntent(Intent intent) {
        events.add("onNewIntent");
    }

    @Implementation
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult " + requestCode + " " + resultCode);
    }

    @Implementation
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        events.add("onRequestPermissionsResult " + requestCode);
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
