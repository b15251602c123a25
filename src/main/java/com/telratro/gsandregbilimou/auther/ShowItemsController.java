/*
 * Builds three dialogs for exercise data. The first is an insert, update or delete form whose
 * fields, hints and pre-filled values depend on the table name and the action. The second is a
 * score dialog that turns a count of correct answers into a mark out of 10. The third is a helper
 * that writes the grade summary line. The form reads the current row from tbl_rowValue, checks the
 * user's input in its positive button and hands a rebuilt row to SavItemsController. The score
 * dialog calls setGradeSummaryText and can open WebDataView with the row's values as extras. Every
 * method is static and keeps no state between calls.
 */
package com.telratro.gsandregbilimou.auther;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.activities.WebDataView;

import java.text.DecimalFormat;
import java.util.Date;

public class ShowItemsController {

    /**
     * Shows a form that cannot be cancelled, for one row of t_exercice_enoncee,
     * t_exercice_question, t_exercice_reponse or t_evaluation_enoncee. An action of "update" or
     * "delete" selects those modes, and any other value is handled as an insert. tbl_rowValue must
     * hold a row in column order even for an insert, because entries 0, 1 and others are copied
     * into the row that gets saved. activity supplies the string resources, and context supplies
     * the layout, the toasts and the save calls.
     */
    public static void showAddExosDialog(final Context context, final Activity activity, final String dataBaseName, final int dataBaseVersion, final String[] tbl_rowValue, final String[] tbl_rowLabel, final String tblName, final boolean idItemPresent, final String action, final String actionOK){

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_note, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);
        TextInputLayout noteTil = dialogView.findViewById(R.id.noteTextInputLayout);
        // The note field is hidden for every table, because this form only edits exercise texts.
        noteTil.setVisibility(View.GONE);

        TextInputLayout matriculTil = dialogView.findViewById(R.id.matriculInputLayout);
        TextInputLayout questionPoseeTil = dialogView.findViewById(R.id.questionPoseeTextInputLayout);
        TextInputLayout reponseDonneeTil = dialogView.findViewById(R.id.reponseDonneeInputLayout);
        TextInputLayout dateEvaluationTil = dialogView.findViewById(R.id.dateEvaluationTextInputLayout);
        // The four date and time fields start hidden. They are shown again only when the statement
        // is a devoir.
        dateEvaluationTil.setVisibility(View.GONE);
        TextInputLayout heureDebutTil = dialogView.findViewById(R.id.heureDebutTextInputLayout);
        heureDebutTil.setVisibility(View.GONE);
        TextInputLayout dateDepotTil = dialogView.findViewById(R.id.dateDepotTextInputLayout);
        dateDepotTil.setVisibility(View.GONE);
        TextInputLayout heureDepotTil = dialogView.findViewById(R.id.heureDepotTextInputLayout);
        heureDepotTil.setVisibility(View.GONE);

        EditText matriculEditText = dialogView.findViewById(R.id.matriculEditText);
        EditText questionPoseeEditText = dialogView.findViewById(R.id.questionPoseeEditText);
        EditText responseDonneeEditText = dialogView.findViewById(R.id.reponseDonneeEditText);
        EditText dateEvaluationEditText = dialogView.findViewById(R.id.dateEvaluationEditText);
        EditText heureDebutEditText = dialogView.findViewById(R.id.heureDebutEditText);
        EditText dateDepotEditText = dialogView.findViewById(R.id.dateDepotEditText);
        EditText heureDepotEditText = dialogView.findViewById(R.id.heureDepotEditText);
        final RadioGroup rangAecRadioGroup = dialogView.findViewById(R.id.rangNoteRadioGroup);
        final RadioGroup actionsRadioGroup = dialogView.findViewById(R.id.actionRadioGroup);
        final RadioButton actionUpdateRadioButton = dialogView.findViewById(R.id.evaluation1RadioButton);
        final RadioButton actionDeleteRadioButton = dialogView.findViewById(R.id.evaluation2RadioButton);
        RadioButton evaluation3RadioButton = dialogView.findViewById(R.id.evaluation3RadioButton);
        // The third evaluation button stays hidden in every case. The action layout is shown again
        // below only for answers that are not being inserted.
        evaluation3RadioButton.setVisibility(View.GONE);
        final RelativeLayout actionRelativeLayout = dialogView.findViewById(R.id.actionRelativeLayout);
        actionRelativeLayout.setVisibility(View.GONE);

