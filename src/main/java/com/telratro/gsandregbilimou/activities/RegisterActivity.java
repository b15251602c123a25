/*
 * Runs the sign-up screen. It checks the form as the user types, then checks it again in a fixed
 * order when Register is tapped, and sends a form POST to the registration endpoint. Each text
 * field's watcher calls passwordValidate, which sets inline errors. For the password field it also
 * updates five shared criteria flags and colors five checklist cards. Those flags decide when the
 * Register button takes the primary color. A successful server reply is stored in the local SQLite
 * user table and opens the login screen. An existing session skips the form and goes straight to
 * the launch screen.
 */
package com.telratro.gsandregbilimou.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.AppController;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {
    /**
     * Toggled by the two eye cards; true means the matching field shows plain text, so the first
     * tap reveals it.
     */
    private boolean passwordShow = false;
    private boolean passwordConfirmShow = false;
    /**
     * Matches a whole string holding at least one listed symbol anywhere, e.g. "Abc1!x" via '!'.
     * It is used by the live checklist and the register-time check, and it is appended to the live
     * error text.
     */
    private String stringRegexSpecialChar = "(.*[_.()$&@!#,;*%µ?|+^=-].*)";
    private static final String TAG = RegisterActivity.class.getSimpleName();
    Activity activity_this;
    Context context_this;
    /**
     * Only passwordValidate writes these, and only when isPassword is true, so they always reflect
     * the last password edit. Several watchers read them to color the button.
     */
    private boolean is6char = false, hasLower = false, hasUpper = false, hasnum = false, hasSpecialSymbol = false;
    RadioGroup radioGroupSexe;
    RadioButton radioButtonMasculin ,radioButtonFeminin ;
    /**
     * In passwordValidate, card1 to card5 show the lowercase, uppercase, digit, special-symbol and
     * six-character criteria, in that order.
     */
    CardView card1, card2, card3, card4, card5, cardViewPassWoed;
    private Button btnRegister;
    private TextView btnLinkToLogin;
    private EditText inputPrenom, inputNom, inputTelephone, inputEmail, inputPassword,inputPasswordConfirm;
    private ProgressDialog pDialog;
    private SessionManager2 sessionManager2;
    private SQLiteHandler db;
    private EditText inputEmailSecours;
    CardView cardViewPwdConfirmShow;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        //initialize Activity and Context this
        context_this = this;
        activity_this = this;

        // Collapsing Toolbar
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbarLayout.setTitle(getString(R.string.app_name));

        inputPrenom = findViewById(R.id.prenom_register);

        inputPrenom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Minimum length 2 with no format flags. Data is this field's own trimmed text, so
                // the confirmation-mismatch branch in passwordValidate never fires here.
                passwordValidate(inputPrenom, "" + inputPrenom.getText().toString().trim(), 2, false, false, false);

                // Re-checked from other fields too, so the button is colored once all five flags
                // from the last password check are true. Nothing here restores the earlier color.
                if (hasLower && hasUpper && hasnum && hasSpecialSymbol && is6char) {
                    btnRegister.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputNom = findViewById(R.id.nom_register);

        inputNom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                passwordValidate(inputNom, "" + inputNom.getText().toString().trim(), 2, false, false, false);

                if (hasLower && hasUpper && hasnum && hasSpecialSymbol && is6char) {
                    btnRegister.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        radioGroupSexe = findViewById(R.id.radioGroupSexe);
        radioButtonMasculin = findViewById(R.id.radioButtonMasculin);
        radioButtonFeminin = findViewById(R.id.radioButtonFeminin);


        inputTelephone = findViewById(R.id.telephone);

        inputTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The phone field only needs at least 9 characters while typing; digits are not
                // enforced here.
                passwordValidate(inputTelephone, "" + inputTelephone.getText().toString().trim(), 9, false, false, false);

                if (hasLower && hasUpper && hasnum && hasSpecialSymbol && is6char) {
                    btnRegister.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        inputEmail = findViewById(R.id.email_register);

        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The true third argument selects the lowercase pattern without '@'. No
                // button-color check follows for this field.
                passwordValidate(inputEmail, "" + inputEmail.getText().toString().trim(), 2, true, false, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        inputPassword = findViewById(R.id.password_register);
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // isPassword true skips the generic minimum-length error and runs the
                // five-criteria block instead, where length 6 is checked.
                passwordValidate(inputPassword, "" + inputPassword.getText().toString().trim(), 6, false, false, true);

                if (hasLower && hasUpper && hasnum && hasSpecialSymbol && is6char) {
                    btnRegister.setBackgroundColor(Color.parseColor(getString(R.color.colorPrimary)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardViewPassWoed = findViewById(R.id.cardViewPassWoed);
        // Plain TYPE_CLASS_TEXT shows the characters; adding TYPE_TEXT_VARIATION_PASSWORD masks
        // them again. The card turns green while text is visible.
        cardViewPassWoed.setOnClickListener(v -> {
            passwordShow = !passwordShow;

            if (passwordShow) {//if password is visible
                cardViewPassWoed.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));
                inputPassword.setInputType(InputType.TYPE_CLASS_TEXT); //Show Password

            } else {//if password is invisible
                cardViewPassWoed.setCardBackgroundColor(Color.parseColor(getString(R.color.grey)));
                inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //Hide Password

            }

        });


        inputPasswordConfirm = findViewById(R.id.password_confirm);
        inputPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Data is the password field's text, not this field's, so passwordValidate
                // compares them. E.g. password "Abc1!x" with confirm "Abc1!" sets the mismatch
                // error. This runs only on confirm edits, so changing the password afterwards does
                // not re-check the confirm field.
                passwordValidate(inputPasswordConfirm, "" + inputPassword.getText().toString().trim(), 6, false, false, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardViewPwdConfirmShow = findViewById(R.id.cardViewPwdConfirmShow);
        cardViewPwdConfirmShow.setOnClickListener(v -> {
            passwordConfirmShow = !passwordConfirmShow;

            if (passwordConfirmShow) {//if password is visible
                cardViewPwdConfirmShow.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));
                inputPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT); //Show Password

            } else {//if password is invisible
                cardViewPwdConfirmShow.setCardBackgroundColor(Color.parseColor(getString(R.color.grey)));
                inputPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //Hide Password
            }

        });




        inputEmailSecours = findViewById(R.id.email_secours);

        inputEmailSecours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                passwordValidate(inputEmailSecours, "" + inputEmailSecours.getText().toString().trim(), 5, false, true, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The watchers above use btnRegister and the cards, which are looked up only here. This
        // works because watchers fire on later edits, after onCreate has assigned them.
        btnRegister = findViewById(R.id.btnRegister);
        btnLinkToLogin = findViewById(R.id.btnLinkToRegisterScreen);

        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        card4 = findViewById(R.id.card4);
        card5 = findViewById(R.id.card5);


        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request is pending; only the
        // response and error listeners hide it.
        pDialog.setCancelable(false);

        // Session manager
        sessionManager2 = new SessionManager2(context_this);

        // SQLite Database
        db = new SQLiteHandler(context_this);

        // Check if user is already logged in or not
        sessionManager2.checkLoggedIn();

        // User already logged in take him to the launch screen
        if (sessionManager2.IS_LOGGEDING == true) {
            // In this branch the activity finishes without installing the Register or login-link
            // listeners.
            Intent intent = new Intent(context_this, LaunchScreenActivity.class);
            startActivity(intent);
            finish();
        } else {


            // Register Button Click event
            btnRegister.setOnClickListener((view) -> {

                String prenom = inputPrenom.getText().toString().trim();
                String nom = inputNom.getText().toString().trim();
                String telephone = inputTelephone.getText().toString().trim();
                String email = inputEmail.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                String passwordConfirm = inputPasswordConfirm.getText().toString().trim();
                String emailSecours = inputEmailSecours.getText().toString().trim();
                int selectedId = radioGroupSexe.getCheckedRadioButtonId();

                // Checks run in this order, and the first failure shows its message, usually
                // focuses the field and stops. The network check and request happen only when
                // every check passes.
                if (nom.length() < 2 || prenom.length() < 2) {
                    Toast.makeText(context_this, "Le nom ou le prenom doit comporter au moins 2 caractères!", Toast.LENGTH_LONG).show();
                    if (prenom.length() < 2) {
                        inputPrenom.requestFocus();
                    } else {
                        inputNom.requestFocus();
                    }
                } else if (selectedId <= 0) {
                    Toast.makeText(context_this, "Erreur! Veuillez preciser le sexe", Toast.LENGTH_SHORT).show();
                }else if (telephone.length() < 9) {
                    Toast.makeText(context_this, "Le numéro de téléphone doit comporter au moins 9 caractères!", Toast.LENGTH_LONG).show();
                    inputTelephone.requestFocus();
                } else if (email.length() < 2) {
                    Toast.makeText(context_this, "L'e-mail doit comporter au moins 2 caractères!", Toast.LENGTH_LONG).show();
                    inputEmail.requestFocus();
                } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})*$")) {
                    AppController.showMessage(context_this, "Adresse e-mail invalide ! Il ne doit pas contenir de caractères spéciaux tel que @, ni de majuscule; l'extension @mail.example sera ajoutée automatiquement");
                    inputEmail.requestFocus();
                } else if (!password.matches("^(?=.*[a-z]).{1,}$")) {
                    Toast.makeText(context_this, "Erreur! Le mot de passe doit comporter au moins une lettre minuscule (a à z)", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (!password.matches("^(?=.*[a-z])(?=.*[0-9]).{2,}$")) {
                    Toast.makeText(context_this, "Erreur! Le mot de passe doit comporter au moins un chiffre (0 à 9)", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (!password.matches("^(?=.*[a-z])(?=.*[0-9])(?=.*[A-Z]).{3,}$")) {
                    Toast.makeText(context_this, "Erreur! Le mot de passe doit comporter au moins une lettre majuscule (A à Z)", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (!password.matches(stringRegexSpecialChar)) {
                    Toast.makeText(context_this, "Erreur! Le mot de passe doit comporter au moins un caractère spécial (@#$%^&+=)", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (!password.matches("^(?=.*[a-z])(?=.*[0-9])(?=.*[A-Z])(?=.*[_.()$&@!#,;*%µ?-|+^=]).{6,}$")) {
                    Toast.makeText(context_this, "Erreur! Le mot de passe doit comporter au moins 6 caractères!", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (password.equals(prenom) || password.equals(nom) || password.equals(telephone) || password.equals(email)) {
                    Toast.makeText(context_this, "Le mot de passe ne doit être égale ni au nom, ni au prénom, ni au numéro de téléphone!", Toast.LENGTH_LONG).show();
                    inputPassword.requestFocus();
                } else if (!password.equals(passwordConfirm)) {
                    Toast.makeText(context_this, "Le mot de passe doit être identique à celle de confirmation!", Toast.LENGTH_LONG).show();
                    inputPasswordConfirm.requestFocus();
                } else if (!emailSecours.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    Toast.makeText(context_this, "L'émail de secours doit comporter une extension valide: @gmail.com ou @yahoo.fr, etc...!", Toast.LENGTH_LONG).show();
                    inputEmailSecours.requestFocus();
                }
                else {

                    // find the radiobutton by returned id
                    RadioButton radioButtonSexe = findViewById(selectedId);
                    // The checked button's displayed label is what gets posted as Sexe.
                    String sexe = radioButtonSexe.getText().toString();

                    // getActiveNetworkInfo returns null when no network is active; both that case
                    // and a disconnected network show the toast and send nothing.
                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                    if (networkInfo != null && networkInfo.isConnected()) {
                        // register user
                        registerUser("" + prenom, "" + nom, "" + telephone, "" + email, "" + password, "" + emailSecours, "" + sexe);
                    } else {
                        Toast.makeText(context_this, "Pas d'accès à internet. Veuillez vous connecter!", Toast.LENGTH_LONG).show();
                    }

                }

            });

            btnLinkToLogin.setOnClickListener((view) -> {
                // Leaves registration for the login screen and finishes this activity so Back does
                // not return to the form.
                Intent intent = new Intent(context_this, LoginActivity.class);
                startActivity(intent);
                finish();


            });
        }

    }

    //Implémentation de Methode de la validation
    private void passwordValidate(EditText editText, String data, int lenght, boolean changePassword, boolean isSecoursEmail, boolean isPassword) {

        // Reads the field itself; data is used only in the equality check. Each failing check
        // calls setError in turn, replacing the previous message, so the last failing check's text
        // is the one shown.
        String string = editText.getText().toString().trim();

        if (string.isEmpty()) {
            editText.setError("Erreur! Ce champ est obligatoire");
        }
        // Skipped for the password, whose length rule is handled with the checklist below.
        if ((!isPassword) && (string.length() < lenght)) {
            editText.setError("Erreur! Ce champ doit comporter au moins " + lenght +" caractères");
        }
        if (changePassword) {
            // The changePassword flag applies a lowercase-only pattern with no '@'. E.g. "jean.d"
            // passes, while "Jean" fails on the uppercase J.
            if (!string.matches("^[_a-z0-9-\\+]+(\\.[_a-z0-9-]+)*(\\.[a-z0-9]+)*(\\.[a-z]{2,})*$")) {
                editText.setError("Donnée invalide! Ce champ ne doit pas contenir de caractères spéciaux tel que @, ni de majuscule; l'extension @mail.example sera ajoutée automatiquement");
            }
        }
        if (isSecoursEmail) {
            if (!string.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                editText.setError("Donnée invalide! Il doit comporter une extension valide: @gmail.com ou @yahoo.fr, etc...!");
            }
        }

        // For every caller except the confirm field, data equals the field's trimmed text, so this
        // only fires when the confirm field and password differ.
        if (!string.equals(data)) {
            editText.setError("Le mot de passe doit être identique à celle de confirmation!");

        }

        // Each criterion sets its flag and card color, and sets an error when it fails. For "abc":
        // the lowercase check passes, then uppercase, digit, special and length all fail, so the
        // six-character message is the one left showing.
        if (isPassword) {
            if (string.matches("(.*[a-z].*)")) {
                hasLower = true;
                card1.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));

            } else {
                hasLower = false;
                card1.setCardBackgroundColor(Color.parseColor((getString(R.color.grey))));
                editText.setError(getString(R.string.au_moins_une_lettre_minuscule));
            }

            if (string.matches("(.*[A-Z].*)")) {
                hasUpper = true;
                card2.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));

            } else {
                hasUpper = false;
                card2.setCardBackgroundColor(Color.parseColor((getString(R.color.grey))));
                editText.setError(getString(R.string.au_moins_une_lettre_majuscule));

            }
            if (string.matches("(.*[0-9].*)")) {
                hasnum = true;
                card3.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));

            } else {
                hasnum = false;
                card3.setCardBackgroundColor(Color.parseColor((getString(R.color.grey))));
                editText.setError(getString(R.string.au_moins_un_chiffre));

            }

            if (string.matches(stringRegexSpecialChar)) {
                hasSpecialSymbol = true;
                card4.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));

            } else {
                hasSpecialSymbol = false;
                card4.setCardBackgroundColor(Color.parseColor((getString(R.color.grey))));
                editText.setError(getString(R.string.au_moins_un_caractere_special) + " " + stringRegexSpecialChar);

            }

            // Length is counted after trimming, so surrounding spaces do not count toward six.
            if (string.length() >= 6) {
                is6char = true;
                card5.setCardBackgroundColor(Color.parseColor(getString(R.color.accent_green)));

            } else {
                is6char = false;
                card5.setCardBackgroundColor(Color.parseColor((getString(R.color.grey))));
                editText.setError("Erreur! Ce champ doit comporter au moins 6 caractères");


            }

        }


    }

    /**
     * Sends the registration details to the server
     */
    private void registerUser(String prenom, String nom, String telephone, String email, String password,
            String emailSecours, String sexe) {
        // Tag used to cancel the request
        String tag_string_req = "req_register";

        // The dialog stays up until the response or error listener hides it.
        pDialog.setMessage("Registering ...");
        showDialog();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.stop();

        // A POST to AppConfig.URL_REGISTER whose form body comes from getParams below.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_REGISTER, response -> {
            Log.d(TAG, "Register Response: " + response);
            // Hidden before parsing, so the dialog goes away even if the JSON is malformed.
            hideDialog();

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-boolean "error" key throws JSONException, which is handled by
                // the catch below.
                boolean error = jsonObject.getBoolean("error");
                if (!error) {
                    // User successfully registered
                    // Now store the user in sqlite
                    JSONObject userObject = jsonObject.getJSONObject("user");

                    String email_Id = userObject.getString("E_Mail");
                    // The id comes from the top-level object, while the other fields are read from
                    // the nested "user" object.
                    String matricule = jsonObject.getString("id");
                    String firstName = userObject.getString("Prenom");
                    String lastName = userObject.getString("Nom");
                    String userSexe = userObject.getString("Sexe");
                    String userTelephone = userObject.getString("Telephone");
                    String userEmailSecours = userObject.getString("emailSecour");
                    String dateInscription = userObject.getString("Date_Inscription");

                    // Argument order follows SQLiteHandler.addUser. Empty strings fill the slots
                    // this reply does not supply.
                    db.addUser(
                            matricule,
                            firstName,
                            lastName,
                            userSexe,
                            email_Id,
                            userTelephone,
                            userEmailSecours,
                            "",
                            "",
                            "",
                            dateInscription,
                            "");

                    Toast.makeText(context_this, "Inscription effecttuée avec succès. Essayé maintenant de vous connecter!", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(context_this, LoginActivity.class);
                    // Passes the registered email to the login screen under the "email" extra.
                    intent.putExtra("email", email_Id);
                    // Launch login activity
                    startActivity(intent);

                } else {
                    // Error occurred in registration. Get the error
                    // message
                    String errorMsg = jsonObject.getString("error_msg");
                    Toast.makeText(context_this, "" + errorMsg, Toast.LENGTH_LONG).show();

                    // Matches the server's message text, so the email field gets focus only when
                    // the message holds that exact phrase.
                    if(errorMsg.contains("email existe déjà")){
                        inputEmail.requestFocus();
                    }

                }
            } catch (JSONException e) {
                // Also covers a success reply missing any expected user field, since getString
                // throws for absent keys.
                Toast.makeText(context_this, "Erreur de récupération", Toast.LENGTH_LONG).show();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers Volley network and HTTP failures; the dialog must be hidden here as well,
                // since the success path never runs.
                Toast.makeText(context_this, "Erreur! Problème de connexion", Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to register url
                Map<String, String> params = new HashMap<String, String>();
                // Volley encodes this map as the form body of the POST. The keys match the field
                // names the success reply sends back.
                params.put("Prenom", prenom);
                params.put("Nom", nom);
                params.put("Sexe", sexe);
                params.put("Telephone", telephone);
                params.put("E_Mail", email);
                params.put("Mot_de_Passe", password);
                params.put("emailSecour", emailSecours);

                return params;
            }

        };
        // Stops Volley from reusing a cached reply for this request.
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    private void showDialog() {// Display Progress Bar
        // Checking isShowing stops a second show when a request is already pending.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideDialog() {// Hide Progress Bar
        // Guards against dismissing a dialog that is not showing, as can happen if both paths try
        // to hide it.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


}
