package com.fenvitix.tools;

import com.fenvitix.foundation.INTLLog;
import com.fenvitix.foundation.Singleton;

import java.lang.reflect.Constructor;

/**
 * Loads plug-in classes by name, as the INTL core does for every plug-in.
 */
public class INTLModules {
    private static final INTLModules sInstance = new INTLModules();

    public static INTLModules getInstance() {
        return sInstance;
    }

    public <T> T getChannelInstance(Class<T> type, String className) {
        return getChannelInstance(type, className, null, false);
    }

    /**
     * Builds className with its (String seqId) constructor when it has one, else its no-argument
     * one; null when the class is absent, not a T, or fails to build. shared keeps one instance
     * per class.
     */
    public <T> T getChannelInstance(Class<T> type, String className, String seqId, boolean shared) {
        try {
            // Class.forName also initializes the class, so the plug-in's static initializers run
            // here. A missing class ends in the catch and yields null.
            Class<?> clazz = Class.forName(className);
            // This is checked before anything is built, so a class of the wrong type is never
            // instantiated.
            if (!type.isAssignableFrom(clazz)) {
                INTLLog.e(className + " is not a " + type.getName());
                return null;
            }
            boolean hasSeqIdConstructor = hasSeqIdConstructor(clazz);
            Object instance;
            if (shared) {
                // seqId is passed on only when the class has a String constructor.
                instance = hasSeqIdConstructor ? Singleton.getSingleton(clazz, seqId) : Singleton.getSingleton(clazz);
            } else if (hasSeqIdConstructor) {
                instance = clazz.getDeclaredConstructor(String.class).newInstance(seqId);
            } else {
                instance = clazz.getDeclaredConstructor().newInstance();
            }
            return type.cast(instance);
        } catch (Throwable e) {
            INTLLog.e("load module " + className + " failed: " + e);
            return null;
        }
    }

    private static boolean hasSeqIdConstructor(Class<?> clazz) {
        try {
            clazz.getDeclaredConstructor(String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
