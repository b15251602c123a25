/*
 * Keeps the signed-in user of the device in a one-table SQLite database whose twelve text columns
 * are listed once in COLUMNS. onCreate builds the table from that list, addUser replaces whatever
 * row was there, and getUserDetails reads the first row back as a map keyed by column name. Each
 * public method opens the database and closes it before returning.
 */
package com.telratro.gsandregbilimou.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * L'utilisateur connecté sur l'appareil, une seule ligne.
 */
public class SQLiteHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "telratro_user.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER = "user";

    /**
     * Order matters: onCreate lays out the table in this order and addUser pairs each name with
     * the argument at the same position, so a new column needs an argument at the same place.
     */
    private static final String[] COLUMNS = {"id", "Prenom", "Nom", "Sexe", "E_Mail", "Telephone", "emailSecour",
            "typePiece", "numeroPiece", "adresse", "Date_Inscription", "Date_Modification"};

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For this list the loop yields CREATE TABLE user (id TEXT, Prenom TEXT, ...,
        // Date_Modification TEXT), with id a plain text column rather than a key.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_USER + " (");
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the stored user, so getUserDetails returns an empty map
        // until addUser runs again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * Enregistre l'utilisateur, à la place de celui qui était sur l'appareil.
     */
    public void addUser(String id, String prenom, String nom, String sexe, String email, String telephone,
                        String emailSecour, String typePiece, String numeroPiece, String adresse,
                        String dateInscription, String dateModification) {
        String[] values = {id, prenom, nom, sexe, email, telephone, emailSecour, typePiece, numeroPiece, adresse,
                dateInscription, dateModification};
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        SQLiteDatabase db = getWritableDatabase();
        // Clearing every row before the insert is what keeps the table at one user at most.
        db.delete(TABLE_USER, null, null);
        db.insert(TABLE_USER, null, contentValues);
        db.close();
    }

    /**
     * L'utilisateur enregistré, par nom de colonne; vide quand il n'y en a pas.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_USER, null)) {
            // Only the first row is read, which fits the one-row rule kept by addUser.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    user.put(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        }
        db.close();
        return user;
    }
}
