/*
 * Derives a user's permission flags from their school responsibilities, their authorisations and
 * four fixed user lists, then stores those flags and the login state in one private
 * SharedPreferences file. setDroit asks AdministrationActivity for the user's responsibilities
 * and, for each one, its authorisations and their first action. It builds a set of "type_action"
 * keys, turns them into about a hundred booleans, widens those with the level lists from
 * Constantes, and commits everything in one write. checkLoggedIn and checkDroit later read these
 * keys back into public fields. A caller must therefore run a setter and then the matching check
 * method before it reads any field. Until then, every field keeps its false default.
 */
package com.telratro.gsandregbilimou.databasemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.telratro.gsandregbilimou.activities.AdministrationActivity;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.Constantes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the login state and a flat set of permission flags in the private preferences file
 * "TelratroLogin". The set methods write through the shared editor and commit, and the check methods
 * copy stored values into the public fields. The fields therefore reflect storage only as of the
 * last check call.
 */
public class SessionManager2 {

    private static String TAG = SessionManager2.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    /**
     * Created once in the constructor and shared by setLogin and setDroit. Puts stay pending in it
     * until commit, so if a method throws between its puts and its commit, the next commit from
     * either method writes those leftover puts too.
     */
    SharedPreferences.Editor editor;
    /**
     * Kept from the constructor but not read again in this class. setDroit passes its own Context
     * parameter to the AdministrationActivity lookups instead of this one.
     */
    Context _context;

    /**
     * MODE_PRIVATE limits the preferences file to this application's user ID, so other apps cannot
     * read the stored flags through this file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared pref file name
    private static final String PREF_NAME = "TelratroLogin";

    // All Shared Preferences Keys
    public static final String KEY_IS_LOGGEDIN = "isLoggedIn";


    /**
     * Holds four keys, one for each slot of IS_TELRATRO_ADMIN. The trailing comma in the
     * initializer adds no fifth element. setLogin indexes this array with the caller's index, so a
     * caller array longer than four throws ArrayIndexOutOfBoundsException before commit, and the
     * puts already made stay pending in the shared editor.
     */
    private final static String[] KEY_IS_TELRATRO_ADMIN = { "isMagoeAdminLevel1","isMagoeAdminLevel2","isMagoeAdminLevel3"
            ,"isMagoeAdminLevel4",};

    /**
     * checkLoggedIn fills one slot per entry of KEY_IS_TELRATRO_ADMIN, reading false for any entry
     * never stored.
     */
    public Boolean[] IS_TELRATRO_ADMIN = {false,false,false,false};

    /**
     * Refreshed only by checkLoggedIn from KEY_IS_LOGGEDIN. setLogin writes the stored value but
     * does not update this field, so a caller must call checkLoggedIn after setLogin to see the
     * change here.
     */
    public Boolean IS_LOGGEDING = false;

    /**
     * checkDroit reads this from key_estUnResponsable. setDroit stores true when the user has at
     * least one responsibility row or appears in the level 2 list from Constantes.
     */
    public Boolean estUnResponsable = false;
    /**
     * checkDroit reads this from key_estAdministrateur. setDroit stores true when a responsibility
     * name equals "Administrateur" or "2ème Administrateur" exactly, or when the user appears in
     * the level 2 list.
     */
    public Boolean estAdministrateur = false;

    //--------------------------FINACE-SCOLARITE----------------------------
    public Boolean scolariteAccess = false;
    /**
     * This group has only an access flag and an add flag, unlike the five-flag groups below.
     * setDroit fills them from ARRAY_TYPE_AUTORISATION entries 0 and 1 joined to the label "Frais
     * de scolarité". Level lists 2, 3 and 4 each also set the add flag to true.
     */
    public Boolean scolariteFraisAjouter = false;

    /**
     * These come from authorisations on "Payement frais de scolarité". Level 1 adds modify and
     * delete, levels 2 and 3 add access, and level 4 adds access, add and print. A stored true can
     * therefore come with no matching authorisation at all.
     */
    public Boolean scolaritePayementAccess = false;
    public Boolean scolaritePayementAjouter = false;
    public Boolean scolaritePayementModifier = false;
    public Boolean scolaritePayementSupprimer = false;
    public Boolean scolaritePayementImprimer = false;

    //--------------------------GESTION-APPRENANT----------------------------
    public Boolean apprenantVoir = false;
    /**
     * The learner group has four flags and no print flag, and apprenantVoir takes the place of an
     * access flag. Levels 1 and 2 grant delete, and level 4 grants view, add and modify on top of
     * the authorisations on "Apprenants".
     */
    public Boolean apprenantAjouter = false;
    public Boolean apprenantModifier = false;
    public Boolean apprenantSupprimer = false;

    //--------------------------GESTION-ENSEIGNANT----------------------------
    public Boolean enseignantAccess = false;
    /**
     * In every five-flag group, setDroit maps the suffixes Access, Ajouter, Modifier, Supprimer
     * and Imprimer to ARRAY_TYPE_AUTORISATION entries 0, 1, 2, 3 and 4 in that order. The teacher
     * base group reads the label "Enseignants". Level 1 adds delete, and level 4 adds access, add,
     * modify and print.
     */
    public Boolean enseignantAjouter = false;
    public Boolean enseignantModifier = false;
    public Boolean enseignantSupprimer = false;
    public Boolean enseignantImprimer = false;

    /**
     * These come from authorisations on "Payement du salaire des enseignants". Level 1 adds
     * delete, level 2 adds add, and level 4 adds access and print.
     */
    public Boolean enseignantPayementSalaireAccess = false;
    public Boolean enseignantPayementSalaireAjouter = false;
    public Boolean enseignantPayementSalaireModifier = false;
    public Boolean enseignantPayementSalaireSupprimer = false;
    public Boolean enseignantPayementSalaireImprimer = false;

    /**
     * These come from authorisations on "Salaire de base des enseignants". Level 1 adds delete,
     * level 2 adds add and modify, and level 4 adds access.
     */
    public Boolean enseignantSalaireBaseAccess = false;
    public Boolean enseignantSalaireBaseAjouter = false;
    public Boolean enseignantSalaireBaseModifier = false;
    public Boolean enseignantSalaireBaseSupprimer = false;
    public Boolean enseignantSalaireBaseImprimer = false;

    /**
     * These come from authorisations on "Charge horaire normale d'un enseignant". Level 1 adds
     * delete and level 2 adds add and modify. No level list grants access or print here, so those
     * two can be true only through an authorisation.
     */
    public Boolean enseignantChargeHoraireAccess = false;
    public Boolean enseignantChargeHoraireAjouter = false;
    public Boolean enseignantChargeHoraireModifier = false;
    public Boolean enseignantChargeHoraireSupprimer = false;
    public Boolean enseignantChargeHoraireImprimer = false;

    /**
     * These come from authorisations on "Prime et retenus sur salaire pour un enseignant". Level 1
     * adds delete and level 2 adds add and modify. Access and print depend only on authorisations.
     */
    public Boolean enseignantPrimeEtRtsAccess = false;
    public Boolean enseignantPrimeEtRtsAjouter = false;
    public Boolean enseignantPrimeEtRtsModifier = false;
    public Boolean enseignantPrimeEtRtsSupprimer = false;
    public Boolean enseignantPrimeEtRtsImprimer = false;

    //--------------------------GESTION-RESPONSABLES----------------------------
    public Boolean responsablesAccess = false;
    /**
     * The base group for responsables reads the label "Responsables". Level 1 adds delete, level 2
     * adds add, and level 4 adds access, modify and print.
     */
    public Boolean responsablesAjouter = false;
    public Boolean responsablesModifier = false;
    public Boolean responsablesSupprimer = false;
    public Boolean responsablesImprimer = false;

    /**
     * These come from authorisations on "Salaire de base des responsables". Level 1 adds delete,
     * level 2 adds add and modify, and level 4 adds access.
     */
    public Boolean responsablesSalaireBaseAccess = false;
    public Boolean responsablesSalaireBaseAjouter = false;
    public Boolean responsablesSalaireBaseModifier = false;
    public Boolean responsablesSalaireBaseSupprimer = false;
    public Boolean responsablesSalaireBaseImprimer = false;

    /**
     * These come from authorisations whose first action equals the payment label for responsables
     * exactly as it is written in setDroit. Level 1 adds delete, level 2 adds add, and level 4
     * adds access and print.
     */
    public Boolean responsablesPayementSalaireAccess = false;
    public Boolean responsablesPayementSalaireAjouter = false;
    public Boolean responsablesPayementSalaireModifier = false;
    public Boolean responsablesPayementSalaireSupprimer = false;
    public Boolean responsablesPayementSalaireImprimer = false;

    /**
     * These come from authorisations on "Charge horaire normale d'un responsable". Level 1 adds
     * delete and level 2 adds add and modify. Access and print depend only on authorisations.
     */
    public Boolean responsablesChargeHoraireAccess = false;
    public Boolean responsablesChargeHoraireAjouter = false;
    public Boolean responsablesChargeHoraireModifier = false;
    public Boolean responsablesChargeHoraireSupprimer = false;
    public Boolean responsablesChargeHoraireImprimer = false;

    /**
     * These come from authorisations on "Prime et retenus sur salaire pour un responsable". Level
     * 1 adds delete, level 2 adds add and modify, and level 4 adds print.
     */
    public Boolean responsablesPrimeEtRtsAccess = false;
    public Boolean responsablesPrimeEtRtsAjouter = false;
    public Boolean responsablesPrimeEtRtsModifier = false;
    public Boolean responsablesPrimeEtRtsSupprimer = false;
    public Boolean responsablesPrimeEtRtsImprimer = false;

