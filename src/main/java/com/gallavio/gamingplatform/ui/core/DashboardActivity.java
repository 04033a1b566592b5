/*
 * Shows the signed-in player's dashboard: a header with name and avatar, a promotional banner and
 * a list of tournaments fetched from the server. Player details arrive as string extras on the
 * launching Intent, are kept in fields, and are forwarded under the same keys to each screen this
 * activity opens, so those keys are shared by all these screens. onCreate wires views and click
 * handlers, opens the local database to load a stored player, then calls parseDashboard. Its
 * Volley callback builds the tournament list and attaches the adapter once the response arrives.
 */
package com.gallavio.gamingplatform.ui.core;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.adapter.TournamentCustomAdapter;
import com.gallavio.gamingplatform.db.GamePlatformDBHelper;
import com.gallavio.gamingplatform.db.pojo.Player;
import com.gallavio.gamingplatform.db.pojo.Tournament;
import com.gallavio.gamingplatform.ui.auth.ProfileActivity;
import com.gallavio.gamingplatform.ui.payments.WalletActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    View banner_dashboard;
    BottomNavigationView bottomNavigationView;
    GamePlatformDBHelper gamePlatformDBHelper;
    RecyclerView recyclerView_ongoing_tournament;
    ArrayList<Integer> tournamentTypeOrder;
    TournamentCustomAdapter tournamentCustomAdapter;
    SQLiteDatabase sqLiteDatabase;
    ArrayList<String> tournamentTypes;
    TextView txtusername; CircleImageView playerImage;
    ArrayList<Tournament> tournaments;
    /**
     * Holds the tournaments parsed from the latest server response; the adapter is built over this
     * same list.
     */
    ArrayList<Tournament> tournaments_ongoing;
    Tournament tournament;
    Player playerObj;
    /**
     * Copies of the launching Intent's extras, each null when the sender left it out, and re-sent
     * unchanged by every navigation handler below.
     */
    String playerName,playerMobile,playerId,playerPubGName;
    public String playerPayTmId;
    String playerImageUrl,playerBalance,phonenumber;
    private StringRequest mStringRequest;
    private String url = "http://platform.example";
    private RequestQueue mRequestQueue;

    /**
     * Handles bottom-bar taps: Home and Matches start an activity carrying the player extras, and
     * Invite opens the system share sheet. Returning true marks the tapped item as selected; any
     * other item id falls through to false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            Intent intent;
            switch (item.getItemId()) {
                case R.id.bottom_navigation_home:
                    intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    intent.putExtra("playerId", playerId);
                    intent.putExtra("playerMobile", playerMobile);
                    intent.putExtra("playerName", playerName);
                    intent.putExtra("playerPubGName", playerPubGName);
                    intent.putExtra("playerBalance", playerBalance);
                    intent.putExtra("playerPayTmId", playerPayTmId);
                    // The image URL travels under the key "playerImage", not "playerImageUrl", and
                    // receivers read it by that key, as onCreate does here.
                    intent.putExtra("playerImage", playerImageUrl);
                    startActivity(intent);
                    return true;
                case R.id.bottom_navigation_matches:
                    intent = new Intent(getApplicationContext(), MatchesActivity.class);
                    intent.putExtra("playerId", playerId);
                    intent.putExtra("playerMobile", playerMobile);
                    intent.putExtra("playerName", playerName);
                    intent.putExtra("playerPubGName", playerPubGName);
                    intent.putExtra("playerBalance", playerBalance);
                    intent.putExtra("playerPayTmId", playerPayTmId);
                    intent.putExtra("playerImage", playerImageUrl);
                    startActivity(intent);
                    return true;
                case R.id.bottom_navigation_invite:
                    intent = new Intent();
                    // ACTION_SEND with a text/plain type lets the user pick any app that accepts
                    // shared text; the message carries the app's store listing link.
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT,"Hey check out Gamerz Field app at: https://play.google.com/store/apps/details?id=com.gallavio.gamingplatform");
                    intent.setType("text/plain");
                    startActivity(intent);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        banner_dashboard = findViewById(R.id.banner_dashboard);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        recyclerView_ongoing_tournament = (RecyclerView) findViewById(R.id.recyclerView_ongoing_tournament);

        txtusername = (TextView)findViewById(R.id.username);

        playerId = this.getIntent().getStringExtra("playerId");
        playerMobile = this.getIntent().getStringExtra("playerMobile");
        playerName = this.getIntent().getStringExtra("playerName");
        playerPubGName = this.getIntent().getStringExtra("playerPubGName");
        playerPayTmId = this.getIntent().getStringExtra("playerPayTmId");
        playerImageUrl = this.getIntent().getStringExtra("playerImage");
        playerBalance = this.getIntent().getStringExtra("playerBalance");
        // A Player is assembled from the extras here, but the database read further down replaces
        // it before anything uses it.
        playerObj = new Player();
        playerObj.setPlayerId(playerId);
        playerObj.setPlayerMobileNumber(playerMobile);
        playerObj.setPlayerId(playerName); playerObj.setPlayerPubGUsername(playerPubGName);
        playerObj.setPlayerPaytmId(playerPayTmId); playerObj.setPlayerProfileImage(playerImageUrl);

        txtusername.setText(playerName);
        // Tapping the name opens the profile screen with the same player extras.
        txtusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("playerMobile", playerMobile);
                intent.putExtra("playerName", playerName);
                intent.putExtra("playerPubGName", playerPubGName);
                intent.putExtra("playerBalance", playerBalance);
                intent.putExtra("playerPayTmId", playerPayTmId);
                intent.putExtra("playerImage", playerImageUrl);
                startActivity(intent);
            }
        });


        playerImage = (CircleImageView)findViewById(R.id.profileimg_dashboard);

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // A view keeps only its last click listener, so this avatar handler is replaced by the one
        // set later in onCreate.
        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        ProfileActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("playerMobile", playerMobile);
                intent.putExtra("playerName", playerName);
                intent.putExtra("playerPubGName", playerPubGName);
                intent.putExtra("playerBalance", playerBalance);
                intent.putExtra("playerPayTmId", playerPayTmId);
                intent.putExtra("playerImage", playerImageUrl);
                startActivity(intent);
            }
        });

        // The database is opened directly only if its file already exists; otherwise
        // sqLiteDatabase stays null and null is what the helper receives.
        if(getApplicationContext().getDatabasePath("GAMEPLATDB").exists()) {

            sqLiteDatabase = SQLiteDatabase.openDatabase(getApplicationContext().getDatabasePath("GAMEPLATDB").getPath(),
                    null, SQLiteDatabase.OPEN_READWRITE);
        }
        gamePlatformDBHelper = new GamePlatformDBHelper(this, sqLiteDatabase);
        playerObj = new Player();
        // The first player returned by the helper becomes playerObj, which is what the tournament
        // adapter later receives; this needs at least one stored player, since get(0) on an empty
        // list throws.
        playerObj = gamePlatformDBHelper.getAllPlayers().get(0);

        // The banner opens the wallet screen with the player extras.
        banner_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), WalletActivity.class);
                intent.putExtra("playerId", playerId);
                intent.putExtra("playerMobile", playerMobile);
                intent.putExtra("playerName", playerName);
                intent.putExtra("playerPubGName", playerPubGName);
                intent.putExtra("playerBalance", playerBalance);
                intent.putExtra("playerPayTmId", playerPayTmId);
                intent.putExtra("playerImage", playerImageUrl);
                startActivity(intent);
            }
        });

        tournaments_ongoing = new ArrayList<Tournament>();
        recyclerView_ongoing_tournament.setNestedScrollingEnabled(true);
        // A vertical LinearLayoutManager must be in place before the adapter arrives, or the
        // RecyclerView lays out no rows.
        recyclerView_ongoing_tournament.setLayoutManager(new LinearLayoutManager(this));

        Toast.makeText(DashboardActivity.this,  "Welcome to Gamerz Field " + playerName, Toast.LENGTH_SHORT).show();

        tournamentTypes = new ArrayList<String>();
        tournamentTypes.add("Ongoing");
        tournamentTypes.add("Midnight Challenge");
        tournamentTypes.add("Top 10 Challenge");

        tournaments = new ArrayList<Tournament>();

        // Replaces the earlier avatar listener: a tap now forwards to the username's click
        // handler, so both views open the profile through one path.
        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtusername.performClick();
            }
        });

        // The fetch starts last, once the list view and its layout manager are ready for the
        // adapter that the response callback attaches.
        parseDashboard();
    }

    /**
     * Back sends the user to the device home screen instead of finishing this activity, so the
     * dashboard is not closed and the previous screen is not shown.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory( Intent.CATEGORY_HOME );
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    /**
     * Queues one GET for the tournament list at the production base URL from string resources plus
     * "/tournaments". Volley runs the request off the main thread and delivers either callback on
     * the main thread, where the list and RecyclerView are updated. Each call creates a new
     * request queue.
     */
    private void parseDashboard() {
        mRequestQueue = Volley.newRequestQueue(this);
        mStringRequest = new StringRequest(Request.Method.GET, getResources().getString(R.string.production)+"/tournaments",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Clearing first keeps a repeated response from appending duplicates to
                        // the list the adapter shows.
                        tournaments_ongoing.clear();
                        try {
                            JSONObject jsonResponse;
                            // The body must be a top-level JSON array; anything else throws
                            // JSONException, leaving the list empty and no adapter attached.
                            JSONArray jsonArray = new JSONArray(response);
                            Tournament tournament;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned into a string and parsed again as a
                                // JSONObject; getString throws JSONException on a missing key,
                                // which ends the loop with earlier tournaments kept in the list
                                // but no adapter set.
                                jsonResponse = new JSONObject(String.valueOf(jsonArray.get(i)));
                                tournament = new Tournament();
                                // tournamentId comes as a string and is parsed to int, so "42"
                                // becomes 42; a non-numeric value throws NumberFormatException,
                                // which the JSONException catch below does not handle.
                                tournament.setTournamentId(Integer.parseInt(jsonResponse.getString("tournamentId")));
                                tournament.setTournamentName(jsonResponse.getString("tournamentName"));
                                tournament.setTournamentFeatureImage(jsonResponse.getString("tournamentFeatureImage"));
                                tournament.setTournamentStart(jsonResponse.getString("tournamentStart"));
                                tournament.setTournamentReward(jsonResponse.getString("tournamentReward"));
                                tournament.setTournamentGame(jsonResponse.getString("tournamentName"));
                                tournament.setTournamentType(jsonResponse.getString("tournamentType"));
                                tournament.setTournamentEntryTicket(jsonResponse.getString("tournamentEntryTicket"));
                                tournament.setTournamentStatus(jsonResponse.getString("tournamentStatus"));
                                tournaments_ongoing.add(tournament);
                            }
                            // Each successful response builds a new adapter over the filled list,
                            // given the player loaded from the database.
                            tournamentCustomAdapter = new TournamentCustomAdapter(tournaments_ongoing, getApplicationContext(), playerObj);
                            tournamentCustomAdapter.setListContent(tournaments_ongoing);
                            recyclerView_ongoing_tournament.setAdapter(tournamentCustomAdapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error the tournament list is hidden and the error is only
                // logged; the request is not retried.
                recyclerView_ongoing_tournament.setVisibility(View.GONE);
                Log.i(TAG, "Error :" + error.toString());
            }
        });
        mRequestQueue.add(mStringRequest);
    }
}
