/*
 * Each accessor first makes the same call on proxyState and then reads or writes one column of the
 * current row, using the index cached in columnInfo. The indexes come from ExerciseDayColumnInfo,
 * which looks each field up by name in the opened schema. createExpectedObjectSchemaInfo describes
 * the seven columns this class expects. realm$injectObjectContext fills columnInfo and proxyState
 * from the thread's current object context and has to run before any accessor, since both fields
 * are null until then.
 */
package io.realm;

import arms.workout.chest.model.Exercise;
import arms.workout.chest.model.ExerciseDay;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Managed ExerciseDay that reads and writes through a row in a Realm table rather than Java
 * fields, as AlarmRealmProxy does for Alarm. Its exercises are a list of links to Exercise rows.
 */
public class ExerciseDayRealmProxy extends ExerciseDay
        implements ExerciseDayRealmProxyInterface, RealmObjectProxy {

    /**
     * One column index per ExerciseDay field; super(7) matches the seven fields declared here.
     */
    static final class ExerciseDayColumnInfo extends ColumnInfo {
        long idIndex;
        long checkedIndex;
        long nameIndex;
        long dateIndex;
        long progressIndex;
        long exercisesIndex;
        long weightIndex;

        /**
         * Each index is taken by field name from the ExerciseDay entry of the schema, so a new
         * field needs a line here, in the copy method below and in createExpectedObjectSchemaInfo.
         */
        ExerciseDayColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ExerciseDay");
            this.idIndex = a("id", objectSchemaInfo);
            this.checkedIndex = a("checked", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.dateIndex = a("date", objectSchemaInfo);
            this.progressIndex = a("progress", objectSchemaInfo);
            this.exercisesIndex = a("exercises", objectSchemaInfo);
            this.weightIndex = a("weight", objectSchemaInfo);
        }

        /**
         * Both arguments must be ExerciseDayColumnInfo, or the casts throw ClassCastException;
         * every index is copied and none is recomputed.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ExerciseDayColumnInfo src2 = (ExerciseDayColumnInfo) src;
            final ExerciseDayColumnInfo dst2 = (ExerciseDayColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.checkedIndex = src2.checkedIndex;
            dst2.nameIndex = src2.nameIndex;
            dst2.dateIndex = src2.dateIndex;
            dst2.progressIndex = src2.progressIndex;
            dst2.exercisesIndex = src2.exercisesIndex;
            dst2.weightIndex = src2.weightIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ExerciseDayColumnInfo columnInfo;
    private ProxyState<ExerciseDay> proxyState;
    /**
     * Cache for the exercises column, created on the first read and then returned unchanged.
     */
    private RealmList<Exercise> exercisesRealmList;

    ExerciseDayRealmProxy() {
        proxyState.g();
    }

    /**
     * Returns early once proxyState is set, so only the first call takes the thread's current
     * context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f_2.get();
        // The cast assumes the context carries ExerciseDay column info; any other kind throws
        // ClassCastException.
        this.columnInfo = (ExerciseDayColumnInfo) context.c();
        this.proxyState = new ProxyState<ExerciseDay>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public int realmGet$id() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // The primary key is given when the row is created and never changes.
        proxyState.a().e();
        // Throws for every value, the current id included, so copying a day field by field must
        // leave id out.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$checked() {
        proxyState.a().e();
        return proxyState.b().h(columnInfo.checkedIndex);
    }

    @Override
    public void realmSet$checked(boolean value) {
        proxyState.a().e();
        proxyState.b().a(columnInfo.checkedIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$date() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.dateIndex, value);
    }

    @Override
    public int realmGet$progress() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.progressIndex);
    }

    @Override
    public void realmSet$progress(int value) {
        proxyState.a().e();
        proxyState.b().a(columnInfo.progressIndex, value);
    }

    @Override
    public RealmList<Exercise> realmGet$exercises() {
        proxyState.a().e();
        // Built once per proxy; later reads reuse the same RealmList bound to this row's exercises
        // column.
        if (exercisesRealmList == null) {
            exercisesRealmList = new RealmList<Exercise>(Exercise.class, proxyState.b().a(columnInfo.exercisesIndex, RealmFieldType.LIST), proxyState.a());
        }
        return exercisesRealmList;
    }

    @Override
    public void realmSet$exercises(RealmList value) {
        // The list links to the rows of managed exercises.
        proxyState.a().e();
        OsList osList = proxyState.b().a(columnInfo.exercisesIndex, RealmFieldType.LIST);
        osList.b();
        // A null value adds no links after the call to osList.b(); otherwise the items are added
        // in their order.
        if (value == null) {
            return;
        }
        for (Object item : value) {
            // The cast throws ClassCastException for an Exercise made with new instead of one
            // taken from the store.
            osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().b().c());
        }
    }

    @Override
    public double realmGet$weight() {
        proxyState.a().e();
        return proxyState.b().getDouble(columnInfo.weightIndex);
    }

    @Override
    public void realmSet$weight(double value) {
        proxyState.a().e();
        proxyState.b().setDouble(columnInfo.weightIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ExerciseDayColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExerciseDayColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExerciseDay", 7, 0);
        // Only id gets true in the first two flags; the strings name and date are the only fields
        // with false as the last flag.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("checked", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("date", RealmFieldType.STRING, false, false, false);
        builder.a("progress", RealmFieldType.INTEGER, false, false, true);
        // exercises is the only link field; instead of flags its entry names the target class
        // Exercise, which must match the name ExerciseRealmProxy gives its schema.
        builder.a("exercises", RealmFieldType.LIST, "Exercise");
        builder.a("weight", RealmFieldType.DOUBLE, false, false, true);
        return builder.a();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run.
        return proxyState;
    }
}
