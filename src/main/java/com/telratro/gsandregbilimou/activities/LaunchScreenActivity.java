/*
 * Shows the signed-in user's first name, last name and e-mail from the local user record. Toolbar
 * menu choices go to AppController.OptionsItem with this screen's session, so logging out here
 * clears the login flags.
 */
package com.telratro.gsandregbilimou.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telratro.gsandregbilimou.R;
import com.telratro.gsandregbilimou.auther.AppController;
import com.telratro.gsandregbilimou.databasehelper.SQLiteHandler;
import com.telratro.gsandregbilimou.databasemanager.SessionManager2;

import java.util.HashMap;

/**
 * L'écran où arrive un utilisateur connecté.
 */
public class LaunchScreenActivity extends AppCompatActivity {

    private SessionManager2 sessionManager2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sessionManager2 = new SessionManager2(this);

        // String concatenation shows a missing Prenom or Nom as the text "null".
        HashMap<String, String> user = new SQLiteHandler(this).getUserDetails();
        TextView userName = findViewById(R.id.userName);
        userName.setText(user.get("Prenom") + " " + user.get("Nom"));
        TextView userEmail = findViewById(R.id.userEmail);
        userEmail.setText(user.get("E_Mail"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ecole, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fourteen texts are empty because OptionsItem reads none of them; the super result is
        // returned whatever OptionsItem did.
        AppController.OptionsItem(this, this, item, "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                sessionManager2);
        return super.onOptionsItemSelected(item);
    }
}
