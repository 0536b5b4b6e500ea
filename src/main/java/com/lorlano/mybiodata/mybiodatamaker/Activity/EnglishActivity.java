/*
 * Shows a biodata form, fills it from the database row stored for the session's user, and on Save
 * writes the form back before opening EnglishBiodataActivity. onCreate reads the user id from
 * SessionManager, binds every EditText, calls getdata to pre-fill them and then wires the Save
 * button. Only if that whole try block succeeds does it build the date and time pickers and attach
 * them to the birth date and birth time fields. user_id is the key that getdata and
 * insert_english_biodata both pass to DBHelper, and each of those methods puts its own new
 * DBHelper into mydb and closes it when it finishes normally. Dates are written as dd-MM-yyyy and
 * times as a zero-padded hour and minute followed by AM or PM.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds the form views, the two picker dialogs and the user key as fields, so the listeners
 * created in onCreate and the two database methods all work on the same instances.
 */
public class EnglishActivity extends AppCompatActivity {
    Context context;
    SessionManager sessionManager;
    /**
     * Set once in onCreate from the session's "userid" entry. Both getdata and
     * insert_english_biodata use it as the row key.
     */
    int user_id;
    /**
     * getdata and insert_english_biodata each replace this with a new helper and close it after
     * closing their cursor, so no helper stays open between calls that finish without an error.
     */
    DBHelper mydb;

    //time
    private DatePickerDialog mDatePickerDialog;
    /**
     * Built by setTime and shown by the touch listener on the birth time field.
     */
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    /**
     * Set once in setTime from the clock, so the time dialog always opens on the time the activity
     * was created, not on a time picked earlier.
     */
    int currentHour;
    int currentMinute;
    /**
     * Overwritten on every time pick with the suffix for the chosen hour, and only read right
     * after that inside onTimeSet.
     */
    String amPm;
    TextView textViewEnglish;
    //edittext will collect data
    EditText editext_name, editext_birthdate, editext_birthtime, editext_dop, editext_height, editext_blood_group, editext_education,
            editext_business, editext_payment, editext_farm, editext_father_name, editext_mother_name,
            editext_brother, editext_sister, editext_navrous_nav, editext_zodiac_sign, editext_mass, editext_constellotion,
            editext_pulse, editext_cunt, editext_exceptation, editext_mobile_number, editext_address, editext_email;


