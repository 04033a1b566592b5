/*
 * Runs the sign-up screen. onCreate binds nine text fields and eight layouts, and adds live
 * watchers that set or clear each field's error text as the user types. The sign-up button checks
 * five of the fields again and, if they pass, posts the form to the server's players endpoint
 * through Volley. A good reply is parsed, stored as the only local player row and passed to
 * DashboardActivity as extras. The sign-in button opens SigninActivity, and Back sends the user to
 * the home screen instead of closing this screen.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener is an anonymous inner class that reads these fields when an event fires, so the
 * views must be bound in onCreate before any watcher or click can run.
 */
public class SignupActivity extends AppCompatActivity {
    /**
     * Holds the "route" extra from the intent that started this screen, or null when the intent
     * has no such extra.
     */
    String route;
    /**
     * Each layout is paired by name with an edit text below and shows that field's error message;
     * the wallet id field has no layout here.
     */
    TextInputLayout tilPhonenumber, tilFirstname, tilLastname, tilRefer, tilPassword, tilPubguser, tilEmail, tilPubguserid;
    TextInputEditText edttxtPhonenumber, edttxtFirstname, edttxtLastname, edttxtPubgUser, edttxtPubgId, edttxtPassword, edttxtEmail, edttxtRefer;
    Button btnSignin, btnSignup;
    /**
     * Created once in onCreate and reused for every attempt; both the success and the error
     * callbacks dismiss it.
     */
    ProgressDialog signupDialog;
    /**
     * Filled from the server's JSON reply in onResponse, then copied both into the local player
     * row and into the dashboard intent.
     */
    String id, playerName, playerMobile, playerPubGUsername, playerPubGUserId, playerPaytmId;
    /**
     * Has no watcher and no check before submit; its text is sent unchanged as playerPaytmId.
     */
    TextInputEditText edttxtPayTmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_signup);

        // getStringExtra returns null when the extra is absent; the code does not check for that.
        route = getIntent().getStringExtra("route");
        edttxtPhonenumber = (TextInputEditText) findViewById(R.id.edttxtPhonenumber);
        edttxtFirstname = (TextInputEditText) findViewById(R.id.edttxtFirstName);
        edttxtLastname = (TextInputEditText) findViewById(R.id.edttxtLastName);
        edttxtPubgUser = (TextInputEditText) findViewById(R.id.edttxtPubgUser);
        edttxtPubgId = (TextInputEditText) findViewById(R.id.edttxtPubId);
        edttxtPassword = (TextInputEditText) findViewById(R.id.edttxtPassword);
        edttxtEmail = (TextInputEditText) findViewById(R.id.edttxtEmail);
        edttxtRefer = (TextInputEditText) findViewById(R.id.edttxtRefer);
        edttxtPayTmId = (TextInputEditText) findViewById(R.id.edttxtPayTmId);

        tilPhonenumber = (TextInputLayout) findViewById(R.id.tilPhonenumber);
        // Error display is switched on for every layout up front, so the watchers and the submit
        // handler can show messages with setError.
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

        // A TextWatcher gets beforeTextChanged, onTextChanged and afterTextChanged, in that order,
        // on every edit. Each method here reads the field's current text through getText and
        // ignores its arguments, so beforeTextChanged sees the text as it was before the edit.
        edttxtPubgId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtPubgId.getText().toString().length() < 0) {
                    edttxtPubgId.setError("Please enter a valid pubg id");
                } else {
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("Please enter a valid mobile number");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the error. Any other text calls setErrorEnabled(false) and
                // then setError(""), which hides the message area.
                if (edttxtPubgId.getText().toString().length() == 0) {
                    tilPubguserid.setError("Please enter a valid pubg id");
                } else {
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtPubgId.getText().toString().length() == 0) {
                    tilPubguserid.setError("Please enter a valid pubg id");
                } else {
                    tilPubguserid.setErrorEnabled(false);
                    tilPubguserid.setError("");
                }

            }
        });
        // Only the length is checked. For example, "98765" (5 characters) shows the error, while
        // any 10 or more characters clear it, whatever they are.
        edttxtPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("Please enter a valid mobile number");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                } else {
                    tilPhonenumber.setErrorEnabled(false);
                    tilPhonenumber.setError("");
                }

            }
        });
        // onTextChanged needs at least 6 characters: "abc12" shows the error and "abc123" clears
        // it. afterTextChanged acts only below 6 characters, where it sets the error. At 6 or more
        // it changes nothing, so the state left by onTextChanged stays.
        edttxtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtPassword.getText().toString().length() == 0) {
                    tilPassword.setError("Please enter a valid password");
                } else {
                    tilPassword.setErrorEnabled(false);
                    tilPassword.setError("Please enter a valid password");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edttxtPassword.getText().toString().length() < 6) {
                    tilPassword.setError("Please enter a valid password");
                } else {
                    tilPassword.setErrorEnabled(false);
                    tilPassword.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        // A first name of 1 to 255 characters clears the error. An empty field, or one of 256 or
        // more characters, shows it.
        edttxtFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtFirstname.getText().toString().length() > 255 || edttxtFirstname.getText().toString().length() == 0) {
                    tilFirstname.setError("Please enter a valid first name");
                } else {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("Please enter a valid first name");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edttxtFirstname.getText().toString().length() > 255 || edttxtFirstname.getText().toString().length() == 0) {
                    tilFirstname.setError("Please enter a valid first name");
                } else {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtFirstname.getText().toString().length() == 0 || edttxtFirstname.getText().toString().length() > 255)
                    tilFirstname.setError("Please enter a valid first name");
                else {
                    tilFirstname.setErrorEnabled(false);
                    tilFirstname.setError("");
                }
            }
        });
        // Uses the same 1 to 255 character range as the first-name watcher, applied to the last
        // name.
        edttxtLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtLastname.getText().toString().length() > 255 || edttxtLastname.getText().toString().length() == 0) {
                    tilLastname.setError("Please enter a valid last name");
                } else {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("Please enter a valid last name");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edttxtLastname.getText().toString().length() > 255 || edttxtLastname.getText().toString().length() == 0) {
                    tilLastname.setError("Please enter a valid last name");
                } else {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtLastname.getText().toString().length() == 0 || edttxtLastname.getText().toString().length() > 255) {
                    tilLastname.setError("Please enter a valid last name");
                } else {
                    tilLastname.setErrorEnabled(false);
                    tilLastname.setError("");
                }

            }
        });
        edttxtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtEmail.getText().toString().length() == 0) {
                    tilEmail.setError("Please enter a valid email");
                } else {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("Please enter a valid email");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches() must cover the whole string, so trailing text after the last lowercase
                // run, such as a space, also fails.
                if (edttxtEmail.getText().toString().length() < 255
                        && edttxtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("");
                } else {
                    tilEmail.setError("Please enter a valid email ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtEmail.getText().toString().length() < 255
                        && edttxtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError("");
                } else {
                    tilEmail.setError("Please enter a valid email ");
                }
            }
        });
        // A username of 1 to 255 characters clears the error; an empty field or one longer than
        // 255 characters shows it.
        edttxtPubgUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtPubgUser.getText().toString().length() == 0) {
                    tilPubguser.setError("Please enter a valid pubg username");
                } else {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("Please enter a valid pubg username");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edttxtPubgUser.getText().toString().length() > 255 || edttxtPubgUser.getText().toString().length() == 0) {
                    tilPubguser.setError("Please enter a valid pubg username");
                } else {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtPubgUser.getText().toString().length() == 0 || edttxtPubgUser.getText().toString().length() > 255) {
                    tilPubguser.setError("Please enter a valid pubg username");
                } else {
                    tilPubguser.setErrorEnabled(false);
                    tilPubguser.setError("");
                }
            }
        });
        // The submit handler does not check this field, so its error text never stops the request.
        edttxtRefer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (edttxtRefer.getText().toString().length() == 0) {
                    tilRefer.setError("Please enter a valid Refer code");
                } else {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("Please enter a valid Refer code");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text must be exactly 6 letters or digits. "AB12CD" clears the error, while
                // "AB12C" (too short) and "AB-12C" (has a hyphen) show it. An empty field also
                // shows the message.
                if (edttxtRefer.getText().toString().length() == 6 && edttxtRefer.getText().toString().matches("^[a-zA-Z0-9]*$")) {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("");
                } else {
                    tilRefer.setError("Please enter a valid Refer code ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edttxtRefer.getText().toString().length() == 6 && edttxtRefer.getText().toString().matches("^[a-zA-Z0-9]*$")) {
                    tilRefer.setErrorEnabled(false);
                    tilRefer.setError("");
                } else {
                    tilRefer.setError("Please enter a valid Refer code ");
                }
            }
        });


        btnSignin = (Button) findViewById(R.id.btnSignin);
        btnSignup = (Button) findViewById(R.id.btnSignup);
        // A single dialog is created against this activity and shown again on each sign-up
        // attempt.
        signupDialog = new ProgressDialog(this);
        // One queue is made per onCreate and captured by the click listener below, so every
        // sign-up request shares it.
        RequestQueue requestQueueSignup = Volley.newRequestQueue(this);
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check below runs on its own and clears valid if it fails. One tap therefore
                // marks every bad field at once, not just the first one. The email, id, referral
                // and wallet fields are sent exactly as typed.
                boolean valid = true;
                // The length test already covers the empty case. For example, "12345" fails with 5
                // characters, while "9876543210" passes with 10.
                if (edttxtPhonenumber.getText().toString().contentEquals("") || edttxtPhonenumber.getText().toString().length() < 10) {
                    tilPhonenumber.setError("Please enter a valid mobile number");
                    valid = false;
                }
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
                // Each failing check marks its own field.
                if (edttxtPassword.getText().toString().contentEquals("") || edttxtPassword.getText().toString().length() < 6) {
                    tilPassword.setError("Please enter a valid password");
                } else if (valid) {
                    // The dialog cannot be cancelled, so the user cannot close it with Back and
                    // submit again while a request is pending. Only the response and error
                    // listeners dismiss it.
                    signupDialog.setMessage("Signing up, please wait.");
                    signupDialog.setCancelable(false);
                    signupDialog.show();

                    // The URL is the production string resource followed by "/players". The body
                    // is made of form fields taken from getParams below, not JSON.
                    StringRequest postRequest = new StringRequest(Request.Method.POST, getResources().getString(R.string.production) + "/players",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // getString throws JSONException if any of the six keys is
                                        // missing. That jumps to the catch below, which closes the
                                        // dialog and tells the user. The dashboard opens only when
                                        // every key is present.
                                        JSONObject responseParser = new JSONObject(response);
                                        id = responseParser.getString("playerId");
                                        playerName = responseParser.getString("playerName");
                                        playerMobile = responseParser.getString("playerMobile");
                                        playerPubGUsername = responseParser.getString("playerPubGUsername");
                                        playerPubGUserId = responseParser.getString("playerPubGUserId");
                                        playerPaytmId = responseParser.getString("playerPaytmId");
                                        // The dialog is dismissed only after all six keys have
                                        // been read, so a parse failure leaves it open until the
                                        // catch block closes it.
                                        if (signupDialog.isShowing())
                                            signupDialog.dismiss();
                                        // truncatePlayers is called before addPlayer. The new
                                        // Player gets the id, name, mobile and wallet id from the
                                        // reply, and null in the other five constructor slots.
                                        GamePlatformDBHelper gamePlatformDBHelper = new GamePlatformDBHelper(SignupActivity.this, null);
                                        gamePlatformDBHelper.truncatePlayers();
                                        gamePlatformDBHelper.addPlayer(new Player(id, playerName, playerMobile, null, null, null, playerPaytmId, null, null));
                                        // Some extra keys are spelled differently from the JSON
                                        // keys, for example playerPubGName against
                                        // playerPubGUsername and playerPayTmId against
                                        // playerPaytmId. The receiving screen must read these
                                        // exact spellings.
                                        Intent intent = new Intent(SignupActivity.this, DashboardActivity.class);
                                        intent.putExtra("playerId", id);
                                        intent.putExtra("playerName", playerName);
                                        intent.putExtra("playerPubGName", playerPubGUsername);
                                        intent.putExtra("playerPubGUserId", playerPubGUserId);
                                        intent.putExtra("playerPayTmId", playerPaytmId);
                                        // This activity is not finished after the dashboard
                                        // starts, so it stays in the task beneath the dashboard.
                                        startActivity(intent);

                                    } catch (JSONException e) {
                                        // Reached when the reply is not a JSON object or lacks a
                                        // key. The user sees a generic retry message and stays on
                                        // this screen with the fields unchanged.
                                        e.printStackTrace();
                                        if (signupDialog.isShowing())
                                            signupDialog.dismiss();
                                        Toast.makeText(SignupActivity.this, "Signup failed, please try again", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Covers network, timeout and HTTP error statuses reported by
                                    // Volley. The toast shows the error's message text.
                                    if (signupDialog.isShowing())
                                        signupDialog.dismiss();
                                    // No specific field is marked on failure, so the fields keep
                                    // whatever error state the watchers last set.
                                    Toast.makeText(SignupActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Volley calls this when it builds the request body, so the values are
                            // read from the fields at send time rather than at the moment of the
                            // click.
                            Map<String, String> params = new HashMap<String, String>();
                            // The first and last names are joined with a single space, so "Asha"
                            // and "Rao" are sent as "Asha Rao".
                            params.put("playerName", edttxtFirstname.getText().toString() + " " + edttxtLastname.getText().toString());
                            params.put("playerPubGUsername", edttxtPubgUser.getText().toString());
                            params.put("playerPubGUserId", edttxtPubgId.getText().toString());
                            params.put("playerPassword", edttxtPassword.getText().toString());
                            // No image is picked on this screen, so the fixed text "NA" is always
                            // sent as playerImage.
                            params.put("playerImage", "NA");
                            params.put("playerEmail", edttxtEmail.getText().toString());
                            params.put("playerMobile", edttxtPhonenumber.getText().toString());
                            params.put("playerPaytmId", edttxtPayTmId.getText().toString());
                            params.put("playerReferralCode", edttxtRefer.getText().toString());
                            return params;
                        }
                    };

                    // Adding the request to the queue starts it. Volley then delivers onResponse
                    // or onErrorResponse on the main thread, where the dialog, the toasts and
                    // startActivity can safely run.
                    requestQueueSignup.add(postRequest);
                }
            }

        });

        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context rather than this activity. This screen is not
                // finished, so it remains below SigninActivity.
                Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Back does not close this screen or return to the previous one. It starts the home-screen
     * intent, which moves the app to the background and leaves this activity in place.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets the launcher's home activity open in its own task rather
        // than in this app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
