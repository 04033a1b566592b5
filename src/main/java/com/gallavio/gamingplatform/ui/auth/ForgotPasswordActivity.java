/*
 * Lets the user type a username or mobile number and ask for a one-time code. A text watcher on
 * the input keeps the error on its wrapping layout in step with the input's length while it is
 * edited. The button repeats a stricter length check before it acts. Pressing back always opens
 * the sign-in screen and closes this one.
 */
package com.gallavio.gamingplatform.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordActivity extends AppCompatActivity {
TextInputLayout textInputLayout;
TextInputEditText edttxt;
    Button btnGetOTP;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        btnGetOTP = (Button)findViewById(R.id.btnGetOTP);

        edttxt = (TextInputEditText)findViewById(R.id.edttxt);


        textInputLayout = (TextInputLayout)findViewById(R.id.textInputLayout);
        // Errors are enabled up front. When setError later gets a non-empty message, the layout
        // enables errors again by itself, so the branches that disable errors can still show a
        // message later.
        textInputLayout.setErrorEnabled(true);

        edttxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(edttxt.getText().toString().length()==0) {

                    textInputLayout.setError("Please enter a valid password");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("Please enter a valid password");
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A valid input has 1 to 255 characters. For example, 0 characters or 300
                // characters show the error, and 12 characters clear it.
                if(edttxt.getText().toString().length()> 255 || edttxt.getText().toString().length() == 0){
                    textInputLayout.setError("Please enter a valid password");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same rule runs again once the edit is complete, so the final error state
                // always reflects the settled text.
                if(edttxt.getText().toString().length() == 0 || edttxt.getText().toString().length() > 255){
                    textInputLayout.setError("Please enter a valid password");
                }else{
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("");
                }
            }
        });





        btnGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least 10 characters. For example, "98765" (5 characters) sets the
                // error, while a 10-digit number passes and shows the toast.
                if(!(edttxt.getText().toString().contentEquals("")) && (edttxt.getText().toString().length()>=10))
                {
                    Toast.makeText(ForgotPasswordActivity.this,"",Toast.LENGTH_SHORT).show();
                }
                else{
                    textInputLayout.setError("Please enter a valid username or mobile number");
                }
            }

        });
    }
    @Override
    public void onBackPressed() {
        // Calling finish() removes this screen from the back stack, so a later back press on the
        // sign-in screen does not return here.
        Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
        startActivity(intent);
        finish();
    }

}
