package examples;

import android.app.Activity;

import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.cutout.DisplayCutoutManager;
import com.fenvitix.foundation.Singleton;

import intlcore.ShadowIT;

/** The INTL core's cutout calls: loads the cutout data for the started activity. */
public class CutoutPart {

    public static void run(Activity activity) {
        DisplayCutoutManager manager = Singleton.getSingleton(DisplayCutoutManager.class);
        manager.initialize(activity);
        System.out.println("cutout manager initialized: " + manager.isInitial() + ", type " + manager.getType());
        // The count is taken before loading, so a larger count afterwards means the load answered
        // at once instead of waiting for insets.
        int before = ShadowIT.callbacks.size();
        manager.loadDisplayCutoutData();
        if (ShadowIT.callbacks.size() == before) {
            // No insets yet: the result comes once the decor view receives them.
            System.out.println("no window insets yet: the 1501 result comes when the activity is shown");
        } else {
            System.out.println("core received: " + ShadowIT.last(INTLObserverID.INTL_OBSERVER_ID_CUTOUT_RESULT));
        }
    }
}
