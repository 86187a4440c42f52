// Part of the INTL core stand-in: after each test, Robolectric calls this provider, which runs the
// @Resetter of every shadow listed in robolectric.properties, so no kept state leaks between tests.
package intlcore;

import org.robolectric.annotation.Resetter;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

public class ShadowReset implements ShadowProvider {

    @Override
    public void reset(ClassTracker tracker) {
        Properties properties = new Properties();
        try (InputStream in = ShadowReset.class.getResourceAsStream("/robolectric.properties")) {
            properties.load(in);
            for (String name : properties.getProperty("shadows", "").split(",")) {
                for (Method method : Class.forName(name.trim(), true, ShadowReset.class.getClassLoader()).getMethods()) {
                    if (method.isAnnotationPresent(Resetter.class)) {
                        method.invoke(null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("shadow reset failed", e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
