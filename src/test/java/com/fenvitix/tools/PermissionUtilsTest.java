/*
 * Checks PermissionUtils.checkWRPermissionGranted against Robolectric's shadow permission state;
 * it answers whether external storage read and write are both granted. When they are not, it does
 * one of two things. If a rationale is due, it asks the system for both with request code 1. If no
 * rationale is to be shown, it leaves the system alone and runs the caller's runnable instead.
 */
package com.fenvitix.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private MainActivity activity;
    /**
     * Counts runs of the runnable given to checkWRPermissionGranted; JUnit makes a new test
     * instance per test, so it starts at zero each time.
     */
    private int popups;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean check() {
        return PermissionUtils.getInstance().checkWRPermissionGranted(activity, () -> popups++);
    }

    @Test
    public void grantedWhenBothAreGranted() {
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        assertTrue(check());
        assertEquals(0, popups);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedWithRationaleAsksTheSystem() {
        // Neither permission is granted but a rationale is due for write, so the system request
        // must carry read and then write.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        assertFalse(check());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        assertEquals(0, popups);
    }

    @Test
    public void deniedWithoutRationaleLeavesTheDialogToTheCaller() {
        // Only read is granted and no rationale is set, so the runnable runs once and nothing is
        // requested from the system.
        shadowOf(activity.getApplication()).grantPermissions(READ);
        assertFalse(check());
        assertEquals(1, popups);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
