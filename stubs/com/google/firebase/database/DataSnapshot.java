// Stand-in for Firebase Realtime Database's DataSnapshot: a value of the in-memory tree (see README).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * getValue(Class) fills a bean through its setters, or else its fields, matched to the keys without
 * regard to case; numbers are converted to the type of the setter or field.
 */
public class DataSnapshot {

    final i_2 ref;
    final Object value;

    DataSnapshot(i_2 ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean a() {
        return exists();
    }

    public d_2 child(String path) {
        return new d_2(ref.child(path), FirebaseDatabase.get(value, FirebaseDatabase.split(path)));
    }

    public d_2 a(String path) {
        return child(path);
    }

    /** The children in key order. */
    public Iterable<d_2> getChildren() {
        List<d_2> out = new ArrayList<>();
        if (value instanceof Map) {
            for (Object k : ((Map<?, ?>) value).keySet()) out.add(child((String) k));
        }
        return out;
    }

    public Iterable<d_2> b() {
        return getChildren();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public long c() {
        return getChildrenCount();
    }

    public String getKey() {
        return ref.key();
    }

    public String d() {
        return getKey();
    }

    public i_2 getRef() {
        return ref;
    }

    public i_2 e() {
        return getRef();
    }

    /** String, Long, Double, Boolean, HashMap or (for keys 0..n) ArrayList; null if absent. */
    public Object getValue() {
        return plain(value);
    }

    public Object f() {
        return getValue();
    }

    public <T> T getValue(Class<T> type) {
        return (T) to(value, type);
    }

    public <T> T a(Class<T> type) {
        return getValue(type);
    }

    private static Object plain(Object v) {
        if (!(v instanceof Map)) return v;
        Map<?, ?> m = (Map<?, ?>) v;
        Long last = m.isEmpty() ? null : FirebaseDatabase.index((String) ((TreeMap<?, ?>) m).lastKey());
        if (last != null && last >= 0 && last < 2L * m.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= last; i++) list.add(plain(m.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    private static Object to(Object v, Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        Class<?> c = raw instanceof Class ? (Class<?>) raw : Object.class;
        if (v == null || c == Object.class) return plain(v);
        // A number or boolean read as a String becomes its text here, so 42L gives "42", unlike
        // Firebase, whose mapper throws for any non-String value read as a String.
        if (c == String.class) return v instanceof Map ? fail(v, c) : v.toString();
        // Any non-Boolean value is parsed from its text here, so 1L or "yes" gives false, unlike
        // Firebase, which throws when a non-Boolean value is read as a boolean.
        if (c == Boolean.class || c == boolean.class) return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (v instanceof Map || v instanceof Boolean) return fail(v, c);
            // A String such as "7" is parsed as a number here, unlike Firebase, which throws. The
            // narrowing below also keeps no range check: a Long above 2147483647 read as int wraps
            // through intValue(), where Firebase throws.
            Number n = v instanceof Number ? (Number) v : Double.valueOf(v.toString());
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
            return fail(v, c);
        }
        if (c.isEnum()) return Enum.valueOf((Class<Enum>) c, v.toString());
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Type item = args == null ? Object.class : args[args.length - 1];
        if (List.class.isAssignableFrom(c) && v instanceof Map) {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Long i = FirebaseDatabase.index((String) e.getKey());
                if (i == null || i < out.size()) return fail(v, c);
                while (out.size() < i) out.add(null);
                out.add(to(e.getValue(), item));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c) && v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), to(e.getValue(), item));
            return out;
        }
        if (!(v instanceof Map)) return fail(v, c);
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            Object bean = k.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) set(bean, (String) e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + c.getName() + " from the database", e);
        }
    }

    /** Sets one property through a setter or a field; keys the bean lacks are skipped. */
    private static void set(Object bean, String key, Object v) throws ReflectiveOperationException {
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase("set" + key)
                        && !Modifier.isStatic(m.getModifiers())) {
                    Object o = to(v, m.getGenericParameterTypes()[0]);
                    if (o == null && m.getParameterTypes()[0].isPrimitive()) return;
                    m.setAccessible(true);
                    m.invoke(bean, o);
                    return;
                }
            }
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(key) && (f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
                    Object o = to(v, f.getGenericType());
                    if (o == null && f.getType().isPrimitive()) return;
                    f.setAccessible(true);
                    f.set(bean, o);
                    return;
                }
            }
        }
    }

    private static Object fail(Object v, Class<?> c) {
        throw new RuntimeException("Cannot convert " + v.getClass().getSimpleName() + " to " + c.getName());
    }
}
