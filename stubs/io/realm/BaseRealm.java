// Stand-in for Realm's BaseRealm, which cannot run on the JVM: a small store of tables, one per
// model class, laid out by the schema of the class's proxy (io.realm.ModelRealmProxy). The store
// is one JSON file in the app's files folder ({"Class": [row, ...]}, rows keyed by field name,
// link lists holding row indexes of the linked table), copied from the configuration's asset when
// it does not exist, read once and shared by every instance, and written at each commit.
// Managed objects are the proxies, built on a row that the store leaves in the thread's object
// context.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRealm {

    /** The realm, row and column info that a proxy's constructor takes. */
    static final ThreadLocal<RealmObjectContext> f_2 = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    /**
     * Every instance and thread with the same path shares these tables, which change in place;
     * Realm gives each thread its own version of the data, which moves forward on refresh or
     * commit.
     */
    private static final Map<String, Map<String, Table>> STORES = new HashMap<String, Map<String, Table>>();
    static Context context;

    /** The thread that opened this instance. */
    final long c = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    private final Map<String, Table> tables;
    private final RealmSchema schema = new RealmSchema(this);
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Map<String, Table> stored = STORES.get(configuration.path);
            if (stored == null) {
                stored = new HashMap<String, Table>();
                STORES.put(configuration.path, stored);
                tables = stored;
                open();
            } else {
                tables = stored;
            }
        }
    }

    /** Forgets the tables read from the configuration's file, so the next instance reads it again. */
    static void forget(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.path);
        }
    }

    private void open() {
        File file = new File(configuration.path);
        try {
            if (!file.exists() && configuration.assetFile != null) {
                InputStream asset = context.getAssets().open(configuration.assetFile);
                try {
                    Files.copy(asset, file.toPath());
                } finally {
                    asset.close();
                }
            }
            // Rows load with no schema version check; Realm compares the file's schema with the
            // configuration's and needs a migration when they differ.
            if (file.exists()) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                Iterator<String> names = json.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    table(name).load(json.getJSONArray(name));
                }
            }
        } catch (IOException | JSONException e) {
            throw new RealmException("Could not read " + configuration.path, e);
        }
    }

    /** Writes every table to the configuration's file. */
    void save() {
        try {
            JSONObject json = new JSONObject();
            synchronized (STORES) {
                for (Map.Entry<String, Table> entry : tables.entrySet()) {
                    json.put(entry.getKey(), entry.getValue().toJson());
                }
            }
            Files.write(new File(configuration.path).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new RealmException("Could not write " + configuration.path, e);
        }
    }

    /** Closes this instance: it and its objects can no longer be used. */
    public void close() {
        // Sets the flag at once, with no thread check and no reference count; Realm throws when an
        // instance is closed from another thread, and releases a thread's instance only when its
        // last reference is closed.
        closed = true;
    }

    /** Refuses use once closed, or from another thread than the one that opened this instance. */
    public void e() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (c != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** The path of the store's file. */
    public String f() {
        return configuration.path;
    }

    /** The schema of this realm. */
    public RealmSchema i() {
        return schema;
    }

    /** The table of the named model class, made from its proxy's schema on first use. */
    Table table(String modelName) {
        synchronized (STORES) {
            Table table = tables.get(modelName);
            if (table == null) {
                table = new Table((OsObjectSchemaInfo) callProxy(modelName, "getExpectedObjectSchemaInfo"));
                tables.put(modelName, table);
            }
            return table;
        }
    }

    /** A managed object of the class on the row at the index. */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        return newProxy(clazz, rowIndex, false, Collections.<String>emptyList());
    }

    <E extends RealmModel> E newProxy(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        String name = modelName(clazz);
        RealmObjectContext objectContext = f_2.get();
        objectContext.a(this, table(name).e(rowIndex), schema.c(clazz), acceptDefaultValue, excludeFields);
        try {
            // The proxy is found by name through reflection; Realm makes it through the module
            // mediator generated for the schema.
            Constructor<?> constructor = Class.forName("io.realm." + name + "RealmProxy").getDeclaredConstructor();
            constructor.setAccessible(true);
            return clazz.cast(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create a " + name, e);
        } finally {
            objectContext.f();
        }
    }

    /** The name of a model class, or of the model class of a proxy. */
    static String modelName(Class<?> clazz) {
        return (RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz).getSimpleName();
    }

    /** Calls a static method of the model class's proxy. */
    static Object callProxy(String modelName, String methodName, Object... args) {
        try {
            for (Method method : Class.forName("io.realm." + modelName + "RealmProxy").getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    return method.invoke(null, args);
                }
            }
            throw new RealmException(modelName + " is not part of the schema");
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RealmException(e.getCause().getMessage(), e.getCause());
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new RealmException(modelName + " is not part of the schema", e);
        }
    }

    /** The realm, row, column info and construction options that the next proxy takes. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludedFields;

        /** Sets what the next proxy takes. */
        public void a(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludedFields = excludedFields;
        }

        /** The realm. */
        public BaseRealm a() {
            return realm;
        }

        /** The row. */
        public Row b() {
            return row;
        }

        /** The column info. */
        public ColumnInfo c() {
            return columnInfo;
        }

        /** Whether setters called in the constructor write their values. */
        public boolean d() {
            return acceptDefaultValue;
        }

        /** The fields that setters called in the constructor leave alone. */
        public List<String> e() {
            return excludedFields;
        }

        /** Clears it. */
        public void f() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludedFields = null;
        }
    }
}
