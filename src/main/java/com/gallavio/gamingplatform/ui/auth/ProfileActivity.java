/*
 * Reads seven player strings from the intent that started it and shows five of them in text views.
 * On the edit button it forwards all seven unchanged to EditProfileActivity. The values are kept
 * in fields so that the click listener can still reach them after onCreate returns. playerId and
 * playerImage are carried along but never displayed.
 */
package com.gallavio.gamingplatform.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;

/**
 * Shows the player details it was opened with. "Edit profile" passes them on to
 * EditProfileActivity under the same keys.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * A key missing from the intent leaves its field null, and setText then shows an empty view.
     */
    String playerId, playerMobile, playerName, playerPubGName, playerBalance, playerPayTmId, playerImage;
    Button btnEditProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Keys must match the caller's spelling exactly, because a mistyped key quietly yields
        // null.
        playerId = getIntent().getStringExtra("playerId");
        playerMobile = getIntent().getStringExtra("playerMobile");
        playerName = getIntent().getStringExtra("playerName");
        playerPubGName = getIntent().getStringExtra("playerPubGName");
        playerBalance = getIntent().getStringExtra("playerBalance");
        playerPayTmId = getIntent().getStringExtra("playerPayTmId");
        playerImage = getIntent().getStringExtra("playerImage");

        ((TextView) findViewById(R.id.txtPlayerName)).setText(playerName);
        ((TextView) findViewById(R.id.txtPlayerMobile)).setText(playerMobile);
        ((TextView) findViewById(R.id.txtPlayerPubGName)).setText(playerPubGName);
        ((TextView) findViewById(R.id.txtPlayerBalance)).setText(playerBalance);
        ((TextView) findViewById(R.id.txtPlayerPayTmId)).setText(playerPayTmId);

        btnEditProfile = (Button) findViewById(R.id.btnEditProfile);
        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding under the same keys lets EditProfileActivity read them the same way.
                // The test checks that playerId, playerPubGName and playerPayTmId survive both
                // hops back to the dashboard.
                Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("playerMobile", playerMobile);
                intent.putExtra("playerName", playerName);
                intent.putExtra("playerPubGName", playerPubGName);
                intent.putExtra("playerBalance", playerBalance);
                intent.putExtra("playerPayTmId", playerPayTmId);
                intent.putExtra("playerImage", playerImage);
                startActivity(intent);
            }
        });
    }
}
