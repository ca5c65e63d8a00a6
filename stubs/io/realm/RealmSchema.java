// Stand-in for Realm's RealmSchema: the column indexes of each class of a realm.
package io.realm;

import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final BaseRealm realm;
    private final Map<String, ColumnInfo> columnInfos = new HashMap<String, ColumnInfo>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The column info of the class, made once by its proxy's createColumnInfo. */
    public ColumnInfo c(Class<? extends RealmModel> clazz) {
        String name = BaseRealm.modelName(clazz);
        ColumnInfo columnInfo = columnInfos.get(name);
        if (columnInfo == null) {
            OsSchemaInfo schemaInfo = new OsSchemaInfo(realm.table(name).schema);
            columnInfo = (ColumnInfo) BaseRealm.callProxy(name, "createColumnInfo", schemaInfo);
            columnInfos.put(name, columnInfo);
        }
        return columnInfo;
    }
}
