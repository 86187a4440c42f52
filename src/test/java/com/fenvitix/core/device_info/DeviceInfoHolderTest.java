/*
 * Exercises the device info holder: collection fills named values with a status, battery values
 * follow battery broadcasts, switches and config lists change the status, and observers are called
 * when values are set. Each test runs on a fresh holder placed in the static instance field.
 * Values are read after collect, which calls Initialize, runs the collection and then waits for
 * the advertising id thread.
 */
package com.fenvitix.core.device_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;

import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.core.battery.BatteryStatusReceiver;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHolderTest {
    private Application app;
    private DeviceInfoHolder holder;

    @Before
    public void freshHolder() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Constructor<DeviceInfoHolder> constructor = DeviceInfoHolder.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        holder = constructor.newInstance();
        Field instance = DeviceInfoHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, holder);
        // the battery listener registers once per process; let it register with this test's app
        Field receiver = BatteryStatusReceiver.class.getDeclaredField("mReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
    }

    // collection, then wait until the advertising id thread has answered
    private void collect() throws InterruptedException {
        holder.Initialize(app);
        holder.collectAllDeviceInfoFromSystem();
        // getAllStackTraces lists only live threads, so a thread that has already finished is
        // simply not joined.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("android_adid")) {
                thread.join();
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void collectsRealValues() throws Exception {
        collect();
        DeviceInfo<String> model = holder.getStringDeviceInfo("device_model");
        assertEquals(Build.MODEL, model.value);
        assertEquals(0, model.status);
        DeviceInfo<Long> width = holder.getLongDeviceInfo("screen_width");
        assertEquals(0, width.status);
        // The xhdpi qualifier gives 2 px per dp, so a 360 x 640 dp screen reads as 720 x 1280 px.
        assertEquals(720L, (long) width.value);
        assertEquals(1280L, (long) holder.getLongDeviceInfo("screen_height").value);
        assertEquals(0, holder.getLongDeviceInfo("network_type").status);
        // no Play services here: the advertising id ends with an error status
        assertEquals(100, holder.getDeviceInfoStringMap().get("android_adid").status);

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(battery);
        ShadowLooper.idleMainLooper();
        // Once the main looper has delivered the broadcast, level 30 on a scale of 60 reads as 50.
        assertEquals(50L, holder.collectSynDeviceInfo("battery_power").value);
        assertEquals(1L, holder.collectSynDeviceInfo("battery_status").value);
    }

    @Test
    public void batteryStatusFollowsEachBroadcast() throws Exception {
        // The sticky broadcast is sent before collection, so the receiver registered during
        // collection gets it at once and battery_status reads 1.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        collect();
        DeviceInfo<Long> state = holder.getLongDeviceInfo("battery_status");
        assertEquals(0, state.status);
        assertEquals(1L, (long) state.value);

        // A later broadcast that carries only a status extra changes the stored value to 0, so
        // battery_status follows each broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals(0L, (long) holder.getLongDeviceInfo("battery_status").value);
    }

    @Test
    public void statusRules() throws Exception {
        // Before Initialize, any name asked here answers 4, including All and a name switched on.
        // After Initialize, android_adid answers 5 until collection runs.
        assertEquals(4, holder.getStringDeviceInfo("device_model").status);
        assertEquals(4, holder.getStringDeviceInfo("All").status);
        holder.updateDeviceInfoSwitches("{\"android_adid\":true,\"device_brand\":false}");
        assertEquals(4, holder.getStringDeviceInfo("android_adid").status);
        holder.Initialize(app);
        assertEquals(5, holder.getStringDeviceInfo("android_adid").status);

        collect();
        // A name switched off answers 3 after collection, and an unknown name answers 6.
        assertEquals(3, holder.getStringDeviceInfo("device_brand").status);
        assertEquals(0, holder.getStringDeviceInfo("device_model").status);
        assertEquals(6, holder.getStringDeviceInfo("no_such_name").status);

        // ShadowStatFs uses 4096-byte blocks, so 10 available blocks read as 40960 bytes. The
        // second registration changes the answer, so rom_avail is read anew on each get.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 10);
        assertEquals(10L * 4096, (long) holder.getLongDeviceInfo("rom_avail").value);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 20);
        assertEquals(20L * 4096, (long) holder.getLongDeviceInfo("rom_avail").value);

        DeviceInfo<String> all = holder.getStringDeviceInfo("All");
        assertEquals(0, all.status);
        JSONArray array = new JSONArray(all.value);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.getJSONObject(i).getString("name"));
        }
        assertTrue(names.contains("device_model"));
        assertTrue(names.contains("rom_avail"));
    }

    @Test
    public void observersAreToldOnceOrEveryTime() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Each observer receives status 0. The once observer on custom fires on the first set
        // only, the sustainable one on both sets, and the device_model one during collection. That
        // makes four calls, and the second set's always entry comes last.
        holder.addDeviceInfoObserver(status -> calls.add("once " + status), "custom");
        holder.addSustainableDeviceInfoObserver(status -> calls.add("always " + status), "custom", false);
        holder.addDeviceInfoObserver(status -> calls.add("model " + status), "device_model");
        collect();
        holder.setDeviceInfo("custom", 1L);
        holder.setDeviceInfo("custom", 2L);
        assertEquals(4, calls.size());
        assertTrue(calls.containsAll(Arrays.asList("model 0", "once 0", "always 0")));
        assertEquals("always 0", calls.get(3));
        assertEquals(2L, (long) holder.getLongDeviceInfo("custom").value);
    }

    @Test
    public void configListsDisableAndEncrypt() throws Exception {
        HashMap<String, String> config = new HashMap<>();
        // The comma list has a space after the comma, yet both names answer 3. A name in the
        // encrypt list answers status 1 while still holding the plain brand.
        config.put("remote_disable_collect_device_info_name", "device_model, cpu_name");
        config.put("remote_encrypt_collect_device_info_name", "device_brand");
        INTLConfig.setConfig(config);
        collect();
        assertEquals(3, holder.getStringDeviceInfo("device_model").status);
        assertEquals(3, holder.getStringDeviceInfo("cpu_name").status);
        DeviceInfo<String> brand = holder.getStringDeviceInfo("device_brand");
        assertEquals(1, brand.status);
        assertEquals(Build.BRAND, brand.value);
    }
}
