/*
 * Declares a get/set pair for each stored Exercise field: int id and reps, boolean done, and
 * strings for the name variants, description variants and image. Each getter returns the type its
 * setter takes.
 */
package io.realm;

/**
 * The Exercise model's field accessors, which ExerciseRealmProxy overrides to read and write its
 * row.
 */
public interface ExerciseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$done();
    public void realmSet$done(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$name_ar();
    public void realmSet$name_ar(String value);
    public String realmGet$name_fr();
    public void realmSet$name_fr(String value);
    public String realmGet$name_es();
    public void realmSet$name_es(String value);
    public int realmGet$reps();
    public void realmSet$reps(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$description_ar();
    public void realmSet$description_ar(String value);
    /**
     * The description fields have a _de variant, which the name fields do not, so the two groups
     * of variants differ by one.
     */
    public String realmGet$description_de();
    public void realmSet$description_de(String value);
    public String realmGet$description_fr();
    public void realmSet$description_fr(String value);
    public String realmGet$description_es();
    public void realmSet$description_es(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
