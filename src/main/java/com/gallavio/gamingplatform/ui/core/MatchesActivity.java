/*
 * Shows a three-tab pager, labelled Add Money, Withdraws and Transactions, together with the
 * bottom navigation bar. As on the dashboard, player details are read from the launching Intent's
 * string extras into fields and forwarded under the same keys whenever the bottom bar starts
 * another screen. onCreate reads those extras before setting the header name, then builds the tabs
 * and the pager, whose pages TabPagerAdapter supplies according to the tab count.
 */
package com.gallavio.gamingplatform.ui.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.adapter.TabPagerAdapter;
import com.gallavio.gamingplatform.ui.payments.TransactionsFragment;
import com.gallavio.gamingplatform.ui.payments.WithdrawFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class MatchesActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;
    String playerName,playerMobile,playerId,playerPubGName;
    String playerPayTmId,playerImageUrl,playerBalance;
    TextView txtusername;

    /**
     * Same bottom-bar handling as the dashboard: Home and Matches start those activities with the
     * player extras, Invite opens the share sheet, and true marks the item selected.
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
                    intent.putExtra("playerImage", playerImageUrl);
                    startActivity(intent);
                    return true;
                case R.id.bottom_navigation_matches:
                    // Choosing Matches starts MatchesActivity again even though it is the screen
                    // already showing.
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
        setContentView(R.layout.activity_matches);

        playerId = this.getIntent().getStringExtra("playerId");
        playerMobile = this.getIntent().getStringExtra("playerMobile");
        playerName = this.getIntent().getStringExtra("playerName");
        playerPubGName = this.getIntent().getStringExtra("playerPubGName");
        playerPayTmId = this.getIntent().getStringExtra("playerPayTmId");
        playerImageUrl = this.getIntent().getStringExtra("playerImage");
        playerBalance = this.getIntent().getStringExtra("playerBalance");

        // The header shows the name taken from the extras read just above.
        txtusername = (TextView)findViewById(R.id.username);
        txtusername.setText(playerName);

        setupTabLayout();

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Tabs are added before the adapter is built because their count, 3, is passed to
     * TabPagerAdapter to size the pager, so tab i and page i match by position.
     */
    public void setupTabLayout() {

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Add Money"));
        tabLayout.addTab(tabLayout.newTab().setText("Withdraws"));
        tabLayout.addTab(tabLayout.newTab().setText("Transactions"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        final TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        WithdrawFragment withdrawFragment = new WithdrawFragment();
        TransactionsFragment transactionsFragment = new TransactionsFragment();

        viewPager.setAdapter(adapter);
        // Syncing runs both ways: swiping a page moves the tab indicator through this listener,
        // and selecting a tab moves the pager through the listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only selection needs an action; unselecting or reselecting a tab leaves the pager where
        // it is.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }
}
