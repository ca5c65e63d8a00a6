// Stand-in for Realm's OsList: the list held in one cell of a row, either values or the row
// indexes of linked rows.
package io.realm.internal;

import java.util.List;

public class OsList {

    private final List<Object> values;

    public OsList(Row row, long columnIndex) {
        values = row.b().list(row.c(), columnIndex);
    }

    /** Appends a null value. */
    public void a() {
        values.add(null);
    }

    /** Appends a boolean value. */
    public void a(boolean value) {
        values.add(value);
    }

    /** Removes every item. */
    public void b() {
        values.clear();
    }

    /** Appends a link to the row at the given index. */
    public void addRow(long rowIndex) {
        values.add(rowIndex);
    }

    /** The number of items. */
    public long size() {
        return values.size();
    }

    /** The item at the given position: a value, or a linked row's index. */
    public Object getValue(long index) {
        return values.get((int) index);
    }
}
