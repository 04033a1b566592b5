package com.gallavio.gamingplatform.ui.payments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallavio.gamingplatform.R;

/**
 * Opened from the dashboard banner. It shows the player's name and balance from the extras.
 */
public class WalletActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        ((TextView) findViewById(R.id.txtPlayerName)).setText(getIntent().getStringExtra("playerName"));
        ((TextView) findViewById(R.id.txtPlayerBalance)).setText(getIntent().getStringExtra("playerBalance"));
    }
}
