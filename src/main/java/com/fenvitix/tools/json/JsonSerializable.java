/*
 * Reflection-based JSON mapping. The JSONObject constructor walks the concrete class and each
 * superclass up to Object, filling every non-static JsonProp field from its key or, when the key
 * is missing, from a default annotation. toJSONObject walks the same chain. fromJson and convert
 * coerce each JSON value to the field's type, building nested classes through their JSONObject
 * constructor; toJson does the reverse for nested objects, Rect and lists.
 */
package com.fenvitix.tools.json;

import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's result and request classes: each field carrying {@link JsonProp} is read from
 * and written to the JSON key the annotation names, in the class and its superclasses.
 */
public class JsonSerializable {

    /**
     * Leaves every field at its Java default, with no JSON read.
     */
    public JsonSerializable() {}

    public JsonSerializable(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        this(new JSONObject(json));
    }

    public JsonSerializable(JSONObject json) throws JSONException {
        // A subclass's fields are handled before its superclass's fields, so two fields sharing a
        // key are both set from that same value.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProp prop = field.getAnnotation(JsonProp.class);
                if (prop == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Private fields need setAccessible before they can be read or set.
                field.setAccessible(true);
                try {
                    // A key that is absent or holds JSON null counts as missing.
                    if (json.has(prop.value()) && !json.isNull(prop.value())) {
                        field.set(this, fromJson(field, json.get(prop.value())));
                    } else {
                        // A field with none of the default annotations is left untouched here.
                        setDefault(field);
                    }
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, such as a nested class without a JSONObject
                    // constructor, surface as a JSONException naming the field.
                    throw new JSONException("field " + field.getName() + ": " + e);
                }
            }
        }
    }

    public String toJSONString() throws JSONException {
        return toJSONObject().toString();
    }

    JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProp prop = field.getAnnotation(JsonProp.class);
                // json.has skips a key that is already written, and since the subclass is walked
                // first, its field wins over a superclass field with the same key.
                if (prop == null || Modifier.isStatic(field.getModifiers()) || json.has(prop.value())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    // Null fields are left out, so reading the output back falls to each field's
                    // default.
                    if (value != null) {
                        json.put(prop.value(), toJson(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new JSONException("field " + field.getName() + ": " + e);
                }
            }
        }
        return json;
    }

    private void setDefault(Field field) throws IllegalAccessException {
        if (field.isAnnotationPresent(JsonInt.class)) {
            // These setters throw IllegalArgumentException when the annotation does not fit the
            // field's type, for example JsonInt on a String field. That exception is not caught
            // here.
            field.setInt(this, field.getAnnotation(JsonInt.class).def());
        } else if (field.isAnnotationPresent(JsonLong.class)) {
            field.setLong(this, field.getAnnotation(JsonLong.class).def());
        } else if (field.isAnnotationPresent(JsonShort.class)) {
            field.setShort(this, field.getAnnotation(JsonShort.class).def());
        } else if (field.isAnnotationPresent(JsonFloat.class)) {
            field.setFloat(this, field.getAnnotation(JsonFloat.class).def());
        } else if (field.isAnnotationPresent(JsonDouble.class)) {
            field.setDouble(this, field.getAnnotation(JsonDouble.class).def());
        } else if (field.isAnnotationPresent(JsonBoolean.class)) {
            field.setBoolean(this, field.getAnnotation(JsonBoolean.class).def());
        } else if (field.isAnnotationPresent(JsonString.class)) {
            field.set(this, field.getAnnotation(JsonString.class).def());
        }
    }

    private Object fromJson(Field field, Object value) throws JSONException, ReflectiveOperationException {
        Class<?> type = field.getType();
        // Lists come from a JSONArray or from a string holding one, such as "[1,2]". Each element
        // is converted to the JsonList class, or to String when the field has no JsonList.
        if (List.class.isAssignableFrom(type)) {
            JsonList list = field.getAnnotation(JsonList.class);
            Class<?> element = list == null ? String.class : elementClass(field, list.value());
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
            ArrayList<Object> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(convert(element, array.get(i)));
            }
            return items;
        }
        return convert(type, value);
    }

    private Class<?> elementClass(Field field, String name) throws ClassNotFoundException {
        // "Rect" maps to android.graphics.Rect. Any other name without a dot resolves in the
        // declaring class's package, so Item on a field declared in package p becomes p.Item.
        if ("Rect".equals(name)) {
            return Rect.class;
        }
        if (!name.contains(".")) {
            name = field.getDeclaringClass().getPackage().getName() + "." + name;
        }
        return Class.forName(name);
    }

    private static Object convert(Class<?> type, Object value) throws JSONException, ReflectiveOperationException {
        if (type == String.class) {
            // Any JSON value can fill a String field: numbers and objects are stored as their JSON
            // text.
            return value.toString();
        } else if (type == int.class || type == Integer.class) {
            // Numbers narrow by Java's rules, so 3.9 becomes 3. A numeric string such as " 42 " is
            // trimmed and parsed.
            return toNumber(value).intValue();
        } else if (type == long.class || type == Long.class) {
            return toNumber(value).longValue();
        } else if (type == short.class || type == Short.class) {
            return toNumber(value).shortValue();
        } else if (type == float.class || type == Float.class) {
            return toNumber(value).floatValue();
        } else if (type == double.class || type == Double.class) {
            return toNumber(value).doubleValue();
        } else if (type == boolean.class || type == Boolean.class) {
            // A Boolean passes through unchanged. Otherwise only "true" in any case, or "1",
            // counts as true, so "yes" and 0 give false.
            return value instanceof Boolean ? value
                    : "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString());
        }
        // Every other type must come from a JSON object or from text that parses as one.
        JSONObject object = value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
        if (type == Rect.class) {
            // A missing Rect edge reads as 0.
            return new Rect(object.optInt("left"), object.optInt("top"), object.optInt("right"), object.optInt("bottom"));
        }
        // A nested type needs a constructor taking a JSONObject, which may be private.
        Constructor<?> constructor = type.getDeclaredConstructor(JSONObject.class);
        constructor.setAccessible(true);
        return constructor.newInstance(object);
    }

    private static Number toNumber(Object value) throws JSONException {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            // BigDecimal accepts decimals and exponents, so "1e3" is 1000. Text that is not a
            // number becomes a JSONException.
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new JSONException("not a number: " + value);
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof JsonSerializable) {
            return ((JsonSerializable) value).toJSONObject();
        } else if (value instanceof Rect) {
            Rect rect = (Rect) value;
            return new JSONObject().put("left", rect.left).put("top", rect.top)
                    .put("right", rect.right).put("bottom", rect.bottom);
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Strings, numbers, booleans and any other values are handed to JSONObject.put unchanged.
        return value;
    }
}
