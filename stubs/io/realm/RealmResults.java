// Stand-in for Realm's RealmResults: the objects a query found, read from their rows.
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<Long> rows;

    RealmResults(BaseRealm realm, Class<E> clazz, List<Long> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every object found from the store; false when there was none. */
    public boolean a() {
        // No write transaction is checked for here, whereas Realm throws IllegalStateException
        // outside one.
        realm.e();
        Table table = realm.table(BaseRealm.modelName(clazz));
        for (long rowIndex : rows) {
            table.removeRow(rowIndex);
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
