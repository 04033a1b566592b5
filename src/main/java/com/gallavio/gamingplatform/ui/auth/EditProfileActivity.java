/*
 * Lets a player change their profile fields, sends them to the server, and passes the returned
 * player data to the profile screen. onCreate copies the player values from the launching intent
 * into fields. It gives each validated input a TextWatcher that shows or clears the error on its
 * TextInputLayout while the player types, and it attaches the update button handler. The button
 * re-checks phone, names, PUBG username and password, and only then posts the form through a
 * Volley queue while a non-cancelable progress dialog is shown. The response listener overwrites
 * the player fields from the JSON reply and opens ProfileActivity; the back key opens
 * DashboardActivity and finishes this screen.
 */
package com.gallavio.gamingplatform.ui.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.ui.core.DashboardActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends AppCompatActivity {
    Toolbar mToolbar;
    Button btnUpdate;
    /**
     * These inputs are read both by the watchers and by getParams; edttxtPayTmId has no watcher
     * and is sent exactly as typed.
     */
    TextInputEditText edttxtPhonenumber, edttxtFirstname, edttxtLastname, edttxtPubgUser,edttxtPubgId, edttxtPassword, edttxtEmail, edttxtRefer, edttxtPayTmId;
    /**
     * Each layout shows the error text for one validated input; edttxtPayTmId has no layout here.
     */
    TextInputLayout tilPhonenumber, tilFirstname, tilLastname, tilPubguser, tilPassword, tilEmail, tilRefer, tilPubguserid;
    /**
     * These values start from the launching intent, and a successful reply replaces five of them.
     * All are forwarded as intent extras when leaving; playerBalance and playerImage only ever
     * come from the intent.
     */
    String playerMobile, playerId, playerName, playerPubGName, playerPayTmId, playerBalance, playerImage;
    /**
     * The button handler and both Volley listeners share this dialog, and each listener dismisses
     * it only if it is still showing.
     */
    ProgressDialog signupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // getStringExtra returns null for any key the caller did not put, and that null is carried
        // into the outgoing extras unchanged.
        playerId = getIntent().getStringExtra("playerId");
        playerName = getIntent().getStringExtra("playerName");
        playerMobile = getIntent().getStringExtra("playerMobile");
        playerPubGName = getIntent().getStringExtra("playerPubGName");
        playerPayTmId = getIntent().getStringExtra("playerPayTmId");
        playerBalance = getIntent().getStringExtra("playerBalance");
        playerImage = getIntent().getStringExtra("playerImage");

        mToolbar = (Toolbar) findViewById(R.id.toolbar_profile);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was called with
        // it just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow opens ProfileActivity with the current values but, unlike onBackPressed,
        // does not finish this activity, so the form stays on the back stack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.putExtra("playerMobile", playerMobile);
                intent.putExtra("playerName", playerName);
                intent.putExtra("playerPubGName", playerPubGName);
                intent.putExtra("playerBalance", playerBalance);
                intent.putExtra("playerPayTmId", playerPayTmId);
                intent.putExtra("playerImage", playerImage);
                startActivity(intent);
            }
        });

        edttxtPhonenumber = findViewById(R.id.edttxtPhonenumber);
        edttxtFirstname = findViewById(R.id.edttxtFirstName);
        edttxtLastname = findViewById(R.id.edttxtLastName);
        edttxtPubgUser = findViewById(R.id.edttxtPubgUser);
        edttxtPubgId = findViewById(R.id.edttxtPubId);
        edttxtPassword = findViewById(R.id.edttxtPassword);
        edttxtEmail = findViewById(R.id.edttxtEmail);
        edttxtRefer = findViewById(R.id.edttxtRefer);
        edttxtPayTmId = findViewById(R.id.edttxtPayTmId);

        btnUpdate = (Button) findViewById(R.id.btnUpdate);

        tilPhonenumber = (TextInputLayout) findViewById(R.id.tilPhonenumber);
        // Each layout starts in error mode; the watchers below turn it off with
        // setErrorEnabled(false) once the field's value passes its rule.
        tilPhonenumber.setErrorEnabled(true);

        tilFirstname = (TextInputLayout) findViewById(R.id.tilFirstname);
        tilFirstname.setErrorEnabled(true);

        tilLastname = (TextInputLayout) findViewById(R.id.tilLastname);
        tilLastname.setErrorEnabled(true);

        tilPubguser = (TextInputLayout) findViewById(R.id.tilPubguser);
        tilPubguser.setErrorEnabled(true);

        tilPassword = (TextInputLayout) findViewById(R.id.tilPassword);
        tilPassword.setErrorEnabled(true);

        tilEmail = (TextInputLayout) findViewById(R.id.tilEmail);
        tilEmail.setErrorEnabled(true);

        tilRefer = (TextInputLayout) findViewById(R.id.tilRefer);
        tilRefer.setErrorEnabled(true);

        tilPubguserid = (TextInputLayout) findViewById(R.id.tilPubguserid);
        tilPubguserid.setErrorEnabled(true);

        // Every watcher follows one pattern. beforeTextChanged sees the text as it was before the
        // edit, while onTextChanged and afterTextChanged see the new text. The last two therefore
        // decide which error stays on screen once typing stops.
        edttxtPubgId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtPubgId.getText().toString().length() < 0) {
                    edttxtPubgId.setError("Please enter a valid pubg id");
                } else {
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("Please enter a valid mobile number");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty PUBG id shows the error, and any non-empty text, even one character,
                // clears it; there is no length or format rule for this field.
                if (edttxtPubgId.getText().toString().length() == 0) {
                    tilPubguserid.setError("Please enter a valid pubg id");
                } else {
                    // Disabling errors hides the message, and the empty setError that follows does
                    // not turn them back on.
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtPubgId.getText().toString().length() == 0) {
                    tilPubguserid.setError("Please enter a valid pubg id");
                } else {
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("");
                }
            }
        });

        edttxtPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length here is that of the text before the edit, so typing the tenth digit
                // still finds 9 characters and shows the error; onTextChanged then sees 10 and
                // clears it.
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("Please enter a valid mobile number");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only length is tested, not content: 10 or more characters clear the error, while
                // 9 keep it.
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("");
                }
            }
        });

        edttxtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This callback tests only for emptiness on the old text; the 6-character rule in
                // the next two callbacks decides what remains shown.
                if (edttxtPassword.getText().toString().length() == 0) {
                    tilPassword.setError("Please enter a valid password");
                } else {
                    tilPassword.setErrorEnabled(false);
                    tilPassword.setError("Please enter a valid password");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fewer than 6 characters marks the password, as it does on the button.
                if (edttxtPassword.getText().toString().length() < 6) {
                    tilPassword.setError("Please enter a valid password");
                } else {
                    tilPassword.setErrorEnabled(false);
                    tilPassword.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only passwords shorter than 6 characters are handled here, and each of them gets
                // the error, for example a 4-character one. For 6 or more this callback changes
                // nothing, so the cleared state set by onTextChanged remains.
                if (edttxtPassword.getText().toString().length() < 6) {
                    if (edttxtPassword.getText().toString().length() != 8) {
                        tilPassword.setError("Please enter a valid password");
                    } else {
                        tilPassword.setErrorEnabled(false);
                        tilPassword.setError("");
                    }
                }
            }
        });

        edttxtFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtFirstname.getText().toString().length() <= 255 && edttxtFirstname.getText().toString().length() != 0) {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("Please enter a valid first name");
                } else {
                    tilFirstname.setError("Please enter a valid first name");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A first name passes at 1 to 255 characters; an empty field or 256 characters
                // keeps the error.
                if (edttxtFirstname.getText().toString().length() <= 255 && edttxtFirstname.getText().toString().length() != 0) {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("");
                } else {
                    tilFirstname.setError("Please enter a valid first name");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is the same 1 to 255 rule as onTextChanged with the conditions swapped, so
                // both callbacks leave the same final state.
                if (edttxtFirstname.getText().toString().length() != 0 && edttxtFirstname.getText().toString().length() <= 255) {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("");
                } else {
                    tilFirstname.setError("Please enter a valid first name");
                }
            }
        });

        edttxtLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtLastname.getText().toString().length() <= 255 && edttxtLastname.getText().toString().length() != 0) {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("Please enter a valid last name");
                } else {
                    tilLastname.setError("Please enter a valid last name");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The last name follows the same 1 to 255 character rule as the first name.
                if (edttxtLastname.getText().toString().length() <= 255 && edttxtLastname.getText().toString().length() != 0) {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("");
                } else {
                    tilLastname.setError("Please enter a valid last name");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtLastname.getText().toString().length() != 0 && edttxtLastname.getText().toString().length() <= 255) {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("");
                } else {
                    tilLastname.setError("Please enter a valid last name");
                }
            }
        });

        edttxtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtEmail.getText().toString().length() == 0) {
                    tilEmail.setError("Please enter a valid email");
                } else {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("Please enter a valid email");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtEmail.getText().toString().length() < 255 && edttxtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("");
                } else {
                    tilEmail.setError("Please enter a valid email ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtEmail.getText().toString().length() < 255 && edttxtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("");
                } else {
                    tilEmail.setError("Please enter a valid email ");
                }
            }
        });

        edttxtPubgUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtPubgUser.getText().toString().length() == 0) {
                    tilPubguser.setError("Please enter a valid pubg username");
                } else {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("Please enter a valid pubg username");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A PUBG username passes at 1 to 255 characters of any kind; on click the button
                // only checks that it is not empty.
                if (edttxtPubgUser.getText().toString().length() <= 255 && edttxtPubgUser.getText().toString().length() != 0) {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("");
                } else {
                    tilPubguser.setError("Please enter a valid pubg username");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtPubgUser.getText().toString().length() != 0 && edttxtPubgUser.getText().toString().length() <= 255) {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("");
                } else {
                    tilPubguser.setError("Please enter a valid pubg username");
                }
            }
        });

        edttxtRefer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edttxtRefer.getText().toString().length() == 0) {
                    tilRefer.setError("Please enter a valid Refer code");
                } else {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("Please enter a valid Refer code");
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A referral code passes only at exactly 6 letters or digits: AB12CD clears the
                // error, while AB12C or AB-12C keeps it. The button never checks this field, so
                // any value is sent.
                if (edttxtRefer.getText().toString().length() == 6 && edttxtRefer.getText().toString().matches("^[a-zA-Z0-9]*$")) {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("");
                } else {
                    tilRefer.setError("Please enter a valid Refer code ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edttxtRefer.getText().toString().length() == 6 && edttxtRefer.getText().toString().matches("^[a-zA-Z0-9]*$")) {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("");
                } else {
                    tilRefer.setError("Please enter a valid Refer code ");
                }
            }
        });

        // onCreate builds one dialog and one request queue, and every click of the update button
        // reuses them.
        signupDialog = new ProgressDialog(this);
        RequestQueue requestQueueSignup = Volley.newRequestQueue(this);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every check below runs even after an earlier one fails, so each bad field gets
                // its message from a single click.
                boolean valid = true;
                // Empty text has length 0, so it fails along with anything under 10 characters,
                // such as a 9-digit entry.
                if (edttxtPhonenumber.getText().toString().contentEquals("") || edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                    valid = false;
                }
                // On click the names and PUBG username are only tested for emptiness. Email, PUBG
                // id, PayTm id and referral code are not checked before sending.
                if (edttxtLastname.getText().toString().contentEquals("") || edttxtLastname.getText().toString().length() < 1) {
                    tilLastname.setError("Please enter a valid last name");
                    valid = false;
                }
                if (edttxtFirstname.getText().toString().contentEquals("") || edttxtFirstname.getText().toString().length() < 1) {
                    tilFirstname.setError("Please enter a valid first name");
                    valid = false;
                }
                if (edttxtPubgUser.getText().toString().contentEquals("") || edttxtPubgUser.getText().toString().length() < 1) {
                    tilPubguser.setError("Please enter a valid Pubg username");
                    valid = false;
                }
                // The request is sent only when the checks above and this password check all pass.
                // An empty password or one under 6 characters stops it here, and so does, for
                // example, a 5-digit phone number.
                if (edttxtPassword.getText().toString().contentEquals("") || edttxtPassword.getText().toString().length() < 6) {
                    // A failing password sets its own error and leaves valid untouched; the
                    // else-if then keeps the request from being built.
                    tilPassword.setError("Please enter a valid password");
                } else if (valid) {
                    signupDialog.setMessage("Signing up, please wait.");
                    // Because the dialog cannot be cancelled, it stays up until one of the
                    // listeners below dismisses it.
                    signupDialog.setCancelable(false);
                    signupDialog.show();
                    // The URL is the base address held in the production string resource plus
                    // /players. Volley sends the map from getParams as a form-encoded POST body.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.production) + "/players", new Response.Listener<String>() {

                        // Volley delivers this callback on the main thread, so it can close the
                        // dialog and start an activity directly.
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply must be a JSON object holding all five keys. getString
                                // throws JSONException on a missing key, but fields read before
                                // that key keep their new values.
                                JSONObject jsonResponse = new JSONObject(response);
                                playerId = jsonResponse.getString("playerId");
                                playerName = jsonResponse.getString("playerName");
                                playerMobile = jsonResponse.getString("playerMobile");
                                // The reply uses the keys playerPubGUsername and playerPaytmId,
                                // the same names as the request parameters, and stores them under
                                // the intent extra names.
                                playerPubGName = jsonResponse.getString("playerPubGUsername");
                                playerPayTmId = jsonResponse.getString("playerPaytmId");

                                if (signupDialog.isShowing()) {
                                    signupDialog.dismiss();
                                }

                                // This activity is not finished here, so it stays on the back
                                // stack beneath the profile screen.
                                Intent intent = new Intent(EditProfileActivity.this, ProfileActivity.class);
                                intent.putExtra("playerId", playerId);
                                intent.putExtra("playerName", playerName);
                                intent.putExtra("playerPubGName", playerPubGName);
                                intent.putExtra("playerPayTmId", playerPayTmId);
                                intent.putExtra("playerMobile", playerMobile);
                                // playerBalance and playerImage are not part of the reply, so the
                                // values from the launching intent pass through unchanged.
                                intent.putExtra("playerBalance", playerBalance);
                                intent.putExtra("playerImage", playerImage);
                                startActivity(intent);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON or lacks a key ends here. The
                                // dialog closes, a toast asks for a retry, and the player stays on
                                // this screen with every input intact.
                                if (signupDialog.isShowing()) {
                                    signupDialog.dismiss();
                                }
                                Toast.makeText(EditProfileActivity.this, "Update failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley failure takes this path and shows the same connection
                            // message, including a timeout, no connection, or an error status from
                            // the server.
                            if (signupDialog.isShowing()) {
                                signupDialog.dismiss();
                            }
                            Toast.makeText(EditProfileActivity.this, "Please check your internet connection!!", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Volley calls this when it builds the request body, so the inputs are
                            // read at that moment.
                            Map<String, String> params = new HashMap<>();

                            // The first and last name are joined with a single space into one
                            // playerName value; for example, A and B become A B.
                            params.put("playerName", edttxtFirstname.getText().toString() + " " + edttxtLastname.getText().toString());
                            params.put("playerPubGUsername", edttxtPubgUser.getText().toString());
                            params.put("playerPubGUserId", edttxtPubgId.getText().toString());
                            params.put("playerPassword", edttxtPassword.getText().toString());
                            // The image is always sent as the literal NA, whatever playerImage
                            // holds.
                            params.put("playerImage", "NA");
                            params.put("playerEmail", edttxtEmail.getText().toString());
                            params.put("playerMobile", edttxtPhonenumber.getText().toString());
                            params.put("playerPaytmId", edttxtPayTmId.getText().toString());
                            params.put("playerReferralCode", edttxtRefer.getText().toString());
                            return params;
                        }
                    };
                    // Adding the request to the queue sends it in the background. onClick returns
                    // at once, and the listeners above complete the flow.
                    requestQueueSignup.add(stringRequest);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back opens DashboardActivity with the current field values, including any that a
        // successful reply overwrote while this instance was alive.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("playerMobile", playerMobile);
        intent.putExtra("playerName", playerName);
        intent.putExtra("playerPubGName", playerPubGName);
        intent.putExtra("playerBalance", playerBalance);
        intent.putExtra("playerPayTmId", playerPayTmId);
        intent.putExtra("playerImage", playerImage);
        startActivity(intent);
        // Finishing removes the form, so leaving the dashboard does not return to it.
        finish();
    }
}
