/*
 * Shows the static leaderboard layout; onCreate only inflates it and adds no data or behaviour.
 */
package com.gallavio.gamingplatform.ui.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;

public class LeaderboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
    }
}
