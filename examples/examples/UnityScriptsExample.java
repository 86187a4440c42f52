package examples;

import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Unity scripts' part: with MainActivity started, the game's calls into the Java plug-ins,
 * payment and tools, printing each answer. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample {

    @Test
    public void run() {
        // One started activity is shared by all three parts, so anything one part leaves on it is
        // visible to the next.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("=== Unity plug-ins");
        UnityPluginsPart.run(activity);
        System.out.println("=== payment");
        PaymentPart.run(activity);
        System.out.println("=== tools");
        ToolsPart.run(activity);
    }
}
