/*
 * Sign-in screen. Two text watchers validate the username and password fields as the user types.
 * The sign-in button posts both values with Volley to a player URL built from a string resource.
 * On success, the JSON reply is parsed into the player fields, which are stored as the only row of
 * the local player table and passed as extras to the dashboard. Links open the sign-up and
 * forgot-password screens, and back goes to the device home screen.
 */
package com.gallavio.gamingplatform.ui.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.db.GamePlatformDBHelper;
import com.gallavio.gamingplatform.db.pojo.Player;
import com.gallavio.gamingplatform.ui.core.DashboardActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SigninActivity extends AppCompatActivity {

    Button btnSignup;
    TextInputLayout textInputLayout, textInputLayout2;
    TextInputEditText txtedtusername, edttxtPassword, textInputPhoneNumber;
    Button btnSignin;
    TextView txtForgotPassword;

    /**
     * These player fields are shared between the response callback and the dashboard intent. They
     * are filled from the server reply and then copied into the local database row and the intent
     * extras.
     */
    String playerId;
    String playerName;
    String playerMobile;
    String playerEmail;
    String playerPayTmId;
    String playerImageUrl;
    String playerPubGName;

    private ProgressDialog dialog;
    @Override
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        txtForgotPassword = (TextView)findViewById(R.id.txtForgotPassword);
        btnSignup = (Button)findViewById(R.id.btnSignup);
        btnSignin = (Button) findViewById(R.id.btnSignin);

        txtedtusername = (TextInputEditText)findViewById(R.id.txtedtusername);
        edttxtPassword = (TextInputEditText)findViewById(R.id.edttxtPassword);

        // This uses the same view id as txtedtusername, so both fields refer to one widget.
        textInputPhoneNumber = (TextInputEditText)findViewById(R.id.txtedtusername);

        textInputLayout = (TextInputLayout)findViewById(R.id.textInputLayout);
        textInputLayout.setErrorEnabled(true);

        textInputLayout2 = (TextInputLayout)findViewById(R.id.textInputLayout2);
        textInputLayout2.setErrorEnabled(true);


        // The fields start empty rather than null. A successful reply overwrites all seven before
        // any of them is used, because a parse failure returns before the database and intent
        // steps.
        playerId="";
        playerName="";
        playerMobile="";
        playerEmail="";
        playerPayTmId="";
        playerImageUrl="";
        playerPubGName="";



        btnSignup.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The sign-in activity is not finished here, so it stays underneath the sign-up
                // screen.
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                startActivity(intent);
            }

        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password screen finishes itself on back and opens a fresh sign-in
                // screen.
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        txtedtusername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(txtedtusername.getText().toString().length()==0) {
                    textInputLayout.setError("Please enter a valid pubg username");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("Please enter a valid pubg username");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A valid username has 1 to 255 characters, the same range the forgot-password
                // screen applies.
                if(txtedtusername.getText().toString().length()> 255 || txtedtusername.getText().toString().length() == 0){
                    textInputLayout.setError("Please enter a valid pubg username");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(txtedtusername.getText().toString().length() == 0 || txtedtusername.getText().toString().length() > 255){
                    textInputLayout.setError("Please enter a valid pubg username");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("");
                }
            }
        });

        edttxtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(edttxtPassword.getText().toString().length()==0) {
                    textInputLayout2.setError("Please enter a valid password");
                }else{
                    textInputLayout2.setErrorEnabled(false);
                    textInputLayout2.setError("Please enter a valid password");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The live password check asks for at least 6 characters. For example, "abc12" (5
                // characters) shows the error and "abc123" clears it.
                if (edttxtPassword.getText().toString().length()<6){
                    textInputLayout2.setError("Please enter a valid password");
                }else{
                    textInputLayout2.setErrorEnabled(false);
                    textInputLayout2.setError("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtPassword.getText().toString().length()<6){
                    textInputLayout2.setError("Please enter a valid password");
                }else{
                    textInputLayout2.setErrorEnabled(false);
                    textInputLayout2.setError("");
                }
            }
        });

        // One request queue is created per activity instance and reused by every sign-in click.
        RequestQueue requestQueueSignin = Volley.newRequestQueue(this);

        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check only sets an error. The request is sent only from the else-if branch
                // below, which needs a password of at least 4 characters and a non-empty username.
                // For example, an empty username with password "abcd" sets the username error and
                // sends nothing, while username "a" with password "abc" sets only the password
                // error.
                if((txtedtusername.getText().toString().contentEquals("")) || (txtedtusername.getText().toString().length()<1))
                {
                    textInputLayout.setError("Please enter a valid Pubg username");
                }
                if((edttxtPassword.getText().toString().contentEquals("")) || (edttxtPassword.getText().toString().length()<4))
                {
                    textInputLayout2.setError("Please enter a valid password");
                }
                else if(txtedtusername.getText().toString().length()>0){

                    // Uri.encode percent-encodes the username so it stays a single path segment.
                    // For example, "my name" becomes "my%20name".
                    String url = getResources().getString(R.string.production)+"/players/"+Uri.encode(txtedtusername.getText().toString());

                    StringRequest stringRequestSignin = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply must be a JSON array whose first element is the player
                                // object. An empty array makes obj.get(0) throw a JSONException,
                                // which the catch block handles.
                                JSONArray obj = new JSONArray(response);

                                JSONObject playerJson = new JSONObject(String.valueOf(obj.get(0)));

                                // Each pass reads the same first element, so the fields end up
                                // holding that element's values whatever the array length. A
                                // missing key throws a JSONException that is caught below.
                                for(int i=0; i<obj.length(); i++)
                                {
                                    playerId=String.valueOf(playerJson.get("playerId"));
                                    playerName=String.valueOf(playerJson.get("playerName"));
                                    playerPubGName=String.valueOf(playerJson.get("playerPubGUsername"));
                                    playerMobile=String.valueOf(playerJson.get("playerPhone"));
                                    playerEmail=String.valueOf(playerJson.get("playerEmail"));
                                    playerPayTmId=String.valueOf(playerJson.get("playerPaytmId"));
                                    playerImageUrl=String.valueOf(playerJson.get("playerImage"));
                                } } catch (JSONException err){
                                err.printStackTrace();
                                Toast.makeText(SigninActivity.this, "Please check your login details", Toast.LENGTH_SHORT).show();
                                // Returning here skips the database write and navigation, so a
                                // reply that cannot be parsed leaves local data unchanged.
                                return;
                            }

                            GamePlatformDBHelper gamePlatformDBHelper = new GamePlatformDBHelper(SigninActivity.this, null);
                            // Truncating before adding keeps the local player table holding only
                            // the player who just signed in.
                            gamePlatformDBHelper.truncatePlayers();
                            gamePlatformDBHelper.addPlayer(new Player(playerId, playerName, playerMobile, playerImageUrl, playerEmail, null, playerPayTmId, null, null));
                            // The extras carry all seven fields under these keys. Sign-in is not
                            // finished, so it remains on the back stack.
                            Intent intent = new Intent(SigninActivity.this, DashboardActivity.class);
                            intent.putExtra("playerId",playerId);
                            intent.putExtra("playerName",playerName);
                            intent.putExtra("playerPubGName",playerPubGName);
                            intent.putExtra("playerMobile",playerMobile);
                            intent.putExtra("playerEmail",playerEmail);
                            intent.putExtra("playerPayTmId",playerPayTmId);
                            intent.putExtra("playerImage",playerImageUrl);
                            startActivity(intent);

                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and HTTP error responses show the same message as a
                            // reply that cannot be parsed.
                            Toast.makeText(SigninActivity.this, "Please check your login details", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("playerPubGUsername", txtedtusername.getText().toString());
                            params.put("playerPassword", edttxtPassword.getText().toString());
                            return params;
                        }


                    };
                    requestQueueSignin.add(stringRequestSignin);

                }

            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of closing this activity, so sign-in
        // stays at the top of the task.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory( Intent.CATEGORY_HOME );
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }
}
