/*
 * Loads the signed-in user's saved biodata into a form of 24 text fields and saves the edited form
 * back to the local database. On save, it inserts or updates the user's record and then opens
 * MarathiBiodataActivity. onCreate reads the user id from the session before anything else,
 * because getdata and insert_marathi_biodata both use it to pick the record. The views must be
 * bound before getdata writes into them. The date and time dialogs must be built before their
 * touch listeners can show them. Every database call builds its own DBHelper and closes it when
 * done.
 */
package com.lorlano.mybiodata.mybiodatamaker.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lorlano.mybiodata.mybiodatamaker.Database.DBHelper;
import com.lorlano.mybiodata.mybiodatamaker.R;
import com.lorlano.mybiodata.mybiodatamaker.Storage.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class CreateBiodataActivity extends AppCompatActivity {

    TextView textViewSave, textViewEnglish;
    Context context;
    EditText mr_edittext_name, mr_edittext_dob, mr_edittext_dot, mr_edittext_dop, mr_edittext_height, mr_edittext_blood_group;
    EditText mr_edittext_education, mr_edittext_business, mr_edittext_payment, mr_edittext_farm, mr_edittext_father_name, mr_edittext_mother_name;
    EditText mr_edittext_brother, mr_edittext_sister, mr_edittext_navrous_nav, mr_edittext_zodiac_sign, mr_edittext_mass, mr_edittext_constellotion;
    EditText mr_edittext_pulse, mr_edittext_cunt, mr_edittext_exceptation, mr_edittext_mobile_number, mr_edittext_address, mr_edittext_email;
    SessionManager sessionManager;
    /**
     * Parsed once in onCreate from the session map. Both database methods read it to choose which
     * record to load or write, so neither may run before onCreate has set it.
     */
    int user_id;
    /**
     * Replaced by a new helper on each call to getdata or insert_marathi_biodata, and closed at
     * the end of that same call. It never stays open between calls.
     */
    DBHelper mydb;
    /**
     * Built by setDateTimeField. The dob field's touch listener calls show() on it directly, so it
     * has to exist before the first touch.
     */
    private DatePickerDialog mDatePickerDialog;
    Calendar calendar;
    int currentHour;
    int currentMinute;
    /**
     * Holds the suffix from the most recent time pick. Each onTimeSet call overwrites it before it
     * is appended to the text.
     */
    String amPm;
    TimePickerDialog timePickerDialog;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_biodata);

        try {
            sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            // A missing or non-numeric "userid" makes parseInt throw. The catch below shows it as
            // a toast and skips the rest of onCreate, since the fields are then unbound.
            user_id = Integer.parseInt(user.get("userid"));

            Toolbar toolbar = findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Create Biodata");
            // The up arrow added here arrives as android.R.id.home, which onOptionsItemSelected
            // sends to onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            textViewEnglish = findViewById(R.id.textViewEnglish);
            textViewEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CreateBiodataActivity.this, EnglishActivity.class);
                    startActivity(i);
                }
            });

            // Every field is bound before getdata runs, because getdata fills these same fields
            // with the stored values.
            mr_edittext_name = findViewById(R.id.mr_edittext_name);
            mr_edittext_dob = findViewById(R.id.mr_edittext_dob);
            mr_edittext_dot = findViewById(R.id.mr_edittext_dot);
            mr_edittext_dop = findViewById(R.id.mr_edittext_dop);
            mr_edittext_height = findViewById(R.id.mr_edittext_height);
            mr_edittext_blood_group = findViewById(R.id.mr_edittext_blood_group);
            mr_edittext_education = findViewById(R.id.mr_edittext_education);
            mr_edittext_business = findViewById(R.id.mr_edittext_business);
            mr_edittext_payment = findViewById(R.id.mr_edittext_payment);
            mr_edittext_farm = findViewById(R.id.mr_edittext_farm);
            mr_edittext_father_name = findViewById(R.id.mr_edittext_father_name);
            mr_edittext_mother_name = findViewById(R.id.mr_edittext_mother_name);
            mr_edittext_brother = findViewById(R.id.mr_edittext_brother);
            mr_edittext_sister = findViewById(R.id.mr_edittext_sister);
            mr_edittext_navrous_nav = findViewById(R.id.mr_edittext_navrous_nav);
            mr_edittext_zodiac_sign = findViewById(R.id.mr_edittext_zodiac_sign);
            mr_edittext_mass = findViewById(R.id.mr_edittext_mass);
            mr_edittext_constellotion = findViewById(R.id.mr_edittext_constellotion);
            mr_edittext_pulse = findViewById(R.id.mr_edittext_pulse);
            mr_edittext_cunt = findViewById(R.id.mr_edittext_cunt);
            mr_edittext_exceptation = findViewById(R.id.mr_edittext_exceptation);
            mr_edittext_mobile_number = findViewById(R.id.mr_edittext_mobile_number);
            mr_edittext_address = findViewById(R.id.mr_edittext_address);
            mr_edittext_email = findViewById(R.id.mr_edittext_email);

            // getdata catches its own exceptions. A read failure leaves the form empty or partly
            // filled, and onCreate still goes on to wire the save button.
            getdata();

            textViewSave = findViewById(R.id.textViewSave);
            textViewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // insert_marathi_biodata reports its errors in a toast and does not rethrow.
                    // The next screen therefore opens even when the save failed.
                    insert_marathi_biodata();
                    Intent i = new Intent(CreateBiodataActivity.this, MarathiBiodataActivity.class);
                    startActivity(i);
                }
            });

        } catch (Exception e) {
            // Concatenating with an empty string turns a message-less exception into the text
            // "null", so a toast is still shown.
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // Returning here skips the picker and ad setup below. Those are wired only when
            // everything in the try block succeeded.
            return;
        }

        // The dialog must be built before the listener below can call show() on it.
        setDateTimeField();
        mr_edittext_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDatePickerDialog.show();
                // Returning false leaves the touch unconsumed, so the EditText still gets its
                // normal handling of the event.
                return false;
            }
        });

        setTime();
        mr_edittext_dot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                timePickerDialog.show();
                return false;
            }
        });

        // Loads a banner with a default request that has no extra targeting set.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds the date-of-birth dialog once, opening on today's date. The chosen date is written
     * into the dob field in day-month-year form.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar expects, so it is passed through
                // unchanged. For example, year 1995, monthOfYear 2 and dayOfMonth 7 format to
                // "07-03-1995".
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                String strdate = sdf.format(newDate.getTime());
                mr_edittext_dob.setText(strdate);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time means a date of birth in the future cannot be
        // chosen.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * Builds the time dialog with a 12-hour picker view, opened at the hour and minute read once
     * here, not at the time the dialog is shown.
     */
    private void setTime() {
        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The hour is printed in its 24-hour form and only the suffix reflects the half of
                // the day. For example, hourOfDay 14 and minute 5 give "14:05PM", while 9 and 30
                // give "09:30AM".
                if (hourOfDay >= 12) {
                    amPm = "PM";
                } else {
                    amPm = "AM";
                }
                mr_edittext_dot.setText(String.format("%02d:%02d", hourOfDay, minute) + amPm);
            }
        }, currentHour, currentMinute, false);
    }

    /**
     * Reads all 24 fields as plain text, where a blank field gives an empty string, and writes
     * them under user_id. It inserts when the user has no record yet and updates otherwise. It
     * opens and closes its own DBHelper.
     */
    public void insert_marathi_biodata() {

        try {
            Context context = getApplicationContext();
            mydb = new DBHelper(context);

            String mr_name = mr_edittext_name.getText().toString();
            String mr_dob = mr_edittext_dob.getText().toString();
            String mr_dot = mr_edittext_dot.getText().toString();
            String mr_dop = mr_edittext_dop.getText().toString();
            String mr_height = mr_edittext_height.getText().toString();
            String mr_blood_group = mr_edittext_blood_group.getText().toString();
            String mr_education = mr_edittext_education.getText().toString();
            String mr_business = mr_edittext_business.getText().toString();
            String mr_payment = mr_edittext_payment.getText().toString();
            String mr_farm = mr_edittext_farm.getText().toString();
            String mr_father_name = mr_edittext_father_name.getText().toString();
            String mr_mother_name = mr_edittext_mother_name.getText().toString();
            String mr_brother = mr_edittext_brother.getText().toString();
            String mr_sister = mr_edittext_sister.getText().toString();
            String mr_navrous_nav = mr_edittext_navrous_nav.getText().toString();
            String mr_zodiac_sign = mr_edittext_zodiac_sign.getText().toString();
            String mr_mass = mr_edittext_mass.getText().toString();
            String mr_constellotion = mr_edittext_constellotion.getText().toString();
            String mr_pulse = mr_edittext_pulse.getText().toString();
            String mr_cunt = mr_edittext_cunt.getText().toString();
            String mr_exceptation = mr_edittext_exceptation.getText().toString();
            String mr_mobile_number = mr_edittext_mobile_number.getText().toString();
            String mr_address = mr_edittext_address.getText().toString();
            String mr_email = mr_edittext_email.getText().toString();

            // The query returns this user's rows. With none, the first save inserts one. Later
            // saves update that row, so each user keeps a single record.
            Cursor cur = mydb.mr_alreadyexist(user_id,context);

            if (cur.getCount() == 0) {
                mydb.insert_marathi_biodata(user_id, mr_name, mr_dob, mr_dot, mr_dop, mr_height, mr_blood_group, mr_education, mr_business, mr_payment, mr_farm, mr_father_name, mr_mother_name, mr_brother, mr_sister, mr_navrous_nav, mr_zodiac_sign, mr_mass, mr_constellotion, mr_pulse, mr_cunt, mr_exceptation, mr_mobile_number, mr_address, mr_email, context);
            } else {

                // The update call runs once for each row the query returned. Every pass sends the
                // same user_id and form values, whatever the current row holds.
                while (cur.moveToNext()) {
                    mydb.mr_updateprofiledata(user_id, mr_name, mr_dob, mr_dot, mr_dop, mr_height, mr_blood_group, mr_education, mr_business, mr_payment, mr_farm, mr_father_name, mr_mother_name, mr_brother, mr_sister, mr_navrous_nav, mr_zodiac_sign, mr_mass, mr_constellotion, mr_pulse, mr_cunt, mr_exceptation, mr_mobile_number, mr_address, mr_email, context);
                }
            }
            cur.close();
            mydb.close();

        } catch (Exception e) {
            // Only a toast is shown here, and nothing is rethrown. The click handler that called
            // this method goes on to open the next screen either way.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens its own DBHelper, queries the rows stored for user_id and copies each column into the
     * matching EditText. Any error is reported in a toast and is not passed on to onCreate.
     */
    public void getdata() {
        try {
            Context context = getApplicationContext();
            mydb = new DBHelper(context);
            Cursor cur = mydb.mr_getdata(user_id,context);

            String mr_name, mr_dob, mr_dot, mr_dop, mr_height, mr_blood_group, mr_education, mr_business, mr_payment, mr_farm, mr_father_name, mr_mother_name, mr_brother, mr_sister, mr_navrous_nav, mr_zodiac_sign, mr_mass, mr_constellotion, mr_pulse, mr_cunt, mr_exceptation, mr_mobile_number, mr_address, mr_email;

            // With no stored rows nothing is written, so the fields keep whatever text the layout
            // gives them.
            if (cur.getCount() == 0) {
            } else {
                // Every row overwrites all 24 fields in turn. When several rows come back, the
                // form ends up showing the last one.
                while (cur.moveToNext()) {
                    // a failing row is reported and the next row is still read
                    try {
                        mr_name = cur.getString(cur.getColumnIndex("mr_name"));
                        mr_dob = cur.getString(cur.getColumnIndex("mr_dob"));
                        mr_dot = cur.getString(cur.getColumnIndex("mr_dot"));
                        mr_dop = cur.getString(cur.getColumnIndex("mr_dop"));
                        mr_height = cur.getString(cur.getColumnIndex("mr_height"));
                        mr_blood_group = cur.getString(cur.getColumnIndex("mr_blood_group"));
                        mr_education = cur.getString(cur.getColumnIndex("mr_education"));
                        mr_business = cur.getString(cur.getColumnIndex("mr_business"));
                        mr_payment = cur.getString(cur.getColumnIndex("mr_payment"));
                        mr_farm = cur.getString(cur.getColumnIndex("mr_farm"));
                        mr_father_name = cur.getString(cur.getColumnIndex("mr_father_name"));
                        mr_mother_name = cur.getString(cur.getColumnIndex("mr_mother_name"));
                        mr_brother = cur.getString(cur.getColumnIndex("mr_brother"));
                        mr_sister = cur.getString(cur.getColumnIndex("mr_sister"));
                        mr_navrous_nav = cur.getString(cur.getColumnIndex("mr_navrous_nav"));
                        mr_zodiac_sign = cur.getString(cur.getColumnIndex("mr_zodiac_sign"));
                        mr_mass = cur.getString(cur.getColumnIndex("mr_mass"));
                        mr_constellotion = cur.getString(cur.getColumnIndex("mr_constellotion"));
                        mr_pulse = cur.getString(cur.getColumnIndex("mr_pulse"));
                        mr_cunt = cur.getString(cur.getColumnIndex("mr_cunt"));
                        mr_exceptation = cur.getString(cur.getColumnIndex("mr_exceptation"));
                        mr_mobile_number = cur.getString(cur.getColumnIndex("mr_mobile_number"));
                        mr_address = cur.getString(cur.getColumnIndex("mr_address"));
                        mr_email = cur.getString(cur.getColumnIndex("mr_email"));

                        // A SQL NULL column is shown as empty text instead of being passed to
                        // setText. Each of the 24 fields below follows this same pattern.
                        if (mr_name == null) {
                            mr_edittext_name.setText("");
                        } else {
                            mr_edittext_name.setText(mr_name);
                        }

                        if (mr_dob == null) {
                            mr_edittext_dob.setText("");
                        } else {
                            mr_edittext_dob.setText(mr_dob);
                        }

                        if (mr_dot == null) {
                            mr_edittext_dot.setText("");
                        } else {
                            mr_edittext_dot.setText(mr_dot);
                        }

                        if (mr_dop == null) {
                            mr_edittext_dop.setText("");
                        } else {
                            mr_edittext_dop.setText(mr_dop);
                        }

                        if (mr_height == null) {
                            mr_edittext_height.setText("");
                        } else {
                            mr_edittext_height.setText(mr_height);
                        }

                        if (mr_blood_group == null) {
                            mr_edittext_blood_group.setText("");
                        } else {
                            mr_edittext_blood_group.setText(mr_blood_group);
                        }

                        if (mr_education == null) {
                            mr_edittext_education.setText("");
                        } else {
                            mr_edittext_education.setText(mr_education);
                        }

                        if (mr_business == null) {
                            mr_edittext_business.setText("");
                        } else {
                            mr_edittext_business.setText(mr_business);
                        }

                        if (mr_payment == null) {
                            mr_edittext_payment.setText("");
                        } else {
                            mr_edittext_payment.setText(mr_payment);
                        }

                        if (mr_farm == null) {
                            mr_edittext_farm.setText("");
                        } else {
                            mr_edittext_farm.setText(mr_farm);
                        }

                        if (mr_father_name == null) {
                            mr_edittext_father_name.setText("");
                        } else {
                            mr_edittext_father_name.setText(mr_father_name);
                        }

                        if (mr_mother_name == null) {
                            mr_edittext_mother_name.setText("");
                        } else {
                            mr_edittext_mother_name.setText(mr_mother_name);
                        }

                        if (mr_brother == null) {
                            mr_edittext_brother.setText("");
                        } else {
                            mr_edittext_brother.setText(mr_brother);
                        }

                        if (mr_sister == null) {
                            mr_edittext_sister.setText("");
                        } else {
                            mr_edittext_sister.setText(mr_sister);
                        }

                        if (mr_navrous_nav == null) {
                            mr_edittext_navrous_nav.setText("");
                        } else {
                            mr_edittext_navrous_nav.setText(mr_navrous_nav);
                        }

                        if (mr_zodiac_sign == null) {
                            mr_edittext_zodiac_sign.setText("");
                        } else {
                            mr_edittext_zodiac_sign.setText(mr_zodiac_sign);
                        }

                        if (mr_mass == null) {
                            mr_edittext_mass.setText("");
                        } else {
                            mr_edittext_mass.setText(mr_mass);
                        }

                        if (mr_constellotion == null) {
                            mr_edittext_constellotion.setText("");
                        } else {
                            mr_edittext_constellotion.setText(mr_constellotion);
                        }

                        if (mr_pulse == null) {
                            mr_edittext_pulse.setText("");
                        } else {
                            mr_edittext_pulse.setText(mr_pulse);
                        }

                        if (mr_cunt == null) {
                            mr_edittext_cunt.setText("");
                        } else {
                            mr_edittext_cunt.setText(mr_cunt);
                        }

                        if (mr_exceptation == null) {
                            mr_edittext_exceptation.setText("");
                        } else {
                            mr_edittext_exceptation.setText(mr_exceptation);
                        }

                        if (mr_mobile_number == null) {
                            mr_edittext_mobile_number.setText("");
                        } else {
                            mr_edittext_mobile_number.setText(mr_mobile_number);
                        }

                        if (mr_address == null) {
                            mr_edittext_address.setText("");
                        } else {
                            mr_edittext_address.setText(mr_address);
                        }

                        if (mr_email == null) {
                            mr_edittext_email.setText("");
                        } else {
                            mr_edittext_email.setText(mr_email);
                        }

                    } catch (Exception e) {
                        // The "e2=" prefix tells a failure while filling one row apart from the
                        // outer toast, which covers opening the database and running the query.
                        Toast.makeText(context, "e2=" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
            cur.close();
            mydb.close();

        } catch (Exception e) {
            // Reached when the helper, the query or a close call throws. The form is left as far
            // as it was filled.
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the back key and leaves this screen.
            onBackPressed();
            return true;
        } else {
            // Any other item only shows its title in a toast. The result of the superclass call
            // below is then returned.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
