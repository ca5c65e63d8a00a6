/*
 * Checks how alarms are written, matched by id, updated, read back and copied out, both through
 * the Realm instance and through AlarmRealmProxy's static JSON, stream, insert and detached-copy
 * methods. Tests write unmanaged alarms made by alarm() and read rows back by id with find().
 * create() and stream() turn checked exceptions into AssertionError so they fit the Runnable
 * lambdas that assertThrows takes.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.JsonReader;
import android.widget.EditText;

import arms.workout.chest.AppTest;
import arms.workout.chest.R;
import arms.workout.chest.activity.WelcomeActivity;
import arms.workout.chest.model.Alarm;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** Alarms in the store, through AlarmRealmProxy. */
public class AlarmStoreTest extends AppTest {

    /**
     * Minute is always 0 and checked always true, and the days keep their order, so alarm(5, 9,
     * true) has days [true] and alarm(6, 10) an empty list.
     */
    private static Alarm alarm(int id, int hour, Boolean... days) {
        RealmList<Boolean> list = new RealmList<Boolean>();
        list.addAll(Arrays.asList(days));
        return new Alarm(id, hour, 0, true, list);
    }

    /**
     * Gives the first alarm with the id; the tests expect null once no row has it.
     */
    private static Alarm find(Realm realm, int id) {
        return realm.a(Alarm.class).a("id", id).b();
    }

    /**
     * A call that returns normally reaches fail(), whose AssertionError is not a RuntimeException,
     * so it escapes the catch and fails the test.
     */
    private static void assertThrows(String message, Runnable call) {
        try {
            call.run();
            fail("no error: " + message);
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void onboardingAlarmAndItsEditSurviveReopeningTheStore() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Woman option, weight 60, start plan: the assertions below expect this to leave an alarm
        // at hour 10 with only the second of seven days set.
        welcome.findViewById(R.id.woman_layout).performClick();
        ((EditText) welcome.findViewById(R.id.weight_edittext)).setText("60");
        welcome.findViewById(R.id.start_plan_button).performClick();
        Realm realm = Realm.getDefaultInstance();
        Alarm stored = realm.a(Alarm.class).a().get(0);
        // The minute is changed on the managed alarm between realm.b() and realm.c(), so the later
        // read expects 45 while hour 10 stays as it was.
        realm.b();
        stored.setMinute(45);
        realm.c();

        app().onCreate();
        Realm reopened = Realm.getDefaultInstance();
        // The two instances must give different b(Alarm.class) results, so the values below do not
        // come back through the first instance.
        assertNotEquals(realm.b(Alarm.class), reopened.b(Alarm.class));
        Alarm read = find(reopened, stored.getId());
        assertEquals(10, read.getHour());
        assertEquals(45, read.getMinute());
        assertEquals(Arrays.asList(false, true, false, false, false, false, false), read.getDays());
        assertEquals(60, day(1).getWeight(), 0.001);
    }

    @Test
    public void copyOrUpdateUpdatesTheRowOfAnExistingId() {
        final Realm realm = Realm.getDefaultInstance();
        realm.b();
        // Ids 5, 5, 6: the second write reuses the row of the first, so first now reads hour 9 and
        // days [true], and the table holds two rows.
        Alarm first = realm.b(alarm(5, 8, false, true));
        Alarm again = realm.b(alarm(5, 9, true));
        Alarm other = realm.b(alarm(6, 10));
        realm.c();

        assertEquals(2, realm.a(Alarm.class).a().size());
        // first and again stand for the same id 5 row, so they are equal with equal hash codes,
        // while an unmanaged alarm with the same values is not equal to first.
        assertEquals(first, again);
        assertEquals(first.hashCode(), again.hashCode());
        assertNotEquals(first, other);
        assertNotEquals(first, alarm(5, 9, true));
        assertEquals(9, first.getHour());
        assertEquals(Arrays.asList(true), first.getDays());
        assertEquals("Alarm = proxy[{id:5},{hour:9},{minute:0},{checked:true},{days:RealmList<Boolean>[1]}]", first.toString());
        // Writing id 6 again through realm.a fails with 'already exists', and a managed alarm's id
        // cannot be set.
        assertThrows("already exists", () -> realm.a(alarm(6, 1)));
        assertThrows("cannot be changed", () -> first.setId(7));

        realm.a((Realm.Transaction) r -> r.a(Alarm.class).a("id", 5).a().a());
        // Once the lambda removes the row with id 5, the managed first prints 'Invalid object' and
        // find gives null.
        assertEquals("Invalid object", first.toString());
        assertNull(find(realm, 5));
    }

    @Test
    public void jsonCreatesAndUpdatesRowsAndRefusesMissingOrNullFields() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // The checks run in order: a missing id, then a null id, then a null hour, each refused
        // with a message that names the field.
        assertThrows("primary key field 'id'", () -> create(realm, "{\"hour\":5}", false));
        assertThrows("field 'id' to null", () -> create(realm, "{\"id\":null}", false));
        assertThrows("field 'hour' to null", () -> create(realm, "{\"id\":3,\"hour\":null}", false));

        Alarm created = AlarmRealmProxy.createOrUpdateUsingJsonObject(realm,
                new JSONObject("{\"id\":30,\"hour\":6,\"minute\":15,\"checked\":true}"), false);
        // With update true on the existing id 30, only minute changes: hour 6 from the first call
        // stays, because keys missing from the JSON leave their fields as they were.
        Alarm updated = AlarmRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject("{\"id\":30,\"minute\":45}"), true);
        assertEquals(created, updated);
        assertEquals(6, find(realm, 30).getHour());
        assertEquals(45, find(realm, 30).getMinute());