    /**
     * Tapping it runs insert_english_biodata and then opens the next screen.
     */
    TextView textViewSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_english);
        try {
            sessionManager=new SessionManager(getApplicationContext());
            HashMap<String, String> user = sessionManager.getUserDetails();
            // parseInt throws if the stored value is missing or not a number. The catch below then
            // shows an "error=" toast, and the rest of onCreate, including the field lookups, the
            // Save listener and the pickers, never runs.
            user_id = Integer.parseInt(user.get("userid"));
            // Shows the numeric user id as a toast each time the activity is created.
            Toast.makeText(this, ""+user_id, Toast.LENGTH_SHORT).show();
            //toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The title is set only after setSupportActionBar, because that call is what makes the
            // toolbar this activity's action bar.
            getSupportActionBar().setTitle("Create Biodata");


            textViewEnglish = findViewById(R.id.textViewEnglish);
            textViewEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CreateBiodataActivity on top of this one. This activity is not
                    // finished, so Back returns to the form.
                    Intent i = new Intent(EnglishActivity.this,CreateBiodataActivity.class);
                    startActivity(i);
                }
            });

            //edittext will collect data

            //personaldetaisl
            //getting name
            editext_name = findViewById(R.id.name);
            editext_birthdate = findViewById(R.id.editext_birthdate);
            editext_birthtime = findViewById(R.id.editext_birthtime);

            // The birth place view is bound to editext_dop, and getdata and insert_english_biodata
            // read and write it under the "dop" column.
            editext_dop = findViewById(R.id.editText_birthplace);
            editext_height = findViewById(R.id.editText_height);

            editext_blood_group = findViewById(R.id.editText_bloodgroup);
            editext_education = findViewById(R.id.editText_education);
            editext_business = findViewById(R.id.editText_jb);
            editext_payment = findViewById(R.id.editText_payment);


            editext_farm= findViewById(R.id.editText_farm);



            //famili details
            editext_father_name = findViewById(R.id.editText_fathername);
            editext_mother_name = findViewById(R.id.editText_mothername);
            editext_brother = findViewById(R.id.editText_brother);
            editext_sister = findViewById(R.id.editText_sister);



            //other details

            editext_navrous_nav = findViewById(R.id.editText_navrousnav);
            editext_zodiac_sign = findViewById(R.id.editText_zodiacsign);


            editext_mass = findViewById(R.id.editText_mass);
            editext_constellotion = findViewById(R.id.editText_constellotion);
            editext_pulse = findViewById(R.id.editText_pulse);
            editext_cunt = findViewById(R.id.editText_cunt);
            editext_exceptation = findViewById(R.id.editText_excpectation);

            //contact details
            editext_mobile_number = findViewById(R.id.editText_mobilenumber);
            editext_address = findViewById(R.id.editText_address);

            editext_email = findViewById(R.id.edittext_email);
            //get the profile details
            getdata();


            textViewSave = findViewById(R.id.textViewSave);
            textViewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                  // Reads the current field text and stores it for user_id before the next screen
                  // starts.
                  insert_english_biodata();

                  // The next screen opens whether or not the save worked. insert_english_biodata
                  // catches its own errors and only shows a toast.
                  Intent i = new Intent(EnglishActivity.this,EnglishBiodataActivity.class);
                  startActivity(i);
                }
            });
        }catch (Exception e){
            Toast.makeText(this, "error="+e.getMessage(), Toast.LENGTH_SHORT).show();
            // Returning here skips the picker setup below, whose listeners need the birth date and
            // time fields bound in the try block.
            return;
        }

        //datepicker
        setDateTimeField();

        editext_birthdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mDatePickerDialog.show();
                // Returning false does not consume the touch, so the EditText still handles it as
                // well as showing the dialog.
                return false;
            }
        });

        //timepicker dobtime
        setTime();
        editext_birthtime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                timePickerDialog.show();
                return false;
            }
        });

    }
    //date picker methode
    private void setDateTimeField() {


        // Get Current Date Time
        Calendar newCalendar = Calendar.getInstance();
        // Opens on today's date, read once from newCalendar when this method runs, and writes the
        // picked date into the birth date field.
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, the same as Calendar.set expects, so it passes
                // straight through. Picking 5 March 1990 gives month 2, which formats below as
                // 05-03-1990.
                newDate.set(year, monthOfYear, dayOfMonth);
                // formatting a date
                String dateFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String formatteddobDate = sdf.format(newDate.getTime());


                editext_birthdate.setText(formatteddobDate);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Setting the max date to now stops the picker from offering future birth dates.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    //begin time pickar

    private void setTime() {
        calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23, the form TimePickerDialog takes for its start hour.
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        // The false argument shows the picker as a 12-hour clock. Its start time is the hour and
        // minute read just above.
        timePickerDialog = new TimePickerDialog(EnglishActivity.this, new TimePickerDialog.OnTimeSetListener() {

            @Override

            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                // hourOfDay comes in as 0 to 23, so 12 and later get PM and 0 to 11 get AM.
                if (hourOfDay >= 12) {

                    amPm = "PM";

                } else {

                    amPm = "AM";

                }
                // The hour is printed as the 0 to 23 value, with the suffix added after it and no
                // space. For example, 14:05 becomes "14:05PM" and 9:07 becomes "09:07AM".
                editext_birthtime.setText(String.format("%02d:%02d", hourOfDay, minute) + amPm);
            }
        }, currentHour, currentMinute, false);
    }

    //end time picker



    //insert english biodata activity
    public void insert_english_biodata() {
        try {
            // This local context hides the context field and is the application context passed to
            // every DBHelper call here.
            Context context = getApplicationContext();
            mydb = new DBHelper(context);

            // All 24 fields are read as plain text. An empty field gives an empty string, so
            // blanks are stored as "" rather than as null.
            String name = editext_name.getText().toString();
            String dob = editext_birthdate.getText().toString();
            String dot = editext_birthtime.getText().toString();
            String dop = editext_dop.getText().toString();
            String height = editext_height.getText().toString();
            String blood_group = editext_blood_group.getText().toString();
            String education = editext_education.getText().toString();
            String business = editext_business.getText().toString();
            String payment = editext_payment.getText().toString();
            String farm = editext_farm.getText().toString();
            String father_name = editext_father_name.getText().toString();
            String mother_name = editext_mother_name.getText().toString();
            String brother = editext_brother.getText().toString();
            String sister = editext_sister.getText().toString();
            String navrous_nav = editext_navrous_nav.getText().toString();
            String zodiac_sign = editext_zodiac_sign.getText().toString();
            String mass = editext_mass.getText().toString();
            String constellotion = editext_constellotion.getText().toString();
            String pulse = editext_pulse.getText().toString();
            String cunt = editext_cunt.getText().toString();
            String exceptation = editext_exceptation.getText().toString();
            String mobile_number = editext_mobile_number.getText().toString();
            String address = editext_address.getText().toString();
            String email = editext_email.getText().toString();


            // The row count decides between the insert, for a user with no row yet, and the
            // update below, so each user keeps a single row.
            Cursor rs = mydb.alreadyexist(user_id,context);
            if (rs.getCount() == 0) {
                mydb.insert_english_biodata(user_id,name, dob, dot, dop, height, blood_group, education, business, payment, farm, father_name, mother_name, brother, sister,
                        navrous_nav, zodiac_sign, mass, constellotion, pulse, cunt, exceptation, mobile_number, address, email, context);
            } else {
                // Calls updateprofiledata once for each row the check returned, and every call
                // passes user_id and the form values, not data from the cursor row. With a single
                // row it runs once.
                while (rs.moveToNext()) {

                    mydb.updateprofiledata(user_id,name, dob, dot, dop, height, blood_group, education, business, payment, farm, father_name, mother_name, brother, sister,
                            navrous_nav, zodiac_sign, mass, constellotion, pulse, cunt, exceptation, mobile_number, address, email, context);


                }
            }
            // Closing the cursor before the helper releases the query result first.
            rs.close();
            mydb.close();
        } catch (Exception e) {
            // Any error from reading the views or from the database calls ends up here, and the
            // form is left as it was.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //load the saved biodata into the form
    public void getdata(){
        try {

            //session data
            Context context = getApplicationContext();
            mydb=new DBHelper(context);
            // This query is separate from the alreadyexist check used on save. Both are keyed by
            // the same user_id.
            Cursor rs = mydb.getdata(user_id,context);

            // The empty branch means a user with no saved row sees the form unchanged.
            if (rs.getCount() == 0) {

            } else {
                // Each row overwrites every field, so if there were several rows, the values from
                // the last one would remain.
                while (rs.moveToNext()) {
                    // Every column is read before any field is set. If a read fails, for example
                    // getColumnIndex returns -1 for a missing column and getString throws, that
                    // row leaves the form untouched and the loop moves on to the next row.
                    try {
                        String name = rs.getString(rs.getColumnIndex("name"));
                        String getdob = rs.getString(rs.getColumnIndex("dob"));
                        String getdot = rs.getString(rs.getColumnIndex("dot"));
                        String getdop = rs.getString(rs.getColumnIndex("dop"));
                        String getheight = rs.getString(rs.getColumnIndex("height"));
                        String getbloodgroup = rs.getString(rs.getColumnIndex("blood_group"));
                        String geteducation = rs.getString(rs.getColumnIndex("education"));
                        String getbusiness = rs.getString(rs.getColumnIndex("business"));
                        String getpayment = rs.getString(rs.getColumnIndex("payment"));
                        String getfarm = rs.getString(rs.getColumnIndex("farm"));
                        String getfather_name = rs.getString(rs.getColumnIndex("father_name"));
                        String getmother_name = rs.getString(rs.getColumnIndex("mother_name"));
                        String getbrother = rs.getString(rs.getColumnIndex("brother"));
                        String getsister = rs.getString(rs.getColumnIndex("sister"));
                        String getnavrous_nav = rs.getString(rs.getColumnIndex("navrous_nav"));
                        String getzodiac_sign = rs.getString(rs.getColumnIndex("zodiac_sign"));
                        String getmass = rs.getString(rs.getColumnIndex("mass"));
                        String getconstellotion = rs.getString(rs.getColumnIndex("constellotion"));
                        String getpulse = rs.getString(rs.getColumnIndex("pulse"));
                        String getcunt = rs.getString(rs.getColumnIndex("cunt"));
                        String getexceptation = rs.getString(rs.getColumnIndex("exceptation"));
                        String getmobile_number = rs.getString(rs.getColumnIndex("mobile_number"));
                        String getaddress = rs.getString(rs.getColumnIndex("address"));
                        String getemail = rs.getString(rs.getColumnIndex("email"));

                        // A null column value, meaning the column held NULL, is shown as empty
                        // text. The same check is repeated for each field below.
                        if (name==null){
                            editext_name.setText("");
                        }else{
                            editext_name.setText(name);
                        }
                        if (getdob==null){
                            editext_birthdate.setText("");
                        }else {
                            editext_birthdate.setText(getdob);
                        }
                        if (getdot==null){
                            editext_birthtime.setText("");
                        }else{
                            editext_birthtime.setText(getdot);
                        }
                        if (getdop==null){
                            editext_dop.setText("");
                        }else {
                            editext_dop.setText(getdop);
                        }
                        if (getheight==null){
                            editext_height.setText("");
                        }else {
                            editext_height.setText(getheight);
                        }
                        if (getbloodgroup==null){
                            editext_blood_group.setText("");
                        }else {
                            editext_blood_group.setText(getbloodgroup);
                        }
                        if (geteducation==null){
                            editext_education.setText("");
                        }else{
                            editext_education.setText(geteducation);
                        }
                        if (getbusiness==null){
                            editext_business.setText("");
                        }else {
                            editext_business.setText(getbusiness);
                        }
                        if (getpayment==null){
                            editext_payment.setText("");
                        }else {
                            editext_payment.setText(getpayment);
                        }
                        if (getfarm==null){
                            editext_farm.setText("");
                        }else{
                            editext_farm.setText(getfarm);
                        }
                        if (getfather_name==null){
                            editext_father_name.setText("");
                        }else {
                            editext_father_name.setText(getfather_name);
                        }
                        if (getmother_name==null){
                            editext_mother_name.setText("");
                        }else{
                            editext_mother_name.setText(getmother_name);
                        }
                        if (getbrother==null){
                            editext_brother.setText("");
                        }else {
                            editext_brother.setText(getbrother);
                        }
                        if (getsister==null){
                            editext_sister.setText("");
                        }else {
                            editext_sister.setText(getsister);
                        }
                        if (getnavrous_nav==null) {
                            editext_navrous_nav.setText("");
                        } else {
                            editext_navrous_nav.setText(getnavrous_nav);
                        }
                        if (getzodiac_sign==null){
                            editext_zodiac_sign.setText("");
                        }else{
                            editext_zodiac_sign.setText(getzodiac_sign);
                        }
                        if (getmass==null){
                            editext_mass.setText("");
                        }else {
                            editext_mass.setText(getmass);
                        }
                        if (getconstellotion==null){
                            editext_constellotion.setText("");
                        }else{
                            editext_constellotion.setText(getconstellotion);
                        }
                        if (getpulse==null) {
                            editext_pulse.setText("");
                        } else {
                            editext_pulse.setText(getpulse);
                        }
                        if (getcunt==null){
                            editext_cunt.setText("");
                        }else {
                            editext_cunt.setText(getcunt);
                        }
                        if (getexceptation==null){
                            editext_exceptation.setText("");
                        }else{
                            editext_exceptation.setText(getexceptation);
                        }
                        if (getmobile_number==null) {
                            editext_mobile_number.setText("");
                        } else {
                            editext_mobile_number.setText(getmobile_number);
                        }
                        if (getaddress==null){
                            editext_address.setText("");
                        }else{
                            editext_address.setText(getaddress);
                        }
                        if (getemail==null){
                            editext_email.setText("");
                        }else{
                            editext_email.setText(getemail);
                        }

                    } catch (Exception e2) {
                        // Uses the local application context. The message is prefixed with "e2="
                        // so it can be told apart from the outer catch.
                        Toast.makeText(context, "e2="+e2.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Closing the cursor and helper here is reached only when the query and loop finish
            // without an exception escaping to the outer catch.
            rs.close();
            mydb.close();
        }catch(Exception e){
            // Catches errors from creating the helper or running the query, shows only the message
            // and leaves the form as it was.
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
