// Stand-in for Realm's RealmFieldType: the kinds of column the store keeps.
package io.realm;

/**
 * Only these six kinds exist here; Realm also has DATE, FLOAT, BINARY, OBJECT and others.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    LIST,
    BOOLEAN_LIST
}
