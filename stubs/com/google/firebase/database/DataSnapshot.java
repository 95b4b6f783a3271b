/*
 * Stand-in for the Firebase Realtime Database client: an immutable copy of a location of the in-memory tree (see
 * FirebaseDatabase). Children come in Firebase's order: by the child value that orderByChild named (missing or
 * null first, then false, true, numbers ascending, strings, objects; ties by key), else by key (integer keys first,
 * numerically, then the others as strings).
 */
package com.google.firebase.database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        this.key = key;
        this.value = value;
        this.orderByChild = orderByChild;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // A value held as a List gives no children here, while Firebase gives array items as
        // children keyed 0, 1, 2 and so on.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue(), null));
            }
        }
        Comparator<DataSnapshot> byKey = (a, b) -> compareKeys(a.key, b.key);
        children.sort(orderByChild == null ? byKey : Comparator.<DataSnapshot>comparingInt(
                child -> rank(child.childValue(orderByChild))).thenComparing(
                (a, b) -> compareValues(a.childValue(orderByChild), b.childValue(orderByChild))).thenComparing(byKey));
        return children;
    }

    private Object childValue(String name) {
        // Only a direct child key is looked up, so an orderByChild path with slashes finds null
        // here, while Firebase follows the nested path.
        return value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    /** Orders two values of the same rank. */
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int compareKeys(String a, String b) {
        Integer x = integer(a), y = integer(b);
        if (x != null && y != null) {
            return Integer.compare(x, y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer integer(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Maps a value to the given type; an object fills a bean through its no-argument constructor and setters. */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number && (type.isPrimitive() || Number.class.isAssignableFrom(type))) {
            Number number = (Number) value;
            switch (type.getSimpleName().toLowerCase()) {
                // A Long beyond the int range wraps silently here, while Firebase's mapper throws
                // a DatabaseException.
                case "int": case "integer": return (T) Integer.valueOf(number.intValue());
                case "long": return (T) Long.valueOf(number.longValue());
                case "double": return (T) Double.valueOf(number.doubleValue());
                case "float": return (T) Float.valueOf(number.floatValue());
                default: break;
            }
        }
        if (value instanceof Boolean && type == boolean.class) {
            return (T) value;
        }
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            try {
                T bean = type.getConstructor().newInstance();
                // Only setters are filled here, while Firebase's mapper also fills public fields.
                for (Method setter : type.getMethods()) {
                    String name = setter.getName();
                    if (name.startsWith("set") && name.length() > 3 && setter.getParameterCount() == 1) {
                        String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                        Object field = ((Map<?, ?>) value).get(property);
                        if (field != null) {
                            setter.invoke(bean, convert(field, setter.getParameterTypes()[0]));
                        }
                    }
                }
                return bean;
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                     | InvocationTargetException e) {
                throw new DatabaseException("Can't fill " + type.getName() + ": " + e);
            }
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }
}
