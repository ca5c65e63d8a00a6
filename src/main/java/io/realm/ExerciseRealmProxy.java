/*
 * Works like ExerciseDayRealmProxy with thirteen columns: each accessor makes the same call on
 * proxyState, then reads or writes one column of the row through the index cached in
 * ExerciseColumnInfo. The localized names and descriptions are separate string columns with the
 * suffixes _ar, _fr and _es, and the description alone also has _de, so there is no German name
 * column. Choosing which one to show is left to callers. realm$injectObjectContext fills
 * columnInfo and proxyState and must run before any accessor. Unlike the day proxy, this one holds
 * no list field.
 */
package io.realm;

import arms.workout.chest.model.Exercise;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Managed Exercise that reads and writes through a row in a Realm table rather than Java fields,
 * as AlarmRealmProxy does for Alarm. The store creates it for each exercise row it hands out.
 */
public class ExerciseRealmProxy extends Exercise
        implements ExerciseRealmProxyInterface, RealmObjectProxy {

    /**
     * One index per Exercise field, thirteen in all, matching super(13); each name and description
     * variant gets its own index.
     */
    static final class ExerciseColumnInfo extends ColumnInfo {
        long idIndex;
        long doneIndex;
        long nameIndex;
        long name_arIndex;
        long name_frIndex;
        long name_esIndex;
        long repsIndex;
        long descriptionIndex;
        long description_arIndex;
        long description_deIndex;
        long description_frIndex;
        long description_esIndex;
        long imageIndex;

        /**
         * Each index is taken by field name from the Exercise entry of the schema. Adding a field
         * means a line here, one in the copy method, one in createExpectedObjectSchemaInfo, and an
         * accessor pair.
         */
        ExerciseColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Exercise");
            this.idIndex = a("id", objectSchemaInfo);
            this.doneIndex = a("done", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.name_arIndex = a("name_ar", objectSchemaInfo);
            this.name_frIndex = a("name_fr", objectSchemaInfo);
            this.name_esIndex = a("name_es", objectSchemaInfo);
            this.repsIndex = a("reps", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.description_arIndex = a("description_ar", objectSchemaInfo);
            this.description_deIndex = a("description_de", objectSchemaInfo);
            this.description_frIndex = a("description_fr", objectSchemaInfo);
            this.description_esIndex = a("description_es", objectSchemaInfo);
            this.imageIndex = a("image", objectSchemaInfo);
        }

        /**
         * Copies all thirteen indexes from src to dst, which must both be ExerciseColumnInfo or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ExerciseColumnInfo src2 = (ExerciseColumnInfo) src;
            final ExerciseColumnInfo dst2 = (ExerciseColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.doneIndex = src2.doneIndex;
            dst2.nameIndex = src2.nameIndex;
            dst2.name_arIndex = src2.name_arIndex;
            dst2.name_frIndex = src2.name_frIndex;
            dst2.name_esIndex = src2.name_esIndex;
            dst2.repsIndex = src2.repsIndex;
            dst2.descriptionIndex = src2.descriptionIndex;
            dst2.description_arIndex = src2.description_arIndex;
            dst2.description_deIndex = src2.description_deIndex;
            dst2.description_frIndex = src2.description_frIndex;
            dst2.description_esIndex = src2.description_esIndex;
            dst2.imageIndex = src2.imageIndex;
        }
    }

    /**
     * Built once when the class is loaded and shared by every instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ExerciseColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext has run; every accessor goes through it.
     */
    private ProxyState<Exercise> proxyState;

    ExerciseRealmProxy() {
        proxyState.g();
    }

    /**
     * Repeated calls return early, so only the first call reads the thread's current context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f_2.get();
        // The cast assumes the context carries Exercise column info; any other kind throws
        // ClassCastException.
        this.columnInfo = (ExerciseColumnInfo) context.c();
        this.proxyState = new ProxyState<Exercise>(this);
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
        // Throws for every value, the current id included, so copying an exercise field by field
        // must leave id out.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$done() {
        proxyState.a().e();
        // done is read and written as a boolean through its own index, as checked is on
        // ExerciseDay.
        return proxyState.b().h(columnInfo.doneIndex);
    }

    @Override
    public void realmSet$done(boolean value) {
        proxyState.a().e();
        proxyState.b().a(columnInfo.doneIndex, value);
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

    /**
     * The name variants all follow one pattern: the same call on proxyState, then a string read or
     * write on the column for that suffix.
     */
    @Override
    public String realmGet$name_ar() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.name_arIndex);
    }

    @Override
    public void realmSet$name_ar(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.name_arIndex, value);
    }

    @Override
    public String realmGet$name_fr() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.name_frIndex);
    }

    @Override
    public void realmSet$name_fr(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.name_frIndex, value);
    }

    @Override
    public String realmGet$name_es() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.name_esIndex);
    }

    @Override
    public void realmSet$name_es(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.name_esIndex, value);
    }

    /**
     * reps is read through the same cast to int that id uses.
     */
    @Override
    public int realmGet$reps() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.repsIndex);
    }

    @Override
    public void realmSet$reps(int value) {
        proxyState.a().e();
        proxyState.b().a(columnInfo.repsIndex, value);
    }

    @Override
    public String realmGet$description() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public String realmGet$description_ar() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.description_arIndex);
    }

    @Override
    public void realmSet$description_ar(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.description_arIndex, value);
    }

    /**
     * The description variants follow the name pattern, plus a German column that the names lack.
     */
    @Override
    public String realmGet$description_de() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.description_deIndex);
    }

    @Override
    public void realmSet$description_de(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.description_deIndex, value);
    }

    @Override
    public String realmGet$description_fr() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.description_frIndex);
    }

    @Override
    public void realmSet$description_fr(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.description_frIndex, value);
    }

    @Override
    public String realmGet$description_es() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.description_esIndex);
    }

    @Override
    public void realmSet$description_es(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.description_esIndex, value);
    }

    /**
     * image is kept as a plain string like the texts, and how that string is used is up to its
     * readers.
     */
    @Override
    public String realmGet$image() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.imageIndex);
    }

    @Override
    public void realmSet$image(String value) {
        proxyState.a().e();
        proxyState.b().setString(columnInfo.imageIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ExerciseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExerciseColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the same thirteen names that ExerciseColumnInfo looks up, and each must match
        // there letter for letter.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Exercise", 13, 0);
        // Only id gets true in the first two flags. The other integer and boolean fields, reps and
        // done, share only the last flag with it, and every string column has all three false.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("done", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("name_ar", RealmFieldType.STRING, false, false, false);
        builder.a("name_fr", RealmFieldType.STRING, false, false, false);
        builder.a("name_es", RealmFieldType.STRING, false, false, false);
        builder.a("reps", RealmFieldType.INTEGER, false, false, true);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("description_ar", RealmFieldType.STRING, false, false, false);
        builder.a("description_de", RealmFieldType.STRING, false, false, false);
        builder.a("description_fr", RealmFieldType.STRING, false, false, false);
        builder.a("description_es", RealmFieldType.STRING, false, false, false);
        builder.a("image", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null before realm$injectObjectContext has run.
        return proxyState;
    }
}
