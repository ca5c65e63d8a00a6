// Stand-in for Realm's OsObject: creates rows.
package io.realm.internal;

public class OsObject {

    /** Adds a row holding the given primary key; a key that is null or already used is refused. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        if (primaryKeyValue == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field '"
                    + table.schema.properties.get((int) primaryKeyColumnIndex).name + "' to null.");
        }
        // Only numeric keys work here: a String key, which Realm accepts, fails this cast.
        long value = ((Number) primaryKeyValue).longValue();
        if (table.a(primaryKeyColumnIndex, value) != Table.NO_MATCH) {
            Table.a(primaryKeyValue);
        }
        long rowIndex = table.addRow();
        table.set(rowIndex, primaryKeyColumnIndex, value);
        return rowIndex;
    }
}
