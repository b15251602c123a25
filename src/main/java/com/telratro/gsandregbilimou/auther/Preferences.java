/*
 * Holds constant lookup tables: a score label, five level names paired with five integers, and six
 * color strings used as course colors.
 */
package com.telratro.gsandregbilimou.auther;

public class Preferences {
    public static final String SCORE_NAME = "CyberPower";
    public static final String [] LEVELS = { "Beginner" , "Amateur", "Expert", "Professional", "Master"};
    public static final int [] BOUNDARIES = { 0, 100, 250, 450, 700};

    public static final String [] CoursesColors = {
            "#00a4d6",
            "#d70661",
            "#ff9226",
            "#33bf00",
            "#b300ff",
            "#0fd492"
    };

}
