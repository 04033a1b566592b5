package com.gallavio.gamingplatform.ui.core;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;

/**
 * Opened from a tournament card. It shows the tournament id it was given, and its layout hosts
 * PriceDetailFragment and PlayerDetailFragment.
 */
public class TournamentDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_detail);

        ((TextView) findViewById(R.id.txtTournamentId)).setText(getIntent().getStringExtra("tournamentId"));
    }
}
