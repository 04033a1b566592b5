/*
 * Shows the notifications layout; pressing Back starts the dashboard with no player extras instead
 * of finishing this screen, so the dashboard's player fields arrive null.
 */
package com.gallavio.gamingplatform.ui.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;

public class NotificationsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
    }
}
