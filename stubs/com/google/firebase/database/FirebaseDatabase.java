// Stand-in for Firebase Realtime Database's FirebaseDatabase: one process-wide in-memory tree (see README).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree holds String, Long, Double, Boolean and TreeMap nodes (empty maps are removed). A write
 * never changes a map in place: it copies the maps along the written path, so a snapshot keeps the
 * values it was taken with. After each write the registered listeners whose data changed are told
 * on the main looper.
 */
public class FirebaseDatabase {

    private static final l_2 INSTANCE = new l_2();
    static final Object LOCK = new Object();
    static final List<Query.Reg> REGS = new ArrayList<>();
    private static Object root;

    /** Integer keys first in numeric order, then the other keys in string order. */
    static final Comparator<String> KEYS = (p, q) -> {
        Long i = index(p), j = index(q);
        if (i != null && j != null && !i.equals(j)) return i.compareTo(j);
        if (i != null && j == null) return -1;
        if (i == null && j != null) return 1;
        return p.compareTo(q);
    };

    FirebaseDatabase() {
    }

    public static l_2 getInstance() {
        return INSTANCE;
    }

    public static l_2 a() {
        return getInstance();
    }

    public i_2 b() {
        return new i_2(new ArrayList<>());
    }

    public i_2 getReference(String path) {
        return new i_2(split(path));
    }

    public i_2 a(String path) {
        return getReference(path);
    }

    static Long index(String key) {
        try {
            return key.length() < 11 ? Long.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** The data at a path; ".info/connected" is always true (the tree is in this process). */
    static Object read(List<String> path) {
        return path.equals(List.of(".info", "connected")) ? Boolean.TRUE : get(root, path);
    }

    static Object get(Object node, List<String> path) {
        for (String k : path) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return node;
    }

    /** Writes each value (null removes) at base + its relative key, then tells the listeners. */
    static Task<Void> apply(List<String> base, Map<String, ?> changes) {
        Map<List<String>, Object> norm = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : changes.entrySet()) {
            List<String> p = new ArrayList<>(base);
            p.addAll(split(e.getKey()));
            norm.put(p, normalize(e.getValue()));
        }
        synchronized (LOCK) {
            for (Map.Entry<List<String>, Object> e : norm.entrySet()) root = put(root, e.getKey(), 0, e.getValue());
            for (Query.Reg r : REGS) r.update();
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    static Task<Void> apply(List<String> path, Object value) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("", value);
        return apply(path, one);
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> m = new TreeMap<>(KEYS);
        if (node instanceof Map) m.putAll((Map<String, ?>) node);
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Turns a written value into tree form: numbers to Long/Double, lists, arrays and beans to maps. */
    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Character) return v.toString();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> src = new LinkedHashMap<>();
        if (v instanceof Map) {
            if (((Map<?, ?>) v).containsKey(".sv")) return System.currentTimeMillis(); // ServerValue.TIMESTAMP
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) src.put(String.valueOf(e.getKey()), e.getValue());
        } else if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) src.put(String.valueOf(src.size()), o);
        } else if (v.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(v); i++) src.put(String.valueOf(i), Array.get(v, i));
        } else {
            beanToMap(v, src);
        }
        TreeMap<String, Object> out = new TreeMap<>(KEYS);
        for (Map.Entry<String, Object> e : src.entrySet()) {
            Object c = normalize(e.getValue());
            if (c != null) out.put(e.getKey(), c);
        }
        return out.isEmpty() ? null : out;
    }

    /** A bean's public getters (getX, isX) and public fields, by property name. */
    private static void beanToMap(Object bean, Map<String, Object> out) {
        try {
            for (Method m : bean.getClass().getMethods()) {
                String n = m.getName();
                int skip = n.startsWith("get") ? 3 : n.startsWith("is") && (m.getReturnType() == boolean.class
                        || m.getReturnType() == Boolean.class) ? 2 : 0;
                if (skip == 0 || n.length() == skip || m.getParameterCount() != 0 || m.getReturnType() == void.class
                        || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
                m.setAccessible(true);
                out.put(Character.toLowerCase(n.charAt(skip)) + n.substring(skip + 1), m.invoke(bean));
            }
            for (Field f : bean.getClass().getFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) out.put(f.getName(), f.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot write " + bean.getClass().getName(), e);
        }
    }
}
