// Stand-in for Realm's OsObjectSchemaInfo: the columns of one class's table, in order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    /** One column: its name, kind and whether it is the primary key. */
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;

        Property(String name, RealmFieldType type, boolean primaryKey) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
        }
    }

    public final String className;
    public final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    /** The index of the named column; an unknown name is an error. */
    public long columnIndex(String columnName) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(columnName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Field '" + columnName + "' does not exist in " + className);
    }

    public static class Builder {

        private final String className;
        private final List<Property> properties;

        /** Starts the schema of a class with room for its columns. */
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.properties = new ArrayList<Property>(persistedPropertyCapacity);
        }

        /** Adds a column of a single value. */
        public Builder a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // The isIndexed and isRequired flags are dropped here; Realm keeps both in the schema.
            properties.add(new Property(name, type, isPrimaryKey));
            return this;
        }

        /** Adds a column holding a list of values. */
        public Builder a(String name, RealmFieldType type, boolean isRequired) {
            properties.add(new Property(name, type, false));
            return this;
        }

        /** Adds a column holding a list of links to rows of another class. */
        public Builder a(String name, RealmFieldType type, String linkedClassName) {
            // The linked class name is dropped here, so nothing ties the links to a class; Realm
            // records it.
            properties.add(new Property(name, type, false));
            return this;
        }

        /** Builds the schema. */
        public OsObjectSchemaInfo a() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }
}
