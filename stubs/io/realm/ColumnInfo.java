// Stand-in for Realm's ColumnInfo: a proxy's cache of its table's column indexes.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class ColumnInfo {

    /** Starts a cache for the given number of columns. */
    protected ColumnInfo(int columnCount) {
    }

    /** The index of the named column in the class's schema. */
    protected final long a(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnIndex(columnName);
    }

    /** Copies the column indexes of src into dst. */
    protected abstract void a(ColumnInfo src, ColumnInfo dst);
}
