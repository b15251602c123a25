/*
 * Robolectric tests for the screen that shows a manager's responsibility details on tab 0 and the
 * school's actions on tab 1, with Serveur.demarrer called before each test. Helpers seed the
 * device user and session, open the screen for the manager with online id 41, wait until both tabs
 * exist, then lay out a tab's list and read its rows as text. The tests cover the redirect to
 * login, who sees the phone number, syncing of actions, the intents each row starts and the upload
 * of a picked picture.
 */
package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.gsandregbilimou.activities.AutoriseActionActivity;
import com.telratro.gsandregbilimou.activities.AutoriseActivity;
import com.telratro.gsandregbilimou.activities.LoginActivity;
import com.telratro.gsandregbilimou.activities.ProductiviteActivity;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.SavItemsController;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubs.ServeurStub;

@RunWith(RobolectricTestRunner.class)
public class AutoriseActionActivityTest {

    /**
     * The Robolectric application context; every SQLiteHandler, SessionManager2 and activity built
     * here shares it, so data written by a helper is visible to the screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Serveur.demarrer();
    }

    /** Registers a member through the app; the device then holds that member as its user. */
    private String membreInscrit() throws Exception {
        // nouvelEmail gives the part before the domain; inscrit registers with that value, and the
        // full address is built only for the return.
        String email = InscriptionConnexionTest.nouvelEmail();
        InscriptionConnexionTest.inscrit(email);
        return email + "@mail.example";
    }

    private void connecte(String email, String id, boolean level3) {
        // addUser clears the user table first, so each call replaces the device user instead of
        // adding a second one.
        new SQLiteHandler(context).addUser(id, "Binta", "Diallo", "Féminin", email, "621000000", "", "", "", "",
                "2026-01-01 08:00:00", "");
        // Only the third flag varies here; it is the level-3 right that
        // thePhoneShowsToAResponsableOrALevel3AdminOnly turns on.
        new SessionManager2(context).setLogin(true, new boolean[]{false, false, level3, false});
    }

    private AutoriseActionActivity ouvrir() throws Exception {
        // idDg 41 is the online id that DonneesLocalesTest.directeur stores at index 1, so the
        // screen loads that manager.
        Intent intent = new Intent(context, AutoriseActionActivity.class).putExtra("idDg", "41");
        return attendu(Robolectric.buildActivity(AutoriseActionActivity.class, intent).setup().get());
    }

    private static AutoriseActionActivity attendu(AutoriseActionActivity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.htab_viewpager);
        // Polls until the pager has an adapter with two pages, one per tab; returning the activity
        // lets callers chain it.
        Serveur.attendre(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return activity;
    }

    private static List<View> lignes(AutoriseActionActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.htab_viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // instantiateItem only queues the fragment; finishUpdate commits that transaction, and
        // without it getView would still be null.
        View page = ((Fragment) adapter.instantiateItem(pager, tab)).getView();
        adapter.finishUpdate(pager);
        // Measuring and laying out the page at an exact 1080 by 4000 pixels lets the list create
        // its child rows before they are read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        ViewGroup recycler = page.findViewById(R.id.dummyfrag_scrollableview);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static List<String> textes(AutoriseActionActivity activity, int tab) {
        List<String> texts = new ArrayList<>();
        for (View row : lignes(activity, tab)) {
            // Every row is cast to TextView, so a row of another view type fails the test with a
            // ClassCastException.
            texts.add(((TextView) row).getText().toString());
        }
        return texts;
    }

