// Stand-in for Realm's Table: the rows of one class, each an array of cells laid out by the
// class's schema. A deleted row leaves an empty slot, so row indexes never move. Its "native
// pointer" is its position among all tables made.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Table {

    public static final long NO_MATCH = -1;

    private static final List<Table> TABLES = new ArrayList<Table>();

    public final OsObjectSchemaInfo schema;
    private final List<Object[]> rows = new ArrayList<Object[]>();
    private final long nativePtr;

    public Table(OsObjectSchemaInfo schema) {
        this.schema = schema;
        synchronized (TABLES) {
            nativePtr = TABLES.size();
            TABLES.add(this);
        }
    }

    private static Table table(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get((int) nativePtr);
        }
    }

    /** The handle that the static calls below take. */
    public long getNativePtr() {
        return nativePtr;
    }

    /** The table's name. */
    public String h() {
        return "class_" + schema.className;
    }

    /** The index of the first row whose column holds the value, or NO_MATCH. */
    public long a(long columnIndex, long value) {
        for (long rowIndex : rowIndexes()) {
            if (((Long) get(rowIndex, columnIndex)) == value) {
                return rowIndex;
            }
        }
        return NO_MATCH;
    }

    /** The row at the index. */
    public Row e(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /** Writes a long into a row's column. */
    public void a(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    /** Writes a boolean into a row's column. */
    public void a(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    /** Finds the first row of the table whose column holds the value. */
    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return table(nativeTablePtr).a(columnIndex, value);
    }

    /** Writes a long into a row's column of the table. */
    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        table(nativeTablePtr).set(rowIndex, columnIndex, value);
    }

    /** Writes a boolean into a row's column of the table. */
    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        table(nativeTablePtr).set(rowIndex, columnIndex, value);
    }

    /** Refuses a primary key value that a row already holds. */
    public static void a(Object primaryKeyValue) {
        // This throws a plain RealmException, whereas Realm throws
        // RealmPrimaryKeyConstraintException.
        throw new RealmException("Primary key value already exists: " + primaryKeyValue);
    }

    /** The column of the primary key. */
    public long primaryKeyColumn() {
        for (int i = 0; i < schema.properties.size(); i++) {
            if (schema.properties.get(i).primaryKey) {
                return i;
            }
        }
        throw new IllegalStateException(schema.className + " has no primary key");
    }

    /** Adds a row of default values and returns its index. */
    public long addRow() {
        Object[] row = new Object[schema.properties.size()];
        for (int i = 0; i < row.length; i++) {
            switch (schema.properties.get(i).type) {
                case INTEGER: row[i] = 0L; break;
                case BOOLEAN: row[i] = false; break;
                case DOUBLE: row[i] = 0.0; break;
                case LIST:
                case BOOLEAN_LIST: row[i] = new ArrayList<Object>(); break;
                default: row[i] = null;
            }
        }
        rows.add(row);
        return rows.size() - 1;
    }

    /** Deletes the row, leaving its slot empty. */
    public void removeRow(long rowIndex) {
        rows.set((int) rowIndex, null);
    }

    /** Whether the row exists. */
    public boolean isAttached(long rowIndex) {
        return rowIndex >= 0 && rowIndex < rows.size() && rows.get((int) rowIndex) != null;
    }

    /** The indexes of the rows that exist, in order. */
    public List<Long> rowIndexes() {
        List<Long> indexes = new ArrayList<Long>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null) {
                indexes.add((long) i);
            }
        }
        return indexes;
    }

    /** The value in a row's column. */
    public Object get(long rowIndex, long columnIndex) {
        return row(rowIndex)[(int) columnIndex];
    }

    /** Writes a value into a row's column. */
    public void set(long rowIndex, long columnIndex, Object value) {
        row(rowIndex)[(int) columnIndex] = value;
    }

    /** The list in a row's column. */
    @SuppressWarnings("unchecked")
    public List<Object> list(long rowIndex, long columnIndex) {
        return (List<Object>) get(rowIndex, columnIndex);
    }

    private Object[] row(long rowIndex) {
        if (!isAttached(rowIndex)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return rows.get((int) rowIndex);
    }

    /** The rows as JSON objects keyed by column name; an empty slot is null. */
    public JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (Object[] row : rows) {
            if (row == null) {
                array.put(JSONObject.NULL);
                continue;
            }
            JSONObject object = new JSONObject();
            for (int i = 0; i < row.length; i++) {
                Object value = row[i] instanceof List ? new JSONArray((List<?>) row[i]) : row[i];
                object.put(schema.properties.get(i).name, value == null ? JSONObject.NULL : value);
            }
            array.put(object);
        }
        return array;
    }

    /** Adds the rows that toJson wrote; a missing or null field keeps its default. */
    public void load(JSONArray array) throws JSONException {
        for (int r = 0; r < array.length(); r++) {
            if (array.isNull(r)) {
                rows.add(null);
                continue;
            }
            JSONObject object = array.getJSONObject(r);
            long rowIndex = addRow();
            for (int i = 0; i < schema.properties.size(); i++) {
                OsObjectSchemaInfo.Property property = schema.properties.get(i);
                if (object.isNull(property.name)) {
                    continue;
                }
                if (property.type == RealmFieldType.LIST || property.type == RealmFieldType.BOOLEAN_LIST) {
                    JSONArray items = object.getJSONArray(property.name);
                    for (int k = 0; k < items.length(); k++) {
                        list(rowIndex, i).add(items.isNull(k) ? null : value(property.type, items.get(k)));
                    }
                } else {
                    set(rowIndex, i, value(property.type, object.get(property.name)));
                }
            }
        }
    }

    private static Object value(RealmFieldType type, Object json) {
        switch (type) {
            case INTEGER:
            case LIST: return ((Number) json).longValue();
            case DOUBLE: return ((Number) json).doubleValue();
            default: return json;
        }
    }
}
