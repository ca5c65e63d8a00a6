// Stand-in for Realm's RealmQuery: the objects of one class whose fields hold given values.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<Long, Integer> equalTo = new LinkedHashMap<Long, Integer>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.b(clazz);
    }

    /** Keeps the objects whose integer field equals the value. */
    public RealmQuery<E> a(String fieldName, Integer value) {
        equalTo.put(table.schema.columnIndex(fieldName), value);
        return this;
    }

    /** Finds all the objects kept. */
    public RealmResults<E> a() {
        // The rows are found once, so the results do not change as rows are later added or
        // deleted, unlike Realm's live, auto-updating results.
        List<Long> rows = new ArrayList<Long>();
        for (long rowIndex : table.rowIndexes()) {
            if (matches(rowIndex)) {
                rows.add(rowIndex);
            }
        }
        return new RealmResults<E>(realm, clazz, rows);
    }

    /** Finds the first object kept, or null. */
    public E b() {
        for (long rowIndex : table.rowIndexes()) {
            if (matches(rowIndex)) {
                return realm.get(clazz, rowIndex);
            }
        }
        return null;
    }

    private boolean matches(long rowIndex) {
        for (Map.Entry<Long, Integer> condition : equalTo.entrySet()) {
            Object cell = table.get(rowIndex, condition.getKey());
            if (condition.getValue() == null ? cell != null
                    : cell == null || ((Number) cell).longValue() != condition.getValue()) {
                return false;
            }
        }
        return true;
    }
}
