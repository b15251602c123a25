/*
 * Holds app-wide constants. These are color and view-id resource tables read by position, label
 * strings, lookup maps from column-type definitions to input types, and two helpers that return
 * school-month name arrays. Most string arrays and every map are public, static and not final, so
 * they are shared mutable state that any caller can change or replace. Even the final arrays keep
 * writable contents. Several arrays store each entry as a label, then "_id_", then a number, so
 * the label and the number travel in one string.
 */
package com.telratro.gsandregbilimou.auther;

import android.text.InputType;

import com.telratro.gsandregbilimou.R;

import java.util.HashMap;

/**
 * Ensemble des Constantes de l'application
 */

public class Constantes {

    public static final int MY_CAMERA_PERMISSION_CODE = 100;
    public static final int CAMERA_REQUEST = 1888;
    /**
     * Eight entries where the last four repeat the first four, so indexes i and i + 4 pick the
     * same color resource.
     */
    public static final int[] itemColorArray = {R.color.amber_50, R.color.cyan_50, R.color.purple_50,
            R.color.grey, R.color.amber_50, R.color.cyan_50, R.color.purple_50, R.color.grey};

    public static final int[] COLOR_OF_TRANSFERT_STATE = {R.color.Azurin, R.color.Cuisse_de_nymphe, R.color.Blanc_crème, R.color.md_green_100};
    //liste des couleurs des Items Badge
    public static final int[] COLOR_ITEM = {R.color.btn_login, R.color.primary_500, R.color.accent_500, R.color.purple, R.color.Givre, R.color.cyan, R.color.green, R.color.lime, R.color.yellow,
            R.color.orange, R.color.brown, R.color.black_overlay, R.color.accent_black, R.color.course5, R.color.Azur,
            R.color.Bleu_acier, R.color.Lavande, R.color.Pastel, R.color.deep_purple, R.color.teal,
            R.color.bleu, R.color.aigue_marine, R.color.Azur, R.color.Azur_2,
            R.color.Azur_clair, R.color.Azurin, R.color.Bleu_ardoise, R.color.bleu_céleste, R.color.bleu_charron, R.color.bleu_minéral, R.color.Blanc_crème,
            R.color.Cuisse_de_nymphe, R.color.lime, R.color.yellow, R.color.deep_orange, R.color.pblProgressBarShadeDeepOrange200,
            R.color.btn_login, R.color.primary_500, R.color.accent_500, R.color.purple, R.color.Givre, R.color.cyan, R.color.green, R.color.lime, R.color.yellow,
            R.color.orange, R.color.brown, R.color.black_overlay, R.color.accent_black, R.color.course5, R.color.Azur,
            R.color.Bleu_acier, R.color.Lavande, R.color.Pastel, R.color.deep_purple, R.color.teal};

    /**
     * Sixty view ids in order, so index i holds R.id.rep_i for i from 0 to 59 and an index of 60
     * or more throws ArrayIndexOutOfBoundsException. ID_ITME_1, ID_ITME_2 and ID_ITME_3 follow the
     * same layout for item_1_i, item_2_i and item_3_i, so all four arrays can be walked with one
     * shared index.
     */
    public static final int[] ID_REP = {
            R.id.rep_0, R.id.rep_1, R.id.rep_2, R.id.rep_3, R.id.rep_4, R.id.rep_5, R.id.rep_6, R.id.rep_7, R.id.rep_8, R.id.rep_9,
            R.id.rep_10, R.id.rep_11, R.id.rep_12, R.id.rep_13, R.id.rep_14, R.id.rep_15, R.id.rep_16, R.id.rep_17, R.id.rep_18, R.id.rep_19,
            R.id.rep_20, R.id.rep_21, R.id.rep_22, R.id.rep_23, R.id.rep_24, R.id.rep_25, R.id.rep_26, R.id.rep_27, R.id.rep_28, R.id.rep_29,
            R.id.rep_30, R.id.rep_31, R.id.rep_32, R.id.rep_33, R.id.rep_34, R.id.rep_35, R.id.rep_36, R.id.rep_37, R.id.rep_38, R.id.rep_39,
            R.id.rep_40, R.id.rep_41, R.id.rep_42, R.id.rep_43, R.id.rep_44, R.id.rep_45, R.id.rep_46, R.id.rep_47, R.id.rep_48, R.id.rep_49,
            R.id.rep_50, R.id.rep_51, R.id.rep_52, R.id.rep_53, R.id.rep_54, R.id.rep_55, R.id.rep_56, R.id.rep_57, R.id.rep_58, R.id.rep_59

    };