    //--------------------------GENERATION-BON-PAYEMENT----------------------------
    public Boolean enseignantGenererBonAccess = false;
    /**
     * These come from authorisations on "Génération de bon pour un enseignant". Level 1 adds
     * delete, level 2 adds add and modify, and level 4 adds access and print.
     */
    public Boolean enseignantGenererBonAjouter = false;
    public Boolean enseignantGenererBonModifier = false;
    public Boolean enseignantGenererBonSupprimer = false;
    public Boolean enseignantGenererBonImprimer = false;

    /**
     * These come from authorisations on "Remboursement du crédit d'un enseignant". Level 1 adds
     * delete, level 2 adds add and modify, and level 4 adds print. No level list grants access
     * here.
     */
    public Boolean enseignantRemboursementCreditAccess = false;
    public Boolean enseignantRemboursementCreditAjouter = false;
    public Boolean enseignantRemboursementCreditModifier = false;
    public Boolean enseignantRemboursementCreditSupprimer = false;
    public Boolean enseignantRemboursementCreditImprimer = false;

    /**
     * These come from authorisations on "Génération de bon pour un responsable". Level 1 adds
     * delete, level 2 adds add and modify, and level 4 adds access and print.
     */
    public Boolean responsablesGenererBonAccess = false;
    public Boolean responsablesGenererBonAjouter = false;
    public Boolean responsablesGenererBonModifier = false;
    public Boolean responsablesGenererBonSupprimer = false;
    public Boolean responsablesGenererBonImprimer = false;

    /**
     * These come from authorisations on "Remboursement du crédit d'un responsable". Level 2 adds
     * add and modify, and level 4 adds print. No level list grants access or delete, so those two
     * depend only on authorisations.
     */
    public Boolean responsablesRemboursementCreditAccess = false;
    public Boolean responsablesRemboursementCreditAjouter = false;
    public Boolean responsablesRemboursementCreditModifier = false;
    public Boolean responsablesRemboursementCreditSupprimer = false;
    public Boolean responsablesRemboursementCreditImprimer = false;

    //--------------------------GESTION-COMPTABILITE----------------------------
    public Boolean comptabiliteAccess = false;
    /**
     * These come from authorisations on "Comptabilité". Level 1 adds delete, level 2 adds add and
     * modify, and level 4 adds access and print.
     */
    public Boolean comptabiliteAjouter = false;
    public Boolean comptabiliteModifier = false;
    public Boolean comptabiliteSupprimer = false;
    public Boolean comptabiliteImprimer = false;

    //--------------------------NOTES-ET-BULLETINS----------------------------
    public Boolean notesAccess = false;
    /**
     * These come from authorisations on "Notes". Level 2 adds add and level 4 adds print. Access,
     * modify and delete depend only on authorisations.
     */
    public Boolean notesAjouter = false;
    public Boolean notesModifier = false;
    public Boolean notesSupprimer = false;
    public Boolean notesImprimer = false;

    //--------------------------------CONTROLE-DE-PRESENCES-ET-ABSENCES----------------------
    public Boolean controlePresenceElevesAccess = false;
    /**
     * No level list in setDroit touches any of the three attendance groups. Their values therefore
     * come only from authorisations on "Contrôle de présence des élèves", "Contrôle de présence
     * des enseignants" and "Contrôle de présence des responsables".
     */
    public Boolean controlePresenceElevesAjouter = false;
    public Boolean controlePresenceElevesModifier = false;
    public Boolean controlePresenceElevesSupprimer = false;
    public Boolean controlePresenceElevesImprimer = false;

    /**
     * The teacher attendance flags are true only when an authorisation of the matching type has
     * "Contrôle de présence des enseignants" as its first action.
     */
    public Boolean controlePresenceEnseignantsAccess = false;
    public Boolean controlePresenceEnseignantsAjouter = false;
    public Boolean controlePresenceEnseignantsModifier = false;
    public Boolean controlePresenceEnseignantsSupprimer = false;
    public Boolean controlePresenceEnseignantsImprimer = false;

    /**
     * The responsable attendance flags are true only when an authorisation of the matching type
     * has "Contrôle de présence des responsables" as its first action.
     */
    public Boolean controlePresenceResponsablesAccess = false;
    public Boolean controlePresenceResponsablesAjouter = false;
    public Boolean controlePresenceResponsablesModifier = false;
    public Boolean controlePresenceResponsablesSupprimer = false;
    public Boolean controlePresenceResponsablesImprimer = false;




    //--------------------------FINACE-SCOLARITE----------------------------
    public final static String key_scolariteAccess = "scolariteAccess";
    /**
     * These strings are the preference keys. setDroit writes and checkDroit reads through the same
     * constant for each flag. Changing a string leaves the value stored under the old key unread,
     * so that flag reads false until setDroit runs again and writes the new key.
     */
    public final static String key_scolariteFraisAjouter = "scolariteFraisAjouter";

    public final static String key_scolaritePayementAccess = "scolaritePayementAccess";
    public final static String key_scolaritePayementAjouter = "scolaritePayementAjouter";
    public final static String key_scolaritePayementModifier = "scolaritePayementModifier";
    public final static String key_scolaritePayementSupprimer = "scolaritePayementSupprimer";
    public final static String key_scolaritePayementImprimer = "scolaritePayementImprimer";


    //--------------------------GESTION-APPRENANT----------------------------
    public final static String key_apprenantVoir = "apprenantVoir";
    public final static String key_apprenantAjouter = "apprenantAjouter";
    public final static String key_apprenantModifier = "apprenantModifier";
    public final static String key_apprenantSupprimer = "apprenantSupprimer";


    //--------------------------GESTION-ENSEIGNANT----------------------------
    public final static String key_enseignantAccess = "enseignantAccess";
    public final static String key_enseignantAjouter = "enseignantAjouter";
    public final static String key_enseignantModifier = "enseignantModifier";
    public final static String key_enseignantSupprimer = "enseignantSupprimer";
    public final static String key_enseignantImprimer = "enseignantImprimer";

    /**
     * Each key in the teacher sub-groups is read only by checkDroit and written only by setDroit.
     * Other classes can use these public constants to read a single flag straight from the
     * "TelratroLogin" preferences.
     */
    public final static String key_enseignantPayementSalaireAccess = "enseignantPayementSalaireAccess";
    public final static String key_enseignantPayementSalaireAjouter = "enseignantPayementSalaireAjouter";
    public final static String key_enseignantPayementSalaireModifier = "enseignantPayementSalaireModifier";
    public final static String key_enseignantPayementSalaireSupprimer = "enseignantPayementSalaireSupprimer";
    public final static String key_enseignantPayementSalaireImprimer = "enseignantPayementSalaireImprimer";

    public final static String key_enseignantSalaireBaseAccess = "enseignantSalaireBaseAccess";
    public final static String key_enseignantSalaireBaseAjouter = "enseignantSalaireBaseAjouter";
    public final static String key_enseignantSalaireBaseModifier = "enseignantSalaireBaseModifier";
    public final static String key_enseignantSalaireBaseSupprimer = "enseignantSalaireBaseSupprimer";
    public final static String key_enseignantSalaireBaseImprimer = "enseignantSalaireBaseImprimer";

    /**
     * Both setDroit and checkDroit use these constants and never the literal strings. The values
     * therefore round-trip as they are written here, and only a change to a string value itself
     * affects what storage already holds.
     */
    public final static String key_enseignantChargeHoraireAccess = "enseignantCharheHoraireAccess";
    public final static String key_enseignantChargeHoraireAjouter = "key_enseignantCharheHoraireAjouter";
    public final static String key_enseignantChargeHoraireModifier = "enseignantCharheHoraireModifier";
    public final static String key_enseignantChargeHoraireSupprimer = "enseignantCharheHoraireSupprimer";
    public final static String key_enseignantChargeHoraireImprimer = "enseignantCharheHoraireImprimer";

    public final static String key_enseignantPrimeEtRtsAccess = "enseignantPrimeEtRtsAccess";
    public final static String key_enseignantPrimeEtRtsAjouter = "enseignantPrimeEtRtsAjouter";
    public final static String key_enseignantPrimeEtRtsModifier = "enseignantPrimeEtRtsModifier";
    public final static String key_enseignantPrimeEtRtsSupprimer = "enseignantPrimeEtRtsSupprimer";
    public final static String key_enseignantPrimeEtRtsImprimer = "enseignantPrimeEtRtsImprimer";


    //--------------------------GESTION-RESPONSABLES----------------------------
    public final static String key_responsablesAccess = "responsablesAccess";
    public final static String key_responsablesAjouter = "responsablesAjouter";
    public final static String key_responsablesModifier = "responsablesModifier";
    public final static String key_responsablesSupprimer = "responsablesSupprimer";
    public final static String key_responsablesImprimer = "responsablesImprimer";

    /**
     * As with the teacher keys, each responsable key must stay unique across the whole file. Two
     * constants with equal strings would make the later put in setDroit overwrite the earlier one
     * within the same commit.
     */
    public final static String key_responsablesSalaireBaseAccess = "responsablesSalaireBaseAccess";
    public final static String key_responsablesSalaireBaseAjouter = "responsablesSalaireBaseAjouter";
    public final static String key_responsablesSalaireBaseModifier = "responsablesSalaireBaseModifier";
    public final static String key_responsablesSalaireBaseSupprimer = "responsablesSalaireBaseSupprimer";
    public final static String key_responsablesSalaireBaseImprimer = "responsablesSalaireBaseImprimer";

