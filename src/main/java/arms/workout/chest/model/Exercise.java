/*
 * Realm-persisted exercise holding a repetition count, an image reference, a done flag and text in
 * several variants. The text is a base name and description, plus _ar, _fr and _es variants of
 * both, and a _de variant of the description only. Every public getter and setter goes through the
 * matching realmGet$ or realmSet$ method. A proxy subclass that overrides those methods therefore
 * controls storage, while plain instances use the fields.
 */
package arms.workout.chest.model;

import io.realm.RealmObject;
import io.realm.ExerciseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Exercise extends RealmObject implements ExerciseRealmProxyInterface {

    int id;

    boolean done; //whether the exercise is already finished

    /**
     * Base name; there is no _de name field, so _de exists only as a description variant.
     */
    String name;
    String name_ar;
    String name_fr;
    String name_es;

    /**
     * Repetition count stored as given; no range check is made.
     */
    int reps;
    String description;
    String description_ar;
    /**
     * The only _de field; it has no name counterpart.
     */
    String description_de;
    String description_fr;
    String description_es;

    /**
     * Kept as a string; this class never resolves or checks it.
     */
    String image;


    /**
     * Argument order differs from field order: descriptions come as base, _ar, _fr, _es, then _de.
     * The _de description is therefore the eleventh argument, right before image, so swapping two
     * String arguments compiles silently.
     */
    public Exercise(int id, String name, String name_ar, String name_fr, String name_es,
                    int reps, String description, String description_ar, String description_fr,
                    String description_es, String description_de, String image, boolean done) {
        // Binds the proxy context first so the setters below write through the proxy when this is
        // one.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
        realmSet$name_ar(name_ar);
        realmSet$name_fr(name_fr);
        realmSet$name_es(name_es);
        realmSet$reps(reps);
        realmSet$description(description);
        realmSet$description_ar(description_ar);
        realmSet$description_fr(description_fr);
        realmSet$description_es(description_es);
        realmSet$description_de(description_de);
        realmSet$image(image);
        realmSet$done(done);
    }

    /**
     * Leaves every String null, id and reps 0, and done false until setters run.
     */
    public Exercise() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isDone() {
        return realmGet$done();
    }

    public void setDone(boolean done) {
        realmSet$done(done);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName_ar() {
        return realmGet$name_ar();
    }

    /**
     * Setters for the variants take a parameter called name or description, but each writes only
     * its own suffixed field.
     */
    public void setName_ar(String name) {
        realmSet$name_ar(name);
    }

    public String getName_fr() {
        return realmGet$name_fr();
    }

    public void setName_fr(String name) {
        realmSet$name_fr(name);
    }

    public String getName_es() {
        return realmGet$name_es();
    }

    public void setName_es(String name) {
        realmSet$name_es(name);
    }

    public String getDescription_ar() {
        return realmGet$description_ar();
    }

    public void setDescription_ar(String description) {
        realmSet$description_ar(description);
    }

    public String getDescription_de() {
        return realmGet$description_de();
    }

    public void setDescription_de(String description) {
        realmSet$description_de(description);
    }

    public String getDescription_fr() {
        return realmGet$description_fr();
    }

    public void setDescription_fr(String description) {
        realmSet$description_fr(description);
    }

    public String getDescription_es() {
        return realmGet$description_es();
    }

    public void setDescription_es(String description) {
        realmSet$description_es(description);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getReps() {
        return realmGet$reps();
    }

    public void setReps(int reps) {
        realmSet$reps(reps);
    }

    /**
     * Backing accessors for the getters above; each returns one field directly.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$done() {
        return done;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$name_ar() {
        return name_ar;
    }

    @Override
    public String realmGet$name_fr() {
        return name_fr;
    }

    @Override
    public String realmGet$name_es() {
        return name_es;
    }

    @Override
    public int realmGet$reps() {
        return reps;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$description_ar() {
        return description_ar;
    }

    @Override
    public String realmGet$description_de() {
        return description_de;
    }

    @Override
    public String realmGet$description_fr() {
        return description_fr;
    }

    @Override
    public String realmGet$description_es() {
        return description_es;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    /**
     * Backing setters for the public setters; each overwrites one field with no checks.
     */
    @Override
    public void realmSet$id(int value) {
      this.id = value;
    }

    @Override
    public void realmSet$done(boolean value) {
      this.done = value;
    }

    @Override
    public void realmSet$name(String value) {
      this.name = value;
    }

    @Override
    public void realmSet$name_ar(String value) {
      this.name_ar = value;
    }

    @Override
    public void realmSet$name_fr(String value) {
      this.name_fr = value;
    }

    @Override
    public void realmSet$name_es(String value) {
      this.name_es = value;
    }

    @Override
    public void realmSet$reps(int value) {
      this.reps = value;
    }

    @Override
    public void realmSet$description(String value) {
      this.description = value;
    }

    @Override
    public void realmSet$description_ar(String value) {
      this.description_ar = value;
    }

    @Override
    public void realmSet$description_de(String value) {
      this.description_de = value;
    }

    @Override
    public void realmSet$description_fr(String value) {
      this.description_fr = value;
    }

    @Override
    public void realmSet$description_es(String value) {
      this.description_es = value;
    }

    @Override
    public void realmSet$image(String value) {
      this.image = value;
    }
}