        questionPoseeTil.setVisibility(View.VISIBLE);
        reponseDonneeTil.setVisibility(View.VISIBLE);
        // Set only when a statement's type column (index 8) matches
        // Constantes.typeEnonceeExos_Devoir. It controls the date pre-fill, the extra required
        // fields and the start and end times that are stored.
        boolean estUnDevoir =  false;

        // index des colonnes pré-remplies lors d'une modification
        int index_exercice_enoncee = 2;
        // For statements, the question text is column 6 and the treatment is column 7. The other
        // tables remap these to columns 2 and 4. index_exercice_enoncee stays at 2 for all tables,
        // so in update or delete mode the title shows column 2 even where that column is also the
        // question text.
        int index_questionPosee_exercice_enoncee = 6;
        int index_reponseDonnee_exercice_enoncee = 7;

        String messageTitre = "";
        switch (tblName){
            case"t_exercice_enoncee":
                messageTitre = "Titre de l'exercice";
                matriculTil.setHint(messageTitre);
                messageTitre = "Enoncé de l'exercice";
                questionPoseeTil.setHint(messageTitre);
                messageTitre = "Traité de l'exercice";
                reponseDonneeTil.setHint(messageTitre);
                // A statement row needs at least 9 entries, even for an insert, or this lookup
                // throws.
                if (tbl_rowValue[8].equalsIgnoreCase(Constantes.typeEnonceeExos_Devoir)){
                    dateEvaluationTil.setVisibility(View.VISIBLE);
                    dateEvaluationTil.setHint("Date de début: JJ/MM/AAAA");
                    heureDebutTil.setVisibility(View.VISIBLE);
                    dateDepotTil.setVisibility(View.VISIBLE);
                    heureDepotTil.setVisibility(View.VISIBLE);
                    // Each watcher is given a "date" or "heure" mode. The typed text is converted
                    // later by AppController.convertDate when the form is saved.
                    AppController.watchEditText(dateEvaluationEditText, "date");
                    AppController.watchEditText(heureDebutEditText, "heure");
                    AppController.watchEditText(dateDepotEditText, "date");
                    AppController.watchEditText(heureDepotEditText, "heure");
                    estUnDevoir = true;
                }
                break;
            case"t_exercice_question":
                messageTitre = "Libellé de la question";
                questionPoseeTil.setHint(messageTitre);
                messageTitre = "Description de la question";
                reponseDonneeTil.setHint(messageTitre);
                // The title field is hidden here. Its text is still read on save, but only the
                // statement branch stores it.
                matriculTil.setVisibility(View.GONE);
                index_questionPosee_exercice_enoncee = 2;
                index_reponseDonnee_exercice_enoncee = 4;
                break;
            case"t_exercice_reponse":
                messageTitre = "Libellé de la réponse";
                questionPoseeTil.setHint(messageTitre);
                messageTitre = "Description de la réponse";
                reponseDonneeTil.setHint(messageTitre);
                matriculTil.setVisibility(View.GONE);
                index_questionPosee_exercice_enoncee = 2;
                index_reponseDonnee_exercice_enoncee = 4;
                break;
            case"t_evaluation_enoncee":
                messageTitre = "Enoncé de l'évaluation";
                questionPoseeTil.setHint(messageTitre);
                messageTitre = "Traité de l'évaluation";
                reponseDonneeTil.setHint(messageTitre);
                matriculTil.setVisibility(View.GONE);
                index_questionPosee_exercice_enoncee = 2;
                index_reponseDonnee_exercice_enoncee = 4;
                break;
            default:
                break;
        }

