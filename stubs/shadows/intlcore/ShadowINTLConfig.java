// Stand-in for the INTL core's config store (native code that can't be had here): a Robolectric
// shadow answering INTLConfig's native methods from one map per project name.
package intlcore;

import com.fenvitix.api.config.INTLConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Later setConfig calls merge into a project's map instead of replacing it. Getters return the
 * default for an unknown project or key, and getBool counts only "1" or "true" in any case as
 * true.
 */
@Implements(INTLConfig.class)
public class ShadowINTLConfig {
    private static final Map<String, Map<String, String>> projects = new HashMap<>();
    public static String projectID;

    @Implementation
    protected static boolean setConfig(HashMap<String, String> configMap, String projectName) {
        if (configMap == null || projectName == null) {
            return false;
        }
        projects.computeIfAbsent(projectName, k -> new HashMap<>()).putAll(configMap);
        return true;
    }

    @Implementation
    protected static void setProjectID(String id) {
        projectID = id;
    }

    @Implementation
    protected static String getConfig(String key, String defaultVal, String projectName) {
        Map<String, String> config = projects.get(projectName);
        return config != null && config.containsKey(key) ? config.get(key) : defaultVal;
    }

    @Implementation
    protected static boolean getBool(String key, boolean defaultVal, String projectName) {
        String value = getConfig(key, null, projectName);
        return value == null ? defaultVal : "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Implementation
    protected static String getString(String key, String defaultVal, String projectName) {
        return getConfig(key, defaultVal, projectName);
    }

    @Resetter
    public static void reset() {
        projects.clear();
        projectID = null;
    }
}
