/*
 * Keeps a list of values under each string key, with keys in insertion order through
 * LinkedHashMap. put creates a key's list on first use. get returns that live list, or null for an
 * unseen key.
 */
package com.fenvitix.core.device_info;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class MultiValueMap<T> {
    private final Map<String, ArrayList<T>> mMap = new LinkedHashMap<>();

    public void put(String key, T item) {
        ArrayList<T> items = mMap.get(key);
        if (items == null) {
            items = new ArrayList<>();
            mMap.put(key, items);
        }
        items.add(item);
    }

    public ArrayList<T> get(String key) {
        return mMap.get(key);
    }


    public Set<Map.Entry<String, ArrayList<T>>> entrySet() {
        return mMap.entrySet();
    }

    public void remove(String key) {
        mMap.remove(key);
    }

    /**
     * Removes only the first equal item and leaves the key mapped even when its list becomes
     * empty.
     */
    public void remove(String key, T item) {
        if (mMap.containsKey(key)) {
            ArrayList<T> items = mMap.get(key);
            items.remove(item);
        }
    }
}
