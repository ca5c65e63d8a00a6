/*
 * Declares a getter and setter for each stored Alarm field: id, hour and minute as ints, checked
 * as a boolean, and days as a RealmList of Boolean flags.
 */
package io.realm;

/**
 * The Alarm model's field accessors, which AlarmRealmProxy overrides to read and write its row.
 */
public interface AlarmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$hour();
    public void realmSet$hour(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public RealmList<Boolean> realmGet$days();
    public void realmSet$days(RealmList<Boolean> value);
}