    public final static String key_responsablesPayementSalaireAccess = "responsablesPayementSalaireAccess";
    public final static String key_responsablesPayementSalaireAjouter = "responsablesPayementSalaireAjouter";
    public final static String key_responsablesPayementSalaireModifier = "responsablesPayementSalaireModifier";
    public final static String key_responsablesPayementSalaireSupprimer = "responsablesPayementSalaireSupprimer";
    public final static String key_responsablesPayementSalaireImprimer = "responsablesPayementSalaireImprimer";

    public final static String key_responsablesChargeHoraireAccess = "responsablesChargeHoraireAccess";
    public final static String key_responsablesChargeHoraireAjouter = "responsablesChargeHoraireAjouter";
    public final static String key_responsablesChargeHoraireModifier = "responsablesChargeHoraireModifier";
    public final static String key_responsablesChargeHoraireSupprimer = "responsablesChargeHoraireSupprimer";
    public final static String key_responsablesChargeHoraireImprimer = "responsablesChargeHoraireImprimer";

    public final static String key_responsablesPrimeEtRtsAccess = "responsablesPrimeEtRtsAccess";
    public final static String key_responsablesPrimeEtRtsAjouter = "responsablesPrimeEtRtsAjouter";
    public final static String key_responsablesPrimeEtRtsModifier = "responsablesPrimeEtRtsModifier";
    public final static String key_responsablesPrimeEtRtsSupprimer = "responsablesPrimeEtRtsSupprimer";
    public final static String key_responsablesPrimeEtRtsImprimer = "responsablesPrimeEtRtsImprimer";


    //--------------------------GENERATION-BON-PAYEMENT----------------------------
    public final static String key_enseignantGenererBonAccess = "enseignantGenererBonAccess";
    public final static String key_enseignantGenererBonAjouter = "enseignantGenererBonAjouter";
    public final static String key_enseignantGenererBonModifier = "enseignantGenererBonModifier";
    public final static String key_enseignantGenererBonSupprimer = "enseignantGenererBonSupprimer";
    public final static String key_enseignantGenererBonImprimer = "enseignantGenererBonImprimer";

    /**
     * The payment-slip and credit keys are written in the same single commit as all the other
     * permission keys, so a reader never sees only part of them updated by one setDroit call.
     */
    public final static String key_enseignantRemboursementCreditAccess = "enseignantRemboursementCreditAccess";
    public final static String key_enseignantRemboursementCreditAjouter = "enseignantRemboursementCreditAjouter";
    public final static String key_enseignantRemboursementCreditModifier = "enseignantRemboursementCreditModifier";
    public final static String key_enseignantRemboursementCreditSupprimer = "enseignantRemboursementCreditSupprimer";
    public final static String key_enseignantRemboursementCreditImprimer = "enseignantRemboursementCreditImprimer";

    public final static String key_responsablesGenererBonAccess = "responsablesGenererBonAccess";
    public final static String key_responsablesGenererBonAjouter = "responsablesGenererBonAjouter";
    public final static String key_responsablesGenererBonModifier = "responsablesGenererBonModifier";
    public final static String key_responsablesGenererBonSupprimer = "responsablesGenererBonSupprimer";
    public final static String key_responsablesGenererBonImprimer = "responsablesGenererBonImprimer";

    public final static String key_responsablesRemboursementCreditAccess = "responsablesRemboursementCreditAccess";
    public final static String key_responsablesRemboursementCreditAjouter = "responsablesRemboursementCreditAjouter";
    public final static String key_responsablesRemboursementCreditModifier = "responsablesRemboursementCreditModifier";
    public final static String key_responsablesRemboursementCreditSupprimer = "responsablesRemboursementCreditSupprimer";
    public final static String key_responsablesRemboursementCreditImprimer = "responsablesRemboursementCreditImprimer";


    //--------------------------GESTION-COMPTABILITE----------------------------
    public final static String key_comptabiliteAccess = "comptabiliteAccess";
    public final static String key_comptabiliteAjouter = "comptabiliteAjouter";
    public final static String key_comptabiliteModifier = "comptabiliteModifier";
    public final static String key_comptabiliteSupprimer = "comptabiliteSupprimer";
    public final static String key_comptabiliteImprimer = "comptabiliteImprimer";


    //--------------------------NOTES-ET-BULLETINS----------------------------
    public final static String key_notesAccess = "notesAccess";
    public final static String key_notesAjouter = "notesAjouter";
    public final static String key_notesModifier = "notesModifier";
    public final static String key_notesSupprimer = "notesSupprimer";
    public final static String key_notesImprimer = "notesImprimer";

    //-------------------------------CONTROL-DE-PRESENSE-ET-ABSENCE------------------------
    public final static String key_controlePresenceElevesAccess = "controlePresenceElevesAccess";
    /**
     * The attendance keys follow the same pattern. No level list sets them, so their stored values
     * reflect the authorisations alone.
     */
    public final static String key_controlePresenceElevesAjouter = "controlePresenceElevesAjouter";
    public final static String key_controlePresenceElevesModifier = "controlePresenceElevesModifier";
    public final static String key_controlePresenceElevesSupprimer = "controlePresenceElevesSupprimer";
    public final static String key_controlePresenceElevesImprimer = "controlePresenceElevesImprimer";

    public final static String key_controlePresenceEnseignantsAccess = "controlePresenceEnseignantsAccess";
    public final static String key_controlePresenceEnseignantsAjouter = "controlePresenceEnseignantsAjouter";
    public final static String key_controlePresenceEnseignantsModifier = "controlePresenceEnseignantsModifier";
    public final static String key_controlePresenceEnseignantsSupprimer = "controlePresenceEnseignantsSupprimer";
    public final static String key_controlePresenceEnseignantsImprimer = "controlePresenceEnseignantsImprimer";

    public final static String key_controlePresenceResponsablesAccess = "controlePresenceResponsablesAccess";
    public final static String key_controlePresenceResponsablesAjouter = "controlePresenceResponsablesAjouter";
    public final static String key_controlePresenceResponsablesModifier = "controlePresenceResponsablesModifier";
    public final static String key_controlePresenceResponsablesSupprimer = "controlePresenceResponsablesSupprimer";
    public final static String key_controlePresenceResponsablesImprimer = "controlePresenceResponsablesImprimer";


    /**
     * setDroit writes these from its isResponsable and isAdmin locals, and checkDroit reads them
     * into estUnResponsable and estAdministrateur.
     */
    public final static String key_estUnResponsable = "estUnResponsable";
    public final static String key_estAdministrateur = "estAdministrateur";

