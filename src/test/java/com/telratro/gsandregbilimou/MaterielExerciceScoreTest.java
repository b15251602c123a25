/*
 * Robolectric tests for the equipment detail screen and for the offline exercise editor and score
 * dialog. Exercise rows reach the local database exercices.db through the positive button of
 * ShowItemsController.showAddExosDialog or through SavItemsController.savItems_4. lignes reads
 * them back into a map that holds the row count under nbrData and each value under its column name
 * plus an underscore and the row index. ligne turns the first stored row back into an array so the
 * editor can reopen it for update. The score tests open showScoreDialog directly, record sound
 * playback through ShadowMediaPlayer and follow the details button to WebDataView.
 */
package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telratro.gsandregbilimou.activities.MaterielActivity;
import com.telratro.gsandregbilimou.activities.ProductiviteActivity;
import com.telratro.gsandregbilimou.activities.WebDataView;
import com.telratro.gsandregbilimou.auther.SavItemsController;
import com.telratro.gsandregbilimou.auther.ShowItemsController;
import com.telratro.gsandregbilimou.auther.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterielExerciceScoreTest {

    /**
     * Name of the local database that every editor call and every read shares.
     */
    private static final String DB = "exercices.db";
    /**
     * Column names of a question row, in order; the same seven also serve t_evaluation_enoncee.
     */
    private static final String[] QUESTION_ROW = {"idQuestionOffLine", "idQuestion", "labelQuestion", "idExercice",
            "description", "idAuteur", "dateEdition"};
    /**
     * Answer rows have eight columns, with typeReponse at index 5.
     */
    private static final String[] REPONSE_ROW = {"idReponseOffLine", "idReponse", "labelReponse", "idQuestion",
            "description", "typeReponse", "idAuteur", "dateEdition"};
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void materielShowsItsDetailsAndUpClosesIt() {
        // quantite goes in as an int and is expected to show as the text 3.
        Intent intent = new Intent(context, MaterielActivity.class).putExtra("idMateriel", "12")
                .putExtra("labelMateriel", "Tableau blanc").putExtra("quantite", 3)
                .putExtra("etat", "Bon").putExtra("description", "Salle 4");
        MaterielActivity activity = Robolectric.buildActivity(MaterielActivity.class, intent).setup().get();

        // The collapsing toolbar's title is the labelMateriel extra.
        assertEquals("Tableau blanc", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.scrollableview);
        // Laying out the list by hand binds its rows now, so they can be read as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The expected label and value of each row, in display order.
        String[][] rows = {{"Désignation", "Tableau blanc"}, {"Quantité", "3"}, {"Etat", "Bon"}, {"Description", "Salle 4"}};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], ((TextView) list.getChildAt(i).findViewById(R.id.dessertLabel)).getText().toString());
            assertEquals(rows[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.dessertValue)).getText().toString());
        }

        // The Up arrow arrives as android.R.id.home and closes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private HashMap<String, String> lignes(String table, String[] columns) {
        // The selection array is all nulls, one per column; the test relies only on the returned
        // map covering the rows of the table.
        return Utils.getDataBaseManager(context, DB, 1, table, columns)
                .getEntry("all", columns, new String[columns.length], table, 0, 1, 2, 3, 4, 5, "", "", "", "");
    }

    private static String[] ligne(HashMap<String, String> rows, String[] columns) {
        // A key missing from the map leaves null in that slot.
        String[] row = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Only the first row, suffix _0, is taken; each test keeps at most one row per table,
            // so that is enough.
            row[i] = rows.get(columns[i] + "_0");
        }
        return row;
    }

    private AlertDialog editeur(String[] row, String[] labels, String table, String action) {
        // Each dialog gets a new host activity, so the latest alert dialog is the one just opened.
        ProductiviteActivity activity = Robolectric.buildActivity(ProductiviteActivity.class).setup().get();
        // The false flag and the empty last argument are the same in every call here; action picks
        // insert or update.
        ShowItemsController.showAddExosDialog(activity, activity, DB, 1, row, labels, table, false, action, "");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void saisir(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void questionEditorAddsRefusesAnEmptyQuestionUpdatesAndDeletes() {
        // An empty question for exercise 12 by author 5, with 0 in both id slots for a new row.
        String[] nouvelle = {"0", "0", "", "12", "", "5", ""};
        AlertDialog dialog = editeur(nouvelle, QUESTION_ROW, "t_exercice_question", "insert");
        // With the question empty, the click is refused with a toast and nothing is written, and
        // the same dialog stays in use for the next attempt.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Ce champ est obligatoire!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lignes("t_exercice_question", QUESTION_ROW).get("nbrData"));

        // Insert mode labels the positive button AJOUTER; update mode labels it ENREGISTRER.
        assertEquals("AJOUTER", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        saisir(dialog, R.id.questionPoseeEditText, "Combien font 2 + 2 ?");
        // The answer field is stored in the description column.
        saisir(dialog, R.id.reponseDonneeEditText, "Addition");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HashMap<String, String> rows = lignes("t_exercice_question", QUESTION_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("Combien font 2 + 2 ?", rows.get("labelQuestion_0"));
        assertEquals("Addition", rows.get("description_0"));
        assertEquals("12", rows.get("idExercice_0"));

        // Reopening with the stored row, ids included, makes the save an update of that row, so
        // the count stays at 1.
        dialog = editeur(ligne(rows, QUESTION_ROW), QUESTION_ROW, "t_exercice_question", "update");
        assertEquals("ENREGISTRER", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Combien font 2 + 2 ?", ((EditText) dialog.findViewById(R.id.questionPoseeEditText)).getText().toString());
        saisir(dialog, R.id.questionPoseeEditText, "Combien font 3 + 3 ?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows = lignes("t_exercice_question", QUESTION_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("Combien font 3 + 3 ?", rows.get("labelQuestion_0"));

        dialog = editeur(ligne(rows, QUESTION_ROW), QUESTION_ROW, "t_exercice_question", "update");
        // In update mode the second radio button reads Supprimer, and checking it makes the
        // positive button delete the row.
        RadioButton supprimer = dialog.findViewById(R.id.evaluation2RadioButton);
        assertEquals("Supprimer", supprimer.getText().toString());
        supprimer.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("0", lignes("t_exercice_question", QUESTION_ROW).get("nbrData"));

        // an evaluation statement keeps the same columns
        dialog = editeur(nouvelle, QUESTION_ROW, "t_evaluation_enoncee", "insert");
        // The new-row array is reused here, and the author id at index 5 is stored as 5.
        saisir(dialog, R.id.questionPoseeEditText, "Conjuguer le verbe être");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows = lignes("t_evaluation_enoncee", QUESTION_ROW);
        assertEquals("Conjuguer le verbe être", rows.get("labelQuestion_0"));
        assertEquals("5", rows.get("idAuteur_0"));
    }

    @Test
    public void anAnswerNeedsItsTrueOrFalseChoice() {
        // A new answer to question 8 by author 5, with typeReponse at index 5 still empty.
        String[] nouvelle = {"0", "0", "", "8", "", "", "5", ""};
        AlertDialog dialog = editeur(nouvelle, REPONSE_ROW, "t_exercice_reponse", "insert");
        saisir(dialog, R.id.questionPoseeEditText, "4");
        // Without a true-or-false choice, the save is refused with its own toast and nothing is
        // stored.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Veuillez préciser le type de réponse!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lignes("t_exercice_reponse", REPONSE_ROW).get("nbrData"));

        ((RadioButton) dialog.findViewById(R.id.evaluation1RadioButton)).setChecked(true);
        // The first radio button stands for a true answer, which is saved as Vraie.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HashMap<String, String> rows = lignes("t_exercice_reponse", REPONSE_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("4", rows.get("labelReponse_0"));
        assertEquals("Vraie", rows.get("typeReponse_0"));

        dialog = editeur(ligne(rows, REPONSE_ROW), REPONSE_ROW, "t_exercice_reponse", "update");
        saisir(dialog, R.id.questionPoseeEditText, "5");
        ((RadioButton) dialog.findViewById(R.id.evaluation1RadioButton)).setChecked(true);
        // The choice is checked again before saving, and the update replaces the label 4 with 5 in
        // the same row.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows = lignes("t_exercice_reponse", REPONSE_ROW);
        assertEquals("1", rows.get("nbrData"));
        assertEquals("5", rows.get("labelReponse_0"));
    }

    @Test
    public void aDevoirHasDatesThatMustBeCorrect() {
        // Twenty-three distinct names, colonne0 to colonne22, so stored values can be read back by
        // index.
        String[] labels = new String[23];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "colonne" + i;
        }
        // enonce fills the title, statement, solution, the type Devoir and the due date at index
        // 18, and index 17 then takes the start.
        String[] devoir = enonce("2026-12-27 18:30:00");
        devoir[0] = "0";
        devoir[17] = "2026-12-20 08:00:00";
        // Writes the row straight into the table with the insert action, without going through a
        // dialog.
        SavItemsController.savItems_4(context, null, DB, 1, "t_exercice_enoncee", labels, devoir,
                "ByEightEntry", 2, 3, 4, 5, 8, 11, 12, 14, 0, "insert", false);
        String[] row = ligne(lignes("t_exercice_enoncee", labels), labels);

        AlertDialog dialog = editeur(row, labels, "t_exercice_enoncee", "update");
        // For this Devoir row the due-date field is shown. Both stored date-times are split into a
        // day/month/year date and an hours:minutes time.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dateDepotTextInputLayout).getVisibility());
        assertEquals("Fractions", ((EditText) dialog.findViewById(R.id.matriculEditText)).getText().toString());
        assertEquals("20/12/2026", ((EditText) dialog.findViewById(R.id.dateEvaluationEditText)).getText().toString());
        assertEquals("08:00", ((EditText) dialog.findViewById(R.id.heureDebutEditText)).getText().toString());
        assertEquals("27/12/2026", ((EditText) dialog.findViewById(R.id.dateDepotEditText)).getText().toString());
        assertEquals("18:30", ((EditText) dialog.findViewById(R.id.heureDepotEditText)).getText().toString());

        // Typed digits are reformatted with slashes: 31022027 becomes 31/02/2027.
        saisir(dialog, R.id.dateDepotEditText, "31022027");
        assertEquals("31/02/2027", ((EditText) dialog.findViewById(R.id.dateDepotEditText)).getText().toString());
        // 31 February does not exist, so the save is refused and the stored due date stays
        // 2026-12-27 18:30:00.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Veuillez saisir une date correcte", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-27 18:30:00", lignes("t_exercice_enoncee", labels).get("colonne18_0"));

        // A valid date saves both date-times rebuilt from the fields, without seconds. 05/01/2027
        // with 18:30 becomes 2027-01-05 18:30, and the start becomes 2026-12-20 08:00.
        saisir(dialog, R.id.dateDepotEditText, "05/01/2027");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HashMap<String, String> rows = lignes("t_exercice_enoncee", labels);
        assertEquals("2026-12-20 08:00", rows.get("colonne17_0"));
        assertEquals("2027-01-05 18:30", rows.get("colonne18_0"));
    }

    private List<DataSource> sons() {
        List<DataSource> played = new ArrayList<>();
        // Records each data source a media player is given, and reports every one as 500 ms long
        // with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // The list comes back empty and fills as the dialog sets up its sounds.
        return played;
    }

    private static DataSource son(int raw) {
        // The raw resource as an android.resource address for this package; List equality needs it
        // to match the source the dialog plays.
        return DataSource.toDataSource("android.resource://com.telratro.gsandregbilimou/" + raw);
    }

    private static String[] enonce(String fin) {
        // A 23-value statement row with every unused slot empty rather than null.
        String[] row = new String[23];
        java.util.Arrays.fill(row, "");
        row[2] = "Fractions";
        row[6] = "Simplifier 4/8";
        row[7] = "4/8 = 1/2";
        row[8] = "Devoir";
        // The due date at index 18 decides whether the mark is shown: it is in the past in the
        // score test and far in the future in anOpenDevoirHidesTheMark.
        row[18] = fin;
        return row;
    }

    @Test
    public void scoreDialogShowsTheMarkPlaysTheSoundAndOpensTheDetails() {
        List<DataSource> played = sons();
        ProductiviteActivity activity = Robolectric.buildActivity(ProductiviteActivity.class).setup().get();
        String[] labels = new String[23];
        // Every column label here is the same string; only the shown values are checked.
        java.util.Arrays.fill(labels, "colonne");
        // Ten questions with seven right, and a due date long past, so the result is revealed.
        ShowItemsController.showScoreDialog(activity, activity, 10, 7, "", "", enonce("2020-01-01 00:00:00"), labels);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The score reads right over total, and the summary adds the count in words.
        assertEquals("7/10", ((TextView) dialog.findViewById(R.id.final_score_text_id)).getText().toString());
        assertEquals("Pas mal (7 bonne(s) réponse(s) sur 10)",
                ((TextView) dialog.findViewById(R.id.grade_summary_text_id)).getText().toString());
        // The grade image is the note drawable that matches the 7 right answers.
        assertEquals(R.drawable.note_7,
                shadowOf(((ImageView) dialog.findViewById(R.id.imgScoreView)).getDrawable()).getCreatedFromResId());
        // A score of 7 out of 10 plays only the win sound.
        assertEquals(List.of(son(R.raw.win)), played);

        // The details button starts another activity, and the test builds a WebDataView from that
        // intent.
        dialog.findViewById(R.id.retake_button_id).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        WebDataView page = Robolectric.buildActivity(WebDataView.class, details).setup().get();
        // The bar title is the row's title at index 2, and the page HTML holds the statement and
        // solution from indexes 6 and 7.
        assertEquals("Fractions", page.getSupportActionBar().getTitle());
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Simplifier 4/8"));
        assertTrue(html.contains("4/8 = 1/2"));

        // A score of 2 out of 10 plays lose, recorded after the earlier win.
        ShowItemsController.showScoreDialog(activity, activity, 10, 2, "", "", enonce("2020-01-01 00:00:00"), labels);
        assertEquals(son(R.raw.lose), played.get(1));
    }

    @Test
    public void anOpenDevoirHidesTheMark() {
        // Installs the provider so any sound the dialog plays has media info; the record is not
        // checked here.
        sons();
        ProductiviteActivity activity = Robolectric.buildActivity(ProductiviteActivity.class).setup().get();
        // The due date in 2999 is still ahead, so the dialog is expected to hide the result.
        ShowItemsController.showScoreDialog(activity, activity, 10, 7, "", "", enonce("2999-01-01 00:00:00"), new String[23]);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The score text is empty, no grade image is set and the details button is disabled.
        assertEquals("", ((TextView) dialog.findViewById(R.id.final_score_text_id)).getText().toString());
        assertEquals(null, ((ImageView) dialog.findViewById(R.id.imgScoreView)).getDrawable());
        assertFalse(((Button) dialog.findViewById(R.id.retake_button_id)).isEnabled());
    }
}
