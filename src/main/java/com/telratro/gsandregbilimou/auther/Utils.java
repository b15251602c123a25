package com.telratro.gsandregbilimou.auther;

import android.content.Context;

import com.telratro.gsandregbilimou.databasemanager.DataBaseManager;

public class Utils {

    /**
     * Le DataBaseManager de la table dans ce fichier de base de données; la table est créée si
     * elle n'existe pas encore.
     */
    public static DataBaseManager getDataBaseManager(Context context, String dbName, int dbVersion, String table, String[] columns) {
        return new DataBaseManager(context, dbName, dbVersion, table, columns);
    }
}
