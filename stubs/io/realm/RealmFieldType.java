package io.realm;

/**
 * Stand-in for Realm's RealmFieldType: the kinds of column the store keeps.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    LIST,
    BOOLEAN_LIST
}
