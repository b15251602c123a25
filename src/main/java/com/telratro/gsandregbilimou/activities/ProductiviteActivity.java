/*
 * Shows the planning layout under a fixed toolbar title; nothing else is loaded or wired.
 */
package com.telratro.gsandregbilimou.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telratro.gsandregbilimou.R;

/**
 * Planification des travaux d'une école: un calendrier.
 */
public class ProductiviteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productivite);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Planification des travaux");
        setSupportActionBar(toolbar);
    }
}
