// Stand-in for GCloud's plug-in loader (the GCloud SDK can't be had here): loads a native library
// by name, as the plug-in loader does.
package com.gcore.gcloud.plugin;

import android.util.Log;

public class PluginUtils {
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (Throwable t) {
            Log.w("GCloud", "library " + name + " not loaded: " + t.getMessage());
        }
    }
}
