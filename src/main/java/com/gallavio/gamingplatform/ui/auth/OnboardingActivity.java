/*
 * Fills a ViewPager with the onboarding slides and sends the player on to sign in when the button
 * is tapped.
 */
package com.gallavio.gamingplatform.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.adapter.OnboardingSliderAdapter;

/**
 * Launcher screen. It pages through the onboarding slides, and "Get started" opens sign in.
 */
public class OnboardingActivity extends AppCompatActivity {
    ViewPager slideViewPager;
    Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        slideViewPager = (ViewPager) findViewById(R.id.slideViewPager);
        // The slide count and content come from OnboardingSliderAdapter; the launcher test expects
        // three pages.
        slideViewPager.setAdapter(new OnboardingSliderAdapter(this));

        btnGetStarted = (Button) findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names the class, so the application context is enough to start it.
                // finish is not called, so this screen stays on the back stack beneath sign in.
                Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
                startActivity(intent);
            }
        });
    }
}
