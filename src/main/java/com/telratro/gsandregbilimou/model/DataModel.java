/*
 * Bundles one multi-level list entry: the source row, labels and ids for three levels, image
 * references, a color string and six display flags, each copied by the constructor into the public
 * field of the same name. Every field is a String, String[][], int or boolean, so default Java
 * serialization covers all of them.
 */
package com.telratro.gsandregbilimou.model;

import java.io.Serializable;

/**
 * Un élément de liste sur plusieurs niveaux. TBL_STRING porte les colonnes de la ligne d'origine.
 */
public class DataModel implements Serializable {
    /**
     * Stored by reference: the constructor does not copy the array, so later changes by the caller
     * show through here.
     */
    public String[][] TBL_STRING;
    public String LABEL_ITEM_LEVL_1;
    public String LABEL_ITEM_LEVL_2;
    public String ID_ITEM_LEVL_2;
    public String IMAGE_SRC_ITEM_LEVL_3;
    public String LABEL_ITEM_LEVL_3;
    public String ID_ITEM_LEVL_3;
    public int IMAGE_SRC_ITEM;
    public String COLOR_ITEM;
    /**
     * The six flags are public and not final, so they can be changed in place after construction.
     */
    public boolean IS_CHERCHEABLE;
    public boolean IS_SELECTED;
    public boolean IS_VISIBLE;
    public boolean IS_ENABLED;
    public boolean IS_EXPANDED;
    public boolean IS_FAVORIT;

    public DataModel(String[][] TBL_STRING, String LABEL_ITEM_LEVL_1, String LABEL_ITEM_LEVL_2, String ID_ITEM_LEVL_2,
                     String IMAGE_SRC_ITEM_LEVL_3, String LABEL_ITEM_LEVL_3, String ID_ITEM_LEVL_3,
                     int IMAGE_SRC_ITEM, String COLOR_ITEM,
                     boolean IS_CHERCHEABLE, boolean IS_SELECTED, boolean IS_VISIBLE,
                     boolean IS_ENABLED, boolean IS_EXPANDED, boolean IS_FAVORIT) {
        this.TBL_STRING = TBL_STRING;
        this.LABEL_ITEM_LEVL_1 = LABEL_ITEM_LEVL_1;
        this.LABEL_ITEM_LEVL_2 = LABEL_ITEM_LEVL_2;
        this.ID_ITEM_LEVL_2 = ID_ITEM_LEVL_2;
        this.IMAGE_SRC_ITEM_LEVL_3 = IMAGE_SRC_ITEM_LEVL_3;
        this.LABEL_ITEM_LEVL_3 = LABEL_ITEM_LEVL_3;
        this.ID_ITEM_LEVL_3 = ID_ITEM_LEVL_3;
        this.IMAGE_SRC_ITEM = IMAGE_SRC_ITEM;
        this.COLOR_ITEM = COLOR_ITEM;
        this.IS_CHERCHEABLE = IS_CHERCHEABLE;
        this.IS_SELECTED = IS_SELECTED;
        this.IS_VISIBLE = IS_VISIBLE;
        this.IS_ENABLED = IS_ENABLED;
        this.IS_EXPANDED = IS_EXPANDED;
        this.IS_FAVORIT = IS_FAVORIT;
    }
}