    private static View ligne(AutoriseActionActivity activity, int tab, String text) {
        for (View row : lignes(activity, tab)) {
            if (((TextView) row).getText().toString().equals(text)) {
                return row;
            }
        }
        // A missing row fails the test with the searched text in the message.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void signedOutTheScreenSendsToLogin() {
        // With the session flag false the screen starts LoginActivity and finishes itself, which
        // the two assertions below check.
        new SessionManager2(context).setLogin(false, new boolean[]{false, false, false, false});
        AutoriseActionActivity activity = Robolectric.buildActivity(AutoriseActionActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fonctionTabShowsTheManagerAndTheDrawerTheUser() throws Exception {
        String email = membreInscrit();
        // No level flags are set: the device user from membreInscrit is also the manager, because
        // directeur is stored with the same email.
        new SessionManager2(context).setLogin(true, new boolean[]{false, false, false, false});
        DonneesLocalesTest.directeur(context, email, "Directeur");

        AutoriseActionActivity activity = ouvrir();
        // Tab 0 rows in order: manager name, email, responsibility, phone and the planning entry;
        // this first open also stores the member locally, which the nbrData of 1 confirms.
        assertEquals(List.of("Fanta Sylla", email, "Directeur", "620000000", "Planification des travaux"), textes(activity, 0));
        assertEquals("1", LoginActivity.getTelratroMemberOffLine(context, email).get("nbrData"));
        assertEquals("Camara Aminata", ((TextView) activity.findViewById(R.id.userNameSurnameView)).getText().toString());
        assertEquals(email, ((TextView) activity.findViewById(R.id.userEmailView)).getText().toString());

        // the member is now on the device: its name and phone take the place of the manager's
        assertEquals(List.of("Aminata Camara", email, "Directeur", "622123456", "Planification des travaux"),
                textes(ouvrir(), 0));

        // a screen recreated by a rotation keeps its rows
        ActivityController<AutoriseActionActivity> ecran = Robolectric.buildActivity(AutoriseActionActivity.class,
                activity.getIntent()).setup();
        attendu(ecran.get());
        // recreate rebuilds the activity as a configuration change does; the rows must equal the
        // second open, not fall back to the manager's own name and phone.
        assertEquals(List.of("Aminata Camara", email, "Directeur", "622123456", "Planification des travaux"),
                textes(attendu(ecran.recreate().get()), 0));
    }

    @Test
    public void thePhoneShowsToAResponsableOrALevel3AdminOnly() throws Exception {
        DonneesLocalesTest.directeur(context, "fanta@mail.example", "Directeur");

        // Three cases: the user's email is the manager's, so the phone shows; a different email
        // with id 9999 and no level-3 flag hides it; the same different email with level3 true
        // shows it again.
        connecte("fanta@mail.example", "5000", false);
        assertTrue(textes(ouvrir(), 0).contains("620000000"));

        connecte("autre@mail.example", "9999", false);
        assertFalse(textes(ouvrir(), 0).contains("620000000"));

        connecte("autre@mail.example", "1070", true);
        assertTrue(textes(ouvrir(), 0).contains("620000000"));
    }

    @Test
    public void autorisationTabSendsLocalActionsAndShowsTheSchoolsActions() throws Exception {
        connecte("fanta@mail.example", "5000", false);
        DonneesLocalesTest.directeur(context, "fanta@mail.example", "Directeur");
        // nanoTime makes the label unique to this run, so its return after the local delete below
        // can only come from this test's first open.
        String label = "Notes " + System.nanoTime();
        String[] row = AppConfig.TABLE_ROW_ECOLE_ACTION;
        SavItemsController.savItems_2(context, null, DonneesLocalesTest.DB, DonneesLocalesTest.VERSION, "t_ecole_action", row,
                new String[]{"0", "0", label, "125", "ecoletable"}, "ByLabel", 0, 0, "insert", false);
        assertTrue(textes(ouvrir(), 1).contains(label));

        // a device without that action gets it from the server, and sends its own
        SavItemsController.deleteData(context, null, DonneesLocalesTest.DB, DonneesLocalesTest.VERSION, "t_ecole_action", row,
                new String[]{"", "", label, "", ""}, 2, false);
        // The delete above matched index 2, the label; this insert adds an action held only on
        // this device, and the reopened tab must list both the returned label and this one.
        SavItemsController.savItems_2(context, null, DonneesLocalesTest.DB, DonneesLocalesTest.VERSION, "t_ecole_action", row,
                new String[]{"0", "0", "Comptabilité", "125", "ecoletable"}, "ByLabel", 0, 0, "insert", false);
        List<String> actions = textes(ouvrir(), 1);
        assertTrue(actions.contains(label));
        assertTrue(actions.contains("Comptabilité"));

        // Once ServeurStub.arreter has run, the screen still lists the locally stored label and
        // shows the connection error toast; finally calls Serveur.demarrer even when an assertion
        // fails, so the next test starts as setUp leaves it.
        ServeurStub.arreter();
        try {
            actions = textes(ouvrir(), 1);
            assertTrue(actions.contains(label));
            assertEquals("Erreur! Problème de connexion", ShadowToast.getTextOfLatestToast());
        } finally {
            Serveur.demarrer();
        }
    }

    @Test
    public void rowsOpenThePlanningAndTheRightsOfAnAction() throws Exception {
        connecte("fanta@mail.example", "5000", false);
        DonneesLocalesTest.directeur(context, "fanta@mail.example", "Directeur");
        AutoriseActionActivity activity = ouvrir();
        TabLayout tabs = activity.findViewById(R.id.htab_tabs);

        tabs.getTabAt(1).select();
        ligne(activity, 1, "Notes").performClick();
        Intent autorise = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoriseActivity.class.getName(), autorise.getComponent().getClassName());
        // Extras come from the stored rows: responsabilite and Nom from the manager seeded by
        // directeur, labelAction and typeTable from the Notes action.
        assertEquals("Directeur", autorise.getStringExtra("responsabilite"));
        assertEquals("Sylla", autorise.getStringExtra("Nom"));
        assertEquals("Notes", autorise.getStringExtra("labelAction"));
        assertEquals("ecoletable", autorise.getStringExtra("typeTable"));

        tabs.getTabAt(0).select();
        ligne(activity, 0, "Planification des travaux").performClick();
        Intent planning = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductiviteActivity.class.getName(), planning.getComponent().getClassName());
        // The planning row opens ProductiviteActivity for the first id in AppConfig.arrayIdEcole,
        // with t_calender as parent table.
        assertEquals(AppConfig.arrayIdEcole[0], planning.getStringExtra("idEcole"));
        assertEquals("t_calender", planning.getStringExtra("t_parent"));
    }

    /**
     * NATIVE graphics mode makes Bitmap and BitmapFactory work on real pixel data, so the width
     * and height compared below are real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsUploadedAndServedBack() throws Exception {
        connecte("fanta@mail.example", "5000", false);
        AutoriseActionActivity activity = ouvrir();
        Uri image = Uri.parse("content://media/external/images/media/5");
        Bitmap picked = MediaStore.Images.Media.getBitmap(context.getContentResolver(), image);
        // Request code 1 with RESULT_OK and the image URI plays the user picking a picture;
        // nothing is checked until the saved toast appears.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(image));
        Serveur.attendre(() -> "Image enregistrée".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(AutoriseActionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The served file name carries the user id 5000 given to connecte; equal width and height
        // show the upload kept the picture's size.
        try (InputStream served = new URL(AppConfig.ROOT_LINK + "/telratroMembre/membre5000_262.png").openStream()) {
            Bitmap back = BitmapFactory.decodeStream(served);
            assertEquals(picked.getWidth(), back.getWidth());
            assertEquals(picked.getHeight(), back.getHeight());
        }
    }
}