    public static final int[] ID_ITME_1 = {
            R.id.item_1_0, R.id.item_1_1, R.id.item_1_2, R.id.item_1_3, R.id.item_1_4, R.id.item_1_5, R.id.item_1_6, R.id.item_1_7, R.id.item_1_8, R.id.item_1_9,
            R.id.item_1_10, R.id.item_1_11, R.id.item_1_12, R.id.item_1_13, R.id.item_1_14, R.id.item_1_15, R.id.item_1_16, R.id.item_1_17, R.id.item_1_18, R.id.item_1_19,
            R.id.item_1_20, R.id.item_1_21, R.id.item_1_22, R.id.item_1_23, R.id.item_1_24, R.id.item_1_25, R.id.item_1_26, R.id.item_1_27, R.id.item_1_28, R.id.item_1_29,
            R.id.item_1_30, R.id.item_1_31, R.id.item_1_32, R.id.item_1_33, R.id.item_1_34, R.id.item_1_35, R.id.item_1_36, R.id.item_1_37, R.id.item_1_38, R.id.item_1_39,
            R.id.item_1_40, R.id.item_1_41, R.id.item_1_42, R.id.item_1_43, R.id.item_1_44, R.id.item_1_45, R.id.item_1_46, R.id.item_1_47, R.id.item_1_48, R.id.item_1_49,
            R.id.item_1_50, R.id.item_1_51, R.id.item_1_52, R.id.item_1_53, R.id.item_1_54, R.id.item_1_55, R.id.item_1_56, R.id.item_1_57, R.id.item_1_58, R.id.item_1_59

    };

    public static final int[] ID_ITME_2 = {
            R.id.item_2_0, R.id.item_2_1, R.id.item_2_2, R.id.item_2_3, R.id.item_2_4, R.id.item_2_5, R.id.item_2_6, R.id.item_2_7, R.id.item_2_8, R.id.item_2_9,
            R.id.item_2_10, R.id.item_2_11, R.id.item_2_12, R.id.item_2_13, R.id.item_2_14, R.id.item_2_15, R.id.item_2_16, R.id.item_2_17, R.id.item_2_18, R.id.item_2_19,
            R.id.item_2_20, R.id.item_2_21, R.id.item_2_22, R.id.item_2_23, R.id.item_2_24, R.id.item_2_25, R.id.item_2_26, R.id.item_2_27, R.id.item_2_28, R.id.item_2_29,
            R.id.item_2_30, R.id.item_2_31, R.id.item_2_32, R.id.item_2_33, R.id.item_2_34, R.id.item_2_35, R.id.item_2_36, R.id.item_2_37, R.id.item_2_38, R.id.item_2_39,
            R.id.item_2_40, R.id.item_2_41, R.id.item_2_42, R.id.item_2_43, R.id.item_2_44, R.id.item_2_45, R.id.item_2_46, R.id.item_2_47, R.id.item_2_48, R.id.item_2_49,
            R.id.item_2_50, R.id.item_2_51, R.id.item_2_52, R.id.item_2_53, R.id.item_2_54, R.id.item_2_55, R.id.item_2_56, R.id.item_2_57, R.id.item_2_58, R.id.item_2_59

    };

    public static final int[] ID_ITME_3 = {
            R.id.item_3_0, R.id.item_3_1, R.id.item_3_2, R.id.item_3_3, R.id.item_3_4, R.id.item_3_5, R.id.item_3_6, R.id.item_3_7, R.id.item_3_8, R.id.item_3_9,
            R.id.item_3_10, R.id.item_3_11, R.id.item_3_12, R.id.item_3_13, R.id.item_3_14, R.id.item_3_15, R.id.item_3_16, R.id.item_3_17, R.id.item_3_18, R.id.item_3_19,
            R.id.item_3_20, R.id.item_3_21, R.id.item_3_22, R.id.item_3_23, R.id.item_3_24, R.id.item_3_25, R.id.item_3_26, R.id.item_3_27, R.id.item_3_28, R.id.item_3_29,
            R.id.item_3_30, R.id.item_3_31, R.id.item_3_32, R.id.item_3_33, R.id.item_3_34, R.id.item_3_35, R.id.item_3_36, R.id.item_3_37, R.id.item_3_38, R.id.item_3_39,
            R.id.item_3_40, R.id.item_3_41, R.id.item_3_42, R.id.item_3_43, R.id.item_3_44, R.id.item_3_45, R.id.item_3_46, R.id.item_3_47, R.id.item_3_48, R.id.item_3_49,
            R.id.item_3_50, R.id.item_3_51, R.id.item_3_52, R.id.item_3_53, R.id.item_3_54, R.id.item_3_55, R.id.item_3_56, R.id.item_3_57, R.id.item_3_58, R.id.item_3_59

    };

