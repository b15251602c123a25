/*
 * Renders the HTML passed in the contenuItem extra inside a WebView, titled with the
 * labelParentItemLevel1 extra.
 */
package com.telratro.gsandregbilimou.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telratro.gsandregbilimou.R;

/**
 * Montre la page HTML de l'extra "contenuItem", sous le titre "labelParentItemLevel1".
 */
public class WebDataView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_data_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("labelParentItemLevel1"));
        setSupportActionBar(toolbar);

        WebView webView = findViewById(R.id.webView);
        // Prefixing "" makes a missing extra display the literal text "null" rather than passing
        // null.
        webView.loadDataWithBaseURL(null, "" + getIntent().getStringExtra("contenuItem"), "text/html", "UTF-8", null);
    }
}
