// Stand-in for com.google.firebase.database.Query (firebase-database is not served): a location
// of the in-memory database with an ordering (by key, or by a child's value), a range and a limit.
// Key order puts 32-bit integer keys first, numerically, then the other keys as strings; value
// order is null, false, true, numbers, strings, maps, with ties broken by key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each builder method returns an altered copy, and every read works the result out again from the
 * in-memory tree. equalTo and endAt drop children by their sort index, the remaining children are
 * sorted, and then the limit keeps the first or the last entries. The Firebase client throws on a
 * second orderBy or limit call and on a limit below one. This stub instead lets the last call win
 * and treats a limit of zero or less as no limit. Its bounds also take only strings, where the
 * client has number and boolean overloads as well.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private String orderByChild;
    private boolean hasEndAt;
    private Object endAt;
    private boolean hasEqualTo;
    private Object equalTo;
    private int limit;
    private boolean limitToLast;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderByChild = orderByChild;
        query.hasEndAt = hasEndAt;
        query.endAt = endAt;
        query.hasEqualTo = hasEqualTo;
        query.equalTo = equalTo;
        query.limit = limit;
        query.limitToLast = limitToLast;
        return query;
    }

    public Query orderByKey() {
        Query query = copy();
        query.orderByChild = null;
        return query;
    }

    public Query orderByChild(String path) {
        Query query = copy();
        query.orderByChild = path;
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.hasEqualTo = true;
        query.equalTo = value;
        return query;
    }

    public Query endAt(String value) {
        Query query = copy();
        query.hasEndAt = true;
        query.endAt = value;
        return query;
    }

    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limit = limit;
        query.limitToLast = false;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.limit = limit;
        query.limitToLast = true;
        return query;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(this, listener, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    // ---- evaluation against the tree ----

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private boolean isQuery() {
        return orderByChild != null || hasEndAt || hasEqualTo || limit > 0;
    }

    /** The value a value listener sees: the whole node, or for a query the matching children (null when none). */
    Object result() {
        if (!isQuery()) return ordered(database.get(path));
        LinkedHashMap<String, Object> children = children();
        return children.isEmpty() ? null : children;
    }

    /** The matching children, in query order, as copies. */
    LinkedHashMap<String, Object> children() {
        Object node = database.get(path);
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                String key = (String) entry.getKey();
                Object index = index(key, entry.getValue());
                if (hasEqualTo && compareIndex(index, equalTo) != 0) continue;
                if (hasEndAt && compareIndex(index, endAt) > 0) continue;
                entries.add(new java.util.AbstractMap.SimpleEntry<>(key, ordered(entry.getValue())));
            }
        }
        entries.sort((a, b) -> {
            int byIndex = orderByChild == null ? 0
                    : compareValues(index(a.getKey(), a.getValue()), index(b.getKey(), b.getValue()));
            return byIndex != 0 ? byIndex : compareKeys(a.getKey(), b.getKey());
        });
        if (limit > 0 && entries.size() > limit) {
            entries = limitToLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) out.put(entry.getKey(), entry.getValue());
        return out;
    }

    private Object index(String key, Object value) {
        if (orderByChild == null) return key;
        Object node = value;
        for (String part : FirebaseDatabase.path(orderByChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    private int compareIndex(Object index, Object bound) {
        return orderByChild == null ? compareKeys((String) index, String.valueOf(bound)) : compareValues(index, bound);
    }

    /** A copy of a stored value whose maps list their children in key order. */
    static Object ordered(Object value) {
        if (!(value instanceof Map)) return value;
        List<String> keys = new ArrayList<>();
        for (Object key : ((Map<?, ?>) value).keySet()) keys.add((String) key);
        keys.sort(KEY_ORDER);
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) out.put(key, ordered(((Map<?, ?>) value).get(key)));
        return out;
    }

    static final Comparator<String> KEY_ORDER = Query::compareKeys;

    static int compareKeys(String a, String b) {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
        if (intA != null && intB != null) return Integer.compare(intA, intB);
        if (intA != null) return -1;
        if (intB != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (Boolean.FALSE.equals(value)) return 1;
        if (Boolean.TRUE.equals(value)) return 2;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) return byRank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }
}