    public static String KEY_SCOLARITE = "Scolarité";
    /**
     * Holds the same text as typeEnonceeExos_annale, so a string comparison cannot tell the two
     * apart.
     */
    public static String KEY_PEDAGOGIE = "annale";
    public static String KEY_BADGE = "Badge";

    public static String typeEnonceeExos_annale = "annale";
    public static  String typeEnonceeExos_Exercice = "Exercice";
    public static  String typeEnonceeExos_Devoir = "Devoir";

    public static String sourceEnonceeExos_ecole = "Ecoles";
    public static  String sourceEnonceeExos_miseNiveau = "Mise à niveau";

    /**
     * MATERNELLE holds the same text that CircleTransform.appreciation tests ignoring case, and
     * COLLEGE's value also starts ARRAY_PROFIL_SECONDAIRE and appears in ARRAY_PROFIL_NOT_USED.
     */
    public static String MATERNELLE = "Maternelle";
    public static String PRIMAIRE = "Primaire";
    public static String COLLEGE = "Collège";
    /**
     * Lists each capitalisation of the series names as its own entry, fifteen in all, so a
     * case-sensitive equals or contains check matches each spelling without case folding.
     */
    public static String[] ARRAY_PROFIL_LYCEE = {"Séries Littéraires" , "Séries littéraires" ,
            "séries littéraires" , "Séries Scientifiques" ,
            "Séries scientifiques" , "séries scientifiques",
            "Série Littéraire", "Série littéraire", "série littéraire" ,
            "Série Scientifique" , "Série scientifique", "série scientifique" ,
            "Sciences Expérimentales", "Sciences Mathématiques" , "Sciences Sociales"};
    /**
     * Holds the same fifteen entries in the same order as ARRAY_PROFIL_LYCEE, preceded by
     * "Collège", so index i here is index i - 1 there.
     */
    public static String[] ARRAY_PROFIL_SECONDAIRE = {"Collège" , "Séries Littéraires" , "Séries littéraires" , "séries littéraires" ,
            "Séries Scientifiques" , "Séries scientifiques" , "séries scientifiques",
            "Série Littéraire", "Série littéraire", "série littéraire" ,
            "Série Scientifique" , "Série scientifique", "série scientifique" ,
            "Sciences Expérimentales", "Sciences Mathématiques" , "Sciences Sociales"};

    public static String[] ARRAY_PROFIL_NOT_USED = {"Garderie" , "Maternelle" , "Primaire" , "Primary", "Collège"};
    public static String ENSEIGNEMENT_PRE_UNIVERSITAIRE = "Enseignement pré-universitaire";
    public static String ENSEIGNEMENT_SUPERIEUR = "Enseignement supérieur";
    public static String ENSEIGNEMENT_TECHNIQUE_PROFESSIONNEL = "Enseignement technique et professionnel";

    /**
     * The last entry is the four-letter text "null", not a Java null reference, so a null value
     * does not equal any of these strings.
     */
    public static String[] INVALID_VALUES = {"" , " " , "0" , "null"};
    public static String COULEUR_GRIS_CLAIR = "#DAD8D9";
    public static String COULEUR_VERT_CLAIR = "#00C853";
    public static String COULEUR_VERT_CLAIR_2 =  "#26ae90";

    /**
     * Each level's array contains every entry of the level below it; levels 3 and 4 hold the same
     * four values, and level 5 adds one more.
     */
    public static String[] tbl_autorise_level1={"1"};
    public static String[] tbl_autorise_level2={"1", "193"};
    public static String[] tbl_autorise_level3={"1", "193", "1070", "5125"};
    public static String[] tbl_autorise_level4={"1", "193", "1070", "5125"};
    public static String[] tbl_autorise_level5={"1", "193", "1070", "5125", "1354"};
    public static String[] ARRAY_TYPE_AUTORISATION = {"Voir", "Ajouter", "Modifier" ,"Supprimer" , "Imprimer"};

