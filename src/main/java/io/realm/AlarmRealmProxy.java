/*
 * Backs each field of Alarm with a column of the "Alarm" table: an int primary key id, int hour
 * and minute, boolean checked, and a boolean list called days. Accessors read and write the row
 * held in proxyState, using the column indexes kept in AlarmColumnInfo. Both fields stay null
 * until realm$injectObjectContext runs, so it must come before any accessor, equals or hashCode.
 * Static helpers move data in and out: copyOrUpdate chooses update or copy by looking up the id,
 * insert and insertOrUpdate write rows through native Table calls, two JSON readers build objects,
 * and createDetachedCopy makes unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import arms.workout.chest.model.Alarm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmRealmProxy extends Alarm
        implements AlarmRealmProxyInterface, RealmObjectProxy {

    /**
     * Keeps one column index per Alarm field. The accessors and the static insert helpers address
     * the row by these indexes, never by field name, so every index must be filled before it is
     * used.
     */
    static final class AlarmColumnInfo extends ColumnInfo {
        long idIndex;
        long hourIndex;
        long minuteIndex;
        long checkedIndex;
        long daysIndex;

        AlarmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 passed here, the five index fields, FIELD_NAMES and the schema builder all
            // count the same fields. Adding a field to Alarm means changing each of them together.
            super(5);
            // Every index below is resolved against this one "Alarm" object schema, using the same
            // field names the schema builder declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Alarm");
            this.idIndex = a("id", objectSchemaInfo);
            this.hourIndex = a("hour", objectSchemaInfo);
            this.minuteIndex = a("minute", objectSchemaInfo);
            this.checkedIndex = a("checked", objectSchemaInfo);
            this.daysIndex = a("days", objectSchemaInfo);
        }

        /**
         * Copies each of the five indexes from src into dst. Both arguments must be
         * AlarmColumnInfo instances or the casts throw ClassCastException, and a new index field
         * must be added here or dst keeps its old value.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final AlarmColumnInfo src2 = (AlarmColumnInfo)src;
            final AlarmColumnInfo dst2 = (AlarmColumnInfo)dst;
            dst2.idIndex = src2.idIndex;
            dst2.hourIndex = src2.hourIndex;
            dst2.minuteIndex = src2.minuteIndex;
            dst2.checkedIndex = src2.checkedIndex;
            dst2.daysIndex = src2.daysIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>(5);
        field_names.add("id");
        field_names.add("hour");
        field_names.add("minute");
        field_names.add("checked");
        field_names.add("days");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list; any
        // write through it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    /**
     * Set by realm$injectObjectContext from the context's column info, and read by every accessor
     * for its column index.
     */
    private AlarmColumnInfo columnInfo;
    private ProxyState<Alarm> proxyState;
    /**
     * Cache for realmGet$days: filled on its first call and returned on every later one, so all
     * callers share one RealmList for this object.
     */
    private RealmList<Boolean> daysRealmList;

    AlarmRealmProxy() {
        proxyState.g();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so the first injected context stays in place and later calls
        // cannot replace the row or the column info.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f_2.get();
        // The cast requires that the context was given column info built for Alarm; any other
        // ColumnInfo subtype throws ClassCastException here.
        this.columnInfo = (AlarmColumnInfo) context.c();
        // proxyState is created only here, and it receives four values read from the same context,
        // in this order, before any accessor can use it.
        this.proxyState = new ProxyState<Alarm>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every getter calls proxyState.a().e() before it touches the row, and the value read from
        // the column is cast to int.
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // The call returns quietly only when proxyState.f() is true. In every other case the
        // setter writes nothing and throws after the e() call, so id stays fixed on an existing
        // row.
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$hour() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.hourIndex);
    }

    @Override
    public void realmSet$hour(int value) {
        // There are two write paths. When f() is true, the value goes through the row's table at
        // row index row.c(), but only if c() is also true; otherwise it is dropped. When f() is
        // false, the setter calls e() and writes straight to the row. minute and checked follow
        // the same pattern.
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.hourIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.hourIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$minute() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.minuteIndex);
    }

    @Override
    public void realmSet$minute(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.minuteIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.minuteIndex, value);
        }
    }

    @Override
    public boolean realmGet$checked() {
        proxyState.a().e();
        // Booleans are read with h() rather than g(), matching the BOOLEAN type that
        // createExpectedObjectSchemaInfo declares for this column.
        return (boolean) proxyState.b().h(columnInfo.checkedIndex);
    }

    @Override
    public void realmSet$checked(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.checkedIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.checkedIndex, value);
        }
    }

    @Override
    public RealmList<Boolean> realmGet$days() {
        proxyState.a().e();
        // use the cached value if available
        if (daysRealmList != null) {
            return daysRealmList;
        } else {
            // The first call wraps the days column, opened as a BOOLEAN_LIST, in a RealmList tied
            // to proxyState.a(). Later calls reuse daysRealmList instead of wrapping it again.
            OsList osList = proxyState.b().a(columnInfo.daysIndex, RealmFieldType.BOOLEAN_LIST);
            daysRealmList = new RealmList<Boolean>(Boolean.class, osList, proxyState.a());
            return daysRealmList;
        }
    }

    @Override
    public void realmSet$days(RealmList<Boolean> value) {
        // While under construction the list is only written when defaults are accepted and "days" is not excluded
        if (proxyState.f() && (!proxyState.c() || proxyState.d().contains("days"))) {
            return;
        }

        proxyState.a().e();
        // The stored list is fetched and osList.b() is called before the null check, so a null
        // value still passes through b() and then appends nothing.
        final OsList osList = proxyState.b().a(columnInfo.daysIndex, RealmFieldType.BOOLEAN_LIST);
        osList.b();
        if (value == null) {
            return;
        }

        // Elements are appended in iteration order: each null element goes through the no-argument
        // a() and each other element through a(boolean).
        for (Boolean linkedObject : value) {
            if (linkedObject == null) {
                osList.a();
            } else {
                osList.a(linkedObject.booleanValue());
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new AlarmColumnInfo on each call; nothing here caches it.
     */
    public static AlarmRealmProxy.AlarmColumnInfo createColumnInfo(
            OsSchemaInfo schemaInfo) {
        return new AlarmRealmProxy.AlarmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Alarm";
    }

    @SuppressWarnings("cast")
    public static Alarm copyOrUpdate(Realm realm, Alarm object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies with a non-null proxyState.a() take this check; an unmanaged Alarm goes
        // straight on to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().a();
            // When the c values differ, the copy fails with IllegalArgumentException instead of
            // reading the object across instances.
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // When both f() values are equal, the object is returned as it is, with no copy made
            // and no cache entry added.
            if (otherRealm.f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f_2.get();
        // The cache maps each source object to its managed result, so a source met again within
        // the same copy run returns the first result instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Alarm) cachedRealmObject;
        }

        Alarm realmObject = null;
        boolean canUpdate = update;
        // Example: update is true and the object has id 7. If table.a finds no row for 7,
        // canUpdate becomes false and copy inserts a new row with id 7; otherwise a proxy for the
        // found row is built and update overwrites its fields.
        if (canUpdate) {
            Table table = realm.b(Alarm.class);
            long pkColumnIndex = ((AlarmColumnInfo) realm.i().c(Alarm.class)).idIndex;
            long rowIndex = table.a(pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The realm, the found row and the column info are passed to context.a just
                    // before the proxy is constructed. context.f runs in finally, so it is called
                    // even when construction throws.
                    context.a(
                        realm,
                        table.e(rowIndex),
                        realm.i().c(Alarm.class),
                        false,
                        Collections.<String> emptyList()
                    );
                    realmObject = new AlarmRealmProxy();
                    // Cached before update runs, so later references to the same source object
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.f();
                }
            }
        }

        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static Alarm copy(Realm realm, Alarm newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source that was already copied during this run returns its earlier copy, and no new
        // row is made.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Alarm) realmObject;
        }

        // The row is created with its id already set, which is why the field copy below leaves id
        // alone. The object is cached before its fields are copied.
        Alarm realmObjectCopy = realm.a(Alarm.class,
                    ((AlarmRealmProxyInterface) newObject).realmGet$id(),
                    false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);


        // Copy all fields except the primary key, which was set when the object was created.
        AlarmRealmProxyInterface realmObjectSource = (AlarmRealmProxyInterface) newObject;
        AlarmRealmProxyInterface realmObjectCopyTarget = (AlarmRealmProxyInterface) realmObjectCopy;
        realmObjectCopyTarget.realmSet$hour(realmObjectSource.realmGet$hour());
        realmObjectCopyTarget.realmSet$minute(realmObjectSource.realmGet$minute());
        realmObjectCopyTarget.realmSet$checked(realmObjectSource.realmGet$checked());
        // days goes through realmSet$days, so the target's stored list receives the source's
        // elements in order, with null elements handled as that setter does.
        realmObjectCopyTarget.realmSet$days(realmObjectSource.realmGet$days());
        return realmObjectCopy;
    }

    public static long insert(Realm realm, Alarm object, Map<RealmModel, Long> cache) {
        // A proxy already held by a Realm whose f() equals this one's is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
            RealmObjectProxy proxyObject = (RealmObjectProxy) object;
            if (proxyObject.realmGet$proxyState().a().f().equals(realm.f())) {
                return proxyObject.realmGet$proxyState().b().c();
            }
        }
        Table table = realm.b(Alarm.class);
        long tableNativePtr = table.getNativePtr();
        AlarmColumnInfo columnInfo = (AlarmColumnInfo) realm.i().c(Alarm.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // realmGet$id returns an int, so the boxed value is never null and the lookup by id always
        // runs.
        Integer primaryKeyValue = ((AlarmRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
        }
        // If no row has this id, a new one is created with that primary key. If one exists, the
        // value is passed to Table.a instead and no new row is made.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        // The object is mapped to its row before the other columns are set. hour and minute are
        // widened to long and checked is passed as a boolean, each with the final flag false.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$hour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minuteIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$minute(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$checked(), false);

        RealmList<Boolean> daysList = ((AlarmRealmProxyInterface) object).realmGet$days();
        // The days OsList is opened only when the source list is non-null, and elements are
        // appended without the b() call that insertOrUpdate makes first. So with a null list, no
        // call touches the days column.
        if (daysList != null) {
            OsList daysOsList = new OsList(table.e(rowIndex), columnInfo.daysIndex);
            for (Boolean daysItem : daysList) {
                if (daysItem == null) {
                    daysOsList.a();
                } else {
                    daysOsList.a(daysItem.booleanValue());
                }
            }
        }

        return rowIndex;
    }

    /**
     * Fetches the table, its native pointer and the column info once for the whole batch, then
     * runs the same steps as the single-object insert for each item.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Alarm.class);
        long tableNativePtr = table.getNativePtr();
        AlarmColumnInfo columnInfo = (AlarmColumnInfo) realm.i().c(Alarm.class);
        long pkColumnIndex = columnInfo.idIndex;
        Alarm object = null;
        while (objects.hasNext()) {
            object = (Alarm) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
                    RealmObjectProxy proxyObject = (RealmObjectProxy) object;
                    if (proxyObject.realmGet$proxyState().a().f().equals(realm.f())) {
                        // Managed objects of this Realm are only recorded with their existing row
                        // index; nothing is written for them.
                        cache.put(object, proxyObject.realmGet$proxyState().b().c());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AlarmRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$hour(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minuteIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$minute(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$checked(), false);

                RealmList<Boolean> daysList = ((AlarmRealmProxyInterface) object).realmGet$days();
                if (daysList != null) {
                    OsList daysOsList = new OsList(table.e(rowIndex), columnInfo.daysIndex);
                    for (Boolean daysItem : daysList) {
                        if (daysItem == null) {
                            daysOsList.a();
                        } else {
                            daysOsList.a(daysItem.booleanValue());
                        }
                    }
                }

            }
        }
    }

    /**
     * Follows insert except in two places: an existing row with the same id is reused without the
     * Table.a call, and the days list is always opened and passed through b() before appending.
     */
    public static long insertOrUpdate(Realm realm, Alarm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
            RealmObjectProxy proxyObject = (RealmObjectProxy) object;
            if (proxyObject.realmGet$proxyState().a().f().equals(realm.f())) {
                return proxyObject.realmGet$proxyState().b().c();
            }
        }
        Table table = realm.b(Alarm.class);
        long tableNativePtr = table.getNativePtr();
        AlarmColumnInfo columnInfo = (AlarmColumnInfo) realm.i().c(Alarm.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((AlarmRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
        }
        // Example: if a row for id 4 already exists, the lookup returns its index, and that row's
        // hour, minute, checked and days are overwritten with the object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$hour(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minuteIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$minute(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$checked(), false);

        OsList daysOsList = new OsList(table.e(rowIndex), columnInfo.daysIndex);
        // b() runs before the null check, so it is also called when the object's days list is
        // null.
        daysOsList.b();
        RealmList<Boolean> daysList = ((AlarmRealmProxyInterface) object).realmGet$days();
        if (daysList != null) {
            for (Boolean daysItem : daysList) {
                if (daysItem == null) {
                    daysOsList.a();
                } else {
                    daysOsList.a(daysItem.booleanValue());
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table, the pointer and the column info are fetched once,
     * and cached objects are skipped as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Alarm.class);
        long tableNativePtr = table.getNativePtr();
        AlarmColumnInfo columnInfo = (AlarmColumnInfo) realm.i().c(Alarm.class);
        long pkColumnIndex = columnInfo.idIndex;
        Alarm object = null;
        while (objects.hasNext()) {
            object = (Alarm) objects.next();
            if(!cache.containsKey(object)) {
                    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
                        RealmObjectProxy proxyObject = (RealmObjectProxy) object;
                        if (proxyObject.realmGet$proxyState().a().f().equals(realm.f())) {
                            cache.put(object, proxyObject.realmGet$proxyState().b().c());
                            continue;
                        }
                    }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AlarmRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AlarmRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.hourIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$hour(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minuteIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$minute(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((AlarmRealmProxyInterface) object).realmGet$checked(), false);

                OsList daysOsList = new OsList(table.e(rowIndex), columnInfo.daysIndex);
                daysOsList.b();
                RealmList<Boolean> daysList = ((AlarmRealmProxyInterface) object).realmGet$days();
                if (daysList != null) {
                    for (Boolean daysItem : daysList) {
                        if (daysItem == null) {
                            daysOsList.a();
                        } else {
                            daysOsList.a(daysItem.booleanValue());
                        }
                    }
                }

            }
        }
    }

    public static Alarm createDetachedCopy(Alarm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, no copy is made and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Alarm unmanagedObject;
        // A first visit creates a plain Alarm and records it with currentDepth, so later
        // references to the same source get this same object.
        if (cachedObject == null) {
            unmanagedObject = new Alarm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Alarm) cachedObject.b;
            } else {
                unmanagedObject = (Alarm) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Copy all fields onto the unmanaged object.
        AlarmRealmProxyInterface unmanagedCopy = (AlarmRealmProxyInterface) unmanagedObject;
        AlarmRealmProxyInterface realmSource = (AlarmRealmProxyInterface) realmObject;
        // Unlike copy and update, id is set here, because the target is a new unmanaged Alarm
        // rather than a row created with its key.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$hour(realmSource.realmGet$hour());
        unmanagedCopy.realmSet$minute(realmSource.realmGet$minute());
        unmanagedCopy.realmSet$checked(realmSource.realmGet$checked());

        // Copy of days into a new list
        unmanagedCopy.realmSet$days(new RealmList<Boolean>());
        // A fresh RealmList receives the elements through addAll, so the detached copy does not
        // share the managed days list.
        unmanagedCopy.realmGet$days().addAll(realmSource.realmGet$days());

        return unmanagedObject;
    }

    static Alarm update(Realm realm, Alarm realmObject, Alarm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // realmObject must be the managed Alarm for the row found by id. Every field except id is
        // overwritten from newObject, and the same realmObject is returned.
        AlarmRealmProxyInterface realmObjectTarget = (AlarmRealmProxyInterface) realmObject;
        AlarmRealmProxyInterface realmObjectSource = (AlarmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$hour(realmObjectSource.realmGet$hour());
        realmObjectTarget.realmSet$minute(realmObjectSource.realmGet$minute());
        realmObjectTarget.realmSet$checked(realmObjectSource.realmGet$checked());
        realmObjectTarget.realmSet$days(realmObjectSource.realmGet$days());
        return realmObject;
    }

    public static Alarm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects field names passed as exclusions when a new object is created. Only "days" can
        // be added, and only when the JSON contains it.
        final List<String> excludeFields = new ArrayList<String>(1);
        Alarm obj = null;
        if (update) {
            Table table = realm.b(Alarm.class);
            long pkColumnIndex = ((AlarmColumnInfo) realm.i().c(Alarm.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // With update set, a missing or null "id" skips the lookup, since org.json's isNull is
            // true in both cases, so the method falls through to creating an object.
            if (!json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext context = BaseRealm.f_2.get();
                try {
                    context.a(realm, table.e(rowIndex), realm.i().c(Alarm.class), false, Collections.<String> emptyList());
                    obj = new AlarmRealmProxy();
                } finally {
                    context.f();
                }
            }
        }
        // Reached when no existing row was used, either because update was false or because no row
        // matched. Example: update is true and the JSON has no "id", so control arrives here and
        // then throws the missing-key IllegalArgumentException.
        if (obj == null) {
            if (json.has("days")) {
                excludeFields.add("days");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on to realm.a as a null primary key
                    // rather than rejected here.
                    obj = (AlarmRealmProxy) realm.a(Alarm.class, null, true, excludeFields);
                } else {
                    obj = (AlarmRealmProxy) realm.a(Alarm.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final AlarmRealmProxyInterface objProxy = (AlarmRealmProxyInterface) obj;
        // For hour, minute and checked, an absent key leaves the current value untouched, while a
        // key holding JSON null throws IllegalArgumentException.
        if (json.has("hour")) {
            if (json.isNull("hour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hour' to null.");
            } else {
                objProxy.realmSet$hour((int) json.getInt("hour"));
            }
        }
        if (json.has("minute")) {
            if (json.isNull("minute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minute' to null.");
            } else {
                objProxy.realmSet$minute((int) json.getInt("minute"));
            }
        }
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
            } else {
                objProxy.realmSet$checked((boolean) json.getBoolean("checked"));
            }
        }
        // The list is replaced as a whole from the array. getBoolean throws JSONException for an
        // element that is neither a boolean nor a "true"/"false" string, so null entries cannot be
        // supplied this way.
        if (json.has("days")) {
            RealmList<Boolean> days = new RealmList<Boolean>();
            JSONArray daysArray = json.getJSONArray("days");
            for (int i = 0; i < daysArray.length(); i++) {
                days.add(daysArray.getBoolean(i));
            }
            objProxy.realmSet$days(days);
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static Alarm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is built unmanaged while the stream is read, and is handed to realm.a only
        // after the whole JSON object has been consumed.
        Alarm obj = new Alarm();
        final AlarmRealmProxyInterface objProxy = (AlarmRealmProxyInterface) obj;
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is skipped before throwing, so the reader is already past the value
                    // when the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                hasPrimaryKey = true;
            } else if (name.equals("hour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hour' to null.");
                } else {
                    objProxy.realmSet$hour((int) reader.nextInt());
                }
            } else if (name.equals("minute")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minute' to null.");
                } else {
                    objProxy.realmSet$minute((int) reader.nextInt());
                }
            } else if (name.equals("checked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
                } else {
                    objProxy.realmSet$checked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("days")) {
                // A days key replaces the list with a fresh one and appends each array element.
                // nextBoolean throws IllegalStateException for any element that is not a boolean,
                // including null.
                objProxy.realmSet$days(new RealmList<Boolean>());
                reader.beginArray();
                while (reader.hasNext()) {
                    objProxy.realmGet$days().add(reader.nextBoolean());
                }
                reader.endArray();
            } else {
                // Keys that match no field are skipped together with their whole value, including
                // nested arrays and objects.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key is checked only after endObject, so a JSON object without "id" is read
        // completely before the exception is thrown.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.a(obj);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the same five fields in the same order as FIELD_NAMES; the count of 5 here must
        // stay in step with them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Alarm", 5, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("hour", RealmFieldType.INTEGER, false, false, true);
        builder.a("minute", RealmFieldType.INTEGER, false, false, true);
        builder.a("checked", RealmFieldType.BOOLEAN, false, false, true);
        // days is declared as BOOLEAN_LIST, the same type realmGet$days and realmSet$days request
        // when they open the column.
        builder.a("days", RealmFieldType.BOOLEAN_LIST, false);
        return builder.a();
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Example output for id 3, hour 7, minute 30, checked true and two days: Alarm =
        // proxy[{id:3},{hour:7},{minute:30},{checked:true},{days:RealmList<Boolean>[2]}]. days
        // shows only its size.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Alarm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hour:");
        stringBuilder.append(realmGet$hour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minute:");
        stringBuilder.append(realmGet$minute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checked:");
        stringBuilder.append(realmGet$checked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{days:");
        stringBuilder.append("RealmList<Boolean>[").append(realmGet$days().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies get equal hashes;
        // the field contents play no part.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves. For
        // 0x100000002 this gives 0x100000003, which truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain Alarm never equals a proxy, even with identical
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        @SuppressWarnings("unchecked")
        AlarmRealmProxy aAlarm = (AlarmRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aAlarm.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().h();
        String otherTableName = aAlarm.proxyState.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when the realm string, the table name and the row index all
        // match, so two rows holding the same values are still unequal.
        if (proxyState.b().c() != aAlarm.proxyState.b().c()) return false;

        return true;
    }
}
