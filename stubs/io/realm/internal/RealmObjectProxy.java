// Stand-in for Realm's RealmObjectProxy: a managed object, which reads and writes a row.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    /** Takes the realm and row that the store left in the thread's object context. */
    void realm$injectObjectContext();

    /** The realm and row the object reads and writes. */
    ProxyState<?> realmGet$proxyState();

    /** An unmanaged copy of a managed object and the shallowest depth it was copied at. */
    class CacheData<E extends RealmModel> {
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