    /**
     * The context must not be null, or the getSharedPreferences call throws NullPointerException.
     * The object keeps one editor for its whole lifetime.
     */
    public SessionManager2(Context context){
        this._context = context;
        // Android returns the same SharedPreferences object for the same file name within a
        // process, so several SessionManager2 instances share stored values. Each instance's
        // public fields, though, update only when its own check methods are called.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * isTelratroAdmin must not be null. If it is shorter than KEY_IS_TELRATRO_ADMIN, the remaining
     * entries are left as they were stored before, not reset to false.
     */
    public void setLogin(boolean isLoggedIn, boolean isTelratroAdmin[]){

        // Index i of the caller array goes to KEY_IS_TELRATRO_ADMIN[i]. For example,
        // setLogin(true, new boolean[]{true, false}) stores the login flag true, admin level 1
        // true and level 2 false, and does not write levels 3 and 4.
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        for(int i = 0; i < isTelratroAdmin.length; i++){
            editor.putBoolean(KEY_IS_TELRATRO_ADMIN[i], isTelratroAdmin[i]);

        }

        // commit writes the changes before it returns, so a checkLoggedIn called right after, on
        // this or any other instance, reads the new values.
        editor.commit();

    }

    /**
     * Copies the stored login flag and the four admin-level flags into IS_LOGGEDING and
     * IS_TELRATRO_ADMIN. A key that was never written reads as false, so before the first setLogin
     * all five values stay false.
     */
    public void checkLoggedIn(){

        IS_LOGGEDING = pref.getBoolean(KEY_IS_LOGGEDIN, false);
        // The loop bound is the key array, not the field array. Both hold four entries, so adding
        // a key without enlarging IS_TELRATRO_ADMIN would throw ArrayIndexOutOfBoundsException
        // here.
        for(int i = 0; i < KEY_IS_TELRATRO_ADMIN.length; i++) {
            IS_TELRATRO_ADMIN[i] = pref.getBoolean(KEY_IS_TELRATRO_ADMIN[i], false);
        }
    }

    /**
     * Rebuilds every permission flag for one user and commits them all in one write. The public
     * fields are left unchanged, so checkDroit must follow before any field is read. ecoleId and
     * userCniName select the responsibility rows, userId is matched against the four level lists,
     * and the Context goes to every AdministrationActivity lookup.
     */
    public void setDroit(Context context, final String ecoleId, final String userId, final String userCniName, final String userTypePieceId, final String userPieceNumber){
        // Acts as a set of granted "type_action" pairs. Only key presence is tested below. A pair
        // granted by several responsibilities or authorisations ends up as a single entry.
        final HashMap autoriseDispose = new HashMap<String,String>();
        // Responsibilities that make the user an administrator
        final List adminResponsabilites = Arrays.asList(new String[]{"Administrateur", "2ème Administrateur"});
        final List directionResponsabilites = Arrays.asList(new String[]{"Directeur", "Directrice", "Directeur Général",
                "Directeur des études", "Recteur", "Vice Recteur", "Administrateur",
                "Directeur Administratif et Financier", "Responsable Administratif et Financier",
                "2ème Administrateur", "Administratrice", "Proviseur", "Censeur"});
        final List scolariteResponsabilites = Arrays.asList(new String[]{"Directeur Administratif et Financier", "Responsable Administratif et Financier",
                "Responsable de la scolarité", "Gestionnaire"});
        final List comptabiliteResponsabilites = Arrays.asList(new String[]{"Directeur Administratif et Financier", "Responsable Administratif et Financier",
                "Comptable", "Gestionnaire"});
        final List secretariatResponsabilites = Arrays.asList(new String[]{"Secrétaire Administratif", "Secrétaire Administratif ",
                "Responsable Administratif et Financier", "Assistante de direction", "Archiviste"});
        // Each level list comes from a Constantes array, and userId is tested against it with
        // List.contains. That test uses equals, so a user matches only when the stored id is
        // exactly equal, case included.
        final List niveau1 = Arrays.asList(Constantes.tbl_autorise_level1);
        final List niveau2 = Arrays.asList(Constantes.tbl_autorise_level2);
        final List niveau3 = Arrays.asList(Constantes.tbl_autorise_level3);
        final List niveau4 = Arrays.asList(Constantes.tbl_autorise_level4);

        //--------------------------FINACE-SCOLARITE----------------------------
        boolean scolariteAccess = false;
        // This local, like scolariteAccess just above it and every other boolean declared down to
        // the role flags, shadows the public field with the same name. Assignments in this method
        // change only the values to be stored, never the fields.
        boolean scolariteFraisAjouter = false;

        boolean scolaritePayementAccess = false;
        boolean scolaritePayementAjouter = false;
        boolean scolaritePayementModifier = false;
        boolean scolaritePayementSupprimer = false;
        boolean scolaritePayementImprimer = false;

        //--------------------------GESTION-APPRENANT----------------------------
        boolean apprenantVoir = false;
        boolean apprenantAjouter = false;
        boolean apprenantModifier = false;
        boolean apprenantSupprimer = false;

        //--------------------------GESTION-ENSEIGNANT----------------------------
        boolean enseignantAccess = false;
        boolean enseignantAjouter = false;
        boolean enseignantModifier = false;
        boolean enseignantSupprimer = false;
        boolean enseignantImprimer = false;

        boolean enseignantPayementSalaireAccess = false;
        boolean enseignantPayementSalaireAjouter = false;
        boolean enseignantPayementSalaireModifier = false;
        boolean enseignantPayementSalaireSupprimer = false;
        boolean enseignantPayementSalaireImprimer = false;

        boolean enseignantSalaireBaseAccess = false;
        boolean enseignantSalaireBaseAjouter = false;
        boolean enseignantSalaireBaseModifier = false;
        boolean enseignantSalaireBaseSupprimer = false;
        boolean enseignantSalaireBaseImprimer = false;

        boolean enseignantChargeHoraireAccess = false;
        boolean enseignantChargeHoraireAjouter = false;
        boolean enseignantChargeHoraireModifier = false;
        boolean enseignantChargeHoraireSupprimer = false;
        boolean enseignantChargeHoraireImprimer = false;

        boolean enseignantPrimeEtRtsAccess = false;
        boolean enseignantPrimeEtRtsAjouter = false;
        boolean enseignantPrimeEtRtsModifier = false;
        boolean enseignantPrimeEtRtsSupprimer = false;
        boolean enseignantPrimeEtRtsImprimer = false;

        //--------------------------GESTION-RESPONSABLES----------------------------
        boolean responsablesAccess = false;
        boolean responsablesAjouter = false;
        boolean responsablesModifier = false;
        boolean responsablesSupprimer = false;
        boolean responsablesImprimer = false;

        boolean responsablesSalaireBaseAccess = false;
        boolean responsablesSalaireBaseAjouter = false;
        boolean responsablesSalaireBaseModifier = false;
        boolean responsablesSalaireBaseSupprimer = false;
        boolean responsablesSalaireBaseImprimer = false;

        boolean responsablesPayementSalaireAccess = false;
        boolean responsablesPayementSalaireAjouter = false;
        boolean responsablesPayementSalaireModifier = false;
        boolean responsablesPayementSalaireSupprimer = false;
        boolean responsablesPayementSalaireImprimer = false;

        boolean responsablesChargeHoraireAccess = false;
        boolean responsablesChargeHoraireAjouter = false;
        boolean responsablesChargeHoraireModifier = false;
        boolean responsablesChargeHoraireSupprimer = false;
        boolean responsablesChargeHoraireImprimer = false;

        boolean responsablesPrimeEtRtsAccess = false;
        boolean responsablesPrimeEtRtsAjouter = false;
        boolean responsablesPrimeEtRtsModifier = false;
        boolean responsablesPrimeEtRtsSupprimer = false;
        boolean responsablesPrimeEtRtsImprimer = false;

        //--------------------------GENERATION-BON-PAYEMENT----------------------------
        boolean enseignantGenererBonAccess = false;
        boolean enseignantGenererBonAjouter = false;
        boolean enseignantGenererBonModifier = false;
        boolean enseignantGenererBonSupprimer = false;
        boolean enseignantGenererBonImprimer = false;

        boolean enseignantRemboursementCreditAccess = false;
        boolean enseignantRemboursementCreditAjouter = false;
        boolean enseignantRemboursementCreditModifier = false;
        boolean enseignantRemboursementCreditSupprimer = false;
        boolean enseignantRemboursementCreditImprimer = false;

        boolean responsablesGenererBonAccess = false;
        boolean responsablesGenererBonAjouter = false;
        boolean responsablesGenererBonModifier = false;
        boolean responsablesGenererBonSupprimer = false;
        boolean responsablesGenererBonImprimer = false;

        boolean responsablesRemboursementCreditAccess = false;
        boolean responsablesRemboursementCreditAjouter = false;
        boolean responsablesRemboursementCreditModifier = false;
        boolean responsablesRemboursementCreditSupprimer = false;
        boolean responsablesRemboursementCreditImprimer = false;

        //--------------------------GESTION-COMPTABILITE----------------------------
        boolean comptabiliteAccess = false;
        boolean comptabiliteAjouter = false;
        boolean comptabiliteModifier = false;
        boolean comptabiliteSupprimer = false;
        boolean comptabiliteImprimer = false;


        //--------------------------NOTES-ET-BULLETINS----------------------------
        boolean notesAccess = false;
        boolean notesAjouter = false;
        boolean notesModifier = false;
        boolean notesSupprimer = false;
        boolean notesImprimer = false;

        //--------------------------------CONTROLE-DE-PRESENCES-ET-ABSENCES----------------------
        boolean controlePresenceElevesAccess = false;
        boolean controlePresenceElevesAjouter = false;
        boolean controlePresenceElevesModifier = false;
        boolean controlePresenceElevesSupprimer = false;
        boolean controlePresenceElevesImprimer = false;

        boolean controlePresenceEnseignantsAccess = false;
        boolean controlePresenceEnseignantsAjouter = false;
        boolean controlePresenceEnseignantsModifier = false;
        boolean controlePresenceEnseignantsSupprimer = false;
        boolean controlePresenceEnseignantsImprimer = false;

        boolean controlePresenceResponsablesAccess = false;
        boolean controlePresenceResponsablesAjouter = false;
        boolean controlePresenceResponsablesModifier = false;
        boolean controlePresenceResponsablesSupprimer = false;
        boolean controlePresenceResponsablesImprimer = false;


        // Both locals start false and can only become true. Each ends up as the OR of what the
        // responsibility loop finds and membership in the level 2 list.
        boolean isResponsable = false;
        boolean isAdmin = false;

        // Responsibilities are looked up by CNI name and school. The returned map carries a count
        // under "nbrData" and one responsibility name for each index j under the key
        // ADMINISTRATION_TABLE_ROW[4] + "_" + j.
        HashMap responsabilites = AdministrationActivity.getResponsabilite(context, "" + userCniName, "" + ecoleId);
        // Concatenating with "" turns a missing count into the string "null". parseInt then throws
        // NumberFormatException and the method ends before anything is put or committed, so
        // earlier stored flags stay as they were.
        int dataLength = Integer.parseInt("" + responsabilites.get("nbrData"));
        // With a count of 0 the loop body never runs. isResponsable and isAdmin then stay false,
        // and only the level lists can grant anything.
        for(int j = 0; j < dataLength; j++) {
            // A missing index key gives the literal name "null". That name matches no admin entry,
            // but it is still passed to the authorisation lookup as a responsibility name.
            String responsabiliteName = "" + responsabilites.get(AppConfig.ADMINISTRATION_TABLE_ROW[4] + "_" + j);

            // Collect every "type_action" pair granted to this responsibility
            HashMap ecoleAutorisation = AdministrationActivity.getEcoleAutorisation(context, "" + userCniName, "" + responsabiliteName);
            // This lookup follows the same "nbrData" contract. For each index i it gives an
            // authorisation id from entry 3 of TABLE_ROW_ECOLE_AUTORISATION and an authorisation
            // type from entry 6.
            int nbrData = Integer.parseInt("" + ecoleAutorisation.get("nbrData"));
            for(int i = 0; i < nbrData; i++){
                String autorisationId = "" + ecoleAutorisation.get(AppConfig.TABLE_ROW_ECOLE_AUTORISATION[3] + "_" + i);
                String autorisationType = "" + ecoleAutorisation.get(AppConfig.TABLE_ROW_ECOLE_AUTORISATION[6] + "_" + i);

                HashMap autorisationAction = AdministrationActivity.getAutorisationAction(context, "" + autorisationId, 1);
                // Only the first action row, with the suffix "_0", is read for each authorisation.
                // A count of 0 adds no pair for that authorisation. A missing count throws
                // NumberFormatException, as with the outer counts.
                if(Integer.parseInt("" + autorisationAction.get("nbrData")) > 0){
                    String actionName = "" + autorisationAction.get(AppConfig.TABLE_ROW_ECOLE_ACTION[2] + "_0");
                    // Example: an authorisation of type T whose first action is "Notes" stores the
                    // key T + "_Notes". If T equals ARRAY_TYPE_AUTORISATION[2], notesModifier
                    // becomes true below, and no other notes flag changes because of it.
                    autoriseDispose.put(autorisationType + "_" + actionName, "true");
                }
            }

            // contains compares whole strings, so a responsibility counts as admin only when it
            // equals one of the two listed names exactly, with the same accent and spacing.
            if(adminResponsabilites.contains(responsabiliteName)){
                isAdmin = true;
            }
            // This is set on every pass, so a user with one or more responsibility rows is stored
            // as a responsable even if none of those rows grants an authorisation.
            isResponsable = true;
        }

        // From here on, each flag is true when the set holds one ARRAY_TYPE_AUTORISATION entry
        // joined by "_" to a fixed label. containsKey uses equals, so the label must match the
        // stored action name character for character.
        scolariteAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Frais de scolarité");
        scolariteFraisAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Frais de scolarité");


        // For example, an authorisation whose type equals ARRAY_TYPE_AUTORISATION[3] and whose
        // first action is "Payement frais de scolarité" sets scolaritePayementSupprimer and none
        // of the other four flags in this group.
        scolaritePayementAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Payement frais de scolarité");
        scolaritePayementAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Payement frais de scolarité");
        scolaritePayementModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Payement frais de scolarité");
        scolaritePayementSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Payement frais de scolarité");
        scolaritePayementImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Payement frais de scolarité");

        //--------------------------GESTION-APPRENANT----------------------------
        apprenantVoir = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Apprenants");
        // Entry 4 is never looked up for learners because this group has no print flag. A print
        // authorisation on "Apprenants" therefore changes nothing.
        apprenantAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Apprenants");
        apprenantModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Apprenants");
        apprenantSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Apprenants");

        //--------------------------GESTION-ENSEIGNANT----------------------------
        enseignantAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Enseignants");
        enseignantAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Enseignants");
        enseignantModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Enseignants");
        enseignantSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Enseignants");
        enseignantImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Enseignants");

        // Each label below is matched with its accents, apostrophes and case exactly as written.
        // Changing a label in one line but not in the other four of its group would split that
        // group's flags.
        enseignantPayementSalaireAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Payement du salaire des enseignants");
        enseignantPayementSalaireAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Payement du salaire des enseignants");
        enseignantPayementSalaireModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Payement du salaire des enseignants");
        enseignantPayementSalaireSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Payement du salaire des enseignants");
        enseignantPayementSalaireImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Payement du salaire des enseignants");

        enseignantSalaireBaseAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Salaire de base des enseignants");
        enseignantSalaireBaseAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Salaire de base des enseignants");
        enseignantSalaireBaseModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Salaire de base des enseignants");
        enseignantSalaireBaseSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Salaire de base des enseignants");
        enseignantSalaireBaseImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Salaire de base des enseignants");

        enseignantChargeHoraireAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Charge horaire normale d'un enseignant");
        enseignantChargeHoraireAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Charge horaire normale d'un enseignant");
        enseignantChargeHoraireModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Charge horaire normale d'un enseignant");
        enseignantChargeHoraireSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Charge horaire normale d'un enseignant");
        enseignantChargeHoraireImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Charge horaire normale d'un enseignant");

        enseignantPrimeEtRtsAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Prime et retenus sur salaire pour un enseignant");
        enseignantPrimeEtRtsAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Prime et retenus sur salaire pour un enseignant");
        enseignantPrimeEtRtsModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Prime et retenus sur salaire pour un enseignant");
        enseignantPrimeEtRtsSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Prime et retenus sur salaire pour un enseignant");
        enseignantPrimeEtRtsImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Prime et retenus sur salaire pour un enseignant");

        //--------------------------GESTION-RESPONSABLES----------------------------
        responsablesAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Responsables");
        // Only the five keys built on "Responsables" feed this base group. The salary, workload
        // and bonus labels for responsables feed their own groups and do not affect these flags.
        responsablesAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Responsables");
        responsablesModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Responsables");
        responsablesSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Responsables");
        responsablesImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Responsables");

        responsablesSalaireBaseAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Salaire de base des responsables");
        responsablesSalaireBaseAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Salaire de base des responsables");
        responsablesSalaireBaseModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Salaire de base des responsables");
        responsablesSalaireBaseSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Salaire de base des responsables");
        responsablesSalaireBaseImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Salaire de base des responsables");

        responsablesPayementSalaireAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Payement du salaire des rensponsables");
        responsablesPayementSalaireAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Payement du salaire des rensponsables");
        responsablesPayementSalaireModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Payement du salaire des rensponsables");
        responsablesPayementSalaireSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Payement du salaire des rensponsables");
        responsablesPayementSalaireImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Payement du salaire des rensponsables");

        responsablesChargeHoraireAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Charge horaire normale d'un responsable");
        responsablesChargeHoraireAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Charge horaire normale d'un responsable");
        responsablesChargeHoraireModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Charge horaire normale d'un responsable");
        responsablesChargeHoraireSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Charge horaire normale d'un responsable");
        responsablesChargeHoraireImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Charge horaire normale d'un responsable");

        responsablesPrimeEtRtsAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Prime et retenus sur salaire pour un responsable");
        responsablesPrimeEtRtsAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Prime et retenus sur salaire pour un responsable");
        responsablesPrimeEtRtsModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Prime et retenus sur salaire pour un responsable");
        responsablesPrimeEtRtsSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Prime et retenus sur salaire pour un responsable");
        responsablesPrimeEtRtsImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Prime et retenus sur salaire pour un responsable");

        //--------------------------GENERATION-BON-PAYEMENT----------------------------
        enseignantGenererBonAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Génération de bon pour un enseignant");
        // The payment-slip labels accept "_Génération de bon pour un enseignant" with its accented
        // "é". An action name stored without that accent leaves all five flags false unless a
        // level list sets them.
        enseignantGenererBonAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Génération de bon pour un enseignant");
        enseignantGenererBonModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Génération de bon pour un enseignant");
        enseignantGenererBonSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Génération de bon pour un enseignant");
        enseignantGenererBonImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Génération de bon pour un enseignant");

        enseignantRemboursementCreditAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Remboursement du crédit d'un enseignant");
        enseignantRemboursementCreditAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Remboursement du crédit d'un enseignant");
        enseignantRemboursementCreditModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Remboursement du crédit d'un enseignant");
        enseignantRemboursementCreditSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Remboursement du crédit d'un enseignant");
        enseignantRemboursementCreditImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Remboursement du crédit d'un enseignant");

        responsablesGenererBonAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Génération de bon pour un responsable");
        responsablesGenererBonAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Génération de bon pour un responsable");
        responsablesGenererBonModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Génération de bon pour un responsable");
        responsablesGenererBonSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Génération de bon pour un responsable");
        responsablesGenererBonImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Génération de bon pour un responsable");

        responsablesRemboursementCreditAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Remboursement du crédit d'un responsable");
        responsablesRemboursementCreditAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Remboursement du crédit d'un responsable");
        responsablesRemboursementCreditModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Remboursement du crédit d'un responsable");
        responsablesRemboursementCreditSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Remboursement du crédit d'un responsable");
        responsablesRemboursementCreditImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Remboursement du crédit d'un responsable");

        //--------------------------GESTION-COMPTABILITE----------------------------
        comptabiliteAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Comptabilité");
        // The label "Comptabilité" also carries an accent. Level lists 1, 2 and 4 can still set
        // some accounting flags when no authorisation matches.
        comptabiliteAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Comptabilité");
        comptabiliteModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Comptabilité");
        comptabiliteSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Comptabilité");
        comptabiliteImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Comptabilité");

        //--------------------------NOTES-ET-BULLETINS----------------------------
        notesAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Notes");
        notesAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Notes");
        notesModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Notes");
        notesSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Notes");
        notesImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Notes");

        //-------------------------------CONTROL-DE-PRESENSE-ET-ABSENCE------------------------
        controlePresenceElevesAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Contrôle de présence des élèves");
        // The attendance groups follow the same 0-to-4 mapping. Because no level block below
        // assigns them, the values computed here are the values that get stored.
        controlePresenceElevesAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Contrôle de présence des élèves");
        controlePresenceElevesModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Contrôle de présence des élèves");
        controlePresenceElevesSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Contrôle de présence des élèves");
        controlePresenceElevesImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Contrôle de présence des élèves");

        controlePresenceEnseignantsAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Contrôle de présence des enseignants");
        controlePresenceEnseignantsAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Contrôle de présence des enseignants");
        controlePresenceEnseignantsModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Contrôle de présence des enseignants");
        controlePresenceEnseignantsSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Contrôle de présence des enseignants");
        controlePresenceEnseignantsImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Contrôle de présence des enseignants");

        controlePresenceResponsablesAccess = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[0] + "_Contrôle de présence des responsables");
        controlePresenceResponsablesAjouter = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[1] + "_Contrôle de présence des responsables");
        controlePresenceResponsablesModifier = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[2] + "_Contrôle de présence des responsables");
        controlePresenceResponsablesSupprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[3] + "_Contrôle de présence des responsables");
        controlePresenceResponsablesImprimer = autoriseDispose.containsKey(Constantes.ARRAY_TYPE_AUTORISATION[4] + "_Contrôle de présence des responsables");


        //---------------------------------------LEVELs---------------------------------------------

        if(niveau1.contains(userId)){
            // Level 1 grants delete rights across most groups, plus modify on school fee payments.
            // Like every level block, it only assigns true, so it widens the authorisation result
            // and never takes a right away.
            enseignantSupprimer = true;
            responsablesSupprimer = true;

            enseignantSalaireBaseSupprimer = true;

            enseignantPrimeEtRtsSupprimer = true;
            scolaritePayementModifier = true;
            enseignantChargeHoraireSupprimer = true;
            enseignantPayementSalaireSupprimer = true;
            scolaritePayementSupprimer = true;
            apprenantSupprimer = true;
            responsablesSalaireBaseSupprimer = true;
            responsablesPayementSalaireSupprimer = true;
            responsablesChargeHoraireSupprimer = true;
            responsablesPrimeEtRtsSupprimer = true;

            enseignantGenererBonSupprimer = true;
            enseignantRemboursementCreditSupprimer = true;

            responsablesGenererBonSupprimer = true;
            comptabiliteSupprimer = true;
        }

        // Level 2 also marks the user as administrator and responsable, whether or not any
        // responsibility row exists. Every level block only assigns true, so the order of the four
        // blocks does not change the result.
        if(niveau2.contains(userId)){
            scolariteFraisAjouter = true;

            enseignantChargeHoraireModifier = true;

            enseignantSalaireBaseAjouter = true;
            enseignantSalaireBaseModifier = true;

            apprenantSupprimer = true;
            enseignantPayementSalaireAjouter = true;
            enseignantChargeHoraireAjouter = true;

            scolaritePayementAccess = true;
            scolariteAccess = true;


            enseignantPrimeEtRtsAjouter = true;
            enseignantPrimeEtRtsModifier = true;

            responsablesAjouter = true;
            responsablesSalaireBaseAjouter = true;
            responsablesSalaireBaseModifier = true;
            responsablesPayementSalaireAjouter = true;
            responsablesChargeHoraireAjouter = true;
            responsablesChargeHoraireModifier = true;
            responsablesPrimeEtRtsAjouter = true;
            responsablesPrimeEtRtsModifier = true;

            enseignantGenererBonAjouter = true;
            enseignantGenererBonModifier = true;
            enseignantRemboursementCreditAjouter = true;
            enseignantRemboursementCreditModifier = true;

            responsablesGenererBonAjouter = true;
            responsablesGenererBonModifier = true;
            responsablesRemboursementCreditAjouter = true;
            responsablesRemboursementCreditModifier = true;

            comptabiliteAjouter = true;
            comptabiliteModifier = true;


            notesAjouter = true;
            isAdmin = true;
            isResponsable = true;
        }

        // Level 3 grants only school fee access and add, plus fee payment access. A user listed in
        // several levels gets the union of all their grants.
        if(niveau3.contains(userId)){
            scolariteFraisAjouter = true;

            scolaritePayementAccess = true;
            scolariteAccess = true;
        }

        // Example: a user in lists 1 and 4 with no authorisations ends with enseignantSupprimer
        // from level 1 and with enseignantAccess, enseignantAjouter and enseignantModifier from
        // level 4. enseignantChargeHoraireAccess stays false, since neither block sets it.
        if(niveau4.contains(userId)){
            enseignantAjouter = true;
            scolariteAccess = true;
            scolaritePayementImprimer = true;
            scolariteFraisAjouter = true;
            scolaritePayementAjouter = true;

            apprenantModifier = true;
            apprenantAjouter = true;
            apprenantVoir = true;

            enseignantModifier = true;

            scolaritePayementAccess = true;
            enseignantAccess = true;

            enseignantImprimer = true;
            enseignantPayementSalaireAccess = true;
            enseignantPayementSalaireImprimer = true;
            enseignantSalaireBaseAccess = true;

            responsablesAccess = true;
            responsablesModifier = true;
            responsablesImprimer = true;
            responsablesSalaireBaseAccess = true;
            responsablesPayementSalaireAccess = true;
            responsablesPayementSalaireImprimer = true;

            responsablesPrimeEtRtsImprimer = true;

            enseignantGenererBonAccess = true;
            enseignantGenererBonImprimer = true;
            enseignantRemboursementCreditImprimer = true;

            responsablesGenererBonAccess = true;
            responsablesGenererBonImprimer = true;
            responsablesRemboursementCreditImprimer = true;

            comptabiliteAccess = true;
            comptabiliteImprimer = true;
            notesImprimer = true;
        }

        // Every permission key is written on each call, false values included. The flags of a
        // previously stored user are therefore replaced rather than merged. The login keys written
        // by setLogin are not touched.
        editor.putBoolean(key_scolariteAccess, scolariteAccess);
        editor.putBoolean(key_scolariteFraisAjouter, scolariteFraisAjouter);
        editor.putBoolean(key_scolaritePayementAccess, scolaritePayementAccess);
        editor.putBoolean(key_scolaritePayementAjouter, scolaritePayementAjouter);
        editor.putBoolean(key_scolaritePayementModifier, scolaritePayementModifier);
        editor.putBoolean(key_scolaritePayementSupprimer, scolaritePayementSupprimer);
        editor.putBoolean(key_scolaritePayementImprimer, scolaritePayementImprimer);
        editor.putBoolean(key_apprenantVoir, apprenantVoir);
        editor.putBoolean(key_apprenantAjouter, apprenantAjouter);
        editor.putBoolean(key_apprenantModifier, apprenantModifier);
        editor.putBoolean(key_apprenantSupprimer, apprenantSupprimer);
        editor.putBoolean(key_enseignantAccess, enseignantAccess);
        editor.putBoolean(key_enseignantAjouter, enseignantAjouter);
        editor.putBoolean(key_enseignantModifier, enseignantModifier);
        editor.putBoolean(key_enseignantSupprimer, enseignantSupprimer);
        editor.putBoolean(key_enseignantImprimer, enseignantImprimer);
        editor.putBoolean(key_enseignantPayementSalaireAccess, enseignantPayementSalaireAccess);
        editor.putBoolean(key_enseignantPayementSalaireAjouter, enseignantPayementSalaireAjouter);
        editor.putBoolean(key_enseignantPayementSalaireModifier, enseignantPayementSalaireModifier);
        editor.putBoolean(key_enseignantPayementSalaireSupprimer, enseignantPayementSalaireSupprimer);
        editor.putBoolean(key_enseignantPayementSalaireImprimer, enseignantPayementSalaireImprimer);
        editor.putBoolean(key_enseignantSalaireBaseAccess, enseignantSalaireBaseAccess);
        editor.putBoolean(key_enseignantSalaireBaseAjouter, enseignantSalaireBaseAjouter);
        editor.putBoolean(key_enseignantSalaireBaseModifier, enseignantSalaireBaseModifier);
        editor.putBoolean(key_enseignantSalaireBaseSupprimer, enseignantSalaireBaseSupprimer);
        editor.putBoolean(key_enseignantSalaireBaseImprimer, enseignantSalaireBaseImprimer);
        editor.putBoolean(key_enseignantChargeHoraireAccess, enseignantChargeHoraireAccess);
        editor.putBoolean(key_enseignantChargeHoraireAjouter, enseignantChargeHoraireAjouter);
        editor.putBoolean(key_enseignantChargeHoraireModifier, enseignantChargeHoraireModifier);
        // Print is put before delete in this group and a few others. The order of puts within one
        // commit has no effect on what ends up stored.
        editor.putBoolean(key_enseignantChargeHoraireImprimer, enseignantChargeHoraireImprimer);
        editor.putBoolean(key_enseignantChargeHoraireSupprimer, enseignantChargeHoraireSupprimer);
        editor.putBoolean(key_enseignantPrimeEtRtsAccess, enseignantPrimeEtRtsAccess);
        editor.putBoolean(key_enseignantPrimeEtRtsAjouter, enseignantPrimeEtRtsAjouter);
        editor.putBoolean(key_enseignantPrimeEtRtsModifier, enseignantPrimeEtRtsModifier);
        editor.putBoolean(key_enseignantPrimeEtRtsImprimer, enseignantPrimeEtRtsImprimer);
        editor.putBoolean(key_enseignantPrimeEtRtsSupprimer, enseignantPrimeEtRtsSupprimer);
        editor.putBoolean(key_responsablesAccess, responsablesAccess);
        editor.putBoolean(key_responsablesAjouter, responsablesAjouter);
        editor.putBoolean(key_responsablesModifier, responsablesModifier);
        editor.putBoolean(key_responsablesSupprimer, responsablesSupprimer);
        editor.putBoolean(key_responsablesImprimer, responsablesImprimer);
        editor.putBoolean(key_responsablesSalaireBaseAccess, responsablesSalaireBaseAccess);
        editor.putBoolean(key_responsablesSalaireBaseAjouter, responsablesSalaireBaseAjouter);
        editor.putBoolean(key_responsablesSalaireBaseModifier, responsablesSalaireBaseModifier);
        editor.putBoolean(key_responsablesSalaireBaseSupprimer, responsablesSalaireBaseSupprimer);
        editor.putBoolean(key_responsablesSalaireBaseImprimer, responsablesSalaireBaseImprimer);
        editor.putBoolean(key_responsablesPayementSalaireAccess, responsablesPayementSalaireAccess);
        editor.putBoolean(key_responsablesPayementSalaireAjouter, responsablesPayementSalaireAjouter);
        editor.putBoolean(key_responsablesPayementSalaireModifier, responsablesPayementSalaireModifier);
        editor.putBoolean(key_responsablesPayementSalaireSupprimer, responsablesPayementSalaireSupprimer);
        editor.putBoolean(key_responsablesPayementSalaireImprimer, responsablesPayementSalaireImprimer);
        editor.putBoolean(key_responsablesChargeHoraireAccess, responsablesChargeHoraireAccess);
        editor.putBoolean(key_responsablesChargeHoraireAjouter, responsablesChargeHoraireAjouter);
        editor.putBoolean(key_responsablesChargeHoraireModifier, responsablesChargeHoraireModifier);
        editor.putBoolean(key_responsablesChargeHoraireSupprimer, responsablesChargeHoraireSupprimer);
        editor.putBoolean(key_responsablesChargeHoraireImprimer, responsablesChargeHoraireImprimer);
        editor.putBoolean(key_responsablesPrimeEtRtsAccess, responsablesPrimeEtRtsAccess);
        editor.putBoolean(key_responsablesPrimeEtRtsAjouter, responsablesPrimeEtRtsAjouter);
        editor.putBoolean(key_responsablesPrimeEtRtsModifier, responsablesPrimeEtRtsModifier);
        editor.putBoolean(key_responsablesPrimeEtRtsSupprimer, responsablesPrimeEtRtsSupprimer);
        editor.putBoolean(key_responsablesPrimeEtRtsImprimer, responsablesPrimeEtRtsImprimer);
        editor.putBoolean(key_enseignantGenererBonAccess, enseignantGenererBonAccess);
        editor.putBoolean(key_enseignantGenererBonAjouter, enseignantGenererBonAjouter);
        editor.putBoolean(key_enseignantGenererBonModifier, enseignantGenererBonModifier);
        editor.putBoolean(key_enseignantGenererBonSupprimer, enseignantGenererBonSupprimer);
        editor.putBoolean(key_enseignantGenererBonImprimer, enseignantGenererBonImprimer);
        editor.putBoolean(key_enseignantRemboursementCreditAccess, enseignantRemboursementCreditAccess);
        editor.putBoolean(key_enseignantRemboursementCreditAjouter, enseignantRemboursementCreditAjouter);
        editor.putBoolean(key_enseignantRemboursementCreditModifier, enseignantRemboursementCreditModifier);
        editor.putBoolean(key_enseignantRemboursementCreditSupprimer, enseignantRemboursementCreditSupprimer);
        editor.putBoolean(key_enseignantRemboursementCreditImprimer, enseignantRemboursementCreditImprimer);
        editor.putBoolean(key_responsablesGenererBonAccess, responsablesGenererBonAccess);
        editor.putBoolean(key_responsablesGenererBonAjouter, responsablesGenererBonAjouter);
        editor.putBoolean(key_responsablesGenererBonModifier, responsablesGenererBonModifier);
        editor.putBoolean(key_responsablesGenererBonSupprimer, responsablesGenererBonSupprimer);
        editor.putBoolean(key_responsablesGenererBonImprimer, responsablesGenererBonImprimer);
        editor.putBoolean(key_responsablesRemboursementCreditAccess, responsablesRemboursementCreditAccess);
        editor.putBoolean(key_responsablesRemboursementCreditAjouter, responsablesRemboursementCreditAjouter);
        editor.putBoolean(key_responsablesRemboursementCreditModifier, responsablesRemboursementCreditModifier);
        editor.putBoolean(key_responsablesRemboursementCreditSupprimer, responsablesRemboursementCreditSupprimer);
        editor.putBoolean(key_responsablesRemboursementCreditImprimer, responsablesRemboursementCreditImprimer);
        editor.putBoolean(key_comptabiliteAccess, comptabiliteAccess);
        editor.putBoolean(key_comptabiliteAjouter, comptabiliteAjouter);
        editor.putBoolean(key_comptabiliteModifier, comptabiliteModifier);
        editor.putBoolean(key_comptabiliteSupprimer, comptabiliteSupprimer);
        editor.putBoolean(key_comptabiliteImprimer, comptabiliteImprimer);
        editor.putBoolean(key_notesAccess, notesAccess);
        editor.putBoolean(key_notesAjouter, notesAjouter);
        editor.putBoolean(key_notesModifier, notesModifier);
        editor.putBoolean(key_notesSupprimer, notesSupprimer);
        editor.putBoolean(key_notesImprimer, notesImprimer);
        editor.putBoolean(key_controlePresenceElevesAccess, controlePresenceElevesAccess);
        editor.putBoolean(key_controlePresenceElevesAjouter, controlePresenceElevesAjouter);
        editor.putBoolean(key_controlePresenceElevesModifier, controlePresenceElevesModifier);
        editor.putBoolean(key_controlePresenceElevesSupprimer, controlePresenceElevesSupprimer);
        editor.putBoolean(key_controlePresenceElevesImprimer, controlePresenceElevesImprimer);
        editor.putBoolean(key_controlePresenceEnseignantsAccess, controlePresenceEnseignantsAccess);
        editor.putBoolean(key_controlePresenceEnseignantsAjouter, controlePresenceEnseignantsAjouter);
        editor.putBoolean(key_controlePresenceEnseignantsModifier, controlePresenceEnseignantsModifier);
        editor.putBoolean(key_controlePresenceEnseignantsSupprimer, controlePresenceEnseignantsSupprimer);
        editor.putBoolean(key_controlePresenceEnseignantsImprimer, controlePresenceEnseignantsImprimer);
        editor.putBoolean(key_controlePresenceResponsablesAccess, controlePresenceResponsablesAccess);
        editor.putBoolean(key_controlePresenceResponsablesAjouter, controlePresenceResponsablesAjouter);
        editor.putBoolean(key_controlePresenceResponsablesModifier, controlePresenceResponsablesModifier);
        editor.putBoolean(key_controlePresenceResponsablesSupprimer, controlePresenceResponsablesSupprimer);
        editor.putBoolean(key_controlePresenceResponsablesImprimer, controlePresenceResponsablesImprimer);
        // The two role flags go into the same commit as the permissions, so one setDroit call
        // updates roles and permissions together.
        editor.putBoolean(key_estUnResponsable, isResponsable);
        editor.putBoolean(key_estAdministrateur, isAdmin);


        // The editor's commit applies all pending changes atomically and writes them before
        // returning, so a checkDroit right after reads the complete new set.
        editor.commit();

    }

    /**
     * Copies every stored permission flag and both role flags into the public fields. Each one
     * defaults to false when its key is absent, for example before the first setDroit on this
     * device or after the preferences file is cleared.
     */
    public void checkDroit(){
        // checkDroit does not look at KEY_IS_LOGGEDIN, so after this call the fields reflect the
        // last setDroit even when the stored login flag is false.
        estUnResponsable = pref.getBoolean(key_estUnResponsable, false);
        estAdministrateur = pref.getBoolean(key_estAdministrateur, false);
        scolariteAccess = pref.getBoolean(key_scolariteAccess, false);
        scolariteFraisAjouter = pref.getBoolean(key_scolariteFraisAjouter, false);
        scolaritePayementAccess = pref.getBoolean(key_scolaritePayementAccess, false);
        scolaritePayementAjouter = pref.getBoolean(key_scolaritePayementAjouter, false);
        scolaritePayementModifier = pref.getBoolean(key_scolaritePayementModifier, false);
        scolaritePayementSupprimer = pref.getBoolean(key_scolaritePayementSupprimer, false);
        scolaritePayementImprimer = pref.getBoolean(key_scolaritePayementImprimer, false);
        apprenantVoir = pref.getBoolean(key_apprenantVoir, false);
        apprenantAjouter = pref.getBoolean(key_apprenantAjouter, false);
        apprenantModifier = pref.getBoolean(key_apprenantModifier, false);
        apprenantSupprimer = pref.getBoolean(key_apprenantSupprimer, false);
        enseignantAccess  = pref.getBoolean(key_enseignantAccess, false);
        enseignantAjouter = pref.getBoolean(key_enseignantAjouter, false);
        enseignantModifier = pref.getBoolean(key_enseignantModifier, false);
        enseignantSupprimer = pref.getBoolean(key_enseignantSupprimer, false);
        enseignantImprimer = pref.getBoolean(key_enseignantImprimer, false);
        enseignantPayementSalaireAccess = pref.getBoolean(key_enseignantPayementSalaireAccess, false);
        enseignantPayementSalaireAjouter = pref.getBoolean(key_enseignantPayementSalaireAjouter, false);
        enseignantPayementSalaireModifier = pref.getBoolean(key_enseignantPayementSalaireModifier, false);
        enseignantPayementSalaireSupprimer = pref.getBoolean(key_enseignantPayementSalaireSupprimer, false);
        enseignantPayementSalaireImprimer = pref.getBoolean(key_enseignantPayementSalaireImprimer, false);
        enseignantSalaireBaseAccess = pref.getBoolean(key_enseignantSalaireBaseAccess, false);
        enseignantSalaireBaseAjouter = pref.getBoolean(key_enseignantSalaireBaseAjouter, false);
        enseignantSalaireBaseModifier = pref.getBoolean(key_enseignantSalaireBaseModifier, false);
        enseignantSalaireBaseSupprimer = pref.getBoolean(key_enseignantSalaireBaseSupprimer, false);
        enseignantSalaireBaseImprimer = pref.getBoolean(key_enseignantSalaireBaseImprimer, false);
        // These reads use the same constants setDroit writes with, so the teacher workload flags
        // round-trip as long as both methods keep using those constants.
        enseignantChargeHoraireAccess = pref.getBoolean(key_enseignantChargeHoraireAccess, false);
        enseignantChargeHoraireAjouter = pref.getBoolean(key_enseignantChargeHoraireAjouter, false);
        enseignantChargeHoraireModifier = pref.getBoolean(key_enseignantChargeHoraireModifier, false);
        enseignantChargeHoraireImprimer = pref.getBoolean(key_enseignantChargeHoraireImprimer, false);
        enseignantChargeHoraireSupprimer = pref.getBoolean(key_enseignantChargeHoraireSupprimer, false);
        enseignantPrimeEtRtsAccess = pref.getBoolean(key_enseignantPrimeEtRtsAccess, false);
        enseignantPrimeEtRtsAjouter = pref.getBoolean(key_enseignantPrimeEtRtsAjouter, false);
        enseignantPrimeEtRtsModifier = pref.getBoolean(key_enseignantPrimeEtRtsModifier, false);
        enseignantPrimeEtRtsImprimer = pref.getBoolean(key_enseignantPrimeEtRtsImprimer, false);
        enseignantPrimeEtRtsSupprimer = pref.getBoolean(key_enseignantPrimeEtRtsSupprimer, false);
        responsablesAccess = pref.getBoolean(key_responsablesAccess, false);
        responsablesAjouter = pref.getBoolean(key_responsablesAjouter, false);
        responsablesModifier = pref.getBoolean(key_responsablesModifier, false);
        responsablesImprimer = pref.getBoolean(key_responsablesImprimer, false);
        responsablesSupprimer = pref.getBoolean(key_responsablesSupprimer, false);
        responsablesSalaireBaseAccess = pref.getBoolean(key_responsablesSalaireBaseAccess, false);
        responsablesSalaireBaseAjouter = pref.getBoolean(key_responsablesSalaireBaseAjouter, false);
        responsablesSalaireBaseModifier = pref.getBoolean(key_responsablesSalaireBaseModifier, false);
        responsablesSalaireBaseImprimer = pref.getBoolean(key_responsablesSalaireBaseImprimer, false);
        responsablesSalaireBaseSupprimer = pref.getBoolean(key_responsablesSalaireBaseSupprimer, false);
        responsablesPayementSalaireAccess = pref.getBoolean(key_responsablesPayementSalaireAccess, false);
        responsablesPayementSalaireAjouter = pref.getBoolean(key_responsablesPayementSalaireAjouter, false);
        responsablesPayementSalaireModifier = pref.getBoolean(key_responsablesPayementSalaireModifier, false);
        responsablesPayementSalaireImprimer = pref.getBoolean(key_responsablesPayementSalaireImprimer, false);
        responsablesPayementSalaireSupprimer = pref.getBoolean(key_responsablesPayementSalaireSupprimer, false);
        responsablesChargeHoraireAccess = pref.getBoolean(key_responsablesChargeHoraireAccess, false);
        responsablesChargeHoraireAjouter = pref.getBoolean(key_responsablesChargeHoraireAjouter, false);
        responsablesChargeHoraireModifier = pref.getBoolean(key_responsablesChargeHoraireModifier, false);
        responsablesChargeHoraireImprimer = pref.getBoolean(key_responsablesChargeHoraireImprimer, false);
        responsablesChargeHoraireSupprimer = pref.getBoolean(key_responsablesChargeHoraireSupprimer, false);
        responsablesPrimeEtRtsAccess = pref.getBoolean(key_responsablesPrimeEtRtsAccess, false);
        responsablesPrimeEtRtsAjouter = pref.getBoolean(key_responsablesPrimeEtRtsAjouter, false);
        responsablesPrimeEtRtsModifier = pref.getBoolean(key_responsablesPrimeEtRtsModifier, false);
        responsablesPrimeEtRtsImprimer = pref.getBoolean(key_responsablesPrimeEtRtsImprimer, false);
        responsablesPrimeEtRtsSupprimer = pref.getBoolean(key_responsablesPrimeEtRtsSupprimer, false);
        enseignantGenererBonAccess = pref.getBoolean(key_enseignantGenererBonAccess, false);
        enseignantGenererBonAjouter = pref.getBoolean(key_enseignantGenererBonAjouter, false);
        enseignantGenererBonModifier = pref.getBoolean(key_enseignantGenererBonModifier, false);
        enseignantGenererBonSupprimer = pref.getBoolean(key_enseignantGenererBonSupprimer, false);
        enseignantGenererBonImprimer = pref.getBoolean(key_enseignantGenererBonImprimer, false);
        enseignantRemboursementCreditAccess = pref.getBoolean(key_enseignantRemboursementCreditAccess, false);
        enseignantRemboursementCreditAjouter = pref.getBoolean(key_enseignantRemboursementCreditAjouter, false);
        enseignantRemboursementCreditModifier = pref.getBoolean(key_enseignantRemboursementCreditModifier, false);
        enseignantRemboursementCreditSupprimer = pref.getBoolean(key_enseignantRemboursementCreditSupprimer, false);
        enseignantRemboursementCreditImprimer = pref.getBoolean(key_enseignantRemboursementCreditImprimer, false);
        responsablesGenererBonAccess = pref.getBoolean(key_responsablesGenererBonAccess, false);
        responsablesGenererBonAjouter = pref.getBoolean(key_responsablesGenererBonAjouter, false);
        responsablesGenererBonModifier = pref.getBoolean(key_responsablesGenererBonModifier, false);
        responsablesGenererBonImprimer = pref.getBoolean(key_responsablesGenererBonImprimer, false);
        responsablesGenererBonSupprimer = pref.getBoolean(key_responsablesGenererBonSupprimer, false);
        responsablesRemboursementCreditAccess = pref.getBoolean(key_responsablesRemboursementCreditAccess, false);
        responsablesRemboursementCreditAjouter = pref.getBoolean(key_responsablesRemboursementCreditAjouter, false);
        responsablesRemboursementCreditModifier = pref.getBoolean(key_responsablesRemboursementCreditModifier, false);
        responsablesRemboursementCreditImprimer = pref.getBoolean(key_responsablesRemboursementCreditImprimer, false);
        responsablesRemboursementCreditSupprimer = pref.getBoolean(key_responsablesRemboursementCreditSupprimer, false);
        comptabiliteAccess = pref.getBoolean(key_comptabiliteAccess, false);
        comptabiliteAjouter = pref.getBoolean(key_comptabiliteAjouter, false);
        comptabiliteModifier = pref.getBoolean(key_comptabiliteModifier, false);
        comptabiliteImprimer = pref.getBoolean(key_comptabiliteImprimer, false);
        comptabiliteSupprimer = pref.getBoolean(key_comptabiliteSupprimer, false);
        notesAccess = pref.getBoolean(key_notesAccess, false);
        notesAjouter = pref.getBoolean(key_notesAjouter, false);
        notesModifier = pref.getBoolean(key_notesModifier, false);
        notesImprimer = pref.getBoolean(key_notesImprimer, false);
        notesSupprimer = pref.getBoolean(key_notesSupprimer, false);
        // Attendance flags read here can be true only through authorisations, because setDroit
        // never sets them from a level list.
        controlePresenceElevesAccess = pref.getBoolean(key_controlePresenceElevesAccess, false);
        controlePresenceElevesAjouter = pref.getBoolean(key_controlePresenceElevesAjouter, false);
        controlePresenceElevesModifier = pref.getBoolean(key_controlePresenceElevesModifier, false);
        controlePresenceElevesSupprimer = pref.getBoolean(key_controlePresenceElevesSupprimer, false);
        controlePresenceElevesImprimer = pref.getBoolean(key_controlePresenceElevesImprimer, false);
        controlePresenceEnseignantsAccess = pref.getBoolean(key_controlePresenceEnseignantsAccess, false);
        controlePresenceEnseignantsAjouter = pref.getBoolean(key_controlePresenceEnseignantsAjouter, false);
        controlePresenceEnseignantsModifier = pref.getBoolean(key_controlePresenceEnseignantsModifier, false);
        controlePresenceEnseignantsSupprimer = pref.getBoolean(key_controlePresenceEnseignantsSupprimer, false);
        controlePresenceEnseignantsImprimer = pref.getBoolean(key_controlePresenceEnseignantsImprimer, false);
        controlePresenceResponsablesAccess = pref.getBoolean(key_controlePresenceResponsablesAccess, false);
        controlePresenceResponsablesAjouter = pref.getBoolean(key_controlePresenceResponsablesAjouter, false);
        controlePresenceResponsablesModifier = pref.getBoolean(key_controlePresenceResponsablesModifier, false);
        controlePresenceResponsablesSupprimer = pref.getBoolean(key_controlePresenceResponsablesSupprimer, false);
        controlePresenceResponsablesImprimer = pref.getBoolean(key_controlePresenceResponsablesImprimer, false);
    }

}
