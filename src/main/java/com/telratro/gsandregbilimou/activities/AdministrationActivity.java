package com.telratro.gsandregbilimou.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.Utils;
import com.telratro.gsandregbilimou.databasemanager.DataBaseManager;

import java.util.HashMap;

/**
 * Les responsables d'une école et leurs droits: recherches dans les tables locales.
 */
public class AdministrationActivity extends AppCompatActivity {

    private static final String dbName = "magoenetmz508.db";
    private static final int dbVersion = 11;

    private static HashMap<String, String> lookup(Context context, String table, String[] columns, String typeReq,
                                                  int index1, String value1, int index2, String value2) {
        String[] values = new String[columns.length];
        values[index1] = value1;
        values[index2] = value2;
        DataBaseManager db_manager = Utils.getDataBaseManager(context, dbName, dbVersion, table, columns);
        return db_manager.getEntry(typeReq, columns, values, table, 0, 1, 2, 3, index1, index2, "", "", "", "");
    }

    /**
     * La ligne de t_directeur de cet identifiant (en ligne).
     */
    public static HashMap<String, String> getAdministration_1(Context context, String id, int mode) {
        return lookup(context, "t_directeur", AppConfig.ADMINISTRATION_TABLE_ROW, "BySingleEntry", 1, id, 1, id);
    }

    /**
     * Les lignes de t_directeur de cette adresse e-mail dans cette école.
     */
    public static HashMap<String, String> getResponsabilite(Context context, String idEcole, String email) {
        return lookup(context, "t_directeur", AppConfig.ADMINISTRATION_TABLE_ROW, "ByDualEntry", 3, idEcole, 2, email);
    }

    /**
     * Les droits donnés à cette responsabilité dans cette école (t_ecole_autorisation).
     */
    public static HashMap<String, String> getEcoleAutorisation(Context context, String idEcole, String responsabilite) {
        return lookup(context, "t_ecole_autorisation", AppConfig.TABLE_ROW_ECOLE_AUTORISATION, "ByDualEntry",
                2, idEcole, 4, responsabilite);
    }

    /**
     * mode 1: la ligne de t_ecole_action de cet identifiant (en ligne); mode 3: toutes les lignes.
     */
    public static HashMap<String, String> getAutorisationAction(Context context, String id, int mode) {
        return lookup(context, "t_ecole_action", AppConfig.TABLE_ROW_ECOLE_ACTION, mode == 3 ? "all" : "BySingleEntry",
                1, id, 1, id);
    }
}
