/*
 * Immutable label and value of one detail line; the constructor keeps the label and value
 * arguments, and each is read back through its getter.
 */
package com.telratro.gsandregbilimou.model;

/**
 * Une ligne de détail: un libellé et sa valeur.
 */
public class Dessert {
    private final String label;
    private final String value;

    public Dessert(String id, String label, String description, String value, String image, String idParent,
                   String type, String color, float note) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
