/*
 * Shows the details of one equipment item passed in through the launching intent. onCreate reads
 * the item fields and the school context from the extras, runs the session checks, and, when the
 * session manager's IS_LOGGEDING flag is false, loads the stored user and sets rights for the
 * school. It then loads a circular header image from a server path built from the item id, and
 * GetContent turns the item fields into four label/value rows shown through DessertAdapter. The
 * app bar's collapse state is tracked to rebuild the options menu, and menu and navigation choices
 * go to AppController together with the school context.
 */
package com.telratro.gsandregbilimou.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.adapter.DessertAdapter;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.AppController;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;
import com.telratro.gsandregbilimou.model.Dessert;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Materiel details
 */
public class MaterielActivity extends AppCompatActivity
        implements
        NavigationView.OnNavigationItemSelectedListener,
        DessertAdapter.ItemListener {
    /**
     * These fields are static, so they are shared by every instance of this activity and outlive
     * it; if a later intent lacks one of the school keys, the value from the earlier launch is
     * kept.
     */
    private static ArrayList arrayElement = new ArrayList();
    private static String idEcole = "";
    private static String labelEcole = "";
    private static String typeApprenant = "";
    private static String labelQuartier = "";
    private SQLiteHandler db;
    private boolean appBarExpanded = true;
    private SessionManager2 sessionManager2;
    private Menu collapsedMenu;
    private RecyclerView recyclerView;
    private CollapsingToolbarLayout collapsingToolbar;
    Activity activity_this;
    Context context_this;
    /**
     * Per-instance item values that stay empty, or 0 for quantite, when the matching extra is
     * absent.
     */
    String idMateriel ="";
    String labelMateriel="";
    int quantite =0;
    String etat ="";
    String description ="";
    String userId ="";
    String userName = "";
    String userSurname = "";
    String userEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_animate_toolbar);
        Toolbar toolbar = findViewById(R.id.anim_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        ImageView headerImage = findViewById(R.id.header);
        collapsingToolbar =  findViewById(R.id.collapsing_toolbar);
        recyclerView = findViewById(R.id.scrollableview);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        FloatingActionButton sendMessageButton = findViewById(R.id.sendMessageButton);
        sendMessageButton.hide();

        // Each field is written only when its key is present, so a missing key leaves the default
        // or, for the static school fields, the earlier value.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("idMateriel")) {idMateriel = b.getString("idMateriel", "");}
            if (b.containsKey("labelMateriel")) {labelMateriel = b.getString("labelMateriel", "");}
            if (b.containsKey("quantite")) {quantite = b.getInt("quantite", 0);}
            if (b.containsKey("etat")) {etat = b.getString("etat", "");}
            if (b.containsKey("description")) {description = b.getString("description", "");}
            if (b.containsKey("idEcole")) {idEcole = b.getString("idEcole", "");}
            if (b.containsKey("labelEcole")) {labelEcole = b.getString("labelEcole", "");}
            if (b.containsKey("typeApprenant")) {typeApprenant = b.getString("typeApprenant", "");}
            if (b.containsKey("labelQuartier")) {labelQuartier = b.getString("labelQuartier", "");}
        }
        sessionManager2 = new SessionManager2(getApplicationContext());
        sessionManager2.checkLoggedIn();

        context_this = this;
        activity_this = this;

        if(!sessionManager2.IS_LOGGEDING) {
            // db is created only in this branch and stays null otherwise; a key missing from the
            // returned map yields null for that user field.
            db = new SQLiteHandler(getApplicationContext());
            // Fetching user details from sqlite
            HashMap<String, String> user = db.getUserDetails();
            userName = user.get("Nom");
            userSurname = user.get("Prenom");
            userEmail = user.get("E_Mail");
            userId = user.get("id");
            /*
             * DROIT / LES AUTORISATIONS
             */
            sessionManager2.setDroit(context_this, userEmail, userId, ""+idEcole, "", "");
            sessionManager2.checkDroit();
        }

        // For example, idMateriel "12" gives ROOT_LINK +
        // "/salleClasseStock/salleClasseStock_12.png"; with no id the name ends in
        // "salleClasseStock_.png".
        String imagePath=AppConfig.ROOT_LINK+"/salleClasseStock/salleClasseStock_"+idMateriel+".png";
        // The header drawable is shown while loading, a half-size thumbnail loads first, and the
        // result cross-fades in.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity_this).load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.5f)
                .placeholder(R.drawable.header);
        //For showing circular image
        requestBuilder
                .transform(new FitCenter(), new CircleTransform())
                .diskCacheStrategy( DiskCacheStrategy.ALL).into(headerImage);

        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collapsingToolbar.setTitle(labelMateriel);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // The layout manager is attached before GetContent sets the adapter, so the rows can be
        // laid out as soon as they exist.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lmanager);
        GetContent();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //show menu when sliding toolbar, only when the state changes: each menu update lays
                // the bar out again, which calls this listener again
                boolean expanded = Math.abs(verticalOffset) <= 200;
                // With verticalOffset -150 the absolute value 150 is at most 200, so expanded is
                // true; at -250 it is false, and the menu is invalidated only once per crossing.
                if (expanded != appBarExpanded) {
                    appBarExpanded = expanded;
                    invalidateOptionsMenu();
                }
            }
        });
    }
    /**
     * Builds the rows synchronously from the intent values with no network call, so the progress
     * bar is hidden straight away.
     */
    private void GetContent() {
        // A fresh list replaces the shared static one, so repeated calls never pile up rows.
        arrayElement = new ArrayList();
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        // Each row carries the item id, a French label and the value as text; ""+quantite turns
        // the int into a string, e.g. 3 becomes "3".
        Dessert item = new Dessert(""+idMateriel, "Désignation", "", ""+labelMateriel, "", "", "", "", 0);
        arrayElement.add(item);
        item = new Dessert(""+idMateriel, "Quantité", "", ""+quantite, "", "", "", "", 0);
        arrayElement.add(item);
        item = new Dessert(""+idMateriel, "Etat", "", ""+etat, "", "", "", "", 0);
        arrayElement.add(item);
        item = new Dessert(""+idMateriel, "Description", "", ""+description, "", "", "", "", 0);
        arrayElement.add(item);

        showContent();
    }
    /**
     * A new adapter is built on each call, with this activity as its item listener, so taps land
     * in the empty onItemClick and do nothing.
     */
    void showContent() {
        DessertAdapter dessertAdapter = new DessertAdapter(this, arrayElement, this);
        recyclerView.setAdapter(dessertAdapter);
    }
    @Override
    public void onItemClick(Dessert item) {

    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (collapsedMenu != null && appBarExpanded) {
            // not collapsed
            collapsedMenu.size();
        }
        return super.onPrepareOptionsMenu(collapsedMenu);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ecole, menu);
        // The inflated menu is kept so onPrepareOptionsMenu can refer to it after later
        // invalidations.
        collapsedMenu = menu;
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The school context is passed as strings, followed by empty strings and the session
        // manager, and the default handling runs whatever AppController does.
        AppController.OptionsItem(this, context_this, item, ""+idEcole, ""+labelEcole, ""+typeApprenant, ""+labelQuartier, "", "", "",  "", "", "", "", "", "", "", sessionManager2);
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns true only when a ConnectivityManager is available and its active network reports
     * connected; no active network gives false.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        AppController.NavigationItem(this, context_this, item, ""+idEcole, ""+labelEcole, ""+labelQuartier, ""+typeApprenant, "", "", "",  "");
        // Returning false tells NavigationView not to show the chosen item as selected.
        return false;
    }
}
