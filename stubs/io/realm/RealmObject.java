// Stand-in for Realm's RealmObject: the base class of the app's models.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /** Whether the object can be used: unmanaged ones always, managed ones while their row exists. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().b();
            return row != null && row.isAttached();
        }
        return true;
    }
}
