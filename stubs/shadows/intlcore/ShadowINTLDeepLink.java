// Stand-in for the INTL core's deep-link entry (native code that can't be had here): a Robolectric
// shadow keeping each deep link handed to the core.
package intlcore;

import com.fenvitix.api.deeplink.INTLDeepLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(INTLDeepLink.class)
public class ShadowINTLDeepLink {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void receive(String deeplink) {
        received.add(deeplink);
    }

    @Resetter
    public static void reset() {
        received.clear();
    }
}
