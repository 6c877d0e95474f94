/*
 * Stores and reads typed key-value settings in the app's default SharedPreferences file, along
 * with string constants for use as keys. Every getter and setter fetches the default preferences
 * for the given context on each call, so they all share one file. A value written by a setter is
 * read back by the getter of the same type and key. Setters write with commit, which is
 * synchronous and returns whether the write succeeded, and LogOut wipes the whole file.
 */
package com.jaldalio.bait;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class SharedPrefUtils {

    /**
     * Most key constants hold a string equal to their own name, so a value stored under a constant
     * is read back from anywhere by the same constant.
     */
    public static final String IS_LOGIN = "IS_LOGIN";

    public static final String  TANGGAL= "TANGGAL";
    public static final String  JMLPOIN ="JMLPOIN";
    public static final String  JMLNOMINAL ="JMLNOMINAL";


    public static final String  ID = "ID";
    public static final String  IDMEMBER="IDMEMBER";
    public static final String  IDKATEGORI = "IDKATEGORI";
    public static final String  IDPOIN="IDPOIN";
    public static final String JUDULKATEGORI = "JUDULKATEGORI";
    public static final String BERITA = "BERITA";
    public static final String DESC = "DESC";
    public static final String  IDBERITA="IDBERITA";
    public static final String  NAMA ="NAMA";
    public static final String  HP = "HP";
    public static final String  EM="EM";
    public static final String  NAMABANK = "NAMABANK";
    public static final String  REKENINGBANK = "REKENINGBANK";
    public static final String  ATASNAMA = "ATASNAMA";
    public static final String  POINMINUS = "POINMINUS";
    public static final String  POINPLUS = "POINPLUS";
    public static final String  HASILPOIN = "HASILPOIN";
    public static final String  OTP = "OTP";
    public static final String  USER_NAME = "USER_NAME";
    public static final String  PENGALI = "PENGALI";
    public static final String  SESSION = "SESSION";
    public static final String  SUBKATEGORI = "SUBKATEGORI";
    public static final String  REF = "REF";
    public static final String  KONDISIDIALOG  = "KONDISIDIALOG";
    public static final String MYREF = "MYREF";
    public static final String FLAGRATE = "";
    public static final String FOTO = "FOTO";
    public static final String KLIK  = "KLIK";


    /**
     * Clears every key in the default preferences file, not only the login flag, so all values
     * stored through this class are gone afterwards. Returns true only when commit saves the
     * emptied file.
     */
    public static boolean LogOut(Context context) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            if (editor.commit()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the stored int for key, or defValue when the key is absent or pref is null. If the
     * key holds a value of another type, getInt throws ClassCastException, so each key should keep
     * a single type across all setters.
     */
    public static int getIntegerPreference(Context context, String key, int defValue) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {
            return pref.getInt(key, defValue);
        }
        return defValue;

    }

    /**
     * Writes one int and returns commit's result, which blocks until the write finishes; false
     * means the value was not saved.
     */
    public static boolean setIntegerPreference(Context context, String key, int value) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            if (editor.commit()) {
                return true;
            }
        }
        return false;

    }


    /**
     * Same lookup rule as the int getter: a missing key yields defValue, and a key stored with
     * another type makes getLong throw.
     */
    public static long getLongPreference(Context context, String key, long defValue) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {
            return pref.getLong(key, defValue);
        }
        return defValue;

    }

    public static boolean setLongPreference(Context context, String key, long value) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, value);
            if (editor.commit()) {
                return true;
            }
        }
        return false;

    }


    /**
     * Mixing types fails here too: a key written by setIntegerPreference cannot be read back as a
     * float.
     */
    public static float getFloatPreference(Context context, String key, float defValue) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {
            return pref.getFloat(key, defValue);
        }
        return defValue;

    }

    public static boolean setFloatPreference(Context context, String key, float value) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat(key, value);
            if (editor.commit()) {
                return true;
            }
        }
        return false;

    }


    /**
     * A key never set, for example after LogOut, returns defValue rather than false.
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defValue) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {
            return pref.getBoolean(key, defValue);
        }
        return defValue;

    }


    public static boolean setBooleanPreference(Context context, String key, boolean value) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            if (editor.commit()) {
                return true;
            }
        }
        return false;

    }

    /**
     * There is no default parameter, so a missing key yields null and callers must check for it
     * before use.
     */
    public static String getStringPreference(Context context, String key) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref != null) {
            return pref.getString(key, null);
        }
        return null;
     }

    public static boolean setStringPreference(Context context, String key, String value) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        // TextUtils.isEmpty is true for both a null and an empty key, so such a key is never
        // written and the method returns false. A null value is passed on to putString, which
        // removes the key instead of storing an empty string.
        if (pref != null && !TextUtils.isEmpty(key)) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            if (editor.commit()) {
                return true;
            }
        }
        return false;

    }
}