    /**
     * With String.matches the whole pattern must match, so it is true only when the text contains
     * at least one listed character: "abc" fails, while "a_b" and "x-y" pass. Inside the class, ^
     * not in first place and - in last place are literal characters, and µ sits alongside the
     * ASCII punctuation.
     */
    public static final String STRING_REGEX_SPECIAL_CHAR = "(.*[_.()$&@!#,;*%µ?|+^=-].*)";
    /**
     * Built by double-brace initialisation, an anonymous HashMap subclass filled in its instance
     * initialiser. Keys are full course names that must match exactly, including case and the
     * colon-space in the laboratory entries, and a missing key makes get return null.
     */
    public static HashMap<String, String> LIST_LABEL_SHORT = new HashMap<String, String>()
    {
        {
            put("Instrumentation et Mesures Physiques","IMP" );
            put("Conception et Fabrication Mécanique", "CFM");
            put("Technologie des Equipements Biomédicaux", "TEB");
            put("Génie Informatique", "Génie Info");
            put("Technique de Laboratoire: Laboratoire de Chimie", "Labo Chimie");
            put("Technique de Laboratoire: Laboratoire de Biologie", "Labo Biologie");
        }
    };

    /**
     * Keys are column definitions including their trailing comma, so lookups must use the exact
     * text; DATETIME NOT NULL is stored with and without the comma so both forms resolve. Values
     * are HTML input type names.
     */
    public static HashMap<String, String> LIST_INPUT_TYPE = new HashMap<String, String>()
    {
        {
            put("INT(11) UNSIGNED AUTO_INCREMENT PRIMARY KEY,","number" );
            put("INT(11) NOT NULL,", "number");
            put("BIGINT(20) UNSIGNED AUTO_INCREMENT PRIMARY KEY,", "number");
            put("BIGINT(20) NOT NULL,", "number");
            put("DOUBLE NOT NULL,", "number");
            put("FLOAT NOT NULL,", "number");
            put("YEAR(4) NOT NULL,", "number");
            put("VARCHAR(255) NOT NULL,", "text");
            put("TEXT NOT NULL,", "text");
            put("LONGTEXT NOT NULL,", "text");
            put("DATE NOT NULL,", "date");
            put("DATETIME NOT NULL,", "datetime-local");
            put("DATETIME NOT NULL", "datetime-local");
            put("TIME NOT NULL,", "time");
        }
    };



