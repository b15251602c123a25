/*
 * Signs a member in by e-mail and password. Someone already signed in goes straight to
 * LaunchScreenActivity; otherwise the button posts the trimmed fields to URL_LOGIN through the
 * app's Volley queue. On a success reply the user is stored locally, flags are set for each of the
 * four admin level lists that contain the returned id, the login is saved with those flags and the
 * launch screen opens. An error reply shows the server's error_msg, and a network failure shows a
 * generic message.
 */
package com.telratro.gsandregbilimou.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.AppController;
import com.telratro.gsandregbilimou.auther.Constantes;
import com.telratro.gsandregbilimou.auther.Utils;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Connexion d'un membre par son e-mail et son mot de passe.
 */
public class LoginActivity extends Activity {

    private EditText inputEmail, inputPassword;
    private ProgressDialog pDialog;
    private SessionManager2 sessionManager2;
    private SQLiteHandler db;
    Context context_this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context_this = this;

        inputEmail = findViewById(R.id.email);
        inputPassword = findViewById(R.id.password);
        Button btnLogin = findViewById(R.id.btnLogin);
        TextView btnLinkToRegister = findViewById(R.id.btnLinkToRegisterScreen);

        // Not cancellable, so the user can't dismiss it mid-request; both Volley callbacks dismiss
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        sessionManager2 = new SessionManager2(context_this);
        db = new SQLiteHandler(context_this);

        // Signed-in users skip the form; the return stops onCreate from wiring views of an
        // activity that is finishing.
        sessionManager2.checkLoggedIn();
        if (sessionManager2.IS_LOGGEDING) {
            startActivity(new Intent(context_this, LaunchScreenActivity.class));
            finish();
            return;
        }

        // An e-mail passed in the intent prefills the field.
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            inputEmail.setText(email);
        }

        btnLogin.setOnClickListener(view -> {
            String userEmail = inputEmail.getText().toString().trim();
            // The password is trimmed too, so leading or trailing spaces never reach the server.
            String password = inputPassword.getText().toString().trim();
            if (userEmail.isEmpty() || password.isEmpty()) {
                Toast.makeText(context_this, "Veuillez saisir votre e-mail et votre mot de passe!", Toast.LENGTH_LONG).show();
            } else {
                checkLogin(userEmail, password);
            }
        });

        btnLinkToRegister.setOnClickListener(view -> {
            startActivity(new Intent(context_this, RegisterActivity.class));
            // Finishing removes the login screen from the back stack while registering.
            finish();
        });
    }

    private void checkLogin(final String email, final String password) {
        pDialog.setMessage("Connexion ...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_LOGIN, response -> {
            pDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without "error", or with a non-boolean value there, throws JSONException
                // and lands in the generic error toast.
                if (!jsonObject.getBoolean("error")) {
                    JSONObject user = jsonObject.getJSONObject("user");
                    // The member id is read from the top-level object, not from "user".
                    String id = jsonObject.getString("id");
                    // Empty strings fill the positions that the login reply has no value for.
                    db.addUser(id, user.getString("Prenom"), user.getString("Nom"), user.getString("Sexe"),
                            user.getString("E_Mail"), user.getString("Telephone"), user.getString("emailSecour"),
                            "", "", "", user.getString("Date_Inscription"), "");

                    // isTelratroAdmin[i] is true when the id appears in level list i; for example,
                    // an id only in level 2 gives {false, true, false, false}.
                    String[][] levels = {Constantes.tbl_autorise_level1, Constantes.tbl_autorise_level2,
                            Constantes.tbl_autorise_level3, Constantes.tbl_autorise_level4};
                    boolean[] isTelratroAdmin = new boolean[levels.length];
                    for (int i = 0; i < levels.length; i++) {
                        isTelratroAdmin[i] = Arrays.asList(levels[i]).contains(id);
                    }
                    sessionManager2.setLogin(true, isTelratroAdmin);

                    startActivity(new Intent(context_this, LaunchScreenActivity.class));
                    finish();
                } else {
                    Toast.makeText(context_this, jsonObject.getString("error_msg"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Toast.makeText(context_this, "Erreur de récupération", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            pDialog.dismiss();
            Toast.makeText(context_this, "Erreur! Problème de connexion", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("E_Mail", email);
                params.put("Mot_de_Passe", password);
                return params;
            }
        };
        // No caching, so every attempt reaches the server.
        strReq.setShouldCache(false);
        // The "req_login" tag lets these requests be cancelled as a group.
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Les lignes locales de mazoughou_qcm_membre de cette adresse e-mail.
     */
    public static HashMap<String, String> getTelratroMemberOffLine(Context context, String email) {
        // Only the E_Mail slot (index 2) is filled, and index 2 is passed as the first search
        // column.
        String table = "mazoughou_qcm_membre";
        String[] columns = AppConfig.TELRATRO_MEMBER_TABLE_ROW;
        String[] values = new String[columns.length];
        values[2] = email;
        return Utils.getDataBaseManager(context, "magoenetmz508.db", 11, table, columns)
                .getEntry("BySingleEntry", columns, values, table, 0, 1, 2, 3, 2, 0, "", "", "", "");
    }
}
