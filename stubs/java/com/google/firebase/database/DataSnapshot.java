// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served): a copy
// of the data at a location of the in-memory database when an event fired. Maps list their
// children in key order, or in query order for the children of a query.
package com.google.firebase.database;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** String, Long, Double, Boolean, a map of the children (a HashMap), or null. */
    @androidx.annotation.Nullable
    public Object getValue() {
        return copy(value);
    }

    /** The value mapped onto a class with a no-argument constructor; keys match property names or their @PropertyName. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        // Gson sets any field directly, private ones included, and calls no setter; the real
        // client maps only through public fields and accessors.
        Gson gson = new GsonBuilder().setFieldNamingStrategy(PROPERTY_NAMES).create();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        List<String> parts = FirebaseDatabase.path(path);
        for (String part : parts) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(parts.isEmpty() ? key : parts.get(parts.size() - 1), node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return out;
    }

    /** A field takes the name given by @PropertyName on itself or on its getter or setter. */
    private static final FieldNamingStrategy PROPERTY_NAMES = new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            PropertyName own = field.getAnnotation(PropertyName.class);
            if (own != null) return own.value();
            String name = field.getName();
            String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            boolean isPrefixed = name.startsWith("is") && name.length() > 2 && Character.isUpperCase(name.charAt(2));
            List<String> accessors = new ArrayList<>();
            accessors.add("get" + capitalized);
            accessors.add("set" + capitalized);
            accessors.add("is" + capitalized);
            if (isPrefixed) {
                accessors.add(name);
                accessors.add("set" + name.substring(2));
            }
            for (Method method : field.getDeclaringClass().getDeclaredMethods()) {
                if (accessors.contains(method.getName())) {
                    PropertyName annotation = method.getAnnotation(PropertyName.class);
                    if (annotation != null) return annotation.value();
                }
            }
            return name;
        }
    };
}
