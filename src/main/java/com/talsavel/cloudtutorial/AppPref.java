/*
 * Reads and writes the app's saved values through one private SharedPreferences file, userPref.
 * These are whether the terms were accepted, the stored day used by Ad_Global.storetime, and the
 * count compared against Ad_Global.showcount. Each getter supplies a default for a key never
 * written.
 */
package com.talsavel.cloudtutorial;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    static final String MyPref = "userPref";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String storeDate="Store_Date";
    static final String Count = "Count";
    public static boolean IsTermsAccept(Context con) {
        SharedPreferences sharedPre = con.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPre.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context con, boolean value) {
        SharedPreferences.Editor edit = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        edit.putBoolean(IS_TERMS_ACCEPT, value);
        // commit writes synchronously on the calling thread before returning.
        edit.commit();
    }
    public static String getdate(Context con) {
        SharedPreferences sharedPre = con.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Defaults to a blank value that matches no formatted date, so the first storetime call
        // resets the count.
        return sharedPre.getString(storeDate, "");
    }

    public static void setStoreDate(Context con, String date) {
        SharedPreferences.Editor edit = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        edit.putString(storeDate, date);
        edit.commit();
    }
    public static int getCount(Context con) {
        SharedPreferences sharedPre = con.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Defaults to 0, so the banner cap is not reached until something writes a higher count.
        return sharedPre.getInt(Count, 0);
    }

    public static void setCount(Context con, int count) {
        SharedPreferences.Editor edit = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        edit.putInt(Count, count);
        edit.commit();
    }
}
