/*
 * Robolectric tests of the Marathi form (CreateBiodataActivity) and the English form
 * (EnglishActivity). Saving opens the matching biodata screen with every value, and reopening the
 * form reloads those values. Another profile sees an empty form, and a missing profile gives a
 * toast instead of a crash. The date and time pickers write fixed formats, and one link switches
 * between the forms. Setup inserts two profiles and stores profile 1 in the session; the helpers,
 * which ExportTest also uses, fill each field with its own name plus "-value", so a wrong id in
 * any array shows up as a wrong value.
 */
package com.lorlano.mybiodata.mybiodatamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lorlano.mybiodata.mybiodatamaker.Activity.CreateBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.EnglishActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.EnglishBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.MarathiBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Database.DBHelper;
import com.lorlano.mybiodata.mybiodatamaker.Storage.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BiodataFormTest {

    /**
     * Field order shared by every id array below: entry i of each array is the view for FIELDS[i],
     * and assertShown expects FIELDS[i] + "-value" there, so a new field must be added at the same
     * position in all four arrays.
     */
    static final String[] FIELDS = {"name", "dob", "dot", "dop", "height", "blood_group", "education",
            "business", "payment", "farm", "father_name", "mother_name", "brother", "sister", "navrous_nav",
            "zodiac_sign", "mass", "constellotion", "pulse", "cunt", "exceptation", "mobile_number", "address", "email"};
    static final int[] MARATHI_FORM = ids("mr_edittext_", FIELDS);
    /**
     * The name view's id, mr_textView_name, does not follow the mr_text_view_ pattern, so it is
     * passed in as the first entry and the rest are looked up by name.
     */
    static final int[] MARATHI_VIEW = ids("mr_text_view_", FIELDS, R.id.mr_textView_name);
    static final int[] ENGLISH_FORM = {R.id.name, R.id.editext_birthdate, R.id.editext_birthtime, R.id.editText_birthplace,
            R.id.editText_height, R.id.editText_bloodgroup, R.id.editText_education, R.id.editText_jb, R.id.editText_payment,
            R.id.editText_farm, R.id.editText_fathername, R.id.editText_mothername, R.id.editText_brother, R.id.editText_sister,
            R.id.editText_navrousnav, R.id.editText_zodiacsign, R.id.editText_mass, R.id.editText_constellotion,
            R.id.editText_pulse, R.id.editText_cunt, R.id.editText_excpectation, R.id.editText_mobilenumber,
            R.id.editText_address, R.id.edittext_email};
    static final int[] ENGLISH_VIEW = ids("text_view_", FIELDS, R.id.textView_name);

    /**
     * The first entries come from first and the rest from getIdentifier on prefix + field; for
     * example, ids("text_view_", FIELDS, R.id.textView_name)[1] is the id named text_view_dob. A
     * name with no such resource gives 0, so findViewById later returns null and getText fails
     * with a NullPointerException.
     */
    static int[] ids(String prefix, String[] fields, int... first) {
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = i < first.length ? first[i] : RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(prefix + fields[i], "id", RuntimeEnvironment.getApplication().getPackageName());
        }
        return ids;
    }

    /** Adds profiles 1 and 2 and picks profile 1 as the list does. */
    @Before
    public void pickProfile() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertProfile("Asha", "111", RuntimeEnvironment.getApplication());
        db.insertProfile("Ravi", "222", RuntimeEnvironment.getApplication());
        // The session id "1" matches the first profile inserted into the test's database;
        // MainActivityTest likewise expects the second profile to have id "2".
        pick("1");
    }

    static void pick(String userid) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createUseridSession(userid);
        // The name is always Asha, even when pick stores another id, so in these tests only the id
        // tells profiles apart.
        session.createSessionforName("Asha");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a distinct value into each field, saves, and opens the screen that the form starts. */
    static <T extends Activity> T saveAndShow(Activity form, int[] formIds, Class<T> shown) {
        for (int i = 0; i < formIds.length; i++) {
            ((TextView) form.findViewById(formIds[i])).setText(FIELDS[i] + "-value");
        }
        form.findViewById(R.id.textViewSave).performClick();
        // Robolectric records the started intent instead of starting it; that same intent then
        // builds the shown screen, so the screen gets whatever extras the form put in.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(shown.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(shown, next).setup().get();
    }

    static void assertShown(Activity activity, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(FIELDS[i] + "-value", text(activity, ids[i]));
        }
    }

    @Test
    public void marathiFormSavesShowsAndReloadsOnlyForItsProfile() {
        CreateBiodataActivity form = Robolectric.buildActivity(CreateBiodataActivity.class).setup().get();
        assertTrue("the banner hides the fields", form.findViewById(R.id.mr_edittext_name).getGlobalVisibleRect(new Rect()));
        assertShown(saveAndShow(form, MARATHI_FORM, MarathiBiodataActivity.class), MARATHI_VIEW);
        // A new form for the same profile must read the saved values back into its own fields, so
        // it is checked with the MARATHI_FORM ids.
        assertShown(Robolectric.buildActivity(CreateBiodataActivity.class).setup().get(), MARATHI_FORM);

        pick("2");
        // Profile 2 has saved nothing, so its form must start empty.
        assertEquals("", text(Robolectric.buildActivity(CreateBiodataActivity.class).setup().get(), R.id.mr_edittext_name));
    }

    /** With no profile picked, each form only shows why it can't load. */
    @Test
    public void formsWithoutAPickedProfileShowTheErrorInsteadOfCrashing() {
        // With a null id stored, each form gets no profile id when it loads.
        pick(null);
        Robolectric.buildActivity(CreateBiodataActivity.class).setup();
        assertEquals(1, ShadowToast.shownToastCount());
        Robolectric.buildActivity(EnglishActivity.class).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error="));
    }

    @Test
    public void englishFormSavesShowsAndReloads() {
        EnglishActivity form = Robolectric.buildActivity(EnglishActivity.class).setup().get();
        assertShown(saveAndShow(form, ENGLISH_FORM, EnglishBiodataActivity.class), ENGLISH_VIEW);
        assertShown(Robolectric.buildActivity(EnglishActivity.class).setup().get(), ENGLISH_FORM);
    }

    static void pickDate(Activity form, int id) {
        touch(form, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so (2000, 0, 15) is 15 January 2000, which the field
        // must show as 15-01-2000.
        dialog.updateDate(2000, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickTime(Activity form, int id, int hour, int minute) {
        touch(form, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(Activity form, int id) {
        long now = SystemClock.uptimeMillis();
        // The pickers are opened by a touch and not by a click, so only an ACTION_DOWN at (1, 1)
        // inside the view is dispatched.
        form.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Noon counts as PM and midnight as AM; the hour stays in 24-hour digits. */
    static void assertPickers(Activity form, int dob, int dot) {
        pickDate(form, dob);
        assertEquals("15-01-2000", text(form, dob));
        // The hour is not turned into 12-hour form, so 0:30 keeps 00 rather than becoming 12, and
        // only the suffix differs.
        pickTime(form, dot, 12, 0);
        assertEquals("12:00PM", text(form, dot));
        pickTime(form, dot, 0, 30);
        assertEquals("00:30AM", text(form, dot));
    }

    @Test
    public void pickersWriteDayMonthYearAndTwentyFourHourTimeWithAmOrPm() {
        assertPickers(Robolectric.buildActivity(CreateBiodataActivity.class).setup().get(), R.id.mr_edittext_dob, R.id.mr_edittext_dot);
        assertPickers(Robolectric.buildActivity(EnglishActivity.class).setup().get(), R.id.editext_birthdate, R.id.editext_birthtime);
    }

    @Test
    public void englishLinkSwitchesBetweenTheTwoForms() {
        Activity marathi = Robolectric.buildActivity(CreateBiodataActivity.class).setup().get();
        // Both forms use the same id, textViewEnglish, for the link, and on each form it leads to
        // the other.
        marathi.findViewById(R.id.textViewEnglish).performClick();
        assertEquals(EnglishActivity.class.getName(), shadowOf(marathi).getNextStartedActivity().getComponent().getClassName());

        Activity english = Robolectric.buildActivity(EnglishActivity.class).setup().get();
        english.findViewById(R.id.textViewEnglish).performClick();
        assertEquals(CreateBiodataActivity.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());
    }
}
