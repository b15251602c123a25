/*
 * Crops a bitmap for Glide to the centered square of its shorter side and paints that square as a
 * circle on an ARGB_8888 bitmap. It also turns a numeric mark and a school level into a map of
 * display strings. Glide calls transform, which passes straight to circleCrop, and the pool
 * supplies the output bitmap when it can. appreciation shares no state with the drawing code and
 * reads only AppConfig.ROOT_LINK to build an image URL.
 */
package com.telratro.gsandregbilimou.auther;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.HashMap;

public class CircleTransform extends BitmapTransformation {
    /**
     * Writes nothing into the digest, so this transformation adds no bytes of its own to the
     * disk-cache key Glide computes.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Centers the square: a 400x300 source gives size 300, x 50 and y 0; with an odd
        // difference such as 401x300, integer division also gives x 50 and the last column is
        // dropped.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // ARGB_8888 keeps an alpha channel so pixels outside the circle can stay transparent; a
        // fresh bitmap is allocated only when the pool hands back null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The square and the result have the same size, so the shader lays source pixels one to
        // one onto the result.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A radius of half the side centers the circle and makes it touch all four edges, e.g.
        // size 300 gives radius 150 at (150, 150).
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    public String getId() {
        return getClass().getName();
    }

    /**
     * Only the Maternelle level, matched ignoring case, gets a letter grade and an emoticon image;
     * every other level gets just the text observation. A null niveauScolaire throws on the first
     * comparison.
     */
    public static HashMap<String, String> appreciation(float note, String niveauScolaire) {
        // l'initialisation du Tableau associatif
        HashMap<String, String> map = new HashMap<>();
        map.put("error", "true");
        map.put("error_msg", "");
        String observation = "";
        String emot = "";
        String labelNoteLettre = "";
        String Signe = "";

        String bg_color = "";
        if (niveauScolaire.equalsIgnoreCase("Maternelle")) {
            if ((note == 0)) {
                observation = "Echec";
                labelNoteLettre = "F";
                emot = "maternelle_emoticone_note_0.jpg";
            } else if ((note < 3)) {
                observation = "Echec";
                labelNoteLettre = "F";
                emot = "maternelle_emoticone_note_2.jpg";
            } else if ((note < 4)) {
                observation = "Faible";
                labelNoteLettre = "E";
                emot = "maternelle_emoticone_note_3.jpg";
            } else if ((note < 5)) {
                observation = "Faible";
                labelNoteLettre = "E";
                emot = "maternelle_emoticone_note_4.jpg";
            } else if ((note < 6)) {
                observation = "Passable";
                labelNoteLettre = "D";
                emot = "maternelle_emoticone_note_5.jpg";
            } else if ((note < 7)) {
                observation = "Assez bien";
                labelNoteLettre = "C";
                emot = "maternelle_emoticone_note_7.jpg";
            } else if ((note < 8)) {
                observation = "Bien";
                labelNoteLettre = "C+";
                emot = "maternelle_emoticone_note_7.jpg";
            } else if ((note < 8.5)) {
                observation = "Très bien";
                labelNoteLettre = "B";
                emot = "maternelle_emoticone_note_8.jpg";
            } else {
                emot = "maternelle_emoticone_note_10.jpg";
                observation = "Excellent";
                labelNoteLettre = "A+";

                // Marks of 8.5 and up all read Excellent but split their letter: 8.7 gives B+, 9.2
                // gives A, 9.6 gives A+.
                if ((note < 9)) {
                    labelNoteLettre = "B+";
                } else if (note < 9.5) {
                    labelNoteLettre = "A";
                } else {
                    labelNoteLettre = "A+";
                }
            }
        } else {
            if (note == 0) {
                observation = "Echec";
            } else if (note < 3) {
                observation = "Echec";
            } else if (note < 4) {
                observation = "Faible";
            } else if (note < 5) {
                observation = "Faible";
            } else if (note < 6) {
                observation = "Passable";
            } else if (note < 7) {
                observation = "Assez bien";
            } else if (note < 8) {
                observation = "Bien";
            } else if (note < 8.5) {
                observation = "Très bien";
            } else {
                observation = "Excellent";
            }
        }

        if (!labelNoteLettre.equalsIgnoreCase("")) {
            Signe = " => " + labelNoteLettre;
        }

        if (!emot.equalsIgnoreCase("")) {
            emot = AppConfig.ROOT_LINK + "/note_evaluation/" + emot;
            emot = "<img src=\"" + emot + "\" width=\"30\" height=\"30\"/><br>";
        }
        // la couleur de fond se calcule sur la note arrondie à deux décimales
        note = (float) (Math.round(note * 100.0) / 100.0);
        // Rounding happens first, so 4.996 becomes 5.0 and takes the exact-5 color, while 4.994
        // becomes 4.99 and stays in the below-5 band; the grade branches above used the unrounded
        // mark.
        if (note == 0) {
            bg_color = "#FFFFFF";
        } else if (note < 5) {
            bg_color = "#FABED9";
        } else if (note == 5) {
            bg_color = "#F5FABE";
        } else {
            bg_color = "#B2F7E2";
        }

        observation = emot + observation;
        map.put("observation", observation);
        map.put("texte_note", Signe);
        map.put("bgColor", bg_color);

        return map;
    }

}
