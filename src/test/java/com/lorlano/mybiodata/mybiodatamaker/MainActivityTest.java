/*
 * Robolectric tests of the start screen and of DBHelper. They cover launching through the
 * package's launcher intent and adding profiles, where a second profile with the same phone is
 * refused. They also cover a profile row that shows its data and opens the Marathi form for it,
 * updating and deleting by row id, and listing and sharing an exported PDF through a content URI.
 * Each test puts its data in place before building MainActivity, because setup runs onResume,
 * which reads both lists.
 */
package com.lorlano.mybiodata.mybiodatamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlano.mybiodata.mybiodatamaker.Activity.CreateBiodataActivity;
import com.lorlano.mybiodata.mybiodatamaker.Activity.MainActivity;
import com.lorlano.mybiodata.mybiodatamaker.Database.DBHelper;
import com.lorlano.mybiodata.mybiodatamaker.Pojo.User;
import com.lorlano.mybiodata.mybiodatamaker.Storage.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asks the adapter for the row view directly, with no view to reuse, so a row can be checked
     * without depending on what the ListView has drawn.
     */
    private static View row(MainActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static void addProfile(MainActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.editTextname)).setText(name);
        ((EditText) activity.findViewById(R.id.edtmobile)).setText(phone);
        // The save click inserts the profile and refreshes the profile list at once, so the list
        // can be read with no onResume in between.
        activity.findViewById(R.id.textViewSave).performClick();
    }

    @Test
    public void launcherAddsProfilesButNotASecondWithTheSamePhone() {
        // First checks that the manifest's launcher entry points at MainActivity, then starts the
        // activity with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        addProfile(activity, "Asha", "9876543210");
        addProfile(activity, "Other", "9876543210");
        // The second insert must be refused with a toast that mentions the phone, and the list
        // must keep only the first profile.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("phone"));

        ListView profiles = activity.findViewById(R.id.listViewProfile);
        assertEquals(1, profiles.getAdapter().getCount());
        assertEquals("Asha", ((User) profiles.getAdapter().getItem(0)).getName());
    }

    @Test
    public void profileRowShowsProfileAndOpensTheFormForIt() {
        new DBHelper(app).insertProfile("Asha", "111", app);
        new DBHelper(app).insertProfile("Ravi", "222", app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Position 1 is the second profile inserted, Ravi, whose row id is 2.
        View row = row(activity, R.id.listViewProfile, 1);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.textview_name)).getText().toString());
        assertEquals("222", ((TextView) row.findViewById(R.id.textview_phonemunber)).getText().toString());
        row.findViewById(R.id.textview_createbiodata).performClick();

        // The row's create link must store that row's id and name in the session before it starts
        // the form.
        HashMap<String, String> session = new SessionManager(app).getUserDetails();
        assertEquals("2", session.get("userid"));
        assertEquals("Ravi", session.get("name"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateBiodataActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void updateChangesAProfileAndDeleteRemovesIt() {
        DBHelper db = new DBHelper(app);
        db.insertProfile("Asha", "111", app);
        db.insertProfile("Ravi", "222", app);
        // The id is read back and parsed, so the test does not rely on how DBHelper numbers rows.
        int id = Integer.parseInt(db.getUserList().get(0).getId());

        // The User passed in has an empty id; the row to change is chosen by the int argument.
        db.update(id, new User("", "Asha Patil", "333"), app);
        List<User> users = db.getUserList();
        assertEquals("Asha Patil", users.get(0).getName());
        assertEquals("333", users.get(0).getPhone());
        // The update must not reorder the list or change the other row.
        assertEquals("Ravi", users.get(1).getName());

        db.delete(id, app);
        users = db.getUserList();
        assertEquals(1, users.size());
        assertEquals("Ravi", users.get(0).getName());
    }

    @Test
    public void listsExportedPdfsAndSharesOne() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // As on a device, the external storage holds the Pictures folder.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File pdf = new File(pictures, "My Biodata/PDF/My-Biodata_2026145000.pdf");
        // mkdirs is false when the folder already exists, so this also asserts that the test
        // starts with no PDF folder.
        assertTrue(pdf.getParentFile().mkdirs() && pdf.createNewFile());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(activity, R.id.listViewPdf, 0);
        assertEquals(pdf.getName(), ((TextView) row.findViewById(R.id.textView_pdfname)).getText().toString());
        row.findViewById(R.id.share).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing must use a content URI under the app's provider authority rather than a file
        // path, and the URI must end in the file's name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.lorlano.mybiodata.mybiodatamaker.provider", uri.getAuthority());
        assertEquals(pdf.getName(), uri.getLastPathSegment());
    }
}
