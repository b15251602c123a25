/*
 * Application subclass that records itself in a static field when created and owns one Volley
 * request queue for the whole app. The rest are static helpers used by screens: a plain OK dialog,
 * shaping of date or time text as it is typed, strict date parsing, and handling of toolbar and
 * drawer menu items, including logout through SessionManager2.
 */
package com.telratro.gsandregbilimou.auther;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.activities.LoginActivity;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * L'application: une file de requêtes Volley pour toute l'application et les actions communes des
 * écrans (messages, saisie des dates, menus).
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so nothing may queue requests before the
        // Application is created.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // Created lazily on the first request, from the application context so the queue holds no
        // activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Met en forme le texte pendant la saisie: "date" en JJ/MM/AAAA, "heure" en HH:mm.
     */
    public static void watchEditText(final EditText editText, final String type) {
        // Any type other than "date", such as "heure", is shaped as a time.
        final boolean date = type.equals("date");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-digits are dropped and the digits are capped at 8 for a date or 4 for a
                // time. Separators go before digit 2 and, for dates, digit 4, without validating
                // values: "123456789" as a date becomes "12/34/5678", and "12345" as a time
                // becomes "12:34".
                String digits = s.toString().replaceAll("[^0-9]", "");
                digits = digits.substring(0, Math.min(digits.length(), date ? 8 : 4));
                StringBuilder shaped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 2 || (date && i == 4)) {
                        shaped.append(date ? '/' : ':');
                    }
                    shaped.append(digits.charAt(i));
                }
                // replace fires this watcher again, and the second pass finds the text already
                // shaped and stops, so the check prevents endless recursion.
                if (!shaped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), shaped);
                }
            }
        });
    }

    /**
     * Lit une date JJ/MM/AAAA ("date") ou une heure HH:mm ("time") et la rend selon pattern; une
     * valeur invalide rend "" et remet le curseur dans le champ.
     */
    public static String convertDate(String value, String pattern, String type, EditText editText, Context context) {
        // Any type other than "date" is read as HH:mm.
        SimpleDateFormat input = new SimpleDateFormat(type.equals("date") ? "dd/MM/yyyy" : "HH:mm", Locale.FRANCE);
        // Strict parsing rejects out-of-range fields such as day 32 or minute 75 instead of
        // rolling them over.
        input.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date parsed = input.parse(value, position);
        // parse with a ParsePosition returns null on failure instead of throwing; the index check
        // also rejects trailing text such as "12:30x".
        if (parsed == null || position.getIndex() != value.length()) {
            editText.requestFocus();
            return "";
        }
        // With the French locale, any month or day names in the pattern come out in French.
        return new SimpleDateFormat(pattern, Locale.FRANCE).format(parsed);
    }

    /**
     * Éléments du menu de la barre d'outils. Les textes passés ne servent à aucun des éléments du
     * menu de l'application.
     */
    public static void OptionsItem(Activity activity, Context context, MenuItem item,
                                   String s1, String s2, String s3, String s4, String s5, String s6, String s7,
                                   String s8, String s9, String s10, String s11, String s12, String s13, String s14,
                                   SessionManager2 sessionManager2) {
        // Home closes the screen, logout clears all four level flags and replaces the screen with
        // the login screen, and login opens it on top; other ids do nothing.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            activity.finish();
        } else if (id == R.id.action_logout) {
            sessionManager2.setLogin(false, new boolean[]{false, false, false, false});
            activity.startActivity(new Intent(context, LoginActivity.class));
            activity.finish();
        } else if (id == R.id.action_login) {
            activity.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Éléments du menu du tiroir de navigation, les mêmes que ceux de la barre d'outils.
     */
    public static void NavigationItem(Activity activity, Context context, MenuItem item,
                                      String s1, String s2, String s3, String s4, String s5, String s6, String s7,
                                      String s8) {
        // The eight texts are padded with six empty ones; a new SessionManager2 is made on each
        // call.
        OptionsItem(activity, context, item, s1, s2, s3, s4, s5, s6, s7, s8, "", "", "", "", "", "",
                new SessionManager2(context));
    }

    /**
     * Titres anglais des éléments du menu pour une école de arrayEnglishEcoleId.
     */
    public static void SetMenuTitle(Context context, Menu menu, String idEcole) {
        // Screens of other schools keep the titles from the menu resources.
        if (!Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole)) {
            return;
        }
        int[] ids = {R.id.action_add, R.id.action_switch, R.id.action_logout, R.id.action_login};
        String[] titles = {"Add", "Switch", "Log out", "Log in"};
        for (int i = 0; i < ids.length; i++) {
            MenuItem item = menu.findItem(ids[i]);
            // findItem returns null for items this menu lacks, so one call serves menus that have
            // only some of these items.
            if (item != null) {
                item.setTitle(titles[i]);
            }
        }
    }
}
