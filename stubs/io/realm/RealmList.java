// Stand-in for Realm's RealmList: an unmanaged list, or a managed one that reads a row's list of
// values or of linked objects.
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this.unmanaged = new ArrayList<E>();
        this.clazz = null;
        this.osList = null;
        this.realm = null;
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanaged = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E get(int location) {
        if (unmanaged != null) {
            return unmanaged.get(location);
        }
        realm.e();
        Object value = osList.getValue(location);
        if (RealmModel.class.isAssignableFrom(clazz)) {
            return (E) realm.get((Class) clazz, (Long) value);
        }
        return clazz.cast(value);
    }

    @Override
    public int size() {
        return unmanaged != null ? unmanaged.size() : (int) osList.size();
    }

    @Override
    public void add(int location, E object) {
        // Realm's managed lists take add inside a transaction; here only unmanaged ones do, and
        // neither kind supports set or remove, which AbstractList refuses.
        if (unmanaged == null) {
            throw new UnsupportedOperationException("A managed list is changed through its object's setter.");
        }
        unmanaged.add(location, object);
    }
}
