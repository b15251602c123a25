/*
 * Shows one directeur's details and the school's action authorisations as two tabs, "Fonction" and
 * "Autorisation", in a ViewPager. onCreate checks the session, loads the logged-in user and reads
 * the directeur record named by the idDg extra from local storage. When online, it first sends
 * local rows to the server and stores what comes back. Then, in a fixed order,
 * showEvaluationOffLine builds the first tab and the action step builds the second. The second
 * step is getAutorisationActionOnLine, which ends in showAutorisationActionOffLine and attaches
 * the adapter. The static nested DummyFragment reaches activity state only through static fields
 * such as numTab, idEcole and tblRowValue_administration. A picked image can also be uploaded as
 * the user's profile picture.
 */
package com.telratro.gsandregbilimou.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.adapter.DessertAdapter_2;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.AppController;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.auther.Constantes;
import com.telratro.gsandregbilimou.auther.SavItemsController;
import com.telratro.gsandregbilimou.auther.VolleyMultipartRequest;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;
import com.telratro.gsandregbilimou.model.DataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for drawer item selections, which it hands to AppController.NavigationItem in
 * onNavigationItemSelected.
 */
public class AutoriseActionActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Context context_this;
    Activity activity_this;

    /**
     * Static so that onCreateOptionsMenu and onOptionsItemSelected use the session created in the
     * latest onCreate; its IS_LOGGEDING flag decides which menu is inflated.
     */
    private static SessionManager2 sessionManager2;
    /**
     * Filled from the local user details in onCreate. It stays "0" until then, and it is the id
     * sent with the profile image upload and used in the drawer picture URL.
     */
    private static String userId_this = "0";
    private String userTelephone_this="";
    private static String userEmail_this = "";
    private static String userName_this = "";
    private static String userSurname_this = "";

    /**
     * Created fresh by each uploadImage call just before the request is added, so both upload
     * listeners find it set when they stop it.
     */
    private RequestQueue rQueue;
    private DrawerLayout drawer;
    private ArrayList<HashMap<String, String>> arraylist;
    /**
     * Directeur id taken from the intent extras; with no extra it stays "0" and is still passed to
     * the local lookup.
     */
    private String idDg = "0";
    /**
     * Fixed to the first configured school. It picks the English or French layout and texts,
     * filters the action search, and is sent to ProductiviteActivity and the AppController menu
     * helpers.
     */
    private static String idEcole = AppConfig.arrayIdEcole[0];
    /**
     * Filled from the directeur record and possibly the member record in onCreate;
     * showEvaluationOffLine turns them into the rows of the Fonction tab.
     */
    private String emailDg = "", userDateSav_this = "", titre = "", idMember = "0", prenomNom = "";
    /**
     * Keeps this placeholder text only when no directeur record is found; otherwise it is
     * replaced, or blanked for users without phone rights.
     */
    private String telephone = "téléphone";
    TextView userNameSurnameView;
    TextView userEmailView;
    ImageView userImgProfilView;

    /**
     * Static because showEvaluationOffLine creates the adapter and the network callbacks complete
     * the work later by adding the second page and attaching it to viewPager.
     */
    private static ViewPagerAdapter adapter;
    private static ViewPager viewPager;
    private static DummyFragment dummyFragment;

    ImageView htab_header;

    /**
     * Local database file, table, column labels and types used to store and read the school action
     * rows; the same database name and version appear in getTelratroMemberOnLine.
     */
    private static final String dbName_ecole_action = "magoenetmz508.db";
    private static final String tblName_ecole_action = "t_ecole_action";
    private static final String[] tblRowLabel_ecole_action = AppConfig.TABLE_ROW_ECOLE_ACTION;
    private static final String[] tblRowType_ecole_action = AppConfig.TABLE_ROW_TYPE_ECOLE_ACTION;

    private static final int dbVersion_ecole_action = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context_this = this;
        activity_this = this;
        SQLiteHandler db = new SQLiteHandler(context_this);

        sessionManager2 = new SessionManager2(context_this);
        // checkLoggedIn sets IS_LOGGEDING, which is read right after and again in
        // onCreateOptionsMenu.
        sessionManager2.checkLoggedIn();
        if (!sessionManager2.IS_LOGGEDING) {
            // Not logged in: the login screen is opened and this activity finishes without a
            // layout, so none of the view setup below runs.
            startActivity(new Intent(context_this, LoginActivity.class));
            finish();
        } else {
            // The user map is keyed by column names; missing entries come back as null and go into
            // the static user fields as is.
            HashMap<String, String> user = db.getUserDetails();
            userName_this = user.get("Nom");
            userSurname_this = user.get("Prenom");
            userEmail_this = user.get("E_Mail");
            // The + "" makes a missing id the text "null" rather than a null reference.
            userId_this = user.get("id") + "";
            userTelephone_this = user.get("Telephone");
            userDateSav_this = user.get("Date_Inscription");

            // Rights are set for the fixed idEcole before checkDroit reads them, and
            // before the phone check below reads estUnResponsable.
            sessionManager2.setDroit(context_this, userEmail_this, userId_this, idEcole + "", "0", "");
            sessionManager2.checkDroit();

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // idDg is replaced only when the key exists, so extras without it still look up
                // directeur "0".
                if (extras.containsKey("idDg")) {
                    idDg = extras.getString("idDg", "0");
                }

                // The lookup returns a flat map: the row count as text under "nbrData", and each
                // value under its column label plus "_" plus the row index, so the first row uses
                // the suffix "_0".
                HashMap<String, String> itemDirecteur = AdministrationActivity.getAdministration_1(context_this, idDg + "", 1);
                int nbrDataDirecteur = Integer.parseInt(itemDirecteur.get("nbrData") + "");

                if (nbrDataDirecteur > 0) {
                    for (int i = 0; i < tblRowLabel_administration.length; i++) {
                        // Copies the first directeur row into the static array that DummyFragment
                        // later forwards to AutoriseActivity; a label missing from the map becomes
                        // the text "null" because of the concatenation.
                        tblRowValue_administration[i] = itemDirecteur.get(tblRowLabel_administration[i] + "_0") + "";
                    }

                    // Fixed column positions of AppConfig.ADMINISTRATION_TABLE_ROW: 2 gives
                    // emailDg, 4 the toolbar title, 6 and 7 the joined name, 16 the phone.
                    emailDg = tblRowValue_administration[2] + "";
                    titre = tblRowValue_administration[4] + "";
                    prenomNom = tblRowValue_administration[6] +" "+ tblRowValue_administration[7];
                    telephone = tblRowValue_administration[16] +"";

                    // Reset before the member lookup so that, with no matching member, the header
                    // picture URL uses "membre0".
                    idMember = "0";
                    // Finds the local member row by the directeur's email; when one exists its
                    // columns 1, 4 with 5, and 3 override idMember, the name and the phone taken
                    // from the directeur record.
                    HashMap<String, String> itemMembre = LoginActivity.getTelratroMemberOffLine(context_this, emailDg);
                    if (Integer.parseInt(itemMembre.get("nbrData") + "") > 0) {
                        idMember = itemMembre.get(AppConfig.TELRATRO_MEMBER_TABLE_ROW[1] + "_0");
                        prenomNom = itemMembre.get(AppConfig.TELRATRO_MEMBER_TABLE_ROW[4] + "_0")
                                + " " + itemMembre.get(AppConfig.TELRATRO_MEMBER_TABLE_ROW[5] + "_0");
                        telephone = itemMembre.get(AppConfig.TELRATRO_MEMBER_TABLE_ROW[3] + "_0");
                    }

                    // The phone is shown only to a responsable or when IS_TELRATRO_ADMIN[2] is set.
                    // Everyone else gets an empty string in the Fonction tab.
                    if((!sessionManager2.estUnResponsable)
                            && (!sessionManager2.IS_TELRATRO_ADMIN[2])){
                        telephone = "";
                    }

                }
            }

            // The same membership test in arrayEnglishEcoleId also picks the English or French
            // dialog and error texts throughout the activity.
            if (Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole)) {
                setContentView(R.layout.activity_tabs_header_ang);
            } else {
                setContentView(R.layout.activity_tabs_header_fr);
            }
            Toolbar toolbar = findViewById(R.id.htab_toolbar);

            viewPager = findViewById(R.id.htab_viewpager);
            drawer = findViewById(R.id.drawer_layout);
            Button addBottomButton = findViewById(R.id.addBottomButton);

            TabLayout htab_tabs = findViewById(R.id.htab_tabs);
            CollapsingToolbarLayout htab_collapse_toolbar = findViewById(R.id.htab_collapse_toolbar);
            htab_header = findViewById(R.id.htab_header);

            FloatingActionButton buttonAdd = findViewById(R.id.fab_tabs_header);
            buttonAdd.hide();
            buttonAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            addBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            addBottomButton.setVisibility(View.GONE);


            // Picture URL built from idMember; for example idMember "12" gives ROOT_LINK followed
            // by "/telratroMembre/membre12_262.png".
            String urlString = AppConfig.ROOT_LINK + "/telratroMembre/" + "membre" + idMember + "_262.png";
            // Glide shows the placeholder until the image loads, applies FitCenter then
            // CircleTransform, and caches with DiskCacheStrategy.ALL.
            Glide.with(activity_this).load(urlString)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.5f).placeholder(R.drawable.profile_icon_90)
                    .transform(new FitCenter(), new CircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(htab_header);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // titre is the directeur column 4 value, or "" when no record was found.
                getSupportActionBar().setTitle("" + titre);
            }
            // requireNonNull throws if no action bar was set, so setSupportActionBar must come
            // first.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

            // The toggle draws the drawer icon on the toolbar; syncState aligns it with the
            // drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    activity_this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            // Links tabs to the pages; the tab titles come from ViewPagerAdapter.getPageTitle once
            // the adapter is attached in showAutorisationActionOffLine.
            htab_tabs.setupWithViewPager(viewPager);
            htab_collapse_toolbar.setContentScrimColor(
                    ContextCompat.getColor(context_this, R.color.colorPrimaryDark));
            htab_collapse_toolbar.setStatusBarScrimColor(
                    ContextCompat.getColor(context_this, R.color.colorPrimary));
            htab_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // numTab holds the selected position: 0 is "Fonction" and 1 is "Autorisation",
                    // following the order in which addFrag is called. DummyFragment.onItemClick
                    // uses it to route clicks.
                    numTab = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            htab_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Online, the local member rows for the directeur's email are sent first and the tabs
            // follow in the callbacks. Offline, the tabs are built straight from local data.
            if (isInternetConnected()) {
                HashMap<String, String> membreItem = LoginActivity.getTelratroMemberOffLine(context_this, emailDg + "");
                getTelratroMemberOnLine(context_this, membreItem);
            } else {
                showEvaluationOffLine();
            }
        }
    }

    /**
     * Posts a request to URL_ADD_DATA that searches the member table by the directeur's email and
     * also asks the server to insert each local row from item. Returned rows are saved locally
     * with password columns masked. On success, parse error or network error it ends in
     * showEvaluationOffLine, so the tabs appear in every case.
     */
    private void getTelratroMemberOnLine(final Context context, HashMap<String, String> item) {
        final String tblName = "mazoughou_qcm_membre";
        final String[] tblRowLabel = AppConfig.TELRATRO_MEMBER_TABLE_ROW;
        final String[] tblRowType = AppConfig.TELRATRO_MEMBER_TABLE_ROW_TYPE;
        final String dbName = "magoenetmz508.db";
        final int dbVersion = 11;


        final HashMap<String, String> objectUser = item;

        // Modal and not cancelable; the response listener and the error listener each dismiss it
        // first.
        final ProgressDialog loading = ProgressDialog.show(context,
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Please wait ..." : "Patienter SVP...",
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Sending ..." : "Envoie en cours...", false, false);

        // This queue is created, cleared and stopped right away; the request itself goes through
        // AppController's queue below.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.getCache().clear();
        requestQueue.stop();

        // Tag used to cancel the request
        String tag_string_req = "req_login";

        StringRequest strReq = new StringRequest(
                Request.Method.POST, AppConfig.URL_ADD_DATA,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getString and getBoolean throw when a key is absent, which jumps to
                            // the outer catch, shows the message and still builds the tabs.
                            boolean error_get = jObj.getBoolean("error_get");
                            String error_msg_get = jObj.getString("error_msg_get");
                            String error_msg_add = jObj.getString("error_msg_add");
                            String reqString = jObj.getString("reqString");
                            String reqArray = jObj.getString("reqArray");

                            // When error_get is true, nothing is stored and no message is shown;
                            // the local data is displayed as it is.
                            if (!error_get) {
                                JSONArray item = jObj.getJSONArray("item");
                                for (int i = 0; i < item.length(); i++) {
                                    try {
                                        JSONObject obj = item.getJSONObject(i);

                                        String[] tblRowValue = new String[tblRowLabel.length];
                                        // Column 0 is not read from the server; it is stored as
                                        // "0", and the server fields are read from column 1 on.
                                        tblRowValue[0] = "0";
                                        for (int k = 1; k < tblRowLabel.length; k++) {
                                            tblRowValue[k] = obj.getString(tblRowLabel[k] + "");
                                            // The two password labels are overwritten with
                                            // "xxxxxx" before saving, so the local member copy
                                            // never holds the server's values for them.
                                            if ((tblRowLabel[k].equals("Mot_de_Passe")
                                                    || (tblRowLabel[k].equals("encrypted_password")))) {
                                                tblRowValue[k] = "xxxxxx";
                                            }
                                        }

                                        // Each server row is stored in the member table of
                                        // magoenetmz508.db version 11 with the "BySingleEntry"
                                        // mode.
                                        SavItemsController.importeItem_3(context,
                                                dbName, dbVersion, tblRowLabel, tblRowValue,
                                                tblName, "BySingleEntry",
                                                0, 0, 0, 0,
                                                2, 0, "");

                                    } catch (JSONException e) {
                                        // A malformed row only shows a toast; the loop goes on
                                        // with the next row.
                                        Toast.makeText(context, "Erreur: ", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            String jsonError = e.getMessage();
                            Toast.makeText(context, "" + jsonError, Toast.LENGTH_LONG).show();
                        }
                        // Reached after both a good response and a JSON error, so the tabs are
                        // always built once the request returns.
                        showEvaluationOffLine();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                String msg = (Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole))
                        ? "Eror! Connection problem" : "Erreur! Problème de connexion";
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                // A connection failure still builds the tabs from whatever is stored locally.
                showEvaluationOffLine();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Column labels are sent from index 1 shifted down by one. For example, the label
                // at k = 2 goes out as tbl_rowLabel[1] with its type as tbl_rowType[1].
                Map<String, String> params = new HashMap<String, String>();

                params.put("bddType", "1");
                params.put("tblName", tblName + "");

                int idOffLineIndex = 0;
                int idOnLineIndex = 0;
                int labelIndex = 1;
                int idParentIndex = 2;
                int singleEntryIndex = 1;
                int dualEntryIndex = 2;

                String reqGroup = "";
                String reqOrder = "";
                String reqLimit = "";

                params.put("idOffLineIndex", "" + idOffLineIndex);
                params.put("idOnLineIndex", "" + idOnLineIndex);
                params.put("labelIndex", "" + labelIndex);
                params.put("idParentIndex", "" + idParentIndex);
                params.put("singleEntryIndex", "" + singleEntryIndex);
                params.put("dualEntryIndex", "" + dualEntryIndex);

                params.put("reqGroup", "" + reqGroup);
                params.put("reqOrder", "" + reqOrder);
                params.put("reqLimit", "" + reqLimit);

                String typeReqGet = "BySingleEntry";
                params.put("typeReqGet", "" + typeReqGet);

                for (int k = 1; k < tblRowLabel.length; k++) {
                    params.put("tbl_rowLabel[" + (k - 1) + "]", "" + tblRowLabel[k]);
                    params.put("tbl_rowType[" + (k - 1) + "]", "" + tblRowType[k]);

                    // Only column 2 carries a real search value, emailDg; every other search slot
                    // holds its own label name.
                    if (k == 2) {     //email
                        params.put("tbl_rowValue_search[0][" + (k - 1) + "]", "" + emailDg);
                    } else {
                        params.put("tbl_rowValue_search[0][" + (k - 1) + "]", "" + tblRowLabel[k]);
                    }
                }

                // Each local row i is sent as an insert. For example, with 2 rows and 6 labels
                // this adds tbl_rowValue_add[0][0] to [0][4] and [1][0] to [1][4], plus typeReqAdd
                // and typeReqCheck for 0 and 1.
                int nbrData = Integer.parseInt(objectUser.get("nbrData") + "");

                for (int i = 0; i < nbrData; i++) {
                    for (int k = 1; k < tblRowLabel.length; k++) {
                        params.put("tbl_rowValue_add[" + i + "][" + (k - 1) + "]", "" + objectUser.get(tblRowLabel[k] + "_" + i));
                    }
                    params.put("typeReqAdd[" + i + "]", "insert");
                    params.put("typeReqCheck[" + i + "]", "BySingleEntry");
                }

                return params;
            }
        };

        // Volley's response cache is turned off so each call reaches the server.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Builds the "Fonction" tab from the fields filled in onCreate: rows for the name, email,
     * title and phone, and a "Planification des travaux" row. A new adapter is created here, so
     * this tab is always at position 0. It then loads the actions, online or offline, and that
     * step adds the second tab and attaches the adapter.
     */
    private void showEvaluationOffLine() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerAdapter(fragmentManager);
        List<DataModel> listItem = new ArrayList<DataModel>();
        String[][] TBL_STRING = {};

        boolean IS_CHERCHEABLE = false;
        boolean IS_SELECTED = false;
        boolean IS_VISIBLE = false;
        boolean IS_ENABLED = false;
        boolean IS_EXPANDED = false;
        boolean IS_FAVORIT = false;


        listItem.add(new DataModel(TBL_STRING, "", prenomNom + "", prenomNom + "", "", "", "", 0, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));
        listItem.add(new DataModel(TBL_STRING, "", emailDg + "", emailDg + "", "", "", "", 0, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));

        listItem.add(new DataModel(TBL_STRING, "", titre + "", titre + "", "", "", "", 0, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));
        listItem.add(new DataModel(TBL_STRING, "", telephone + "", telephone + "", "", "", "", 0, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));
        // "t_calender" is the value DummyFragment.onItemClick compares against to open
        // ProductiviteActivity, so this row is the only clickable one in this tab.
        listItem.add(new DataModel(TBL_STRING, "", "Planification des travaux", "t_calender", "", "", "", 0, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));

        // The header color comes from itemColorArray[numColor] resolved to a color int; numColor
        // then advances so the Autorisation tab gets the next color.
        int LVL_1_IMAGE_SRC = ContextCompat.getColor(context_this, itemColorArray[numColor]);
        DataModel dataModel = new DataModel(TBL_STRING, "Informations", "", "", "", "", "", LVL_1_IMAGE_SRC, "", IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT);

        dummyFragment = new DummyFragment(context_this, activity_this, dataModel, listItem);
        adapter.addFrag(dummyFragment, "Fonction");
        numColor++;
        // Wraps after the last of the eight entries; for example numColor 7 becomes 8 and is reset
        // to 0.
        if (numColor >= itemColorArray.length) {
            numColor = 0;
        }

        if (isInternetConnected()) {
            // Local action rows read with the arguments "0" and 3 are sent to the server as
            // inserts, and the same call later reads them back for display.
            HashMap<String, String> menuItemActionEcole = AdministrationActivity.getAutorisationAction(context_this, "0", 3);
            getAutorisationActionOnLine(context_this, menuItemActionEcole);
        } else {
            showAutorisationActionOffLine();
        }

    }

    /**
     * Uses the same request format as getTelratroMemberOnLine but with typeReqGet "all". It matches
     * the school at column 3 and the text "ecoletable" at column 4. Returned rows are stored with
     * importeItem_2, and the method always ends in showAutorisationActionOffLine.
     */
    private void getAutorisationActionOnLine(final Context context, HashMap<String, String> item) {
        // Aliases of the action table constants, kept final so the anonymous request and listener
        // classes can use them.
        final String tblName = tblName_ecole_action;
        final String[] tblRowLabel = tblRowLabel_ecole_action;
        final String[] tblRowType = tblRowType_ecole_action;
        final String dbName = dbName_ecole_action;
        final int dbVersion = dbVersion_ecole_action;


        final HashMap<String, String> objectUser = item;

        final ProgressDialog loading = ProgressDialog.show(context,
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Please wait ..." : "Patienter SVP...",
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Sending ..." : "Envoie en cours...", false, false);

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.getCache().clear();
        requestQueue.stop();

        // Tag used to cancel the request
        String tag_string_req = "req_login";

        StringRequest strReq = new StringRequest(
                Request.Method.POST, AppConfig.URL_ADD_DATA,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            boolean error_get = jObj.getBoolean("error_get");
                            String error_msg_get = jObj.getString("error_msg_get");
                            String error_msg_add = jObj.getString("error_msg_add");
                            String reqString = jObj.getString("reqString");
                            String reqArray = jObj.getString("reqArray");

                            if (!error_get) {
                                JSONArray item = jObj.getJSONArray("item");
                                for (int i = 0; i < item.length(); i++) {
                                    try {
                                        JSONObject obj = item.getJSONObject(i);

                                        String[] tblRowValue = new String[tblRowLabel.length];
                                        tblRowValue[0] = "0";
                                        for (int k = 1; k < tblRowLabel.length; k++) {
                                            // Unlike the member table, every column from 1 on is
                                            // copied unchanged; column 0 stays "0".
                                            tblRowValue[k] = obj.getString(tblRowLabel[k] + "");
                                        }

                                        // Stored with importeItem_2 into t_ecole_action of the
                                        // same local database, in "BySingleEntry" mode.
                                        SavItemsController.importeItem_2(context,
                                                dbName, dbVersion, tblRowLabel, tblRowValue,
                                                tblName, "BySingleEntry",
                                                2, 0);

                                    } catch (JSONException e) {
                                        Toast.makeText(context, "Erreur: ", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // Here a server-side error_get is shown as its message, and the
                                // local rows are still displayed after it.
                                Toast.makeText(context, "" + error_msg_get, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            String jsonError = e.getMessage();
                            Toast.makeText(context, "" + jsonError, Toast.LENGTH_LONG).show();
                        }
                        // Runs after success and after a parse error alike, so the second tab and
                        // the adapter are always set once the request returns.
                        showAutorisationActionOffLine();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                String msg = (Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole))
                        ? "Eror! Connection problem" : "Erreur! Problème de connexion";
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                // A network failure still builds the Autorisation tab from local rows.
                showAutorisationActionOffLine();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("bddType", "1");
                params.put("tblName", tblName + "");

                int idOffLineIndex = 0;
                int idOnLineIndex = 0;
                int labelIndex = 1;
                int idParentIndex = 2;
                int singleEntryIndex = 1;
                int dualEntryIndex = 2;

                String reqGroup = "";
                String reqOrder = "";
                String reqLimit = "";

                params.put("idOffLineIndex", "" + idOffLineIndex);
                params.put("idOnLineIndex", "" + idOnLineIndex);
                params.put("labelIndex", "" + labelIndex);
                params.put("idParentIndex", "" + idParentIndex);
                params.put("singleEntryIndex", "" + singleEntryIndex);
                params.put("dualEntryIndex", "" + dualEntryIndex);

                params.put("reqGroup", "" + reqGroup);
                params.put("reqOrder", "" + reqOrder);
                params.put("reqLimit", "" + reqLimit);

                String typeReqGet = "all";
                params.put("typeReqGet", "" + typeReqGet);

                for (int k = 1; k < tblRowLabel.length; k++) {
                    params.put("tbl_rowLabel[" + (k - 1) + "]", "" + tblRowLabel[k]);
                    params.put("tbl_rowType[" + (k - 1) + "]", "" + tblRowType[k]);

                    // The search matches the school in column 3 and the text "ecoletable" in
                    // column 4; for example k = 3 is sent as tbl_rowValue_search[0][2] with
                    // idEcole.
                    if (k == 3) {     //id ecole
                        params.put("tbl_rowValue_search[0][" + (k - 1) + "]", "" + idEcole);
                    } else if (k == 4) {
                        params.put("tbl_rowValue_search[0][" + (k - 1) + "]", "ecoletable");
                    } else {
                        params.put("tbl_rowValue_search[0][" + (k - 1) + "]", "" + tblRowLabel[k]);
                    }
                }

                // The same insert block as for the member table, built from the local action rows.
                int nbrData = Integer.parseInt(objectUser.get("nbrData") + "");

                for (int i = 0; i < nbrData; i++) {
                    for (int k = 1; k < tblRowLabel.length; k++) {
                        params.put("tbl_rowValue_add[" + i + "][" + (k - 1) + "]", "" + objectUser.get(tblRowLabel[k] + "_" + i));
                    }
                    params.put("typeReqAdd[" + i + "]", "insert");
                    params.put("typeReqCheck[" + i + "]", "BySingleEntry");
                }

                return params;
            }
        };

        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Reads the local action rows and turns each one into a list entry that holds the whole row in
     * TBL_STRING, so a click can forward every column to AutoriseActivity. It adds the
     * "Autorisation" tab and attaches the adapter to viewPager. It must run after
     * showEvaluationOffLine, which creates that adapter.
     */
    private void showAutorisationActionOffLine() {
        List<DataModel> listItem = new ArrayList<DataModel>();

        HashMap<String, String> menuItemActionEcole = AdministrationActivity.getAutorisationAction(context_this, "0", 3);
        // The count is stored as text under "nbrData" and parsed before the loop.
        int nbrData = Integer.parseInt(menuItemActionEcole.get("nbrData") + "");

        for (int i = 0; i < nbrData; i++) {
            String[] TBL_STRING_0 = new String[tblRowLabel_ecole_action.length];
            for (int k = 0; k < TBL_STRING_0.length; k++) {
                // The key is the label plus "_" plus the row index, for example the first label
                // with "_1" for the second row; a missing key leaves a null entry, as no "" is
                // added here.
                TBL_STRING_0[k] = menuItemActionEcole.get(tblRowLabel_ecole_action[k] + "_" + i);
            }
            // The row is wrapped as a one-row table, and onItemClick reads it back as
            // TBL_STRING[0].
            String[][] TBL_STRING = {TBL_STRING_0};

            boolean IS_CHERCHEABLE = false;
            boolean IS_SELECTED = false;
            boolean IS_VISIBLE = false;
            boolean IS_ENABLED = false;
            boolean IS_EXPANDED = false;
            boolean IS_FAVORIT = false;

            // Columns 1 and 2 become the entry's image source and label; the + "" turns a null
            // into the text "null".
            String LVL_1_IMAGE_SRC = TBL_STRING_0[1] + "";
            String LVL_2_LABEL = TBL_STRING_0[2] + "";
            String LVL_2_ID = "";
            String LVL_3_IMAGE_SRC = "";
            String LVL_3_LABEL = "";
            // LVL_3_ID carries Constantes.NUMERATION as text for each row.
            String LVL_3_ID = "" + Constantes.NUMERATION;
            int LVL_4_IMAGE_SRC = 0;
            // numColor does not change inside the loop, so every row gets the same color resource
            // id, passed as text.
            String LVL_4_LABEL = itemColorArray[numColor] + "";

            listItem.add(new DataModel(TBL_STRING, LVL_1_IMAGE_SRC, LVL_2_LABEL, LVL_2_ID, LVL_3_IMAGE_SRC, LVL_3_LABEL, LVL_3_ID,
                    LVL_4_IMAGE_SRC, LVL_4_LABEL, IS_CHERCHEABLE, IS_SELECTED,
                    IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT));
        }

        String[][] TBL_STRING = {};

        boolean IS_CHERCHEABLE = false;
        boolean IS_SELECTED = false;
        boolean IS_VISIBLE = false;
        boolean IS_ENABLED = false;
        boolean IS_EXPANDED = false;
        boolean IS_FAVORIT = false;


        // Uses numColor as advanced after the Fonction tab, so the two tab backgrounds differ
        // unless the index has just wrapped.
        int LVL_1_IMAGE_SRC = ContextCompat.getColor(context_this, itemColorArray[numColor]);
        String LVL_2_LABEL = "Enfants";
        String LVL_2_ID = "";
        String LVL_3_IMAGE_SRC = "";
        String LVL_3_LABEL = "";
        String LVL_3_ID = "";
        String LVL_4_LABEL = "";
        String LVL_4_ID = "";
        DataModel dataModel = new DataModel(TBL_STRING, LVL_2_LABEL, LVL_2_ID, LVL_3_IMAGE_SRC, LVL_3_LABEL, LVL_3_ID,
                LVL_4_ID, LVL_1_IMAGE_SRC, LVL_4_LABEL, IS_CHERCHEABLE, IS_SELECTED,
                IS_VISIBLE, IS_ENABLED, IS_EXPANDED, IS_FAVORIT);
        dummyFragment = new DummyFragment(context_this, activity_this, dataModel, listItem);
        adapter.addFrag(dummyFragment, "Autorisation");

        // Any exception from attaching the adapter is shown to the user through
        // AppController.showMessage instead of ending the activity.
        try {
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
            AppController.showMessage(context_this, "" + e.getMessage());
        }

    }

    /**
     * Static so the static DummyFragment can read it; written by the tab listener in onCreate,
     * with 0 for Fonction and 1 for Autorisation.
     */
    static int numTab = 0;

    /**
     * One tab page: a RecyclerView of DataModel entries over a colored background. It also handles
     * clicks from DessertAdapter_2. Being a static nested class, it reads activity state only
     * through static fields.
     */
    public static class DummyFragment extends Fragment implements DessertAdapter_2.ItemListener {

        List<DataModel> listItem;
        int color;
        String title;
        Context context;
        Activity activity;

        /**
         * Used when the framework recreates the fragment; listItem then stays null, and
         * onCreateView restores the page from the arguments.
         */
        public DummyFragment() {
        }

        public DummyFragment(Context context, Activity activity, DataModel dataModel, List<DataModel> listItem) {
            // color is the resolved color int from the header DataModel and the title is its
            // level-1 label.
            this.color = dataModel.IMAGE_SRC_ITEM;
            this.title = dataModel.LABEL_ITEM_LEVL_1;
            this.listItem = listItem;
            this.context = context;
            this.activity = activity;
            // Kept in the arguments too, for the fragment that the framework recreates through the
            // empty constructor.
            Bundle arguments = new Bundle();
            arguments.putInt("color", color);
            // The list is stored as a Serializable so a recreated fragment can read it back in
            // onCreateView.
            arguments.putSerializable("listItem", (Serializable) listItem);
            setArguments(arguments);
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            // A null list means the fragment came through the empty constructor, so color and list
            // come from the arguments and context and activity from the host.
            if (listItem == null) {
                color = requireArguments().getInt("color");
                listItem = (List<DataModel>) requireArguments().getSerializable("listItem");
                context = requireContext();
                activity = requireActivity();
            }
            View v = inflater.inflate(R.layout.dummy_fragment, container, false);
            FrameLayout layout = v.findViewById(R.id.dummyfrag_bg);
            // color already holds a resolved color int, not a resource id, so it is set directly.
            layout.setBackgroundColor(color);


            RecyclerView recycler = v.findViewById(R.id.dummyfrag_scrollableview);
            recycler.setLayoutManager(new LinearLayoutManager(requireActivity().getBaseContext()));
            recycler.setHasFixedSize(true);

            // This fragment is the adapter's item listener, so row clicks come back to
            // onItemClick.
            DessertAdapter_2 adapter = new DessertAdapter_2(activity, context, listItem, this);
            recycler.setAdapter(adapter);


            return v;
        }

        @Override
        public void onItemClick(View view, DataModel dataModel, int position, Context context, Activity activity) {
            if ((numTab == 0) && (dataModel.ID_ITEM_LEVL_2.equals("t_calender"))) {
                final Intent intent = new Intent(context, ProductiviteActivity.class);
                intent.putExtra("idEcole", idEcole + "");
                intent.putExtra("t_parent", dataModel.ID_ITEM_LEVL_2 + "");
                startActivity(intent);
            } else if (numTab == 1) {
                final Intent intent = new Intent(context, AutoriseActivity.class);
                // Every directeur column goes as a string extra keyed by its label; entries never
                // filled arrive as the text "null".
                for (int i = 0; i < tblRowLabel_administration.length; i++) {
                    intent.putExtra(tblRowLabel_administration[i] + "", tblRowValue_administration[i] + "");
                }
                // TBL_STRING[0] was built from tblRowLabel_ecole_action, so its length matches and
                // each action column goes out under its own label.
                for (int i = 0; i < dataModel.TBL_STRING[0].length; i++) {
                    intent.putExtra(tblRowLabel_ecole_action[i] + "", dataModel.TBL_STRING[0][i] + "");
                }

                startActivity(intent);
            }


        }

        @Override
        public void onCheckBoxClick(View view, DataModel dataModel, int position, Context context, Activity activity) {

        }

        @Override
        public void onCheckBoxClick_1(View view, DataModel dataModel, int position, Context context, Activity activity) {

        }

    }




    /*-------------------   Navigation Bar  ------------------------*/

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (sessionManager2.IS_LOGGEDING) {
            getMenuInflater().inflate(R.menu.menu_ecole, menu);

            menu.findItem(R.id.action_add).setVisible(false);
            menu.findItem(R.id.action_switch).setVisible(false);

            String userFullName = userName_this + " " + userSurname_this;
            userNameSurnameView = findViewById(R.id.userNameSurnameView);
            userNameSurnameView.setText(userFullName);

            userEmailView = findViewById(R.id.userEmailView);
            userEmailView.setText(userEmail_this);

            userImgProfilView = findViewById(R.id.imageView);
            // Same URL pattern as the header image, built from the logged-in user's id rather than
            // the directeur's member id.
            String urlString = AppConfig.ROOT_LINK + "/telratroMembre/" + "membre" + userId_this + "_262.png";

            Glide.with(activity_this).load(urlString)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.5f).placeholder(R.drawable.profile_icon_90)
                    .transform(new FitCenter(), new CircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(userImgProfilView);
            AppController.SetMenuTitle(context_this, menu, idEcole);
        } else {
            getMenuInflater().inflate(R.menu.menu_main_login, menu);
        }
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        AppController.NavigationItem(activity_this, context_this, item, idEcole + "",
                "", "", "", "", "", "","");
        drawer.closeDrawers();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        AppController.OptionsItem(activity_this, context_this, item, idEcole + "",
                "", "", "", "Scolarité", "", userEmail_this + "",
                "", "", userId_this + "", "", "",
                "", "", sessionManager2);
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and reports itself connected; with no network,
     * getActiveNetworkInfo returns null and this gives false.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored; only request code 1 with data present reads the chosen
        // image.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1) {
            if (data != null) {
                Uri selectedImage = data.getData();
                try {
                    // The image is loaded as a Bitmap from its content Uri; a read failure is only
                    // printed to the log and nothing is uploaded.
                    uploadImage(context_this, activity_this,
                            MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the bitmap as a multipart POST to SAV_IMG_PROFIL_URL with the user's id. The server's
     * message is shown, and when it reports no error this activity's intent is started again so
     * the new picture shows. Network errors show a localized toast.
     */
    private void uploadImage(final Context context, final Activity activity, final Bitmap bitmap) {
        final ProgressDialog loading = ProgressDialog.show(context,
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Please wait ..." : "Patienter SVP...",
                Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole) ?
                        "Importing ..." : "Importation...", false, false);


        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, AppConfig.SAV_IMG_PROFIL_URL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        loading.dismiss();
                        // The per-upload queue is stopped once its single request has answered.
                        rQueue.getCache().clear();
                        rQueue.stop();
                        try {
                            // A response that is not this JSON is shown as its parse error, and
                            // the dialog is already closed.
                            JSONObject obj = new JSONObject(new String(response.data));
                            String error_msg = obj.getString("error_msg");
                            String imgUrl = obj.getString("imgUrl");
                            boolean error = obj.getBoolean("error");

                            Toast.makeText(context, error_msg, Toast.LENGTH_SHORT).show();

                            if (!error) {
                                // Starts the same intent again; the current instance is not
                                // finished here.
                                startActivity(getIntent());
                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                rQueue.stop();

                String msg = (Arrays.asList(AppConfig.arrayEnglishEcoleId).contains(idEcole))
                        ? "Eror! Connection problem" : "Erreur! Problème de connexion";
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userId", "" + userId_this);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                // The file part is named from the current time in milliseconds plus ".png", under
                // the field "filename".
                params.put("filename", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));

                return params;
            }
        };

        //adding the request to volley
        volleyMultipartRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );

        // A new queue per upload, kept in rQueue so both listeners can stop it.
        rQueue = Volley.newRequestQueue(context_this);
        rQueue.add(volleyMultipartRequest);
    }

    /**
     * Compresses the bitmap to PNG in memory; PNG is lossless, so the quality value 80 has no
     * effect.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so index i gives
     * the page and its tab title, and call order sets tab order.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Static color index, advanced once per showEvaluationOffLine call and reset to 0 after
     * reaching the array length.
     */
    private static int numColor = 0;
    /**
     * Eight color resources, the same four twice, so the index wraps back to 0 after the eighth.
     */
    private static final int[] itemColorArray = {R.color.amber_50, R.color.cyan_50, R.color.purple_50, R.color.grey,
            R.color.amber_50, R.color.cyan_50, R.color.purple_50, R.color.grey};

    private static final String dbName_administration = "magoenetmz508.db";
    private static final String tblName_administration = "t_directeur";
    private static final String[] tblRowLabel_administration = AppConfig.ADMINISTRATION_TABLE_ROW;
    /**
     * Shared by every instance; filled by onCreate from the first directeur row and read by
     * DummyFragment.onItemClick. Until filled, its entries are null and go out as "null".
     */
    private static String[] tblRowValue_administration = new String[tblRowLabel_administration.length];


    private static final int dbVersion_administration = 11;
}
