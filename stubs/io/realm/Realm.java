// Stand-in for Realm, whose served library runs only on Android devices: the app's entry to the
// store that BaseRealm keeps.
package io.realm;

import android.content.Context;

import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;
    private boolean inTransaction;

    /** Work done in one transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Initialises the store with the app's context, whose files folder holds the store's file. */
    public static synchronized void a(Context context) {
        BaseRealm.context = context.getApplicationContext();
    }

    /** Sets the default configuration; its file is read anew when the next instance opens. */
    public static synchronized void b(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        forget(configuration);
    }

    /** An instance of the default configuration. */
    public static synchronized Realm getDefaultInstance() {
        // Realm.a alone is not enough here, whereas Realm's init also sets a default
        // configuration.
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.b(configuration) before using Realm.");
        }
        // Each call makes a new instance, whereas Realm hands back one reference-counted instance
        // per thread and configuration.
        return new Realm(defaultConfiguration);
    }

    /** A query over the objects of the class. */
    public <E extends RealmModel> RealmQuery<E> a(Class<E> clazz) {
        e();
        return new RealmQuery<E>(this, clazz);
    }

    /** The table of the class. */
    public Table b(Class<? extends RealmModel> clazz) {
        return table(modelName(clazz));
    }

    /** Begins a write transaction. */
    public void b() {
        e();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Commits the write transaction: the store is written to its file. */
    public void c() {
        e();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        save();
        inTransaction = false;
    }

    /** Runs the work in a transaction and commits it. */
    public void a(Transaction transaction) {
        b();
        // If the work throws, the transaction stays open here, whereas Realm cancels it before
        // rethrowing.
        transaction.execute(this);
        c();
    }

    /** Copies an unmanaged object into the store; its primary key must be new. */
    public <E extends RealmModel> E a(E object) {
        return copyOrUpdate(object, false);
    }

    /** Copies an unmanaged object into the store, updating the row that holds its primary key. */
    public <E extends RealmModel> E b(E object) {
        return copyOrUpdate(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyOrUpdate(E object, boolean update) {
        e();
        return (E) callProxy(modelName(object.getClass()), "copyOrUpdate", this, object, update,
                new HashMap<RealmModel, RealmObjectProxy>());
    }

    /** Adds a row with the primary key and returns its managed object. */
    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        // No open transaction is checked for here, whereas Realm throws IllegalStateException when
        // a row is created outside one.
        Table table = b(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, table.primaryKeyColumn(), primaryKeyValue);
        return newProxy(clazz, rowIndex, acceptDefaultValue, excludeFields);
    }
}
