package com.lorlano.mybiodata.mybiodatamaker.Storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the profile chosen in the list, its id and name, in SharedPreferences, so that the form
 * and biodata screens know whose biodata they show.
 */
public class SessionManager {

    private static final String PREF_NAME = "MyBiodataSession";
    public static final String KEY_USERID = "userid";
    public static final String KEY_NAME = "name";

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUseridSession(String userid) {
        pref.edit().putString(KEY_USERID, userid).apply();
    }

    public void createSessionforName(String name) {
        pref.edit().putString(KEY_NAME, name).apply();
    }

    /**
     * Holds "userid" and "name"; a value not stored yet is null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        return user;
    }
}
