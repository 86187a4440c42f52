/*
 * Keeps at most one cached instance per class in a map shared by the whole process, and builds
 * each instance by reflection on the first request. Both getSingleton overloads read the map
 * without a lock, then look again inside a block synchronized on the map before creating, so
 * concurrent first calls store only one instance. Remove drops the cached entry so that the next
 * request builds a fresh instance.
 */
package com.fenvitix.foundation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Class singleton with double check
 * <p>
 * Supports both parameterless and single String parameter constructors
 */
public class Singleton {

    /**
     * Keyed by class alone and shared by both overloads, so an instance created by one overload is
     * returned by the other.
     */
    private static final ConcurrentMap<Class, Object> map = new ConcurrentHashMap<Class, Object>();

    public static <T> T getSingleton(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        Object o = map.get(clazz);
        if (o == null) {
            try {
                synchronized (map) {
                    // another thread may have created the instance meanwhile
                    o = map.get(clazz);
                    if (o == null) {
                        // Needs an accessible no-argument constructor; if creation throws, nothing
                        // is stored and null is returned, so the next call tries again.
                        o = clazz.newInstance();
                        map.put(clazz, o);
                    }
                }
            } catch (InstantiationException e) {
                INTLLog.e(e.getMessage());
            } catch (IllegalAccessException e) {
                INTLLog.e(e.getMessage());
            }
        }
        return (T) o;
    }

    public static <T> T getSingleton(Class<T> clazz, String pkg) {
        if (clazz == null) {
            return null;
        }

        Object o = map.get(clazz);
        if (o == null) {
            try {
                synchronized (map) {
                    // another thread may have created the instance meanwhile
                    o = map.get(clazz);
                    if (o == null) {
                        Constructor c = clazz.getDeclaredConstructor(String.class);
                        // pkg reaches only the first construction; later calls return the cached
                        // instance whatever pkg they pass.
                        o = c.newInstance(pkg);
                        map.put(clazz, o);
                    }
                }
            } catch (InstantiationException e) {
                INTLLog.e(e.getMessage());
            } catch (IllegalAccessException e) {
                INTLLog.e(e.getMessage());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return (T) o;
    }

    /**
     * Objects already handed out keep the old instance; only later getSingleton calls build a new
     * one.
     */
    public static <T> void Remove(Class<T> clazz) {
        if (clazz == null) {
            return;
        }
        map.remove(clazz);
    }
}
