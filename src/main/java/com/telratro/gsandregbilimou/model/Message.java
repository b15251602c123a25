/*
 * Immutable record of one chat message: its text, edit date, the sender's profile image source,
 * the sender's email and the reading user's email, all set once in the constructor and exposed
 * through getters.
 */
package com.telratro.gsandregbilimou.model;

/**
 * Un message d'une discussion; userEmail est l'adresse de l'utilisateur qui lit.
 */
public class Message {
    private final String message;
    private final String dateEdition;
    private final String srcImgProfilEditeur;
    /**
     * Both emails are kept side by side so a caller can compare them; the class itself does no
     * comparison.
     */
    private final String senderEmail;
    private final String userEmail;

    public Message(String message, String dateEdition, String srcImgProfilEditeur, String senderEmail, String userEmail) {
        this.message = message;
        this.dateEdition = dateEdition;
        this.srcImgProfilEditeur = srcImgProfilEditeur;
        this.senderEmail = senderEmail;
        this.userEmail = userEmail;
    }

    public String getMessage() {
        return message;
    }

    public String getDateEdition() {
        return dateEdition;
    }

    public String getSrcImgProfilEditeur() {
        return srcImgProfilEditeur;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
