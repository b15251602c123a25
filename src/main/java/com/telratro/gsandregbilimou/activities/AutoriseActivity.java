/*
 * Gives one responsibility, in one school, rights on one action. onCreate reads the school and the
 * responsibility from the responsible's extras, and the action from the action's extras. It loads
 * that school's rights for that responsibility, keeps only the rows for this action, and builds
 * one checkbox per right type, each ticked when that type is already granted. savAutorisations
 * then compares every box with that map: a newly ticked type inserts a row, a newly unticked one
 * deletes its row by local id, and unchanged boxes are left alone.
 */
package com.telratro.gsandregbilimou.activities;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.Constantes;
import com.telratro.gsandregbilimou.auther.SavItemsController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Donne à la responsabilité d'un responsable des droits sur une action de l'école: une case par type
 * de Constantes.ARRAY_TYPE_AUTORISATION. Ouvert avec les colonnes du responsable (t_directeur) et de
 * l'action (t_ecole_action) en extras.
 */
public class AutoriseActivity extends AppCompatActivity {

    /**
     * Same file and version as the lookups in AdministrationActivity, so getEcoleAutorisation
     * reads back the rows written here.
     */
    private static final String dbName = "magoenetmz508.db";
    private static final int dbVersion = 11;
    private static final String tblName = "t_ecole_autorisation";
    private static final String[] tblRowLabel = AppConfig.TABLE_ROW_ECOLE_AUTORISATION;

    /**
     * All three are set once in onCreate from extras and are null when an extra is missing; a null
     * idAction makes the equals call in the loop throw.
     */
    private String idEcole, idAction, responsabilite;
    // type de droit => identifiant local de la ligne qui le donne déjà
    private final HashMap<String, String> autorisationsDonnees = new HashMap<>();
    /**
     * Kept in Constantes order; each box's text is its right type, read back as the key when
     * saving.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autorise);

        // Extras are keyed by column names: t_directeur index 3 is the school and index 4 the
        // responsibility, and t_ecole_action index 1 is the action's online id.
        idEcole = getIntent().getStringExtra(AppConfig.ADMINISTRATION_TABLE_ROW[3]);
        responsabilite = getIntent().getStringExtra(AppConfig.ADMINISTRATION_TABLE_ROW[4]);
        idAction = getIntent().getStringExtra(AppConfig.TABLE_ROW_ECOLE_ACTION[1]);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is the action's labelAction column (index 2).
        toolbar.setTitle(getIntent().getStringExtra(AppConfig.TABLE_ROW_ECOLE_ACTION[2]));
        setSupportActionBar(toolbar);
        TextView responsabiliteView = findViewById(R.id.autoriseResponsabilite);
        responsabiliteView.setText(responsabilite);

        HashMap<String, String> autorisations = AdministrationActivity.getEcoleAutorisation(this, idEcole, responsabilite);
        // Prefixing "" turns a missing count into the text "null", which parseInt rejects with
        // NumberFormatException.
        int nbrData = Integer.parseInt("" + autorisations.get("nbrData"));
        for (int i = 0; i < nbrData; i++) {
            // The lookup filters only by school and responsibility, so rows for other actions are
            // skipped here; row i's columns arrive as keys such as "idAction_0".
            if (idAction.equals(autorisations.get(tblRowLabel[3] + "_" + i))) {
                // Maps typeAutorisation (index 6) to idAutorisationOffLine (index 0); when two
                // rows share a type, the later one wins.
                autorisationsDonnees.put(autorisations.get(tblRowLabel[6] + "_" + i), autorisations.get(tblRowLabel[0] + "_" + i));
            }
        }

        LinearLayout types = findViewById(R.id.autoriseTypes);
        for (String type : Constantes.ARRAY_TYPE_AUTORISATION) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(type);
            // Ticked only for types already granted, which is what lets savAutorisations act on
            // differences alone.
            checkBox.setChecked(autorisationsDonnees.containsKey(type));
            types.addView(checkBox);
            checkBoxes.add(checkBox);
        }

        findViewById(R.id.btnSavAutorisation).setOnClickListener(v -> savAutorisations());
    }

    /**
     * Ajoute les droits cochés qui manquent et retire ceux qui ne sont plus cochés.
     */
    private void savAutorisations() {
        // 24-hour timestamp stored in the dateAutorisation column.
        String date = "" + DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date().getTime());
        for (CheckBox checkBox : checkBoxes) {
            String type = checkBox.getText().toString();
            if (checkBox.isChecked() && !autorisationsDonnees.containsKey(type)) {
                // Values follow column order: the local and online ids as "0", then school,
                // action, responsibility, date and type.
                String[] values = {"0", "0", idEcole, idAction, responsabilite, date, type};
                SavItemsController.savItems_4(this, this, dbName, dbVersion, tblName, tblRowLabel, values,
                        "ByEightEntry", 2, 3, 4, 6, 2, 3, 4, 6, 0, "insert", false);
            } else if (!checkBox.isChecked() && autorisationsDonnees.containsKey(type)) {
                // Only index 0 (the local id, the key column passed below) is filled; all other
                // slots stay null.
                String[] values = new String[tblRowLabel.length];
                values[0] = autorisationsDonnees.get(type);
                SavItemsController.deleteData(this, this, dbName, dbVersion, tblName, tblRowLabel, values, 0, false);
            }
        }
        // Shown after every pass, whatever each call did; finish closes the screen, so the map is
        // never reused.
        Toast.makeText(this, "Autorisations enregistrées", Toast.LENGTH_SHORT).show();
        finish();
    }
}
