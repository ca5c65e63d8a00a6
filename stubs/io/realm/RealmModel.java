// Stand-in for Realm's RealmModel: the marker type of every class the store keeps.
package io.realm;

public interface RealmModel {
}
