package com.telratro.gsandregbilimou.databasemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Moteur SQL local: toutes les sauvegardes et recherches des tables de l'application passent par lui.
 * Colonne 0 de chaque table: identifiant local (auto-incrément); les autres colonnes sont du texte.
 * Les résultats sont rendus à plat: "nbrData" (nombre de lignes), "stringReq" (la requête jouée) et
 * "<colonne>_<ligne>" pour chaque colonne de chaque ligne.
 */
public class DataBaseManager extends SQLiteOpenHelper {

    public DataBaseManager(Context context, String dbName, int dbVersion, String table, String[] columns) {
        super(context, dbName, null, dbVersion);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(table) + " ("
                + quote(columns[0]) + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < columns.length; i++) {
            sql.append(", ").append(quote(columns[i])).append(" TEXT");
        }
        getWritableDatabase().execSQL(sql.append(")").toString());
        close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // chaque table est créée à la demande, dans le constructeur
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Lignes de table qui répondent à typeReq, chacun comparant values[i] à la colonne i donnée:
     * ByLocalId (idOffLine), ByOnLineId (idOnLine), ByLabel (label), BySingleEntry (singleEntry),
     * ByDualEntry (singleEntry et dualEntry), all (aucune condition). s1 à s4 sont des clauses SQL
     * ajoutées telles quelles quand elles ne sont pas vides (par exemple "LIMIT 0, 1").
     */
    public HashMap<String, String> getEntry(String typeReq, String[] columns, String[] values, String table,
                                            int idOffLine, int idOnLine, int label, int idParent,
                                            int singleEntry, int dualEntry,
                                            String s1, String s2, String s3, String s4) {
        return getEntry_2(typeReq, columns, values, table, idOffLine, idOnLine, label, idParent,
                singleEntry, dualEntry, 0, 0, 0, s1, s2, s3, s4);
    }

    /**
     * Comme getEntry, avec ByEightEntry en plus: les colonnes des huit premiers indices.
     */
    public HashMap<String, String> getEntry_2(String typeReq, String[] columns, String[] values, String table,
                                              int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9,
                                              String s1, String s2, String s3, String s4) {
        int[] indexes;
        switch (typeReq) {
            case "ByLocalId": indexes = new int[]{i1}; break;
            case "ByOnLineId": indexes = new int[]{i2}; break;
            case "ByLabel": indexes = new int[]{i3}; break;
            case "BySingleEntry": indexes = new int[]{i5}; break;
            case "ByDualEntry": indexes = new int[]{i5, i6}; break;
            case "ByEightEntry": indexes = new int[]{i1, i2, i3, i4, i5, i6, i7, i8}; break;
            default: indexes = new int[0]; break;
        }
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM " + quote(table));
        for (int k = 0; k < indexes.length; k++) {
            sql.append(k == 0 ? " WHERE " : " AND ").append(quote(columns[indexes[k]])).append(" = ?");
            args.add("" + values[indexes[k]]);
        }
        for (String clause : new String[]{s1, s2, s3, s4}) {
            if (clause != null && !clause.isEmpty()) {
                sql.append(" ").append(clause);
            }
        }
        HashMap<String, String> result = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
            int row = 0;
            while (cursor.moveToNext()) {
                for (int c = 0; c < cursor.getColumnCount(); c++) {
                    result.put(cursor.getColumnName(c) + "_" + row, cursor.getString(c));
                }
                row++;
            }
            result.put("nbrData", "" + row);
        } finally {
            close();
        }
        result.put("stringReq", sql + " " + args);
        return result;
    }

    /**
     * mode "insert" ajoute une ligne (nouvel identifiant local en colonne 0), "update" réécrit la
     * ligne dont la colonne 0 vaut values[0], "delete" la supprime.
     */
    public HashMap<String, String> insertEntry(Context context, String mode, String[] columns, String[] values,
                                               String table, int nbColumns) {
        HashMap<String, String> result = new HashMap<>();
        ContentValues contentValues = new ContentValues();
        for (int i = 1; i < nbColumns; i++) {
            contentValues.put(columns[i], values[i]);
        }
        String[] byLocalId = {"" + values[0]};
        SQLiteDatabase db = getWritableDatabase();
        try {
            switch (mode) {
                case "insert":
                    long id = db.insert(quote(table), null, contentValues);
                    result.put("nbrData", id == -1 ? "0" : "1");
                    result.put(columns[0], "" + id);
                    result.put("stringReq", "INSERT INTO " + table + " " + contentValues);
                    break;
                case "update":
                    result.put("nbrData", "" + db.update(quote(table), contentValues, quote(columns[0]) + " = ?", byLocalId));
                    result.put("stringReq", "UPDATE " + table + " SET " + contentValues + " WHERE " + columns[0] + " = " + values[0]);
                    break;
                case "delete":
                    result.put("nbrData", "" + db.delete(quote(table), quote(columns[0]) + " = ?", byLocalId));
                    result.put("stringReq", "DELETE FROM " + table + " WHERE " + columns[0] + " = " + values[0]);
                    break;
                default:
                    result.put("nbrData", "0");
                    result.put("stringReq", "");
                    break;
            }
        } finally {
            close();
        }
        return result;
    }

    /**
     * Supprime les lignes dont la colonne columnIndex vaut values[columnIndex].
     */
    public HashMap<String, String> deleteEntry(Context context, int columnIndex, String[] columns, String[] values,
                                               String table) {
        HashMap<String, String> result = new HashMap<>();
        try {
            int nbr = getWritableDatabase().delete(quote(table), quote(columns[columnIndex]) + " = ?",
                    new String[]{"" + values[columnIndex]});
            result.put("nbrData", "" + nbr);
        } finally {
            close();
        }
        result.put("stringReq", "DELETE FROM " + table + " WHERE " + columns[columnIndex] + " = " + values[columnIndex]);
        return result;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