        assertThrows("primary key field 'id'", () -> stream(realm, "{\"hour\":1}"));
        assertThrows("field 'minute' to null", () -> stream(realm, "{\"id\":4,\"minute\":null}"));
        // The unknown 'note' key is skipped, and id may come after other keys in the stream.
        Alarm streamed = stream(realm, "{\"note\":\"x\",\"hour\":2,\"id\":4,\"checked\":true}");
        assertEquals(4, streamed.getId());
        assertEquals(2, find(realm, 4).getHour());
        assertTrue(find(realm, 4).isChecked());
    }

    @Test
    public void jsonAndStreamCarryAnAlarmsDays() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        stream(realm, "{\"id\":90,\"hour\":22,\"minute\":5,\"checked\":true,\"days\":[true,true,false,false,false,false,true]}");
        realm.b(alarm(77, 8, true, false, false, false, false, false, false));
        // With update true, alarm 77 gets hour 9 in place of 8, and the JSON array replaces its
        // stored days [true, false, false, false, false, false, false].
        create(realm, "{\"id\":77,\"hour\":9,\"days\":[false,true,true,false,false,false,false]}", true);
        realm.c();
        assertEquals(Arrays.asList(true, true, false, false, false, false, true), find(realm, 90).getDays());
        assertEquals(22, find(realm, 90).getHour());
        assertEquals(Arrays.asList(false, true, true, false, false, false, false), find(realm, 77).getDays());
        assertEquals(9, find(realm, 77).getHour());
    }

    private static Alarm create(Realm realm, String json, boolean update) {
        try {
            return AlarmRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject(json), update);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static Alarm stream(Realm realm, String json) {
        try {
            return AlarmRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader(json)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detachedCopyStopsPastMaxDepthAndOwnsItsDays() {
        Realm realm = Realm.getDefaultInstance();
        Alarm managed = realm.b(alarm(7, 6, true, false));
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();

        // The arguments 1, 0 are expected to give null, and 0, 0 a copy that is a plain Alarm, not
        // a proxy.
        assertNull(AlarmRealmProxy.createDetachedCopy(managed, 1, 0, cache));
        Alarm copy = AlarmRealmProxy.createDetachedCopy(managed, 0, 0, cache);
        assertFalse(copy instanceof RealmObjectProxy);
        assertEquals(7, copy.getId());
        assertEquals(6, copy.getHour());
        // The same object with the same cache gives back the very copy made before.
        assertSame(copy, AlarmRealmProxy.createDetachedCopy(managed, 0, 0, cache));

        // The copy owns its days list: adding true makes it [true, false, true], while the stored
        // row keeps [true, false].
        copy.getDays().add(true);
        assertEquals(Arrays.asList(true, false, true), copy.getDays());
        assertEquals(Arrays.asList(true, false), find(realm, 7).getDays());
    }

    @Test
    public void insertRefusesAnExistingIdWhereInsertOrUpdateOverwrites() {
        Realm realm = Realm.getDefaultInstance();
        AlarmRealmProxy.insert(realm, alarm(8, 5, true), new HashMap<RealmModel, Long>());
        // A second insert of id 8 fails; insertOrUpdate then replaces hour 5 with 7 and days
        // [true] with [false, false].
        assertThrows("already exists", () -> AlarmRealmProxy.insert(realm, alarm(8, 6, false), new HashMap<RealmModel, Long>()));
        AlarmRealmProxy.insertOrUpdate(realm, alarm(8, 7, false, false), new HashMap<RealmModel, Long>());
        assertEquals(7, find(realm, 8).getHour());
        assertEquals(Arrays.asList(false, false), find(realm, 8).getDays());

        AlarmRealmProxy.insert(realm, Arrays.asList(alarm(9, 1), alarm(10, 2)).iterator(), new HashMap<RealmModel, Long>());
        // The failed insert of id 10 leaves its hour at 2, and insertOrUpdate updates 9 and adds
        // 11, leaving rows 8, 9, 10 and 11.
        assertThrows("already exists", () -> AlarmRealmProxy.insert(realm, Arrays.asList(alarm(10, 3)).iterator(), new HashMap<RealmModel, Long>()));
        AlarmRealmProxy.insertOrUpdate(realm, Arrays.asList(alarm(9, 4, true), alarm(11, 5)).iterator(), new HashMap<RealmModel, Long>());
        assertEquals(4, find(realm, 9).getHour());
        assertEquals(Arrays.asList(true), find(realm, 9).getDays());
        assertEquals(2, find(realm, 10).getHour());
        assertEquals(5, find(realm, 11).getHour());
        assertEquals(4, realm.a(Alarm.class).a().size());
    }
}
