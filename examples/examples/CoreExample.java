package examples;

import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The INTL core's part: with MainActivity started, the core's calls into its Java side (device
 * info, cutout, plug-ins loaded by name, the web view), printing what came back. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so every part below runs
        // against one resumed MainActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("=== device info");
        DeviceInfoPart.run(activity);
        System.out.println("=== display cutout");
        CutoutPart.run(activity);
        System.out.println("=== SquareEnix sign-in and extend");
        SquareEnixPart.run();
        System.out.println("=== push, crash, Firebase extend");
        // Push runs after setup: setTag and deleteTag answer only once INTLSDK has its activity.
        PushPart.run(activity);
        System.out.println("=== web view");
        WebViewPart.run(activity);
    }
}
