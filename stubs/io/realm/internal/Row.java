// Stand-in for Realm's Row: one row of a table, read and written by column index.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    /** The long in the column. */
    public long g(long columnIndex) {
        return (Long) table.get(index, columnIndex);
    }

    /** The boolean in the column. */
    public boolean h(long columnIndex) {
        return (Boolean) table.get(index, columnIndex);
    }

    /** Writes a long into the column. */
    public void a(long columnIndex, long value) {
        table.set(index, columnIndex, value);
    }

    /** Writes a boolean into the column. */
    public void a(long columnIndex, boolean value) {
        table.set(index, columnIndex, value);
    }

    /** The list of values or of linked rows in the column. */
    public OsList a(long columnIndex, RealmFieldType fieldType) {
        return new OsList(this, columnIndex);
    }

    /** The string in the column. */
    public String getString(long columnIndex) {
        return (String) table.get(index, columnIndex);
    }

    /** Writes a string into the column. */
    public void setString(long columnIndex, String value) {
        table.set(index, columnIndex, value);
    }

    /** The double in the column. */
    public double getDouble(long columnIndex) {
        return (Double) table.get(index, columnIndex);
    }

    /** Writes a double into the column. */
    public void setDouble(long columnIndex, double value) {
        table.set(index, columnIndex, value);
    }

    /** The table of the row. */
    public Table b() {
        return table;
    }

    /** The index of the row in its table. */
    public long c() {
        return index;
    }

    /** Whether the row still exists. */
    public boolean isAttached() {
        return table.isAttached(index);
    }
}
