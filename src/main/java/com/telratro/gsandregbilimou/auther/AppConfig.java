package com.telratro.gsandregbilimou.auther;

/**
 * Réglages de l'application: adresses du serveur, écoles et noms des colonnes des tables.
 * Colonne 0: identifiant local; colonne 1: identifiant en ligne.
 */
public class AppConfig {

    // Le serveur de l'école: ici le serveur de remplacement de stubs/, sur cette machine
    public static final String ROOT_LINK = "http://localhost:8765";

    public static final String URL_LOGIN = ROOT_LINK + "/login";
    public static final String URL_REGISTER = ROOT_LINK + "/register";
    public static final String URL_ADD_DATA = ROOT_LINK + "/add_data";
    public static final String SAV_IMG_PROFIL_URL = ROOT_LINK + "/sav_img_profil";

    // [0]: l'école de l'application, l'école de démonstration de Constantes.tbl_rowValue_ecole_default
    public static final String[] arrayIdEcole = {Constantes.tbl_rowValue_ecole_default[1]};
    // écoles aux écrans en anglais
    public static final String[] arrayEnglishEcoleId = Constantes.ENGLISH_SCOOL;

    private static final String ID_LOCAL = "INT(11) UNSIGNED AUTO_INCREMENT PRIMARY KEY,";
    private static final String ENTIER = "INT(11) NOT NULL,";
    private static final String TEXTE = "VARCHAR(255) NOT NULL,";
    private static final String DATE_HEURE = "DATETIME NOT NULL,";

    // t_directeur: les responsables d'une école
    public static final String[] ADMINISTRATION_TABLE_ROW = {"idDirecteurOffLine", "idDirecteur", "E_Mail", "idEcole",
            "responsabilite", "Sexe", "Prenom", "Nom", "dateNaissance", "lieuNaissance", "adresse", "typePiece",
            "numeroPiece", "dateDebutFonction", "salaireBase", "statut", "Telephone"};

    // t_ecole_autorisation: un droit donné à une responsabilité dans une école
    public static final String[] TABLE_ROW_ECOLE_AUTORISATION = {"idAutorisationOffLine", "idAutorisation", "idEcole",
            "idAction", "responsabilite", "dateAutorisation", "typeAutorisation"};

    // t_ecole_action: les actions sur lesquelles un droit peut être donné
    public static final String[] TABLE_ROW_ECOLE_ACTION = {"idActionOffLine", "id", "labelAction", "idEcole", "typeTable"};
    public static final String[] TABLE_ROW_TYPE_ECOLE_ACTION = {ID_LOCAL, ENTIER, TEXTE, ENTIER, TEXTE};

    // mazoughou_qcm_membre: les membres inscrits
    public static final String[] TELRATRO_MEMBER_TABLE_ROW = {"idMembreOffLine", "id", "E_Mail", "Telephone", "Prenom",
            "Nom", "Sexe", "emailSecour", "Date_Inscription", "encrypted_password"};
    public static final String[] TELRATRO_MEMBER_TABLE_ROW_TYPE = {ID_LOCAL, ENTIER, TEXTE, TEXTE, TEXTE,
            TEXTE, TEXTE, TEXTE, DATE_HEURE, TEXTE};
}