        // Answers reuse the two evaluation buttons as true/false choices. The checked button's
        // text becomes the declinaison that is saved in column 5.
        if (tblName.equals("t_exercice_reponse")){
            actionUpdateRadioButton.setText(activity.getResources().getString(R.string.vraie));
            actionDeleteRadioButton.setText(activity.getResources().getString(R.string.fausse));
            if (!action.equals("insert")){
                actionRelativeLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if (!action.equals("insert")){
                actionUpdateRadioButton.setText(activity.getResources().getString(R.string.modifier));
                actionDeleteRadioButton.setText(activity.getResources().getString(R.string.supprimer));
            }else {
                // On an insert into a non-answer table, the first radio group is hidden. Nothing
                // can be checked there, so the action passed in is kept.
                rangAecRadioGroup.setVisibility(View.GONE);
            }
        }

        final TextView title = dialogView.findViewById(R.id.titleTextView) ;
        // One-element arrays let the anonymous listener below write these values. They are
        // refilled from the edit texts on each click.
        final String[] matricul = {""};
        final String[] questionPosee ={""};
        final String[] responseDonnee = {""};

        String labelAecOne = "";
        String labelAecThird = "";
        // titre affiché en insertion
        String dialogTitle = tblName.equals("t_exercice_enoncee") ? "Titre de l'exercice" : "";
        switch (action){
            case"update":
                labelAecOne = "ENREGISTRER";
                labelAecThird = "ANNULER";
                // Gives for example "<column 2 value>: Modifier". The title is passed through
                // Html.fromHtml, so any markup in column 2 is rendered rather than shown as text.
                dialogTitle = tbl_rowValue[index_exercice_enoncee] + ": Modifier";
                questionPosee[0] = tbl_rowValue[index_questionPosee_exercice_enoncee];
                responseDonnee[0] = tbl_rowValue[index_reponseDonnee_exercice_enoncee];
                matricul[0] = tbl_rowValue[index_exercice_enoncee];
                matriculEditText.setText(matricul[0]);
                questionPoseeEditText.setText(questionPosee[0]);
                responseDonneeEditText.setText(responseDonnee[0]);
                if (estUnDevoir){
                    // Columns 17 and 18 are read in the "yyyy-MM-dd HH:mm:ss" shape that this
                    // method stores. The year is taken from characters 0–3, the month from 5–6,
                    // the day from 8–9 and the time from character 11 onward. A value shorter than
                    // 11 characters, or one with non-digits at those places, throws and the dialog
                    // is never shown.
                    String debut = tbl_rowValue[17];
                    String fin = tbl_rowValue[18];

                    int ddDebut = Integer.parseInt(debut.substring(8, 10));
                    int mmDebut = Integer.parseInt(debut.substring(5, 7));
                    int aaaaDebut = Integer.parseInt(debut.substring(0, 4));
                    // Parsing drops any leading zero, so it is added back. A month parsed as 4
                    // becomes "04", while 11 stays "11".
                    String stringMM = ""+mmDebut;
                    if (mmDebut < 10){
                        stringMM = "0"+mmDebut;
                    }
                    String stringDD = ""+ddDebut;
                    if (ddDebut < 10){
                        stringDD = "0"+ddDebut;
                    }
                    String debutAffichage = stringDD+"/"+stringMM+"/"+aaaaDebut;
                    dateEvaluationEditText.setText(debutAffichage);

                    int ddFin = Integer.parseInt(fin.substring(8,10));
                    int mmFin = Integer.parseInt(fin.substring(5,7));
                    int aaaaFin = Integer.parseInt(fin.substring(0,4));
                    String stringMMFin = ""+mmFin;
                    if (mmFin < 10){
                        stringMMFin = "0"+mmFin;
                    }
                    String stringDDFin = ""+ddFin;
                    if (ddFin < 10){
                        stringDDFin = "0"+ddFin;
                    }
                    String finAffichage = stringDDFin+"/"+stringMMFin+"/"+aaaaFin;
                    dateDepotEditText.setText(finAffichage);

                    // The time part is shown exactly as stored, seconds included.
                    String hmsDebut = debut.substring(11);
                    heureDebutEditText.setText(hmsDebut);
                    String hmsFin = fin.substring(11);
                    heureDepotEditText.setText(hmsFin);
                }
                break;
            case"delete":
                labelAecOne = "SUPPRIMER";
                labelAecThird = "ANNULER";
                dialogTitle = tbl_rowValue[index_exercice_enoncee] + ": Supprimer";
                // Only the title and the buttons stay visible. These fields are not pre-filled on
                // delete, so the question text read at save time is empty, and the check on it
                // passes only when idItemPresent is true.
                questionPoseeEditText.setVisibility(View.GONE);
                responseDonneeEditText.setVisibility(View.GONE);
                matriculEditText.setVisibility(View.GONE);
                break;
            default:
                //insert
                labelAecOne = "AJOUTER";
                labelAecThird = "ANNULER";
                break;
        }

        // On API 24 and above, the overload that takes a mode flag is used. Older versions fall
        // back to the one-argument form.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N)
            title.setText(Html.fromHtml(dialogTitle,Html.FROM_HTML_MODE_LEGACY));
        else
            title.setText(Html.fromHtml(dialogTitle));

        // set dialog message
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(labelAecOne, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // remplacé après l'affichage pour garder le dialog ouvert
                    }
                })
                .setNegativeButton(labelAecThird, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // setCancelable(false) stops the back key and outside touches from closing
                        // the dialog. This button closes it without saving.
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // Final copy so the anonymous listener can capture the devoir flag.
        final boolean finalEstUnDevoir = estUnDevoir;

        // getButton returns the button only after show(). Replacing its listener bypasses the
        // builder's automatic dismiss, so a failed check leaves the form open with the user's
        // input.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is checked. View ids are
                // positive, so a value above 0 means the user made a choice.
                int rangAffaiAec = rangAecRadioGroup.getCheckedRadioButtonId();
                int actionWillBePerformed = actionsRadioGroup.getCheckedRadioButtonId();
                String declinaison = "";
                String action_type = action;
                if(rangAffaiAec > 0) {
                    if (tblName.equals("t_exercice_reponse")){
                        RadioButton aecRadioButton = dialogView.findViewById(rangAffaiAec);
                        // The true/false answer type is kept as the displayed text of the vraie or
                        // fausse string.
                        declinaison = aecRadioButton.getText().toString();
                        // For responses the first group carries the true/false answer type, and
                        // this second group carries the action. Its button text is mapped back to
                        // "update" or "delete". Any other text is passed on unchanged as the
                        // action type. With no button checked there, the action passed in is kept.
                        RadioButton affaiAecRadioButton = dialogView.findViewById(actionWillBePerformed);
                        String actionAlaCon = action;
                        if (!action.equals("insert") && actionWillBePerformed > 0){
                            actionAlaCon = affaiAecRadioButton.getText().toString();
                        }
                        action_type = actionAlaCon;
                        if (!action.equals("insert")){
                            if (actionAlaCon.equals(activity.getResources().getString(R.string.modifier))){
                                action_type = "update";
                            }else if (actionAlaCon.equals(activity.getResources().getString(R.string.supprimer))){
                                action_type = "delete";
                            }
                        }
                    }else {
                        // For other tables, the checked text is compared with the modifier and
                        // supprimer strings. Any other text is used as the action type unchanged.
                        if (!action.equals("insert")){
                            RadioButton aecRadioButton = dialogView.findViewById(rangAffaiAec);
                            if (aecRadioButton.getText().toString().equals(activity.getResources().getString(R.string.modifier))){
                                action_type = "update";
                            }else if (aecRadioButton.getText().toString().equals(activity.getResources().getString(R.string.supprimer))){
                                action_type = "delete";
                            }else {
                                action_type = aecRadioButton.getText().toString();
                            }
                        }
                    }
                }
                matricul[0] = matriculEditText.getText().toString();
                questionPosee[0] = questionPoseeEditText.getText().toString();
                responseDonnee[0] = responseDonneeEditText.getText().toString();
                String dateEvalution = dateEvaluationEditText.getText().toString();
                String hDebutEval = heureDebutEditText.getText().toString();
                String dateDepot = dateDepotEditText.getText().toString();
                String hFinEval = heureDepotEditText.getText().toString();

                // The checks run in this order. The first failing one shows a toast, and for a
                // text field it also moves focus there. Nothing is saved and the dialog stays
                // open.
                if (TextUtils.isEmpty(declinaison) && tblName.equals("t_exercice_reponse")){
                    Toast.makeText(context,"Veuillez préciser le type de réponse!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(questionPosee[0]) && !idItemPresent) {
                    questionPoseeEditText.requestFocus();
                    Toast.makeText(context,"Ce champ est obligatoire!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(dateEvalution) && finalEstUnDevoir){
                    dateEvaluationEditText.requestFocus();
                    Toast.makeText(context,"Ce champ est obligatoire!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(hDebutEval) && finalEstUnDevoir){
                    heureDebutEditText.requestFocus();
                    Toast.makeText(context,"Ce champ est obligatoire!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(dateDepot) && finalEstUnDevoir){
                    dateDepotEditText.requestFocus();
                    Toast.makeText(context,"Ce champ est obligatoire!", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(hFinEval) && finalEstUnDevoir){
                    heureDepotEditText.requestFocus();
                    Toast.makeText(context,"Ce champ est obligatoire!", Toast.LENGTH_SHORT).show();
                }else {
                    String dataBaseName_entry = tbl_rowValue[0];
                    String dataBaseName_user = tbl_rowValue[1];
                    // The timestamp uses 24-hour time in the same "yyyy-MM-dd HH:mm:ss" shape that
                    // the pre-fill above parses.
                    CharSequence date = DateFormat.format("yyyy-MM-dd HH:mm:ss", (new Date()).getTime());
                    switch (tblName){
                        case "t_exercice_reponse":
                            // The answer row has 8 columns: ids 0 and 1 copied from the row, the
                            // label in 2, column 3 copied, the description in 4, the true/false
                            // text in 5, column 6 copied and the timestamp in 7. "ByLabel" and the
                            // two zeros are passed to savItems_2 as they are.
                            String[] exercice_reponseEntry_creation = new String[8];
                            exercice_reponseEntry_creation[0] = dataBaseName_entry;
                            exercice_reponseEntry_creation[1] = dataBaseName_user;
                            exercice_reponseEntry_creation[2] = questionPosee[0];
                            exercice_reponseEntry_creation[3] = tbl_rowValue[3];
                            exercice_reponseEntry_creation[4] = responseDonnee[0];
                            exercice_reponseEntry_creation[5] = declinaison;
                            exercice_reponseEntry_creation[6] = tbl_rowValue[6];
                            exercice_reponseEntry_creation[7] =  ""+date;
                            SavItemsController.savItems_2(context,  activity, ""+dataBaseName, dataBaseVersion, ""+tblName, tbl_rowLabel, exercice_reponseEntry_creation, "ByLabel", 0, 0, ""+action_type, true);
                            break;
                        case "t_exercice_question":
                            // The question row has 7 columns: ids 0 and 1, the label in 2, column
                            // 3 copied, the description in 4, column 5 copied and the timestamp in
                            // 6.
                            String[] exercice_questionEntry_creation = new String[7];
                            exercice_questionEntry_creation[0] = dataBaseName_entry;
                            exercice_questionEntry_creation[1] = dataBaseName_user;
                            exercice_questionEntry_creation[2] = questionPosee[0];
                            exercice_questionEntry_creation[3] = tbl_rowValue[3];
                            exercice_questionEntry_creation[4] = responseDonnee[0];
                            exercice_questionEntry_creation[5] = tbl_rowValue[5];
                            exercice_questionEntry_creation[6] = ""+date;
                            SavItemsController.savItems_2(context, activity, ""+dataBaseName, dataBaseVersion, ""+tblName, tbl_rowLabel, exercice_questionEntry_creation, "ByLabel", 0, 0, ""+action_type, true);
                            break;
                        case "t_exercice_enoncee":
                            // The statement row is a full-length copy of the current row with a
                            // few columns overwritten. This keeps any columns the form does not
                            // show.
                            String[] exercice_enonceeEntry_creation = new String[tbl_rowValue.length];
                            String dateHeureFin = ""+date;
                            String dateHeureDebut = "" + date;
                            // When the statement is not a devoir, these defaults stay in place, so
                            // both column 17 and column 18 get the current timestamp.
                            String dateDebut = "" + date;
                            String dateFin = "" + date;
                            if (finalEstUnDevoir){
                                // Each date and each hour is converted on its own, then joined
                                // with a space. convertDate also receives the matching field and
                                // the context.
                                dateDebut = AppController.convertDate(dateEvalution, "yyyy-MM-dd","date", dateEvaluationEditText, context);
                                String dateCorrectDebut = AppController.convertDate(hDebutEval, "HH:mm","time", heureDebutEditText, context);
                                dateHeureDebut = dateDebut + " " + dateCorrectDebut;
                                dateFin = AppController.convertDate(dateDepot, "yyyy-MM-dd","date", dateDepotEditText, context);
                                String dateCorrectFin = AppController.convertDate(hFinEval, "HH:mm","time", heureDepotEditText, context);
                                dateHeureFin = dateFin + " " + dateCorrectFin;
                                // une conversion vide signale une date ou heure invalide
                                if (dateDebut.equals("") || dateCorrectDebut.equals("") || dateFin.equals("") || dateCorrectFin.equals("")){
                                    Toast.makeText(context,"Veuillez saisir une date correcte", Toast.LENGTH_LONG).show();
                                    // This break leaves the switch, not the if, so the save below
                                    // is skipped and the dialog stays open.
                                    break;
                                }
                            }
                            // Columns 2, 6 and 7 take the edited texts, 17 and 18 the start and
                            // end, and 22 the timestamp. Column 22 is written only when the row
                            // has more than 22 entries.
                            for (int i = 0; i < tbl_rowValue.length; i++){
                                if (i==2){
                                    exercice_enonceeEntry_creation[i] = matricul[0];
                                }else if (i == 6){
                                    exercice_enonceeEntry_creation[i] = questionPosee[0];
                                }else if (i==7){
                                    exercice_enonceeEntry_creation[i] = responseDonnee[0];
                                }else if (i==17){
                                    exercice_enonceeEntry_creation[i] = ""+dateHeureDebut;
                                }else if (i==18){
                                    exercice_enonceeEntry_creation[i] =""+dateHeureFin;
                                }else if (i==22){
                                    exercice_enonceeEntry_creation[i] =""+date;
                                }else{
                                    exercice_enonceeEntry_creation[i] = tbl_rowValue[i];
                                }
                            }

                            try {
                                // The numbers passed to savItems_4 are column indices, as in the
                                // "ByEightEntry" label, followed by the action. Any exception is
                                // reported by its message in a toast, and the dialog stays open.
                                SavItemsController.savItems_4(context, activity, ""+dataBaseName, dataBaseVersion, ""+tblName, tbl_rowLabel, exercice_enonceeEntry_creation, "ByEightEntry", 2, 3, 4, 5, 8, 11, 12, 14, 0, ""+action_type, true);
                            } catch (Exception e) {
                                Toast.makeText(context,""+e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            break;
                        case "t_evaluation_enoncee":
                            // The evaluation row has the same 7-column shape as a question row.
                            String[] evaluation_enonceeEntry_creation = new String[7];
                            evaluation_enonceeEntry_creation[0] = dataBaseName_entry;
                            evaluation_enonceeEntry_creation[1] = dataBaseName_user;
                            evaluation_enonceeEntry_creation[2] = questionPosee[0];
                            evaluation_enonceeEntry_creation[3] = tbl_rowValue[3];
                            evaluation_enonceeEntry_creation[4] = responseDonnee[0];
                            evaluation_enonceeEntry_creation[5] = tbl_rowValue[5];
                            evaluation_enonceeEntry_creation[6] = ""+date;
                            SavItemsController.savItems_2(context, activity, ""+dataBaseName, dataBaseVersion, ""+tblName, tbl_rowLabel, evaluation_enonceeEntry_creation, "ByLabel", 0, 0, ""+action_type, true);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows the final score for questionSize questions, with score of them correct.
     * tableContentCustomArray holds the statement row: columns 8 and 18 decide whether the details
     * can be shown, and columns 2, 6 and 7 feed the details page. tableRelationshipCustomLabel
     * must have at least as many entries, since it names each extra. dialogTitle and message are
     * not read here.
     */
    public static void showScoreDialog(Activity currentActivity, final Context currentContext, int questionSize, int score, String dialogTitle, String message, final String[] tableContentCustomArray, final String[] tableRelationshipCustomLabel) {

        View scoreDialogView = LayoutInflater.from(currentContext).inflate(R.layout.final_score_layout, null);
        AlertDialog.Builder alert_score_builder = new AlertDialog.Builder(currentContext);
        alert_score_builder.setView(scoreDialogView);
        final AlertDialog score_dialog = alert_score_builder.create();

        String soundName = "lose";
        int note = 0;
        // The mark is the correct share scaled to 10. For example, 7 of 10 gives 70 / 10 = 7.0,
        // and 3 of 12 gives 30 / 12 = 2.5. With questionSize 0 the double division gives Infinity,
        // or NaN for a score of 0. Every comparison below then fails, and the note is 10.
        double scoreObt = (score * 10.0);
        double coeff = (scoreObt/questionSize);
        int existe;
        // The exact mark is rounded down into bands. 7.0 falls below 8 and gets note 7 with the
        // "win" sound, while 2.5 falls below 3 and gets note 2 with "lose". A mark of 5 or more
        // plays "win".
        if (coeff < 1){
            note = 0;
            soundName = "lose";
        }else if (coeff < 3){
            note = 2;
            soundName = "lose";
        }else if (coeff < 5){
            note = 4;
            soundName = "lose";
        }else if (coeff < 6){
            note = 5;
            soundName = "win";
        }else if(coeff < 8){
            note = 7;
            soundName = "win";
        }else if (coeff < 10){
            note = 9;
            soundName = "win";
        }else {
            note = 10;
            soundName = "win";
        }
        // Only 0, 2, 4, 5, 7, 9 and 10 are produced, so the drawables "note_0" to "note_10" must
        // exist for those values. getIdentifier returns 0 when the name is not found.
        //on reecupere l'identifiant de la ressource, le name du drawable avec son rang
        existe = currentContext.getResources().getIdentifier("note_"+note,"drawable", currentContext.getPackageName());
        //on prepare l'imageview ou on affiche l'image
        ImageView imgTrophy = scoreDialogView.findViewById(R.id.imgScoreView);
        TextView scoreAppreciationTextView = scoreDialogView.findViewById(R.id.grade_summary_text_id);
        TextView finalScoreText = scoreDialogView.findViewById(R.id.final_score_text_id);
        TextView finalScoreTitleText = scoreDialogView.findViewById(R.id.final_score_title_text_id);
        Button showButton = scoreDialogView.findViewById(R.id.retake_button_id);
        Date now = new Date();
        String currentDate = "" + DateFormat.format("yyyy-MM-dd HH:mm:ss", now.getTime());
        // Both strings have the "yyyy-MM-dd HH:mm:ss" shape, so comparing them as text follows
        // time order. A devoir whose column 18 deadline has not passed shows no image, no mark and
        // no summary, and its button is blanked and disabled.
        if (currentDate.compareToIgnoreCase(tableContentCustomArray[18]) <=0 && tableContentCustomArray[8].equalsIgnoreCase(Constantes.typeEnonceeExos_Devoir)){
            // devoir pas encore clos: pas de detail ni de note affichee
            showButton.setText("");
            showButton.setEnabled(false);
            soundName = "win";
        }else {
            // If no drawable named "note_<note>" exists, existe is 0 and the image is left unset.
            imgTrophy.setImageResource(existe);

            // The summary reflects the raw percentage, not the rounded note.
            setGradeSummaryText(currentContext, scoreAppreciationTextView, score, questionSize, false);

            // At most two decimals are shown, with trailing zeros dropped: 7.0 shows as "7/10",
            // 2.5 as "2.5/10" and 20 / 3 as "6.67/10".
            DecimalFormat df = new DecimalFormat("#.##");
            finalScoreText.setText(df.format(coeff)+"/"+10);
            // The fonts are reloaded from assets on each call. The asset files must exist, or
            // createFromAsset throws.
            Typeface savantFont = Typeface.createFromAsset(currentContext.getAssets(),"fonts/rothenbg.ttf");
            finalScoreText.setTypeface(savantFont);
            savantFont = Typeface.createFromAsset(currentContext.getAssets(),"fonts/coprgtb.ttf");
            finalScoreTitleText.setTypeface(savantFont);

            showButton.setText("DETAILS");
            showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row value becomes an extra keyed by its label plus "_enonce". An index
                    // that is valid in the content array but missing from the label array throws
                    // here.
                    Intent intent = new Intent(currentContext, WebDataView.class);
                    //passing data
                    for (int i = 0; i < tableContentCustomArray.length; i++){
                        String keyName = tableRelationshipCustomLabel[i]+"_enonce";
                        intent.putExtra(keyName, tableContentCustomArray[i]);
                    }
                    // The details page gets one HTML string: an ENONCE heading with column 6, a
                    // rule, then a TRAITE heading with column 7. Column 2 is sent as the parent
                    // label.
                    String contenuItem = "<h2>ENONCE</h2>"+tableContentCustomArray[6]+"<div><hr></div><h2>TRAITE</h2>"+tableContentCustomArray[7];
                    intent.putExtra("contenuItem", contenuItem);
                    intent.putExtra("labelParentItemLevel1", tableContentCustomArray[2]);
                    currentActivity.startActivity(intent);
                }
            });
        }
        // Plays the "win" or "lose" raw resource once. The completion listener releases the player
        // so it does not stay allocated after the sound ends.
        MediaPlayer mPlayer = MediaPlayer.create(currentContext,currentContext.getResources().getIdentifier(soundName,"raw",currentContext.getPackageName()));
        mPlayer.setOnCompletionListener(mp -> mp.release());
        mPlayer.start();
        Button quitButton = scoreDialogView.findViewById(R.id.quit_button_id);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog. Nothing is saved here.
                score_dialog.dismiss();
            }
        });
        score_dialog.show();
    }

    /**
     * Writes an appreciation followed by "(correct/total)" into textView and sets its font. When
     * isElapsedTimes is true, the time-out text is used whatever the score.
     */
    public static void setGradeSummaryText(Context context, TextView textView, int correct,
                                            int total, boolean isElapsedTimes) {
        String gradeAppreciations = "";
        if (isElapsedTimes) {
            gradeAppreciations = context.getString(R.string.elapsed_time_summary_text);
        } else {
            // Uses the exact percentage. For example, 3 of 4 is 75 and counts as above average, 1
            // of 4 is 25 and counts as below average, and 2 of 4 is 50 and counts as average. With
            // total 0, or a negative result, no branch matches, and the appreciation stays empty
            // before the parentheses.
            double score = ((double) correct / total) * 100;
            if (score == 100) {
                gradeAppreciations = context.getString(R.string.perfect_score_summary_text);
            } else if (score >= 75 && score < 100) {
                gradeAppreciations = context.getString(R.string.above_avg_score_summary_text);
            } else if (score > 25 && score < 75) {
                gradeAppreciations = context.getString(R.string.avg_score_summary_text);
            } else if (score <= 25 && score > 0) {
                gradeAppreciations = context.getString(R.string.below_avg_score_summary_text);
            } else if (score == 0) {
                gradeAppreciations = context.getString(R.string.zero_score_summary_text);
            }
        }

        // final_score_text is formatted with correct and total as its two arguments.
        String resultText = context.getString(R.string.final_score_text, correct, total);
        String summaryText = gradeAppreciations + " (" + resultText + ")";
        textView.setText(summaryText);

        // The typeface is created from assets on every call, so the font file must be present or
        // this throws.
        Typeface quintessentialRegularTypeface = Typeface.createFromAsset(context
                .getAssets(), "fonts/quintessential_regular.ttf");
        textView.setTypeface(quintessentialRegularTypeface);
    }

}
