/*
 * Drives the device-info holder in a fixed order: it is given the activity, asked to collect
 * everything from the system, and then read back through six string names, six long names and the
 * combined "All" string. Each read returns a DeviceInfo, and one shared helper prints its name,
 * value and status.
 */
package examples;

import android.app.Activity;

import com.fenvitix.core.device_info.DeviceInfo;
import com.fenvitix.core.device_info.DeviceInfoHolder;
import com.fenvitix.core.device_info.DeviceInfoName;

/**
 * The INTL core's device-info part: starts collection and reads a few values and "All".
 */
public class DeviceInfoPart {
    public static void run(Activity activity) {
        DeviceInfoHolder holder = DeviceInfoHolder.GetInstance();
        holder.Initialize(activity);
        holder.collectAllDeviceInfoFromSystem();
        // This reports whether synchronous collection finished; the reads below run either way.
        System.out.println("[device info] collection complete: " + holder.isSynInfoCollectComplete());
        for (String name : new String[]{DeviceInfoName.BRAND_STRING, DeviceInfoName.MODEL_STRING,
                DeviceInfoName.SYS_VERSION_STRING, DeviceInfoName.APP_VERSION_STRING, DeviceInfoName.CPU_NAME_STRING,
                DeviceInfoName.LANGUAGE_TYPE_STRING}) {
            print(holder.getStringDeviceInfo(name));
        }
        for (String name : new String[]{DeviceInfoName.SCREEN_WIDTH_LONG, DeviceInfoName.SCREEN_HEIGHT_LONG,
                DeviceInfoName.CPU_CORE_LONG, DeviceInfoName.TOTAL_MEM_LONG, DeviceInfoName.ROM_AVAIL_LONG,
                DeviceInfoName.DEVICE_INFO_NAME_NETWORK_TYPE}) {
            print(holder.getLongDeviceInfo(name));
        }
        // For "All" only the value is printed; the name and status that print() shows are left
        // out.
        System.out.println("[device info] All = " + holder.getStringDeviceInfo(DeviceInfoName.ALL_DEVICE_INFO_STRING).value);
    }

    /**
     * The wildcard type lets this one helper serve both the string reads and the long reads.
     */
    private static void print(DeviceInfo<?> info) {
        System.out.println("[device info] " + info.name + " = " + info.value + " (status " + info.status + ")");
    }
}
