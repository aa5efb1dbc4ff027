/*
 * Persists user settings and cart state in two private SharedPreferences files. The "settings"
 * file holds login state, tokens, email, language, device ids, user type and on/off flags. The
 * "user_data" file holds the cart, the order id and per-ticket branches. Each store method opens
 * its file, writes its key or keys and calls commit, which writes synchronously before returning.
 * The cart is one JSON array of Public under the key "goods": every cart change reads it through
 * getCart, edits the list in memory and writes the whole list back.
 */
package com.solvatec.solvatec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvatec.solvatec.model.search.Public;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GlobalPreferences {


    static final String PREFS_NAME = "settings";
    static final String SETTINGS_LOGIN = "login";
    static final String SETTINGS_NOTIFICATION = "notification";
    static final String SETTINGS_VIBRATION = "vibration";
    static final String AUTH_TOKEN = "auth_token";
    static final String admin_token = "admin_token";
    static final String USER = "user";
    static final String EMAIL = "email";
    static final String APP_lANGUAGE = "language";
    static final String USER_Device_GCM = "gcm";
    static final String ME = "me";
    static final String CAR_ID = "car_id";
    static final String USER_TYPE = "user_type";
    public static final String CASE = "case";
    static final String FCM_TOKEN = "fcm_token";

    private Context context;
    private SharedPreferences prefs;
    /**
     * PrefsEditor is used only by LogOut; the other methods open their own editor on each call.
     */
    private SharedPreferences.Editor PrefsEditor;
    static final String PREFS_DATA = "user_data";


    private SharedPreferences dataPrefs;
    private SharedPreferences.Editor dataEditor;

    public GlobalPreferences(Context c) {
        this.context = c;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        PrefsEditor = prefs.edit();

        dataPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        dataEditor = dataPrefs.edit();
    }


    /**
     * Removes every key from the settings file, including the login flag and tokens, but leaves
     * user_data, so the cart, order id and branches survive logout.
     */
    public void LogOut() {
        PrefsEditor.clear();
        PrefsEditor.commit();
    }


    /**
     * False when the flag was never stored.
     */
    public Boolean getLoginStatus() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(SETTINGS_LOGIN, false);
    }

    public void storeLoginStatus(Boolean status) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putBoolean(SETTINGS_LOGIN, status);
        mEditor.commit();
    }


    public void storeVibration(Boolean status) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putBoolean(SETTINGS_VIBRATION, status);
        mEditor.commit();
    }

    public Boolean getVibration() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(SETTINGS_VIBRATION, false);
    }

    public void storeNotification(Boolean status) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putBoolean(SETTINGS_NOTIFICATION, status);
        mEditor.commit();
    }

    /**
     * Unlike login and vibration, this defaults to true, so notifications count as on until turned
     * off.
     */
    public Boolean getNotification() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(SETTINGS_NOTIFICATION, true);
    }

    public void storeAuthToken(String auth) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(AUTH_TOKEN, auth);
        mEditor.commit();
    }

    public String getAuthToken() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing token comes back as an empty string rather than null, as with the other string
        // getters except getLang.
        return settings.getString(AUTH_TOKEN, "");
    }

    public void storeAdminToken(String auth) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(admin_token, auth);
        mEditor.commit();
    }

    public String getAdminToken() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(admin_token, "");
    }

    public void storeEmail(String email) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(EMAIL, email);
        mEditor.commit();
    }

    public String getEmail() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(EMAIL, "");
    }

    public void storeLang(String ln) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(APP_lANGUAGE, ln);
        mEditor.commit();
    }

    public String getLang() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A stored language always wins and the device locale only picks the fallback, e.g. device
        // "ar" with nothing stored gives "ar" and device "fr" gives "en".
        String language;
        // Default to the device language when no language has been stored
        if (Locale.getDefault().getLanguage().equals("ar")) {
            language = prefs.getString(APP_lANGUAGE, "ar");
        } else {
            language = prefs.getString(APP_lANGUAGE, "en");
        }
        return language;
    }


    public void storeUserDeviceId(String deviceId) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(USER_Device_GCM, deviceId);
        mEditor.commit();
    }

    public String getUserDeviceId() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(USER_Device_GCM, "");
    }

    public void storeMe(String me) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(ME, me);
        mEditor.commit();
    }

    public String getMe() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(ME, "");
    }

    /**
     * The key is "branch" plus the id, e.g. id 7 gives "branch7", so each ticket id keeps its own
     * entry and storing again for the same id replaces it.
     */
    public void storeTicketBranch(int id, String branch) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString(Constants.BRANCH + id, branch);
        mEditor.commit();
    }

    /**
     * Returns 0 when no order id has been stored; storeorderId writes this key in the same
     * user_data file.
     */
    public int getOrderId() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        return settings.getInt("order_id", 0);
    }

    /**
     * Appends to the end with no duplicate check, so adding the same item twice leaves two
     * entries.
     */
    public void StoreCart(Public item) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        List<Public> ids = getCart();
        ids.add(item);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString("goods", new Gson().toJson(ids));
        mEditor.commit();
    }

    /**
     * Writes an empty JSON array rather than removing the key; getCart yields an empty list in
     * both cases.
     */
    public void clearCart() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        List<Public> ids = new ArrayList<>();
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString("goods", new Gson().toJson(ids));
        mEditor.commit();
    }

    /**
     * position indexes the list in the order getCart returns it; remove(int) removes by index and
     * throws IndexOutOfBoundsException when position is outside 0 to size minus 1, before anything
     * is written.
     */
    public void removeItemFromCart(int position) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        List<Public> ids = getCart();
        ids.remove(position);
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString("goods", new Gson().toJson(ids));
        mEditor.commit();
    }

    /**
     * Removes only the first entry whose id matches and writes only then; if no entry matches, the
     * stored cart is left as it was.
     */
    public void removeItemByIdFromCart(int id) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        List<Public> ids = getCart();
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getId() == id) {
                ids.remove(ids.get(i));
                SharedPreferences.Editor mEditor = settings.edit();
                mEditor.putString("goods", new Gson().toJson(ids));
                mEditor.commit();
                break;
            }
        }
    }

    public List<Public> getCart() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        // The "[]" default makes a cart that was never stored parse to an empty list instead of
        // null.
        String ids = settings.getString("goods", "[]");
        // The TypeToken carries the generic element type past erasure, so Gson builds Public
        // objects rather than generic maps.
        Type type = new TypeToken<List<Public>>() {
        }.getType();
        return new Gson().fromJson(ids, type);
    }

    /**
     * Same effect as LogOut, but through a fresh editor; user_data is not touched.
     */
    public void clear() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    /**
     * Kept in user_data, so clear and LogOut leave it in place.
     */
    public void storeorderId(int orderId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("order_id", orderId);
        editor.commit();
    }

    public void storeUserType(String userType) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_TYPE, userType).commit();
    }

    public String getUserType() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_TYPE, "");
    }

    public void storeFCM(String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(FCM_TOKEN, token).commit();
    }

    public String getFCM() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(FCM_TOKEN, "");
    }

    /**
     * Unlike removeItemByIdFromCart, this drops every matching entry and always rewrites the cart,
     * e.g. car service ids [4, 9, 4] with 4 removed leave [9].
     */
    public void removeItemFromCartByCarServiceId(int carSercvieId) {
        Log.d("carServiceID",carSercvieId+"");
        SharedPreferences settings = context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE);
        List<Public> ids = getCart();
        // Collects the entries to keep in a new list instead of removing in place, so the loop
        // index never skips an element after a removal.
        List<Public> newGoods = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++)
            if (ids.get(i).getCarSercvieId() != carSercvieId) {
                newGoods.add(ids.get(i));
            }
        SharedPreferences.Editor mEditor = settings.edit();
        mEditor.putString("goods", new Gson().toJson(newGoods));
        mEditor.commit();
    }
}