    /**
     * Maps the same column definitions to Android InputType bit masks, combining a class with
     * flags by bitwise OR; e.g. DOUBLE NOT NULL gives TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL
     * so decimals can be typed. YEAR(4) NOT NULL, present in LIST_INPUT_TYPE, has no key here, so
     * get returns null for it and unboxing that into an int would throw.
     */
    public static HashMap<String, Integer> LIST_INPUT_TYPE_CLASS = new HashMap<String, Integer>()
    {
        {
            put("INT(11) UNSIGNED AUTO_INCREMENT PRIMARY KEY,", InputType.TYPE_CLASS_NUMBER );
            put("BIGINT(20) UNSIGNED AUTO_INCREMENT PRIMARY KEY,", InputType.TYPE_CLASS_NUMBER);
            put("INT(11) NOT NULL,", InputType.TYPE_CLASS_NUMBER);
            put("BIGINT(20) NOT NULL,", InputType.TYPE_CLASS_NUMBER);
            put("DOUBLE NOT NULL,", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            put("FLOAT NOT NULL,", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            put("VARCHAR(255) NOT NULL,", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            put("TEXT NOT NULL,", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            put("LONGTEXT NOT NULL,", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            put("DATE NOT NULL,", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
            put("DATETIME NOT NULL,", InputType.TYPE_CLASS_DATETIME);
            put("DATETIME NOT NULL", InputType.TYPE_CLASS_DATETIME);
            put("TIME NOT NULL,", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        }
    };
    public static String[] ENGLISH_SCOOL = {"526"};
    public static String LANG_ANGLAIS = "Anglais";
    public static String LANG_FRANCAIS = "Français";
    public static String NUMERATION = "Numérotation";
    public static String[] TBL_TYPE_INSCRIPTION = {"Demande"};
    /**
     * Each entry's suffix equals its own index, and the array runs parallel to
     * TBL_EXTENSION_DOSSIER: position 1 is "PDF_id_1" here and "pdf" there.
     */
    public static String[] TBL_FORMAT_DOSSIER = {"Word_id_0", "PDF_id_1", "Excel_id_2", "Pwer Point_id_3", "Image_id_4"};
    public static String[] TBL_EXTENSION_DOSSIER = {"docx", "pdf", "xls", "ppt", "png"};
    /**
     * Bare labels map to the extension at the matching position of TBL_EXTENSION_DOSSIER, e.g.
     * "Excel" gives "xls"; keys must match exactly, and an absent key yields null.
     */
    public static HashMap<String, String> HASHMAP_EXTENSION_DOSSIER = new HashMap<String, String>()
    {
        {
            put("Word_id_0","docx" );
            put("Word","docx" );
            put("PDF_id_0", "docx");
            put("PDF", "pdf");
            put("Excel_id_0", "docx");
            put("Excel", "xls");
            put("Pwer Point_id_0", "docx");
            put("Pwer Point", "ppt");
            put("Image_id_0", "docx");
            put("Image", "png");

        }
    };
    public static  String  [] TBL_TYPE_REQ = {"prepare"};

    public static String PLACE_API_BASE_URL = "https://maps.googleapis.com/maps/";

    //donnees par defaut d'une ecole
    public static String tbl_rowValue_ecole_default[] = {"0","125","Demo","106","Privée","Centre de formation","ficheRenseignement","presentation","mission","competence","admission","000000000001","000000000002","000000000003","contact@demo.example",
            "yahoo","info@demo.example","https://www.facebook.com/demo/","twiter","istagramme","Demo","Etudier Autrement","0.000000","0.000000","200",
            "https://www.youtube.com/embed/VIDEO_ID","1","nomQuartier","nomCommune","nomVille","nomPays","nomContinent", "linkPlayStore","emailParain","adresseEcole"
            ,"emailOperateur","dateEnrEcol"
    };
    //parametrage financier
    public static String[] STATUT_ETUDIANT = {"actif", "transféré", "suspendu", "licencié", "abandon"};// suspendu, licencié (bannir)
    /**
     * Twelve entries whose suffix equals their index, 0 to 11, so the number after "_id_" and the
     * array position agree.
     */
    public static final String[]  ARRAY_TYPE_PAYEMENT = {"Frais de scolarité_id_0","Inscription_id_1","Réinscription_id_2","Tranche 1_id_3","Tranche 2_id_4","Tranche 3_id_5",
            "Tranche 4_id_6","Tranche 5_id_7","Tranche 6_id_8","Tranche 7_id_9","Tranche 8_id_10","Tranche 9_id_11"};

    public static final String[] ARRAY_SOURCE_TRESORERIE = {"Caisse_id_0","Caisse_id_1","Banque_id_2","Compte Marchand Orange Money_id_3"};

    public static final String[] ARRAY_CIVILITE = {"Célibataire_id_0","Fiancé_id_1","Marié_id_2","Divorcé_id_3","Séparé_id_4","Veuf_id_5"};

    public static final String[] TBL_MODE_FORMATION = {"En classe_id_0","Internat_id_1","Semi internat_id_2","En ligne_id_3"};

    public static final String[] ARRAY_STATUT = {"Promu", "Redoublant"};

    public static final String[] ARRAY_CYCLE_DEBUT_ECOLE = {"Maternelle_id_0", "Primaire_id_1"};

    public static final String[] ARRAY_LISTE_GROUPE = {"Groupe 1" ,"Groupe 2", "Groupe 3","Groupe 4", "Groupe 5", "Groupe 6"};

    /**
     * The only entry carries suffix 1 while sitting at index 0, so here the suffix does not equal
     * the position as it does in the arrays above.
     */
    public static final String[] ARRAY_LISTE_PAYS = {"Guinéenne_id_1"};
    //liste des mois selon l'annee scolaire
    public static String[] moisScolaire(String anneScol){
        // Index 0 is an empty string so months count from 1: the default list runs from October at
        // 1 to June at 9, nine months in all.
        String[] moisFR = {"", "Octobre", "Novembre", "Décembre", "Janvier", "Février", "Mars", "Avril", "Mai", "Juin"};
        // Calling equals on the argument means a null year throws NullPointerException. The one
        // year string tested here moves the list two months later, from December at 1 to August at
        // 9, with the same length and the same empty slot 0.
        if (anneScol.equals("2020")) {
            moisFR = new String[]{"", "Décembre", "Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août"};
        }
        // A new array is built on each call, so a caller may change the result without affecting
        // later calls.
        return moisFR;
    }

    //liste des mois en anglais selon l'annee scolaire
    public static String[] moisScolaire_ang(String anneScol){
        // English counterpart of moisScolaire with the same index layout, so for any non-null year
        // both methods name the same month at index i, e.g. index 4 is Janvier and January in the
        // default list.
        String[] moisFR = {"", "October", "November", "December", "January", "February", "March", "April", "May", "June"};
        if (anneScol.equals("2020")) {
            moisFR = new String[]{"", "December", "January", "February", "March", "April", "May", "June", "July", "August"};
        }
        return moisFR;
    }

}
