/*
 * Realm-persisted day record holding an id, a name, a date kept as a string, a checked flag, an
 * int progress, a double weight and a list of Exercise objects. Each public accessor delegates to
 * a realmGet$ or realmSet$ method, which reads or writes the matching field unless a proxy
 * subclass overrides it.
 */
package arms.workout.chest.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ExerciseDayRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ExerciseDay extends RealmObject implements ExerciseDayRealmProxyInterface {

  int id;

  boolean checked;

  String name; //plan name

  /**
   * Kept as text; nothing here parses or validates its format.
   */
  String date;

  /**
   * Plain int with no bounds applied here.
   */
  int progress;

    /**
     * getExercises hands back whatever realmGet$exercises returns, which on a plain instance is
     * this field itself.
     */
    RealmList<Exercise> exercises;

  double weight;

  /**
   * Argument order puts date before checked and weight last, unlike the field order, so positional
   * calls must follow this signature.
   */
  public ExerciseDay(int id, String name, String date, boolean checked, int progress, RealmList<Exercise> exercises, double weight) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$id(id);
    realmSet$name(name);
    realmSet$date(date);
    realmSet$checked(checked);
    realmSet$progress(progress);
    realmSet$exercises(exercises);
    realmSet$weight(weight);
  }

  /**
   * Leaves name, date and exercises null and the numbers at zero until setters run.
   */
  public ExerciseDay() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public double getWeight() {
    return realmGet$weight();
  }

  public void setWeight(double weight) {
    realmSet$weight(weight);
  }

  public boolean isChecked() {
    return realmGet$checked();
  }

  public void setChecked(boolean checked) {
    realmSet$checked(checked);
  }

  /**
   * Callers that iterate the result must handle null when the no-argument constructor was used and
   * setExercises never ran.
   */
  public RealmList<Exercise> getExercises() {
    return realmGet$exercises();
  }

  public void setExercises(RealmList<Exercise> exercises) {
    realmSet$exercises(exercises);
  }

  public int getProgress() {
    return realmGet$progress();
  }

  public void setProgress(int progress) {
    realmSet$progress(progress);
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public String getDate() {
    return realmGet$date();
  }

  public void setDate(String date) {
    realmSet$date(date);
  }

  public int getId() {
    return realmGet$id();
  }

  public void setId(int id) {
    realmSet$id(id);
  }

  @Override
  public boolean realmGet$checked() {
    return checked;
  }

  @Override
  public double realmGet$weight() {
    return weight;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public String realmGet$date() {
    return date;
  }

  @Override
  public int realmGet$progress() {
    return progress;
  }

  @Override
  public RealmList realmGet$exercises() {
    return exercises;
  }

  @Override
  public int realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$checked(boolean value) {
    this.checked = value;
  }

  @Override
  public void realmSet$weight(double value) {
    this.weight = value;
  }

  @Override
  public void realmSet$name(String value) {
    this.name = value;
  }

  @Override
  public void realmSet$date(String value) {
    this.date = value;
  }

  @Override
  public void realmSet$progress(int value) {
    this.progress = value;
  }

  /**
   * Takes a raw RealmList, so the compiler does not check that the elements are Exercise objects
   * on this path.
   */
  @Override
  public void realmSet$exercises(RealmList value) {
    this.exercises = value;
  }

  @Override
  public void realmSet$id(int value) {
    this.id = value;
  }
}
