// Stand-in for Firebase Realtime Database's Query: listeners on a path of the in-memory tree (see README).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A value listener hears the data at attach time and after every write that changes it; a child
 * listener hears each child as added at attach time, then added, changed and removed children.
 * Everything is delivered on the main looper; a removed listener hears nothing more.
 */
public class Query {

    final List<String> path;
    /** orderByChild key and equalTo value: only the children whose child at key equals the value. */
    String orderKey;
    Object equal;

    Query(List<String> path) {
        this.path = path;
    }

    public Query orderByChild(String key) {
        Query q = new Query(path);
        q.orderKey = key;
        return q;
    }

    public Query equalTo(String value) {
        Query q = new Query(path);
        q.orderKey = orderKey;
        q.equal = value;
        return q;
    }

    /** The data at the path: ordered by the orderByChild value (numbers by value), filtered when equalTo is set too. */
    Object read() {
        Object now = FirebaseDatabase.read(path);
        if (orderKey == null || !(now instanceof Map)) return now;
        if (equal == null) {
            Map<?, ?> m = (Map<?, ?>) now;
            // Mixed types are compared by their text here, so a boolean child sorts after a number
            // (5 before true), unlike Firebase, which orders booleans before numbers and numbers
            // before strings.
            java.util.TreeMap<String, Object> out = new java.util.TreeMap<>((p, q) -> {
                Object a = at(m.get(p)), b = at(m.get(q));
                int c = a instanceof Number && b instanceof Number ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                        : a == null || b == null ? (a == null ? 0 : 1) - (b == null ? 0 : 1) : String.valueOf(a).compareTo(String.valueOf(b));
                return c != 0 ? c : FirebaseDatabase.KEYS.compare(p, q);
            });
            for (Map.Entry<?, ?> e : m.entrySet()) out.put((String) e.getKey(), e.getValue());
            return out;
        }
        java.util.TreeMap<String, Object> out = new java.util.TreeMap<>(FirebaseDatabase.KEYS);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) now).entrySet()) {
            if (e.getValue() instanceof Map && equal.equals(((Map<?, ?>) e.getValue()).get(orderKey))) out.put((String) e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private Object at(Object child) {
        return child instanceof Map ? ((Map<?, ?>) child).get(orderKey) : null;
    }

    /** addValueEventListener */
    public <T extends ValueEventListener> T b(T listener) {
        new Reg(this, listener, false).start();
        return listener;
    }

    /** addListenerForSingleValueEvent */
    public void a(ValueEventListener listener) {
        Object now;
        synchronized (FirebaseDatabase.LOCK) {
            now = read();
        }
        d_2 snapshot = snapshot(path, now);
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    /** addChildEventListener */
    public <T extends ChildEventListener> T a(T listener) {
        new Reg(this, listener, true).start();
        return listener;
    }

    /** removeEventListener */
    public void c(ValueEventListener listener) {
        remove(listener);
    }

    /** removeEventListener */
    public void c(ChildEventListener listener) {
        remove(listener);
    }

    private void remove(Object listener) {
        synchronized (FirebaseDatabase.LOCK) {
            for (Iterator<Reg> it = FirebaseDatabase.REGS.iterator(); it.hasNext(); ) {
                Reg r = it.next();
                if (r.listener == listener && r.query.path.equals(path)) {
                    r.on = false;
                    it.remove();
                }
            }
        }
    }

    static d_2 snapshot(List<String> path, Object value) {
        return new d_2(new i_2(path), value);
    }

    /**
     * No registration ever calls onCancelled here, unlike Firebase, which calls it when the server
     * refuses a read.
     */
    static final class Reg {
        final Query query;
        final Object listener;
        final boolean children;
        volatile boolean on = true;
        Object last;

        Reg(Query query, Object listener, boolean children) {
            this.query = query;
            this.listener = listener;
            this.children = children;
        }

        void start() {
            synchronized (FirebaseDatabase.LOCK) {
                FirebaseDatabase.REGS.add(this);
                last = query.read();
                if (children) diff(null, last);
                else value(last);
            }
        }

        /** Called under the lock after each write. */
        void update() {
            Object now = query.read();
            Object old = last;
            last = now;
            if (now == old || Objects.equals(now, old)) return;
            if (children) diff(old, now);
            else value(now);
        }

        private void value(Object now) {
            d_2 s = snapshot(query.path, now);
            FirebaseDatabase.post(() -> {
                if (on) ((ValueEventListener) listener).onDataChange(s);
            });
        }

        private void diff(Object old, Object now) {
            Map<?, ?> o = old instanceof Map ? (Map<?, ?>) old : Map.of();
            Map<?, ?> n = now instanceof Map ? (Map<?, ?>) now : Map.of();
            ChildEventListener l = (ChildEventListener) listener;
            for (Map.Entry<?, ?> e : o.entrySet()) {
                if (n.containsKey(e.getKey())) continue;
                d_2 s = child(e.getKey(), e.getValue());
                FirebaseDatabase.post(() -> {
                    if (on) l.onChildRemoved(s);
                });
            }
            String prev = null;
            for (Map.Entry<?, ?> e : n.entrySet()) {
                Object was = o.get(e.getKey());
                if (!e.getValue().equals(was)) {
                    d_2 s = child(e.getKey(), e.getValue());
                    String p = prev;
                    boolean added = was == null;
                    FirebaseDatabase.post(() -> {
                        if (on && added) l.b(s, p);
                        else if (on) l.a(s, p);
                    });
                }
                prev = (String) e.getKey();
            }
        }

        private d_2 child(Object key, Object value) {
            List<String> p = new ArrayList<>(query.path);
            p.add((String) key);
            return snapshot(p, value);
        }
    }
}
