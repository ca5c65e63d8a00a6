// Stand-in for Realm's ProxyState: the realm and row a managed object reads and writes.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * The model passed to the constructor is not kept here, unlike Realm's ProxyState, which stores
 * it.
 */
public final class ProxyState<E extends RealmModel> {

    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    /** The state of the given managed object. */
    public ProxyState(E model) {
    }

    /** The realm the object belongs to. */
    public BaseRealm a() {
        return realm;
    }

    /** Sets the realm the object belongs to. */
    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    /** The row the object reads and writes. */
    public Row b() {
        return row;
    }

    /** Sets the row the object reads and writes. */
    public void a(Row row) {
        this.row = row;
    }

    /** Whether setters called while the object is built write their values. */
    public boolean c() {
        return acceptDefaultValue;
    }

    /** Sets whether setters called while the object is built write their values. */
    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /** The fields that setters called while the object is built leave alone. */
    public List<String> d() {
        return excludeFields;
    }

    /** Sets the fields that setters called while the object is built leave alone. */
    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** Whether the object's constructor is still running. */
    public boolean f() {
        return underConstruction;
    }

    /** Marks the object's constructor as finished. */
    public void g() {
        underConstruction = false;
    }
}
