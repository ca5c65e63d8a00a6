// Stand-in for Realm's OsSchemaInfo: the schemas of a realm's classes, by class name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> objectSchemaInfos = new HashMap<String, OsObjectSchemaInfo>();

    public OsSchemaInfo(OsObjectSchemaInfo... objectSchemaInfos) {
        for (OsObjectSchemaInfo info : objectSchemaInfos) {
            this.objectSchemaInfos.put(info.className, info);
        }
    }

    /** The schema of the named class. */
    public OsObjectSchemaInfo a(String className) {
        return objectSchemaInfos.get(className);
    }
}
