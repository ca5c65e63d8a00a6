/*
 * Lists a getter and setter for each of the seven stored ExerciseDay fields, and the proxy
 * overrides all of them. A field added to the model needs a pair here, accessors in the proxy, and
 * an entry in its schema and column info.
 */
package io.realm;

import arms.workout.chest.model.Exercise;

/**
 * The ExerciseDay model's field accessors, which ExerciseDayRealmProxy overrides to read and write
 * its row.
 */
public interface ExerciseDayRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public int realmGet$progress();
    public void realmSet$progress(int value);
    public RealmList<Exercise> realmGet$exercises();
    public void realmSet$exercises(RealmList<Exercise> value);
    public double realmGet$weight();
    public void realmSet$weight(double value);
}
