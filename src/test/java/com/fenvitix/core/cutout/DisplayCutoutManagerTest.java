/*
 * Robolectric tests of DisplayCutoutManager. They check the screen size, status bar height, safe
 * area and cutout rectangles it reports, and which vendor type it picks on SDK 27. Each test gets
 * a fresh singleton with mIsInitial reset and ShadowIT cleared. Results are read from ShadowIT's
 * last record for id 1501 and parsed into INTLCutoutResult. Tests that change SDK_INT rely on
 * restoreSdk to put it back.
 */
package com.fenvitix.core.cutout;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.fenvitix.api.cutout.INTLCutoutResult;
import com.fenvitix.foundation.Singleton;

import intlcore.ShadowIT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xxhdpi") // a 1200 x 2400 px display, status bar 24dp = 72 px
public class DisplayCutoutManagerTest {
    /**
     * The real SDK level, captured when each test instance is created.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private DisplayCutoutManager manager;

    @Before
    public void freshManager() {
        ShadowIT.reset();
        // Resetting the static flag and removing the singleton makes each test initialize from
        // scratch instead of inheriting a previous test's state.
        ReflectionHelpers.setStaticField(DisplayCutoutManager.class, "mIsInitial", false);
        Singleton.Remove(DisplayCutoutManager.class);
        manager = Singleton.getSingleton(DisplayCutoutManager.class);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private INTLCutoutResult load(Activity activity) throws Exception {
        manager.initialize(activity);
        manager.loadDisplayCutoutData();
        // Null when the manager has not reported a result yet.
        return ShadowIT.last(1501) == null ? null : new INTLCutoutResult(ShadowIT.last(1501).resultJson);
    }

    private static void assertScreen(INTLCutoutResult r, Rect safeArea) {
        // At xxhdpi the scale is 3, so 400dp gives 1200 px, 800dp gives 2400 px and 24dp gives 72
        // px.
        assertEquals(1200, r.screenWidth_);
        assertEquals(2400, r.screenHeight_);
        assertEquals(72, r.statusBarHeight_);
        assertEquals(safeArea, r.safeArea_);
    }

    @Test
    public void shownActivityWithoutCutoutGetsTheWholeScreenAtOnce() throws Exception {
        // setup() attaches and resumes the activity, so insets exist and the result is reported
        // immediately.
        INTLCutoutResult r = load(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(r.hasCutout_);
        assertNull(r.cutoutRects_);
        assertScreen(r, new Rect(0, 0, 1200, 2400));
    }

    @Test
    public void beforeInsetsTheResultWaitsForThemAndLeavesTheCutoutOut() throws Exception {
        // create() alone leaves the window without insets, so nothing is reported yet.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNull(load(activity));

        Rect notch = new Rect(500, 0, 700, 80);
        View decor = activity.getWindow().getDecorView();
        // Dispatching insets with an 80 px top cutout triggers the pending report, and the safe
        // area's top moves to 80.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, notch, null, null)).build());
        INTLCutoutResult r = new INTLCutoutResult(ShadowIT.last(1501).resultJson);
        assertTrue(r.hasCutout_);
        assertEquals(Arrays.asList(notch), r.cutoutRects_);
        assertScreen(r, new Rect(0, 80, 1200, 2400));
    }

    @Test
    public void onOreoTheManufacturerPicksTheVendor() {
        // At SDK 27 the vendor type is chosen from the manufacturer string, not from platform
        // cutout insets.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        String[][] cases = {{"HUAWEI", "HuaweiDisplayCutout"}, {"samsung", "SamsungDisplayCutout"},
                {"Xiaomi", "MiDisplayCutout"}, {"OPPO", "OPPODisplayCutout"}, {"vivo", "VIVODisplayCutout"},
                {"Google", "UnsupportedDisplayCutout"}};
        for (String[] c : cases) {
            // Each case needs a fresh manager because the type is fixed on first initialize. The
            // manufacturer is passed as the assertion message so a failure names its case.
            freshManager();
            ShadowBuild.setManufacturer(c[0]);
            manager.initialize(Robolectric.buildActivity(Activity.class).get());
            assertEquals(c[0], c[1], manager.getType());
        }
    }

    @Test
    public void xiaomiNotchHiddenByForceBlackLeavesTheWholeScreen() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        ShadowBuild.setManufacturer("Xiaomi");
        // The notch property marks the device as notched, and force_black set to 1 below makes it
        // count as hidden, so the safe area stays the whole screen.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Global.putInt(activity.getContentResolver(), "force_black", 1);
        INTLCutoutResult r = load(activity);
        assertTrue(r.hasCutout_);
        assertTrue(r.isCutoutHidden_);
        assertScreen(r, new Rect(0, 0, 1200, 2400));
    }
}
