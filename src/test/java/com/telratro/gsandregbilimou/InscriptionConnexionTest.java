/*
 * Robolectric tests for member registration, login and logout, driven through the real activities.
 * The static helpers inscrire and inscrit fill RegisterActivity's form and submit it. inscrit then
 * passes Serveur.attendre a condition on the next started activity and returns that login intent,
 * which the login test feeds into LoginActivity. Results are checked through the local
 * SQLiteHandler store, the SessionManager2 flags, toasts and the activities each screen starts.
 * Serveur.demarrer runs before each test, and nouvelEmail gives each registration its own address
 * within a run.
 */
package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;


import com.telratro.gsandregbilimou.activities.LaunchScreenActivity;
import com.telratro.gsandregbilimou.activities.LoginActivity;
import com.telratro.gsandregbilimou.activities.RegisterActivity;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Each test builds its activities from scratch with buildActivity(...).setup(), which takes them
 * through create, start and resume so their views can be found and clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class InscriptionConnexionTest {

    /**
     * Static so the counter keeps growing across test instances, which JUnit creates anew for
     * every test; nouvelEmail appends it to each address.
     */
    private static int compteur = 0;
    /**
     * Used for the password, its confirmation and the later successful login, so it has to keep
     * passing the form's password rules or every registration helper fails.
     */
    private static final String MOT_DE_PASSE = "Ecole#2024";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts after Serveur.demarrer has been called,
        // including the tests that never submit a form.
        Serveur.demarrer();
    }

    /** Fills the register form with valid values and presses the button. */
    static RegisterActivity inscrire(String email, String prenom) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.prenom_register)).setText(prenom);
        ((EditText) activity.findViewById(R.id.nom_register)).setText("Camara");
        // Selects the female option; registerStoresTheMemberAndOpensLogin expects it stored as
        // Féminin under Sexe.
        activity.findViewById(R.id.radioButtonFeminin).performClick();
        ((EditText) activity.findViewById(R.id.telephone)).setText("622123456");
        ((EditText) activity.findViewById(R.id.email_register)).setText(email);
        ((EditText) activity.findViewById(R.id.password_register)).setText(MOT_DE_PASSE);
        ((EditText) activity.findViewById(R.id.password_confirm)).setText(MOT_DE_PASSE);
        ((EditText) activity.findViewById(R.id.email_secours)).setText("aminata@example.org");
        // Submits and returns at once without waiting, so callers must wait for whatever outcome
        // they check.
        activity.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    /** Registers a new member through the app and gives the intent that opens the login screen. */
    static Intent inscrit(String email) throws InterruptedException {
        RegisterActivity activity = inscrire(email, "Aminata");
        // peekNextStartedActivity leaves the intent queued, so the condition can be tested
        // repeatedly; getNextStartedActivity on the next line then takes it off the queue.
        Serveur.attendre(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nouvelEmail() {
        // The long remainder and the int counter are concatenated as text. With a remainder of
        // 4321 and compteur at 0 the result is aminata.camara43210, and the next call uses counter
        // 1. The form receives no domain, and the tests expect @mail.example to be added to it.
        return "aminata.camara" + System.nanoTime() % 100000 + (compteur++);
    }

    @Test
    public void registerStoresTheMemberAndOpensLogin() throws Exception {
        String email = nouvelEmail();
        Intent login = inscrit(email);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The intent carries the full address as its email extra, which LoginActivity later shows
        // prefilled.
        assertEquals(email + "@mail.example", login.getStringExtra("email"));
        // Reads the stored member back from the local database; the map keys are the column names.
        HashMap<String, String> user = new SQLiteHandler(context).getUserDetails();
        assertEquals(email + "@mail.example", user.get("E_Mail"));
        assertEquals("Aminata", user.get("Prenom"));
        assertEquals("Camara", user.get("Nom"));
        assertEquals("Féminin", user.get("Sexe"));
        // The value comes from the clock, so the test only checks that it is not empty.
        assertFalse(user.get("Date_Inscription").isEmpty());

        // A second registration with the same address but another first name must be refused.
        RegisterActivity again = inscrire(email, "Awa");
        // getTextOfLatestToast is null until a toast is shown, so the null check keeps contains
        // from throwing while waiting.
        Serveur.attendre(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("email existe déjà"));
        assertTrue(again.findViewById(R.id.email_register).isFocused());
        // A refused registration starts no activity at all.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFormMistakeIsShownAndNothingIsSent() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.prenom_register)).setText("A");
        ((EditText) activity.findViewById(R.id.nom_register)).setText("Camara");
        // All the other fields are left empty, yet the expected toast is still the name-length
        // message.
        activity.findViewById(R.id.btnRegister).performClick();

        assertEquals("Le nom ou le prenom doit comporter au moins 2 caractères!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.prenom_register).isFocused());
        // No dialog at all means submission stopped at the validation toast.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordCardsFollowTheCriteriaAndEyesShowThePasswords() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Resolved through the activity so they compare equal to the default colours read from the
        // cards' ColorStateList.
        int green = ContextCompat.getColor(activity, R.color.accent_green);
        int grey = ContextCompat.getColor(activity, R.color.grey);
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5};
        EditText password = activity.findViewById(R.id.password_register);

        // Two lowercase letters turn only the first of the five criteria cards green, and the rest
        // stay grey.
        password.setText("ab");
        int[] expected = {green, grey, grey, grey, grey};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(expected[i], ((CardView) activity.findViewById(cards[i])).getCardBackgroundColor().getDefaultColor());
        }
        // abC4#x has six characters with lowercase, uppercase, a digit and a symbol, which is
        // enough to turn all five cards green.
        password.setText("abC4#x");
        for (int card : cards) {
            assertEquals(green, ((CardView) activity.findViewById(card)).getCardBackgroundColor().getDefaultColor());
        }

        // The input type of a hidden password field; each eye toggles between this and plain
        // TYPE_CLASS_TEXT.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Each pair is the eye view to click and the password field it controls.
        int[][] eyes = {{R.id.cardViewPassWoed, R.id.password_register}, {R.id.cardViewPwdConfirmShow, R.id.password_confirm}};
        for (int[] eye : eyes) {
            // The first click reveals the password and the second hides it again, so the field
            // ends as it started.
            activity.findViewById(eye[0]).performClick();
            assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) activity.findViewById(eye[1])).getInputType());
            activity.findViewById(eye[0]).performClick();
            assertEquals(hidden, ((EditText) activity.findViewById(eye[1])).getInputType());
        }
    }

    @Test
    public void aSignedInUserOpeningRegisterGoesToTheLaunchScreen() {
        // Marks the session as logged in, with four false flags, before the activity is created,
        // so its startup sees a signed-in user.
        new SessionManager2(context).setLogin(true, new boolean[]{false, false, false, false});
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        assertEquals(LaunchScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After redirecting, the register screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithTheRegisteredPasswordOpensTheSession() throws Exception {
        String email = nouvelEmail();
        Intent toLogin = inscrit(email);

        // Built from the intent that registration produced, so the email field is prefilled from
        // its extra.
        LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(email + "@mail.example", ((EditText) wrong.findViewById(R.id.email)).getText().toString());
        ((EditText) wrong.findViewById(R.id.password)).setText("Mauvais#1");
        wrong.findViewById(R.id.btnLogin).performClick();
        Serveur.attendre(() -> "E-mail ou mot de passe incorrect!".equals(ShadowToast.getTextOfLatestToast()));
        SessionManager2 session = new SessionManager2(context);
        // checkLoggedIn refreshes IS_LOGGEDING, so it is called before each read of the flag.
        session.checkLoggedIn();
        assertFalse(session.IS_LOGGEDING);

        // The correct attempt uses a fresh LoginActivity rather than the one that showed the
        // error.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(MOT_DE_PASSE);
        login.findViewById(R.id.btnLogin).performClick();
        // Waits until the successful login has queued the launch screen.
        Serveur.attendre(() -> shadowOf(login).peekNextStartedActivity() != null);

        session.checkLoggedIn();
        assertTrue(session.IS_LOGGEDING);
        Intent launch = shadowOf(login).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), launch.getComponent().getClassName());
        LaunchScreenActivity screen = Robolectric.buildActivity(LaunchScreenActivity.class, launch).setup().get();
        // The header joins the registered first and last names with a space: Aminata and Camara
        // give Aminata Camara.
        assertEquals("Aminata Camara", ((android.widget.TextView) screen.findViewById(R.id.userName)).getText().toString());
        assertEquals(email + "@mail.example", ((android.widget.TextView) screen.findViewById(R.id.userEmail)).getText().toString());
    }

    @Test
    public void logoutFromTheMenuEndsTheSession() {
        SessionManager2 session = new SessionManager2(context);
        // A logged-in session with the first two flags set; logging out must also clear the first
        // one.
        session.setLogin(true, new boolean[]{true, true, false, false});
        LaunchScreenActivity activity = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();

        // Triggers the options menu item directly, without opening the menu.
        shadowOf(activity).clickMenuItem(R.id.action_logout);

        session.checkLoggedIn();
        assertFalse(session.IS_LOGGEDING);
        assertFalse(session.IS_TELRATRO_ADMIN[0]);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
