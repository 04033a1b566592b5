/*
 * Robolectric tests that start each screen with chosen string extras. They then check the shown
 * texts and the intent that a button or back press starts. Started intents are read from the
 * activity's shadow, which records them instead of launching anything. ServerJobsTest imports the
 * two static helpers, so changing their signatures breaks that class too.
 */
package com.gallavio.gamingplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallavio.gamingplatform.ui.auth.EditProfileActivity;
import com.gallavio.gamingplatform.ui.auth.ForgotPasswordActivity;
import com.gallavio.gamingplatform.ui.auth.OnboardingActivity;
import com.gallavio.gamingplatform.ui.auth.ProfileActivity;
import com.gallavio.gamingplatform.ui.auth.SigninActivity;
import com.gallavio.gamingplatform.ui.core.DashboardActivity;
import com.gallavio.gamingplatform.ui.core.LeaderboardActivity;
import com.gallavio.gamingplatform.ui.core.MatchesActivity;
import com.gallavio.gamingplatform.ui.core.NotificationsActivity;
import com.gallavio.gamingplatform.ui.core.TournamentDetailActivity;
import com.gallavio.gamingplatform.ui.payments.WalletActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /**
     * Extras come as alternating key and value pairs: start(X.class, "playerId", "4") puts
     * playerId=4. An odd count throws ArrayIndexOutOfBoundsException when it reaches the last key.
     * setup runs create, start, resume and visible, so the views exist and are shown before any
     * check.
     */
    static <T extends Activity> T start(Class<T> activityClass, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * layout lacks it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsThreeSlidesAndGetStartedOpensSignin() {
        OnboardingActivity activity = start(OnboardingActivity.class);
        // Three pages is the slide count the adapter is expected to report.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.slideViewPager)).getAdapter().getCount());
        assertEquals("GALLAVIO", text(activity, R.id.slider_heading));
        // performClick runs the listener synchronously, so the started intent is already recorded
        // on the next line.
        activity.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(SigninActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordAsksForTenCharacters() {
        ForgotPasswordActivity activity = start(ForgotPasswordActivity.class);
        TextInputLayout layout = (TextInputLayout) activity.findViewById(R.id.textInputLayout);
        ((TextInputEditText) activity.findViewById(R.id.edttxt)).setText("ana12");
        activity.findViewById(R.id.btnGetOTP).performClick();
        assertEquals("Please enter a valid username or mobile number", layout.getError().toString());
        ((TextInputEditText) activity.findViewById(R.id.edttxt)).setText("9876543210");
        activity.findViewById(R.id.btnGetOTP).performClick();
        assertNull(layout.getError());
    }

    @Test
    public void profileShowsExtrasAndEditProfilePassesThemOn() {
        ProfileActivity activity = start(ProfileActivity.class, "playerId", "4", "playerName", "Ana Ray",
                "playerMobile", "9876543210", "playerPubGName", "ana_pubg", "playerBalance", "120", "playerPayTmId", "ana@paytm");
        assertEquals("Ana Ray", text(activity, R.id.txtPlayerName));
        assertEquals("9876543210", text(activity, R.id.txtPlayerMobile));
        assertEquals("ana_pubg", text(activity, R.id.txtPlayerPubGName));
        assertEquals("120", text(activity, R.id.txtPlayerBalance));
        assertEquals("ana@paytm", text(activity, R.id.txtPlayerPayTmId));
        activity.findViewById(R.id.btnEditProfile).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The captured intent starts a real EditProfileActivity. That checks the extras across two
        // hops: from profile to edit, then from edit's back press to the dashboard.
        EditProfileActivity editProfile = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        // Back is expected to start the dashboard with the extras, not only finish.
        editProfile.onBackPressed();
        Intent dashboard = shadowOf(editProfile).getNextStartedActivity();
        assertEquals("4", dashboard.getStringExtra("playerId"));
        assertEquals("ana_pubg", dashboard.getStringExtra("playerPubGName"));
        assertEquals("ana@paytm", dashboard.getStringExtra("playerPayTmId"));
    }

    @Test
    public void walletShowsNameAndBalance() {
        WalletActivity activity = start(WalletActivity.class, "playerName", "Ana Ray", "playerBalance", "120");
        assertEquals("Ana Ray", text(activity, R.id.txtPlayerName));
        assertEquals("120", text(activity, R.id.txtPlayerBalance));
    }

    @Test
    public void tournamentDetailShowsItsIdAndDetails() {
        TournamentDetailActivity activity = start(TournamentDetailActivity.class, "tournamentId", "8");
        assertEquals("8", text(activity, R.id.txtTournamentId));
        // Both fragments are found by id right after setup, so they must be attached by the time
        // the activity is visible.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_price_detail));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_player_detail));
    }

    @Test
    public void matchesShowsUserAndTransactionsTab() {
        MatchesActivity activity = start(MatchesActivity.class, "playerId", "4", "playerName", "Ana Ray");
        assertEquals("Ana Ray", text(activity, R.id.username));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The pager creates only the current page and its neighbour, so on page 0 the third page's
        // list does not exist yet.
        assertNull(activity.findViewById(R.id.recyclerView_transactions));
        tabs.getTabAt(2).select();
        // The tab selection queues work on the main thread; draining the looper lets the pager
        // move and create the third page's view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(activity.findViewById(R.id.recyclerView_transactions));
    }

    @Test
    public void leaderboardAndNotificationsOpenAndBackGoesToDashboard() {
        // Only checks that the leaderboard starts without throwing.
        start(LeaderboardActivity.class);
        NotificationsActivity activity = start(NotificationsActivity.class);
        // Back is expected to start the dashboard as a new activity, which the shadow then
        // records.
        activity.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
