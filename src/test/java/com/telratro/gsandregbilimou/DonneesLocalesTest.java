/*
 * Robolectric tests of the local SQLite layer: saving, refusing duplicates, updating and deleting
 * rows through SavItemsController, importing server rows, and turning stored authorizations into
 * SessionManager2 rights. Rows are read back with DataBaseManager.getEntry in its all mode, whose
 * flat map gives nbrData and keys such as labelQuestion_0. directeur seeds a manager of school 125
 * with the Notes action and, with DB and VERSION, is also used by AutoriseActionActivityTest.
 */
package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.telratro.gsandregbilimou.activities.AutoriseActivity;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.SavItemsController;
import com.telratro.gsandregbilimou.auther.Utils;
import com.telratro.gsandregbilimou.databasemanager.DataBaseManager;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DonneesLocalesTest {

    /**
     * Package-visible so AutoriseActionActivityTest writes to the same database file and version
     * as these tests.
     */
    static final String DB = "magoenetmz508.db";
    static final int VERSION = 11;
    private static final String QUESTION = "t_exercice_question";
    /**
     * Column 0 becomes DataBaseManager's auto-increment local id; the others are text.
     */
    private static final String[] QUESTION_ROW = {"idQuestionOffLine", "idQuestion", "labelQuestion", "idExercice",
            "description", "idAuteur", "dateEdition"};
    private final Context context = RuntimeEnvironment.getApplication();

    private HashMap<String, String> lignes(String table, String[] columns) {
        DataBaseManager db = Utils.getDataBaseManager(context, DB, VERSION, table, columns);
        // all adds no WHERE clause, so the null values array and the index arguments are never
        // read, and the empty clause strings add nothing.
        return db.getEntry("all", columns, new String[columns.length], table, 0, 1, 2, 3, 4, 5, "", "", "", "");
    }

    private HashMap<String, String> savQuestion(String mode, String... values) {
        return SavItemsController.savItems_2(context, null, DB, VERSION, QUESTION, QUESTION_ROW, values,
                "ByLabel", 0, 0, mode, false);
    }

    @Test
    public void savItemsInsertsRefusesTheSameRowUpdatesAndDeletes() {
        savQuestion("insert", "0", "0", "Combien font 2 + 2 ?", "3", "", "1", "2026-12-01 10:00:00");
        savQuestion("insert", "0", "0", "Combien font 2 + 2 ?", "3", "", "1", "2026-12-01 10:00:00");
        // The second identical insert is refused with the duplicate toast, leaving one row.
        assertEquals("Erreur! Cette valeur est déjà insérée", ShadowToast.getTextOfLatestToast());
        HashMap<String, String> rows = lignes(QUESTION, QUESTION_ROW);
        assertEquals("1", rows.get("nbrData"));
        // The local id given by the insert; the update and delete below reach the row through it.
        String id = rows.get("idQuestionOffLine_0");

        savQuestion("update", id, "0", "Combien font 3 + 3 ?", "3", "Addition", "1", "2026-12-02 10:00:00");
        rows = lignes(QUESTION, QUESTION_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("Combien font 3 + 3 ?", rows.get("labelQuestion_0"));
        assertEquals("Addition", rows.get("description_0"));

        // An update for a local id with no row shows the not-found toast and leaves the stored
        // label untouched.
        savQuestion("update", "999", "0", "Aucune", "3", "", "1", "");
        assertEquals("Erreur! l'élément que vous tantez de modifier n'existe pas", ShadowToast.getTextOfLatestToast());
        assertEquals("Combien font 3 + 3 ?", lignes(QUESTION, QUESTION_ROW).get("labelQuestion_0"));

        savQuestion("delete", id, "0", "", "", "", "", "");
        assertEquals("0", lignes(QUESTION, QUESTION_ROW).get("nbrData"));

        // A fifteen-column table named colonne0 to colonne14; indexes 2, 3, 4, 5, 8, 11, 12 and
        // 14, passed as the eight ByEightEntry indexes, all hold non-empty values.
        String[] enoncee = {"0", "0", "Fractions", "6ème", "Maths", "Ecoles", "", "", "Exercice", "", "", "125", "2026", "", "12"};
        String[] enonceeRow = new String[enoncee.length];
        for (int i = 0; i < enonceeRow.length; i++) {
            enonceeRow[i] = "colonne" + i;
        }
        for (int i = 0; i < 2; i++) {
            SavItemsController.savItems_4(context, null, DB, VERSION, "t_exercice_enoncee", enonceeRow, enoncee,
                    "ByEightEntry", 2, 3, 4, 5, 8, 11, 12, 14, 0, "insert", false);
        }
        // Inserting the same values twice must end with the duplicate toast and a single row.
        assertEquals("Erreur! Cette valeur est déjà insérée", ShadowToast.getTextOfLatestToast());
        assertEquals("1", lignes("t_exercice_enoncee", enonceeRow).get("nbrData"));
    }

    @Test
    public void deleteDataRemovesTheMatchedRowOrSaysThereIsNone() {
        savQuestion("insert", "0", "0", "Capitale de la Guinée ?", "4", "", "1", "");
        savQuestion("insert", "0", "0", "Capitale du Mali ?", "5", "", "1", "");

        // Only index 3, the idExercice column, is filled, and 3 is the index passed, so the
        // question with idExercice 4 goes and the one with 5 stays.
        String[] match = {"", "", "", "4", "", "", ""};
        SavItemsController.deleteData(context, null, DB, VERSION, QUESTION, QUESTION_ROW, match, 3, false);
        HashMap<String, String> rows = lignes(QUESTION, QUESTION_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("Capitale du Mali ?", rows.get("labelQuestion_0"));

        SavItemsController.deleteData(context, null, DB, VERSION, QUESTION, QUESTION_ROW, match, 3, false);
        // Nothing matches any more: the not-found toast appears and the remaining row is kept.
        assertEquals("Erreur! l'élément que vous tantez de supprimer n'existe pas", ShadowToast.getTextOfLatestToast());
        assertEquals("1", lignes(QUESTION, QUESTION_ROW).get("nbrData"));
    }

    @Test
    public void importedRowsAreInsertedOnceThenUpdated() {
        String table = "t_ecole_action";
        String[] row = AppConfig.TABLE_ROW_ECOLE_ACTION;
        DataBaseManager db = Utils.getDataBaseManager(context, DB, VERSION, table, row);

        // Two imports with the same online id 7 leave one row carrying the second label.
        SavItemsController.importeItem(context, db, row, new String[]{"0", "7", "Notes", "125", "ecoletable"}, table, "BySingleEntry", 2, 0);
        SavItemsController.importeItem(context, db, row, new String[]{"0", "7", "Notes et bulletins", "125", "ecoletable"}, table, "BySingleEntry", 2, 0);
        HashMap<String, String> rows = lignes(table, row);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("Notes et bulletins", rows.get("labelAction_0"));

        // same online id: update; same single entry (the label) with another id: update too
        SavItemsController.importeItem_2(context, DB, VERSION, row, new String[]{"0", "7", "Notes", "125", "ecoletable"}, table, "BySingleEntry", 2, 0);
        // Online id 8 is new but the label at single-entry index 2 matches the stored row, so that
        // row is updated and takes id 8; id 9 with a new label adds the second row.
        SavItemsController.importeItem_2(context, DB, VERSION, row, new String[]{"0", "8", "Notes", "125", "ecoletable"}, table, "BySingleEntry", 2, 0);
        SavItemsController.importeItem_2(context, DB, VERSION, row, new String[]{"0", "9", "Comptabilité", "125", "ecoletable"}, table, "BySingleEntry", 2, 0);
        rows = lignes(table, row);
        assertEquals("2", rows.get("nbrData"));
        assertEquals("8", rows.get("id_0"));
        assertEquals("Comptabilité", rows.get("labelAction_1"));

        String membres = "mazoughou_qcm_membre";
        String[] membre = AppConfig.TELRATRO_MEMBER_TABLE_ROW;
        String[] fanta = {"0", "12", "fanta@mail.example", "620000001", "Fanta", "Sylla", "Féminin", "", "", "xxxxxx"};
        // Each call gets its own copy, so editing the array afterwards cannot alter values handed
        // to an earlier call.
        SavItemsController.importeItem_3(context, DB, VERSION, membre, fanta.clone(), membres, "BySingleEntry", 0, 0, 0, 0, 2, 0, "");
        fanta[3] = "620000002";
        // Same email at index 2 with a changed phone: the one row is updated.
        SavItemsController.importeItem_3(context, DB, VERSION, membre, fanta.clone(), membres, "BySingleEntry", 0, 0, 0, 0, 2, 0, "");
        fanta[1] = "13";
        fanta[4] = "Fanta Aïcha";
        // A new online id and first name with the same email still update that row, so id_0
        // becomes 13.
        SavItemsController.importeItem_3(context, DB, VERSION, membre, fanta.clone(), membres, "BySingleEntry", 0, 0, 0, 0, 2, 0, "");
        rows = lignes(membres, membre);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("13", rows.get("id_0"));
        assertEquals("620000002", rows.get("Telephone_0"));
        assertEquals("Fanta Aïcha", rows.get("Prenom_0"));
    }

    /** A manager of school 125 with a responsibility, and the action "Notes" (online id 7). */
    static String[] directeur(Context context, String email, String responsabilite) {
        String[] directeur = new String[AppConfig.ADMINISTRATION_TABLE_ROW.length];
        // Empty strings keep every unset column from being null; index 1 holds the online id 41
        // that AutoriseActionActivityTest passes as idDg, index 3 the school 125 and index 4 the
        // responsibility.
        java.util.Arrays.fill(directeur, "");
        directeur[0] = "0";
        directeur[1] = "41";
        directeur[2] = email;
        directeur[3] = "125";
        directeur[4] = responsabilite;
        directeur[6] = "Fanta";
        directeur[7] = "Sylla";
        directeur[16] = "620000000";
        // The manager and the Notes action with online id 7 are both inserted ByOnLineId; the
        // array is returned so tests can turn it into intent extras.
        SavItemsController.savItems_2(context, null, DB, VERSION, "t_directeur", AppConfig.ADMINISTRATION_TABLE_ROW,
                directeur, "ByOnLineId", 1, 1, "insert", false);
        SavItemsController.savItems_2(context, null, DB, VERSION, "t_ecole_action", AppConfig.TABLE_ROW_ECOLE_ACTION,
                new String[]{"0", "7", "Notes", "125", "ecoletable"}, "ByOnLineId", 1, 1, "insert", false);
        return directeur;
    }

    private SessionManager2 droits(String email, String userId) {
        SessionManager2 session = new SessionManager2(context);
        // setDroit is given school 125, and checkDroit then sets the public flags the tests read.
        session.setDroit(context, email, userId, "125", "", "");
        session.checkDroit();
        return session;
    }

    @Test
    public void setDroitGivesTheRightsOfTheUsersResponsibilitiesAndLevels() {
        directeur(context, "fanta@mail.example", "Administrateur");
        for (String type : new String[]{"Voir", "Ajouter"}) {
            // One authorization each for Voir and Ajouter on school 125, action 7, responsibility
            // Administrateur; indexes 2, 3, 4 and 6 point at school, action, responsibility and
            // type, and the type differs, so both rows are inserted.
            SavItemsController.savItems_4(context, null, DB, VERSION, "t_ecole_autorisation", AppConfig.TABLE_ROW_ECOLE_AUTORISATION,
                    new String[]{"0", "0", "125", "7", "Administrateur", "", type}, "ByEightEntry", 2, 3, 4, 6, 2, 3, 4, 6, 0,
                    "insert", false);
        }

        // The manager's email with user id 5000: notesAccess and notesAjouter from the two rows,
        // no notesSupprimer, and both estAdministrateur and estUnResponsable.
        SessionManager2 session = droits("fanta@mail.example", "5000");
        assertTrue(session.notesAccess);
        assertTrue(session.notesAjouter);
        assertFalse(session.notesSupprimer);
        assertTrue(session.estAdministrateur);
        assertTrue(session.estUnResponsable);

        // Another email with user id 1 gets enseignantSupprimer and comptabiliteSupprimer but not
        // notesAccess; with id 9999 each checked flag is false.
        session = droits("personne@mail.example", "1");
        assertTrue(session.enseignantSupprimer);
        assertTrue(session.comptabiliteSupprimer);
        assertFalse(session.notesAccess);

        session = droits("personne@mail.example", "9999");
        assertFalse(session.notesAccess);
        assertFalse(session.enseignantSupprimer);
        assertFalse(session.estUnResponsable);
    }

    @Test
    public void autoriseActivityGrantsAndRemovesRights() {
        String[] directeur = directeur(context, "fanta@mail.example", "Directeur");
        Intent intent = new Intent(context, AutoriseActivity.class);
        // Extras are keyed by column name: every manager column, then every column of the Notes
        // action, whose local id is 1.
        for (int i = 0; i < directeur.length; i++) {
            intent.putExtra(AppConfig.ADMINISTRATION_TABLE_ROW[i], directeur[i]);
        }
        String[] action = {"1", "7", "Notes", "125", "ecoletable"};
        for (int i = 0; i < action.length; i++) {
            intent.putExtra(AppConfig.TABLE_ROW_ECOLE_ACTION[i], action[i]);
        }

        AutoriseActivity activity = Robolectric.buildActivity(AutoriseActivity.class, intent).setup().get();
        LinearLayout types = activity.findViewById(R.id.autoriseTypes);
        // Five checkboxes; the rights read afterwards show the first maps to notesAccess and the
        // second to notesAjouter.
        assertEquals(5, types.getChildCount());
        ((CheckBox) types.getChildAt(0)).setChecked(true);
        ((CheckBox) types.getChildAt(1)).setChecked(true);
        activity.findViewById(R.id.btnSavAutorisation).performClick();
        assertTrue(activity.isFinishing());

        SessionManager2 session = droits("fanta@mail.example", "5000");
        assertTrue(session.notesAccess);
        assertTrue(session.notesAjouter);
        // The manager's responsibility here is Directeur, so estAdministrateur stays false.
        assertFalse(session.estAdministrateur);

        activity = Robolectric.buildActivity(AutoriseActivity.class, intent).setup().get();
        types = activity.findViewById(R.id.autoriseTypes);
        // Reopening reflects the stored authorizations; unchecking the second box and saving
        // removes only notesAjouter.
        assertTrue(((CheckBox) types.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) types.getChildAt(1)).isChecked());
        assertFalse(((CheckBox) types.getChildAt(2)).isChecked());
        ((CheckBox) types.getChildAt(1)).setChecked(false);
        activity.findViewById(R.id.btnSavAutorisation).performClick();

        session = droits("fanta@mail.example", "5000");
        assertTrue(session.notesAccess);
        assertFalse(session.notesAjouter);
    }
}
