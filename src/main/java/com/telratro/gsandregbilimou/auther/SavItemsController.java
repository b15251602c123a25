/*
 * Static helpers that write rows through DataBaseManager only after a lookup decides whether the
 * write may go ahead. Each save method queries with getEntry or getEntry_2 and reads the row count
 * under the "nbrData" key. It then either calls insertEntry in insert or update mode, or shows a
 * toast and skips the write. deleteData applies the same check before deleteEntry. The import
 * methods always write: they look up twice, then insert or fall back to update after copying the
 * found row's first-column value into slot 0 of the caller's value array. When a write happens and
 * verbose is true, the calling activity is restarted with its own intent.
 */
package com.telratro.gsandregbilimou.auther;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.telratro.gsandregbilimou.databasemanager.DataBaseManager;

import java.util.HashMap;

/**
 * Every member is static and the class keeps no fields, so each call either receives its
 * DataBaseManager from the caller or gets one from Utils.getDataBaseManager.
 */
public class SavItemsController {

    /**
     * Uses the caller's manager. In insert mode it refuses when the lookup counts any row. Any
     * other mode string is passed unchanged to insertEntry, and that write happens only when the
     * lookup keyed "ByLocalId" counts at least one row. Returns insertEntry's map, or an empty map
     * when the write is refused.
     */
    public static HashMap<String, String> savItems(Context context, Activity activity,
                                                   DataBaseManager db_manager, String localId,
                                                   String [] columnsnames, String [] columnsvalues,
                                                   String dbTable,
                                                   int IdentifiedByLocalId,
                                                   int IdentifiedByOnLineId,
                                                   String how_to_insert, boolean verbose)
    {
        HashMap<String, String> ElementFound = new HashMap<String, String>();
        // go records whether a write was attempted; it gates the activity restart so that a
        // refused save leaves the screen as it is.
        boolean go = true;
        // A null how_to_insert throws NullPointerException here. Every value other than "insert",
        // for example "update", takes the existence-check branch below.
        if( how_to_insert.equals("insert") )
        {
            HashMap<String, String> entry = db_manager.getEntry( "" + dbTable ,
                    columnsnames, columnsvalues ,
                    ""+ localId , 0, 0, 2, 3,
                    IdentifiedByLocalId, IdentifiedByOnLineId, "" , "" , "" , "");
            // Example: nbrData "0" leads to an insert, while "2" shows the toast and skips the
            // write. If the key is absent, "" + null yields "null" and parseInt throws
            // NumberFormatException.
            if( Integer.parseInt( "" + entry.get("nbrData") ) == 0 )
                ElementFound = db_manager.insertEntry( context, "insert",
                        columnsnames, columnsvalues, ""+ localId, columnsnames.length );
            else
            {
                // Duplicate case: nothing is written and the returned map stays empty.
                Toast.makeText(context, "Erreur! Cette valeur est déjà insérée", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        else
        {
             /* Cet élément a-t-il déjà été drag-drope ? */
            HashMap<String, String> entry = db_manager.getEntry( "ByLocalId", columnsnames, columnsvalues ,
                    ""+ localId , 0, 0, 0, 0, 2, 2, "", "", "", "");
            // The test is the reverse of the insert branch: a modification needs at least one
            // existing row, so a count of 0 is refused.
            if( Integer.parseInt( "" + entry.get("nbrData") ) != 0 )
            {
                ElementFound = db_manager.insertEntry( context, ""+how_to_insert,
                        columnsnames, columnsvalues, ""+ localId, columnsnames.length);
            }
            else
            {
                Toast.makeText(context, "Erreur! l'élément que vous tantez de modifier n'existe pas", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        // The restart happens only when a write was attempted and the caller asked for it; with
        // verbose false the caller must refresh its own view.
        if( go && verbose )
        {
            // finish() is called before startActivity with the same intent, so the screen is
            // replaced by a fresh instance that reloads its data instead of stacking a second
            // copy.
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        return ElementFound;
    }

    /**
     * Follows the same flow as savItems but opens its own manager from the database name, version,
     * table and columns. It passes input_name as the lookup key for the duplicate check and
     * dbTable as the target for both the lookup and insertEntry.
     */
    public static HashMap<String, String> savItems_2( Context context, Activity activity,
                                                      String dbName, int dbVersion, String dbTable, String [] dbColumns, String [] dbColumnsValues,
                                                      String input_name,  int IdentifiedByLocalId,  int IdentifiedByOnLineId,
                                                      String how_to_insert, boolean verbose)
    {
        // A manager is obtained on every call, so the caller need not hold one; dbColumns defines
        // both the lookup columns and the columns written.
        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + dbTable, dbColumns );

        HashMap<String, String> ElementFound = new HashMap<String, String>();
        boolean go = true;
        if( how_to_insert.equals("insert") )
        {
            HashMap<String, String> entry = db_manager.getEntry( "" + input_name ,
                    dbColumns, dbColumnsValues,
                    ""+ dbTable , 0, 1, 2, 3,
                    IdentifiedByLocalId, IdentifiedByOnLineId, "" , "" , "" , "");
            if( Integer.parseInt("" + entry.get("nbrData")) == 0 )
                ElementFound = db_manager.insertEntry( context, "insert",
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            else
            {
                Toast.makeText(context, "Erreur! Cette valeur est déjà insérée", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        else
        {
             /* Cet élément a-t-il déjà été drag-drope ? */
            HashMap<String, String> entry = db_manager.getEntry( "ByLocalId", dbColumns, dbColumnsValues ,
                    ""+ dbTable , 0, 1, 2, 3, IdentifiedByLocalId, IdentifiedByOnLineId, "", "", "", "");
            // The update path writes only if the lookup keyed "ByLocalId" finds a row; otherwise
            // the result stays an empty map.
            if( Integer.parseInt( "" + entry.get("nbrData") ) != 0 )
            {
                ElementFound = db_manager.insertEntry( context, ""+how_to_insert,
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            }
            else
            {
                Toast.makeText(context, "Erreur! l'élément que vous tantez de modifier n'existe pas", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        if( go && verbose )
        {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        return ElementFound;
    }

    /**
     * Extends savItems_2 with four more identifier arguments and adds the lookup's "nbrData" and
     * "stringReq" values to the result. The insert branch passes all six identifiers to getEntry.
     * The update branch passes the fixed values 0 to 3, then only Temp3 and Temp4.
     */
    public static HashMap<String, String> savItems_3( Context context, Activity activity,
                                                      String dbName, int dbVersion, String dbTable, String [] dbColumns, String [] dbColumnsValues,
                                                      String input_name,  int IdentifiedByLocalId,  int IdentifiedByOnLineId,
                                                      int IdentifiedByOnLineIdTemp1, int IdentifiedByOnLineIdTemp2,  int IdentifiedByOnLineIdTemp3,  int IdentifiedByOnLineIdTemp4,
                                                      String how_to_insert, boolean verbose)
    {
        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + dbTable, dbColumns );

        HashMap<String, String> ElementFound = new HashMap<String, String>();
        boolean go = true;
        // Starting at "" means the check_ keys added at the end still get a value if neither
        // branch assigns one.
        String stringNbrData = "";
        String stringReq = "";
        if( how_to_insert.equals("insert") )
        {
            HashMap<String, String> entry = db_manager.getEntry( "" + input_name ,
                    dbColumns, dbColumnsValues,
                    ""+ dbTable , IdentifiedByLocalId, IdentifiedByOnLineId,
                    IdentifiedByOnLineIdTemp1, IdentifiedByOnLineIdTemp2,
                    IdentifiedByOnLineIdTemp3, IdentifiedByOnLineIdTemp4, "" , "" , "" , "");

            stringNbrData = entry.get("nbrData");
            stringReq = entry.get("stringReq");

            entry.put("check_stringNbrData", "" + stringNbrData);
            entry.put("check_stringReq", "" + stringReq);

            // stringNbrData is the same "nbrData" value read above; a missing key becomes "null"
            // and parseInt throws before any write.
            if( Integer.parseInt("" + stringNbrData) == 0 )
                ElementFound = db_manager.insertEntry( context, "insert",
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            else
            {
                Toast.makeText(context, "Erreur! Cette valeur est déjà insérée", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        else
        {
             /* Cet élément a-t-il déjà été drag-drope ? */
            HashMap<String, String> entry = db_manager.getEntry( "ByLocalId", dbColumns, dbColumnsValues ,
                    ""+ dbTable , 0, 1, 2, 3, IdentifiedByOnLineIdTemp3, IdentifiedByOnLineIdTemp4, "", "", "", "");

            stringNbrData = entry.get("nbrData");

            // Zero rows means nothing exists to modify. The count is parsed before "stringReq" is
            // read, so a bad count throws without reading it.
            boolean condition = Integer.parseInt( "" + stringNbrData) == 0;
            stringReq = entry.get("stringReq");
            if( condition )
            {
                Toast.makeText(context, "Erreur! l'élément que vous tantez de modifier n'existe pas", Toast.LENGTH_SHORT).show();
                go = false;
            }
            else
            {
                ElementFound = db_manager.insertEntry( context, ""+how_to_insert,
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            }
        }

        // Added in every outcome, including refusal. On refusal the map holds only these two keys,
        // so the caller can see the count and "stringReq" value that decided the result; a null
        // value is stored as "null".
        ElementFound.put("check_stringNbrData", "" + stringNbrData);
        ElementFound.put("check_stringReq", "" + stringReq);
        /* Reactualiser l'élément */
        if( go && verbose )
        {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        return ElementFound;
    }

    /**
     * Same flow as savItems_2 but queries through getEntry_2 with seven extra identifiers. The
     * insert branch forwards all nine identifiers. The update branch forwards the fixed 0 to 3
     * followed by Temp3 through Temp7, ignoring Temp1 and Temp2.
     */
    public static HashMap<String, String> savItems_4( Context context, Activity activity,
                                                      String dbName, int dbVersion, String dbTable, String [] dbColumns, String [] dbColumnsValues,
                                                      String input_name,  int IdentifiedByLocalId,  int IdentifiedByOnLineId,
                                                      int IdentifiedByOnLineIdTemp1, int IdentifiedByOnLineIdTemp2,  int IdentifiedByOnLineIdTemp3,  int IdentifiedByOnLineIdTemp4,
                                                      int IdentifiedByOnLineIdTemp5,  int IdentifiedByOnLineIdTemp6, int IdentifiedByOnLineIdTemp7,
                                                      String how_to_insert, boolean verbose)
    {
        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + dbTable, dbColumns );
        HashMap<String, String> ElementFound = new HashMap<String, String>();
        boolean go = true;
        if( how_to_insert.equals("insert") )
        {
            HashMap<String, String> entry = db_manager.getEntry_2( "" + input_name ,
                    dbColumns, dbColumnsValues,
                    ""+ dbTable , IdentifiedByLocalId, IdentifiedByOnLineId,
                    IdentifiedByOnLineIdTemp1, IdentifiedByOnLineIdTemp2,
                    IdentifiedByOnLineIdTemp3, IdentifiedByOnLineIdTemp4,
                    IdentifiedByOnLineIdTemp5, IdentifiedByOnLineIdTemp6,
                    IdentifiedByOnLineIdTemp7, "" , "" , "" , "");
            // Insert goes ahead only when the getEntry_2 lookup reports zero matching rows.
            if( Integer.parseInt("" + entry.get("nbrData")) == 0 )
                ElementFound = db_manager.insertEntry( context, "insert",
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            else
            {
                Toast.makeText(context, "Erreur! Cette valeur est déjà insérée", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        else
        {
             /* Cet élément a-t-il déjà été drag-drope ? */
            HashMap<String, String> entry = db_manager.getEntry_2( "ByLocalId", dbColumns, dbColumnsValues ,
                    ""+ dbTable , 0, 1, 2, 3,
                    IdentifiedByOnLineIdTemp3, IdentifiedByOnLineIdTemp4,
                    IdentifiedByOnLineIdTemp5, IdentifiedByOnLineIdTemp6,
                    IdentifiedByOnLineIdTemp7, "", "", "", "");
            // Update goes ahead only when the lookup built from Temp3 through Temp7 finds at least
            // one row.
            if( Integer.parseInt( "" + entry.get("nbrData") ) != 0 )
            {
                ElementFound = db_manager.insertEntry( context, ""+how_to_insert,
                        dbColumns, dbColumnsValues, ""+ dbTable , dbColumns.length);
            }
            else
            {
                Toast.makeText(context, "Erreur! l'élément que vous tantez de modifier n'existe pas", Toast.LENGTH_SHORT).show();
                go = false;
            }
        }
        if( go && verbose )
        {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        return ElementFound;
    }

    /**
     * Deletes after an existence check. The lookup keyed "BySingleEntry" and deleteEntry both
     * receive colname_usedToFound, so the row that is checked and the row that is deleted are
     * chosen by the same column index.
     */
    public static HashMap<String, String> deleteData( Context context, Activity activity,
                                                      String dbName, int dbVersion, String dbTable, String [] dbColumns, String [] dbColumnsValues,
                                                      int colname_usedToFound,
                                                      boolean verbose)
    {
        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + dbTable, dbColumns );
        HashMap<String, String> ElementFound = new HashMap<String, String>();
        // Unlike the save methods, go starts false and becomes true only after deleteEntry runs,
        // so a missing row never triggers a restart.
        boolean go = false;
        /* Cet élément existe-t-il ? */
        HashMap<String, String> entry = db_manager.getEntry_2( "BySingleEntry", dbColumns, dbColumnsValues ,
                        ""+ dbTable , 0, 1, 2, 3, colname_usedToFound, 0, 0, 0, 0, "", "", "", "");
        // Zero rows: the toast is shown and the empty map is returned without calling deleteEntry.
        if( Integer.parseInt( "" + entry.get("nbrData") ) == 0 )
            Toast.makeText(context, "Erreur! l'élément que vous tantez de supprimer n'existe pas", Toast.LENGTH_SHORT).show();
        else
        {
            ElementFound = db_manager.deleteEntry( context, colname_usedToFound, dbColumns, dbColumnsValues, "" + dbTable);
            go = true;
        }
        if( go && verbose )
        {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        return ElementFound;
    }

    /**
     * Upserts a row with the caller's manager and never shows a toast. A first lookup keyed
     * "ByOnLineId" looks for an existing match. If none is found, a second lookup keyed by
     * input_name runs. insertEntry is called in insert mode only when both lookups find nothing,
     * and in update mode otherwise.
     */
    public static HashMap<String, String> importeItem(Context context, DataBaseManager db_manager,
                                                      String [] columns, String [] colvalues,
                                                      String dbTable, String input_name,  int IdentifiedByLocalId,  int IdentifiedByOnLineId)
    {
        /* Cet élément a-t-il déjà été drag-drope ? */
        HashMap<String, String> entry = db_manager.getEntry("ByOnLineId", columns, colvalues,
                "" + dbTable, 0, 1, 0, 0, 0, 0, "", "", "", "");
        HashMap<String, String> ElementFound = new HashMap<String, String>();
        // The result of the first lookup decides which branch runs; the second lookup is skipped
        // when the first already found a row.
        if( Integer.parseInt("" + entry.get("nbrData")) == 0 )
        {
            /* Cet élément existe-t-il déjà dans la base ? */
            ElementFound = db_manager.getEntry("" + input_name,
                            columns, colvalues,
                            "" + dbTable, 0, 0, 2, 3,
                                    IdentifiedByLocalId, IdentifiedByOnLineId,
                                    "", "", "", "");
            // ElementFound first holds the second lookup's result and is then replaced by
            // insertEntry's map, so the caller never sees the lookup data.
            if( Integer.parseInt("" + ElementFound.get("nbrData")) == 0 )
                ElementFound = db_manager.insertEntry( context, "insert",
                        columns, colvalues, ""+ dbTable, columns.length);
            else
            {
                // Overwrites the caller's colvalues[0] with the matched row's value stored under
                // the first column name plus "_0". The update then targets that row, and the
                // caller's array stays changed after the call. A missing key stores null.
                colvalues[0] = ElementFound.get(columns[0] + "_0");
                ElementFound = db_manager.insertEntry( context, "update",
                        columns, colvalues, ""+ dbTable, columns.length);
            }
        }
        else
        {
            // Same overwrite as above, but the value is taken from the first lookup's result.
            colvalues[0] = entry.get(columns[0] + "_0");
            ElementFound = db_manager.insertEntry( context, "update",
                    columns, colvalues, ""+ dbTable, columns.length);
        }
        return ElementFound;
    }

    /**
     * Same upsert as importeItem but opens its own manager. Both lookups use the fixed 0 to 3
     * identifiers; the first also passes 1 and 0, while the second passes the caller's two
     * identifiers.
     */
    public static HashMap<String, String> importeItem_2( Context context,
                                                         String dbName, int dbVersion, String [] dbColumns, String [] dbColumnsValues,
                                                         String dbTable, String input_name,  int IdentifiedByLocalId,  int IdentifiedByOnLineId)
    {
        HashMap<String, String> ElementFound = new HashMap<String, String>();

        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + dbTable, dbColumns );
        /* Cet élément a-t-il déjà été drag-drope ? */
        HashMap<String, String> entry = db_manager.getEntry("ByOnLineId", dbColumns, dbColumnsValues, "" + dbTable, 0, 1, 2, 3, 1, 0, "", "", "", "");

        // A row found by the first lookup is updated directly, and the input_name lookup is
        // skipped.
        if( Integer.parseInt("" + entry.get("nbrData")) == 0 )
        {
            /* Cet élément existe-t-il déjà dans la base ? */
            ElementFound = db_manager.getEntry("" + input_name, dbColumns, dbColumnsValues,
                    "" + dbTable, 0, 1, 2, 3, IdentifiedByLocalId, IdentifiedByOnLineId, "", "", "", "");
            if( Integer.parseInt("" + ElementFound.get("nbrData")) == 0 )
            {
                ElementFound = db_manager.insertEntry(context, "insert", dbColumns, dbColumnsValues, ""+ dbTable, dbColumns.length);
                if( dbTable.equals("t_matiere_univ") )
                {
                }
            }
            else
            {
                // Writes into the caller's dbColumnsValues array, so a caller reusing that array
                // sees the existing row's first-column value afterwards.
                dbColumnsValues[0] = ElementFound.get(dbColumns[0] + "_0");
                ElementFound = db_manager.insertEntry(context, "update",  dbColumns, dbColumnsValues, ""+ dbTable, dbColumns.length);
            }
        }
        else
        {
            dbColumnsValues[0] = entry.get(dbColumns[0] + "_0");
            ElementFound = db_manager.insertEntry(context, "update",  dbColumns, dbColumnsValues, ""+ dbTable, dbColumns.length);

            if( dbTable.equals("mazoughou_qcm_membre") )
            {
            }
        }
        return ElementFound;
    }

    /**
     * Upserts into table1 using two lookups that both pass paramTable1_Spe and "LIMIT 0, 1". The
     * first lookup is keyed "BySingleEntry". The second is keyed by the table2 string and takes
     * the six caller integers. insertEntry always targets table1.
     */
    public static HashMap<String, String> importeItem_3( Context context,
                                                         String dbName, int dbVersion, String [] dbColumns, String [] dbColumnsValues,
                                                         String table1,
                                                         String table2,  int paramTable1_1,  int paramTable1_2,  int paramTable1_3,
                                                         int paramTable1_4,  int paramTable1_5,  int paramTable1_6, String paramTable1_Spe)
    {
        DataBaseManager db_manager = Utils.getDataBaseManager(context, "" + dbName, dbVersion, "" + table1, dbColumns );
        HashMap<String, String> ElementFound = new HashMap<String, String>();

        /* Cet élément a-t-il déjà été drag-drope ? */
        HashMap<String, String> entry = db_manager.getEntry("BySingleEntry", dbColumns, dbColumnsValues, "" + table1,
                                    0, 1, paramTable1_3, paramTable1_4, 1, 0, "", "" + paramTable1_Spe,
                                    "LIMIT 0, 1", "");

        // When table1 is "t_resultat_evaluation", the second lookup always runs, even if the first
        // found a row. For example, with a count of 1 the first-lookup update branch is skipped
        // and the second lookup's result decides between insert and update.
        if( Integer.parseInt("" + entry.get("nbrData")) == 0 || table1.equals("t_resultat_evaluation") )
        {
            /* Cet élément existe-t-il déjà dans la base ? */
            ElementFound = db_manager.getEntry("" + table2, dbColumns, dbColumnsValues,
                    "" + table1, paramTable1_1, paramTable1_2, paramTable1_3, paramTable1_4, paramTable1_5, paramTable1_6, "", "" + paramTable1_Spe,
                    "LIMIT 0, 1", "");

            // Zero rows from the second lookup: a new row is inserted with the caller's values
            // unchanged.
            if( Integer.parseInt("" + ElementFound.get("nbrData")) == 0 )
            {
                ElementFound = db_manager.insertEntry(context, "insert", dbColumns, dbColumnsValues,
                        ""+ table1, dbColumns.length);
            }
            else
            {
                // Slot 0 of the caller's array is replaced with the matched row's first-column
                // value before the update, as in the other import methods.
                dbColumnsValues[0] = ElementFound.get(dbColumns[0] + "_0");
                ElementFound = db_manager.insertEntry(context, "update",  dbColumns, dbColumnsValues,
                        ""+ table1, dbColumns.length);
            }
        }
        else
        {
            // Reached only when the first lookup found a row and table1 is any table other than
            // "t_resultat_evaluation".
            dbColumnsValues[0] = entry.get(dbColumns[0] + "_0");
            ElementFound = db_manager.insertEntry(context, "update",  dbColumns, dbColumnsValues, ""+ table1, dbColumns.length);
        }
        return ElementFound;
    }

}
