/*
 * Carries one notification's editor names, read flag, subject, edit date and profile image source,
 * set by the constructor in argument order.
 */
package com.telratro.gsandregbilimou.model;

/**
 * Une notification; MESSAGE_LU vaut "oui" une fois lue.
 */
public class ListNotificationModel {
    public String NOM_EDITEUR;
    public String PRENOM_EDITEUR;
    /**
     * Public and not final, so the read flag can be changed after construction without a new
     * object.
     */
    public String MESSAGE_LU;
    public String OBJET_MESSAGE;
    public String DATE_EDITION;
    public String SRC_IMG_PROFIL_EDITEUR;

    public ListNotificationModel(String NOM_EDITEUR, String PRENOM_EDITEUR, String MESSAGE_LU, String OBJET_MESSAGE,
                                 String DATE_EDITION, String SRC_IMG_PROFIL_EDITEUR) {
        this.NOM_EDITEUR = NOM_EDITEUR;
        this.PRENOM_EDITEUR = PRENOM_EDITEUR;
        this.MESSAGE_LU = MESSAGE_LU;
        this.OBJET_MESSAGE = OBJET_MESSAGE;
        this.DATE_EDITION = DATE_EDITION;
        this.SRC_IMG_PROFIL_EDITEUR = SRC_IMG_PROFIL_EDITEUR;
    }
}
