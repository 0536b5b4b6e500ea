/*
 * Owns the SQLite database MyBiodata.db at schema version 1. It holds a profile table plus two
 * biodata tables that store the same 24 text fields per profile, one with plain column names keyed
 * by profileid and one with mr_-prefixed names keyed by mr_profileid. Profiles are listed,
 * inserted, updated and deleted by id; biodata rows are inserted, read back as cursors, checked
 * for existence and updated by profile id. Write methods report through Toast on the Context
 * passed in, and methods returning a Cursor leave closing it to the caller.
 */
package com.lorlano.mybiodata.mybiodatamaker.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.lorlano.mybiodata.mybiodatamaker.Pojo.User;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper  extends SQLiteOpenHelper {

    /**
     * These constants feed both the profile DDL and the column lookups in getUserList, while
     * insertProfile and update use the literals "name" and "phone"; renaming a constant means
     * changing those literals too.
     */
    public static final String DATABASE_NAME = "MyBiodata.db";
    public static final String CONTACTS_TABLE_PROFILE_NAME = "profile";
    public static final String CONTACTS_COLUMN_NAME = "name";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_PHONE ="phone";

    String phonenumber,ctemplate;

    private HashMap hp;

    /**
     * Version 1 is the schema version; raising it makes SQLiteOpenHelper call onUpgrade on the
     * next open, which drops all three tables and their data.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Called only when the database file does not exist yet, from the first getWritableDatabase or
     * getReadableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT keeps ids of deleted profiles from being handed out again. The unique
        // phone column makes a second profile with the same phone fail: insertOrThrow throws, and
        // update's constraint error lands in its catch.
        String table_profile = "create table "+ CONTACTS_TABLE_PROFILE_NAME +" (id integer primary key AUTOINCREMENT," +
                ""+ CONTACTS_COLUMN_NAME +" text," +
                ""+ CONTACTS_COLUMN_PHONE +" text unique)";

        // profileid has no unique or foreign key constraint, so the table accepts several rows for
        // one profile and keeps rows whose profile was deleted; the existence check methods are
        // the only duplicate guard in this class.
        String table_englishbiodata = "create table englishbiodata (" +
                "id integer primary key AUTOINCREMENT," +
                "profileid integer," +
                "name text," +
                "dob text," +
                "dot text," +
                "dop text," +
                "height text," +
                "blood_group text," +
                "education text," +
                "business text," +
                "payment text," +
                "farm text," +
                "father_name text," +
                "mother_name text," +
                "brother text," +
                "sister text," +
                "navrous_nav text," +
                "zodiac_sign text," +
                "mass text," +
                "constellotion text," +
                "pulse text," +
                "cunt text," +
                "exceptation text, " +
                "mobile_number text," +
                "address text," +
                "email text)";

        // Same 24 fields as englishbiodata in the same order, each prefixed mr_, with mr_profileid
        // as the profile link; both tables and their methods have to change together.
        String table_mararthibiodata = "create table mararthibiodata (" +
                "id integer primary key AUTOINCREMENT," +
                "mr_profileid integer," +
                "mr_name text," +
                "mr_dob text," +
                "mr_dot text," +
                "mr_dop text," +
                "mr_height text," +
                "mr_blood_group text," +
                "mr_education text," +
                "mr_business text," +
                "mr_payment text," +
                "mr_farm text," +
                "mr_father_name text," +
                "mr_mother_name text," +
                "mr_brother text," +
                "mr_sister text," +
                "mr_navrous_nav text," +
                "mr_zodiac_sign text," +
                "mr_mass text," +
                "mr_constellotion text," +
                "mr_pulse text," +
                "mr_cunt text," +
                "mr_exceptation text, " +
                "mr_mobile_number text," +
                "mr_address text," +
                "mr_email text)";

        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
        // throws, none of the tables is kept.
        db.execSQL(table_profile);
        db.execSQL(table_englishbiodata);
        db.execSQL(table_mararthibiodata);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS lets each drop succeed even when a table is absent; onCreate then rebuilds all
        // three empty, so every profile and biodata row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS profile");
        db.execSQL("DROP TABLE IF EXISTS englishbiodata");
        db.execSQL("DROP TABLE IF EXISTS mararthibiodata");
        onCreate(db);
    }

    /**
     * insertOrThrow throws on SQL errors, so a duplicate phone shows the error in a toast and
     * returns false. True means the profile was saved.
     */
    public boolean insertProfile(String name, String phone, Context context) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            contentValues.put("phone", phone);

            db.insertOrThrow("profile", null, contentValues);
        }
        catch (Exception e)
        {
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Reads every profile row into a new list; an empty table gives an empty list, never null. No
     * ORDER BY is given, so row order is not fixed.
     */
    public ArrayList<User> getUserList(){

        ArrayList<User> array_list = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery( "select * from profile", null );

        while (res.moveToNext())
        {
            // Each User starts with empty strings and is then filled from the row; id stays a
            // string, for example "7", which Profile_List_Adapter parses back to an int.
            User user = new User("","","");

            // getColumnIndex returns -1 for a name missing from the result, and getString(-1) then
            // throws, so these constants must match the DDL.
            user.setId(res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)));
            user.setName(res.getString(res.getColumnIndex(CONTACTS_COLUMN_NAME)));
            user.setPhone(res.getString(res.getColumnIndex(CONTACTS_COLUMN_PHONE)));

            array_list.add(user);
        }
        // Closed here because every value has already been read into User objects; callers never
        // see this cursor.
        res.close();

        return array_list;
    }

    /**
     * Writes name and phone of the given User over the profile row whose id matches; the User's
     * own id is ignored in favour of the id argument. The result is true on every path, so the
     * outcome shows only in the toast.
     */
    public boolean update(int id,User user, Context context)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", user.getName());
            contentValues.put("phone", user.getPhone());
            // A phone already held by another row breaks the unique constraint and throws into the
            // catch; an id that matches no row updates nothing and still reaches the success
            // toast.
            db.update("profile",contentValues, "id = ? ", new String[]{Integer.toString(id)});
            Toast.makeText(context,"Data Updated Successfully",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,"Error1="+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    /**
     * Deletes the profile row only; biodata rows linked by profileid or mr_profileid stay in their
     * tables. Errors are not caught here and reach the caller, and the toast shows even when no
     * row matched.
     */
    public void delete (int id, Context context)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("profile", "id = ? ", new String[] { Integer.toString(id) });
        Toast.makeText(context,"Data Deleted Successfully",Toast.LENGTH_SHORT).show();
    }

    /**
     * Inserts one englishbiodata row from 24 text fields plus the profile id, in the column order
     * created in onCreate. Returns true on every path; success is signalled only by the toast.
     */
    public boolean insert_english_biodata(int profileid,
                                         String name,
                                         String dob,
                                         String dot,
                                         String dop,
                                         String height,
                                         String blood_group,
                                         String education,
                                         String business,
                                         String payment,
                                         String farm,
                                         String father_name,
                                         String mother_name,
                                         String brother,
                                         String sister,
                                         String navrous_nav,
                                         String zodiac_sign,
                                         String mass,
                                         String constellotion,
                                         String pulse,
                                         String cunt,
                                         String exceptation,
                                         String mobile_number,
                                         String address,
                                         String email,
                                         Context context) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Stored as an integer in profileid, the key that getdata, alreadyexist and
            // updateprofiledata search by.
            contentValues.put("profileid",profileid);
            contentValues.put("name", name);
            contentValues.put("dob", dob);
            contentValues.put("dot", dot);
            contentValues.put("dop", dop);
            contentValues.put("height", height);
            contentValues.put("blood_group", blood_group);
            contentValues.put("education", education);
            contentValues.put("business", business);
            contentValues.put("payment", payment);
            contentValues.put("farm", farm);
            contentValues.put("father_name", father_name);
            contentValues.put("mother_name", mother_name);
            contentValues.put("brother", brother);
            contentValues.put("sister", sister);
            contentValues.put("navrous_nav", navrous_nav);
            contentValues.put("zodiac_sign", zodiac_sign);
            contentValues.put("mass", mass);
            contentValues.put("constellotion", constellotion);
            contentValues.put("pulse", pulse);
            contentValues.put("cunt", cunt);
            contentValues.put("exceptation", exceptation);
            contentValues.put("mobile_number", mobile_number);
            contentValues.put("address", address);
            contentValues.put("email", email);


            // insert returns -1 instead of throwing on SQL errors, so a failed insert shows no
            // toast at all; the catch covers failures before it, such as opening the database.
            long row = db.insert("englishbiodata", null, contentValues);
            if (row != -1)
                Toast.makeText(context,"Data Saved Succeessfully",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Returns a cursor over the 24 biodata fields for one profile, positioned before the first
     * row, so the caller must move it first and close it when done. Columns come in select order:
     * index 0 is name, 21 is mobile_number and 23 is email.
     */
    public Cursor getdata(int id, Context context)
    {

        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is written into a quoted literal, for example profileid='7'; SQLite applies
        // the column's integer affinity to '7', so it compares equal to the stored 7. Several rows
        // for one profile all come back.
        Cursor res = db.rawQuery( "select " +
                "name," +
                "dob," +
                "dot," +
                "dop," +
                "height," +
                "blood_group," +
                "education," +
                "business," +
                "payment," +
                "farm," +
                "father_name," +
                "mother_name," +
                "brother," +
                "sister," +
                "navrous_nav," +
                "zodiac_sign," +
                "mass," +
                "constellotion," +
                "pulse," +
                "cunt," +
                "exceptation," +
                "mobile_number," +
                "address," +
                "email from englishbiodata " +
                "where profileid='"+id+"'", null );
        return res;

    }

    /**
     * Selects only profileid for the given profile, so a cursor with getCount() above 0 means a
     * row exists; the caller owns and must close it.
     */
    public Cursor alreadyexist(int id, Context context)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select profileid from englishbiodata where profileid='"+id+"'", null);
        return res;
    }

    /**
     * Overwrites every englishbiodata row whose profileid matches, writing profileid back
     * unchanged. If no row matches, nothing is written, yet the success toast shows and true is
     * returned; alreadyexist tells whether there is a row to update or one must be inserted with
     * insert_english_biodata.
     */
    public boolean updateprofiledata(int profileid,String name,
                                     String dob,
                                     String dot,
                                     String dop,
                                     String height,
                                     String blood_group,
                                     String education,
                                     String business,
                                     String payment,
                                     String farm,
                                     String father_name,
                                     String mother_name,
                                     String brother,
                                     String sister,
                                     String navrous_nav,
                                     String zodiac_sign,
                                     String mass,
                                     String constellotion,
                                     String pulse,
                                     String cunt,
                                     String exceptation,
                                     String mobile_number,
                                     String address,
                                     String email,Context context)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("profileid",profileid);
            contentValues.put("name", name);
            contentValues.put("dob", dob);
            contentValues.put("dot", dot);
            contentValues.put("dop", dop);
            contentValues.put("height", height);
            contentValues.put("blood_group", blood_group);
            contentValues.put("education", education);
            contentValues.put("business", business);
            contentValues.put("payment", payment);
            contentValues.put("farm", farm);
            contentValues.put("father_name", father_name);
            contentValues.put("mother_name", mother_name);
            contentValues.put("brother", brother);
            contentValues.put("sister", sister);
            contentValues.put("navrous_nav", navrous_nav);
            contentValues.put("zodiac_sign", zodiac_sign);
            contentValues.put("mass", mass);
            contentValues.put("constellotion", constellotion);
            contentValues.put("pulse", pulse);
            contentValues.put("cunt", cunt);
            contentValues.put("exceptation", exceptation);
            contentValues.put("mobile_number", mobile_number);
            contentValues.put("address", address);
            contentValues.put("email", email);
            // For profile 7 the bound argument is the string "7"; integer affinity makes it match
            // the stored integer.
            db.update("englishbiodata",contentValues, "profileid = ? ", new String[]{Integer.toString(profileid)});
            Toast.makeText(context,"Data Updated Successfully",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,"Error1="+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    /**
     * Mirrors insert_english_biodata for mararthibiodata. Every key carries the mr_ prefix and must
     * match a column name created in onCreate.
     */
    public boolean insert_marathi_biodata(int profileid,
                                          String mr_name,
                                          String mr_dob,
                                          String mr_dot,
                                          String mr_dop,
                                          String mr_height,
                                          String mr_blood_group,
                                          String mr_education,
                                          String mr_business,
                                          String mr_payment,
                                          String mr_farm,
                                          String mr_father_name,
                                          String mr_mother_name,
                                          String mr_brother,
                                          String mr_sister,
                                          String mr_navrous_nav,
                                          String mr_zodiac_sign,
                                          String mr_mass,
                                          String mr_constellotion,
                                          String mr_pulse,
                                          String mr_cunt,
                                          String mr_exceptation,
                                          String mr_mobile_number,
                                          String mr_address,
                                          String mr_email,
                                          Context context) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The profile link goes into mr_profileid, the column that mr_getdata, mr_alreadyexist
            // and mr_updateprofiledata search by.
            contentValues.put("mr_profileid",profileid);
            contentValues.put("mr_name", mr_name);
            contentValues.put("mr_dob", mr_dob);
            contentValues.put("mr_dot", mr_dot);
            contentValues.put("mr_dop", mr_dop);
            contentValues.put("mr_height", mr_height);
            contentValues.put("mr_blood_group", mr_blood_group);
            contentValues.put("mr_education", mr_education);
            contentValues.put("mr_business", mr_business);
            contentValues.put("mr_payment", mr_payment);
            contentValues.put("mr_farm", mr_farm);
            contentValues.put("mr_father_name", mr_father_name);
            contentValues.put("mr_mother_name", mr_mother_name);
            contentValues.put("mr_brother", mr_brother);
            contentValues.put("mr_sister", mr_sister);
            contentValues.put("mr_navrous_nav", mr_navrous_nav);
            contentValues.put("mr_zodiac_sign", mr_zodiac_sign);
            contentValues.put("mr_mass", mr_mass);
            contentValues.put("mr_constellotion", mr_constellotion);
            contentValues.put("mr_pulse", mr_pulse);
            contentValues.put("mr_cunt", mr_cunt);
            contentValues.put("mr_exceptation", mr_exceptation);
            contentValues.put("mr_mobile_number", mr_mobile_number);
            contentValues.put("mr_address", mr_address);
            contentValues.put("mr_email", mr_email);


            // As in the English insert, -1 means failure without an exception and leaves no toast.
            long row = db.insert("mararthibiodata", null, contentValues);
            if (row != -1)
                Toast.makeText(context,"Data Saved Successfully",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Same contract as getdata for the mr_ table: a caller-owned cursor before its first row, with
     * mr_name at index 0 and mr_email at index 23, filtered by mr_profileid.
     */
    public Cursor mr_getdata(int id, Context context)
    {

        SQLiteDatabase db = this.getReadableDatabase();
        // The quoted literal, for example mr_profileid='7', is compared under the column's integer
        // affinity, just as in getdata.
        Cursor res = db.rawQuery( "select " +
                "mr_name," +
                "mr_dob," +
                "mr_dot," +
                "mr_dop," +
                "mr_height," +
                "mr_blood_group," +
                "mr_education," +
                "mr_business," +
                "mr_payment," +
                "mr_farm," +
                "mr_father_name," +
                "mr_mother_name," +
                "mr_brother," +
                "mr_sister," +
                "mr_navrous_nav," +
                "mr_zodiac_sign," +
                "mr_mass," +
                "mr_constellotion," +
                "mr_pulse," +
                "mr_cunt," +
                "mr_exceptation," +
                "mr_mobile_number," +
                "mr_address," +
                "mr_email from mararthibiodata " +
                "where mr_profileid='"+id+"'", null );
        return res;

    }

    /**
     * Existence check for the mr_ table: a non-empty cursor means at least one row exists for the
     * profile; close it after reading its count.
     */
    public Cursor mr_alreadyexist(int id, Context context)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select mr_profileid from mararthibiodata where mr_profileid='"+id+"'", null);
        return res;
    }

    /**
     * Mirror of updateprofiledata for the mr_ table, matching rows by mr_profileid; it returns
     * true and shows the success toast even when no row matched.
     */
    public boolean mr_updateprofiledata(int profileid,String mr_name,
                                     String mr_dob,
                                     String mr_dot,
                                     String mr_dop,
                                     String mr_height,
                                     String mr_blood_group,
                                     String mr_education,
                                     String mr_business,
                                     String mr_payment,
                                     String mr_farm,
                                     String mr_father_name,
                                     String mr_mother_name,
                                     String mr_brother,
                                     String mr_sister,
                                     String mr_navrous_nav,
                                     String mr_zodiac_sign,
                                     String mr_mass,
                                     String mr_constellotion,
                                     String mr_pulse,
                                     String mr_cunt,
                                     String mr_exceptation,
                                     String mr_mobile_number,
                                     String mr_address,
                                     String mr_email,Context context)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("mr_profileid",profileid);
            contentValues.put("mr_name", mr_name);
            contentValues.put("mr_dob", mr_dob);
            contentValues.put("mr_dot", mr_dot);
            contentValues.put("mr_dop", mr_dop);
            contentValues.put("mr_height", mr_height);
            contentValues.put("mr_blood_group", mr_blood_group);
            contentValues.put("mr_education", mr_education);
            contentValues.put("mr_business", mr_business);
            contentValues.put("mr_payment", mr_payment);
            contentValues.put("mr_farm", mr_farm);
            contentValues.put("mr_father_name", mr_father_name);
            contentValues.put("mr_mother_name", mr_mother_name);
            contentValues.put("mr_brother", mr_brother);
            contentValues.put("mr_sister", mr_sister);
            contentValues.put("mr_navrous_nav", mr_navrous_nav);
            contentValues.put("mr_zodiac_sign", mr_zodiac_sign);
            contentValues.put("mr_mass", mr_mass);
            contentValues.put("mr_constellotion", mr_constellotion);
            contentValues.put("mr_pulse", mr_pulse);
            contentValues.put("mr_cunt", mr_cunt);
            contentValues.put("mr_exceptation", mr_exceptation);
            contentValues.put("mr_mobile_number", mr_mobile_number);
            contentValues.put("mr_address", mr_address);
            contentValues.put("mr_email", mr_email);
            // Every key must be an existing mr_ column; an unknown key makes update throw, and the
            // catch turns that into an Error1= toast.
            db.update("mararthibiodata",contentValues, "mr_profileid = ? ", new String[]{Integer.toString(profileid)});
            Toast.makeText(context,"Data Updated Successfully",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,"Error1="+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return true;
    }

}
