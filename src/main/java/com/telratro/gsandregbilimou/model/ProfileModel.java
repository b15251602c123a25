/*
 * Immutable profile record whose five values are set once by the constructor and read through one
 * getter each.
 */
package com.telratro.gsandregbilimou.model;

/**
 * Un profil: photo (adresse), image par défaut (ressource), nom et couleur du trait ("#RRGGBB").
 */
public class ProfileModel {
    private final String photo;
    /**
     * Kept as an int next to the photo string, so a profile carries both a photo and a fallback
     * image.
     */
    private final int defaultImgId;
    private final String firstName;
    private final String lastName;
    /**
     * Kept as a raw string; nothing here parses or checks the color, so a malformed value passes
     * through unchanged.
     */
    private final String bottomColor;

    public ProfileModel(String photo, int defaultImgId, String firstName, String lastName, String bottomColor) {
        this.photo = photo;
        this.defaultImgId = defaultImgId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bottomColor = bottomColor;
    }

    public String getPhoto() {
        return photo;
    }

    public int getDefaultImgId() {
        return defaultImgId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBottomColor() {
        return bottomColor;
    }
}
