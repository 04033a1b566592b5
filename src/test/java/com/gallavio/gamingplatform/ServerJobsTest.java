/*
 * Robolectric tests for sign up, sign in, profile edit and the dashboard, each against a fresh
 * local HTTP server. A test drives the real activity and waits on the main looper for the answer.
 * It then checks the started intent, the server's stored players, the local database, or the shown
 * errors and toasts. The before and after hooks pair up so that port 18080 is free for every test,
 * including the one that binds its own server there.
 */
package com.gallavio.gamingplatform;

import static com.gallavio.gamingplatform.AppScreensTest.start;
import static com.gallavio.gamingplatform.AppScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavio.gamingplatform.db.GamePlatformDBHelper;
import com.gallavio.gamingplatform.db.pojo.Player;
import com.gallavio.gamingplatform.ui.auth.EditProfileActivity;
import com.gallavio.gamingplatform.ui.auth.ProfileActivity;
import com.gallavio.gamingplatform.ui.auth.SigninActivity;
import com.gallavio.gamingplatform.ui.auth.SignupActivity;
import com.gallavio.gamingplatform.ui.core.DashboardActivity;
import com.gallavio.gamingplatform.ui.core.MatchesActivity;
import com.gallavio.gamingplatform.ui.core.TournamentDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** The jobs that talk to the platform's server, against the stand-in in stubs/ on port 18080. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * One per test. Tests seed its players map and read it back to see what the app sent.
     */
    PlatformServer server;

    @Before
    public void startServer() throws Exception {
        // No start call follows, so the constructor must already be listening. The tournament list
        // comes from the JSON file at this path.
        server = new PlatformServer(18080, Paths.get("stubs/tournaments.json"));
    }

    @After
    public void stopServer() {
        // Without this, the next test's server could not bind the same port.
        server.stop();
    }

    /** Volley answers on the main looper: runs it until the condition holds, ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any sleep, so one that already holds costs no wait.
        // Otherwise each pass sleeps 20 ms, giving the network thread time to answer, then drains
        // the main looper.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking again after the loop turns a timeout into an assertion failure instead of a
        // silent pass.
        assertTrue(condition.getAsBoolean());
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent in place for the get below. get then removes it, so a later call
        // sees only a newer start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Returns null when no error is set, so tests can use assertNull for a cleared field.
        return error == null ? null : error.toString();
    }

    /**
     * These values are meant to pass every field rule. checkFieldRules pairs the mobile, email and
     * refer code with failing values that set errors, and checkInvalidFieldsSendNothing does the
     * same with a three character password.
     */
    static void fillPlayerFields(Activity activity, String password) {
        type(activity, R.id.edttxtPhonenumber, "9876543210");
        type(activity, R.id.edttxtFirstName, "Ana");
        type(activity, R.id.edttxtLastName, "Ray");
        type(activity, R.id.edttxtPubgUser, "ana_pubg");
        type(activity, R.id.edttxtPubId, "5551234");
        type(activity, R.id.edttxtPassword, password);
        type(activity, R.id.edttxtEmail, "ana@mail.com");
        type(activity, R.id.edttxtPayTmId, "ana@paytm");
        type(activity, R.id.edttxtRefer, "AB12cd");
    }

    @Test
    public void signUpStoresThePlayerAndOpensTheDashboard() throws Exception {
        SignupActivity activity = start(SignupActivity.class);
        fillPlayerFields(activity, "secret1");
        activity.findViewById(R.id.btnSignup).performClick();
        Intent dashboard = nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // This is the first player the fresh server receives, so id "1" is expected.
        assertEquals("1", dashboard.getStringExtra("playerId"));
        assertEquals("Ana Ray", dashboard.getStringExtra("playerName"));
        assertEquals("ana_pubg", dashboard.getStringExtra("playerPubGName"));
        assertEquals("ana@paytm", dashboard.getStringExtra("playerPayTmId"));
        // The server's players map is keyed by the playerPubGName value, not by the id.
        assertEquals("Ana Ray", server.players.get("ana_pubg").get("playerName"));
        // Passing null as the helper's second argument is how every test here opens the local
        // database.
        assertEquals("1", new GamePlatformDBHelper(activity, null).getAllPlayers().get(0).getPlayerId());
    }

    /** A short password, then a short mobile number with a valid password: neither is sent. */
    void checkInvalidFieldsSendNothing(Activity activity, int button) throws Exception {
        // The password is checked on the first click; once it is valid, 98765 fails the mobile
        // check on the second.
        fillPlayerFields(activity, "abc");
        activity.findViewById(button).performClick();
        assertEquals("Please enter a valid password", error(activity, R.id.tilPassword));
        type(activity, R.id.edttxtPassword, "secret1");
        type(activity, R.id.edttxtPhonenumber, "98765");
        activity.findViewById(button).performClick();
        assertEquals("Please enter a valid mobile number", error(activity, R.id.tilPhonenumber));
        // No condition marks that nothing happened. A fixed 300 ms pause and a looper drain give
        // any stray request time to arrive before the server's map is checked for emptiness.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.players.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpWithAnInvalidFieldSendsNothing() throws Exception {
        checkInvalidFieldsSendNothing(start(SignupActivity.class), R.id.btnSignup);
    }

    @Test
    public void editProfileWithAnInvalidFieldSendsNothing() throws Exception {
        checkInvalidFieldsSendNothing(start(EditProfileActivity.class), R.id.btnUpdate);
    }

    @Test
    public void signInWithAKnownUsernameStoresThePlayerAndOpensTheDashboard() throws Exception {
        Map<String, String> player = new HashMap<>();
        player.put("playerId", "7");
        player.put("playerName", "Ana Ray");
        // The username holds a space, so this checks that the name is sent intact and matched as
        // the map key.
        player.put("playerPubGUsername", "ana pubg");
        player.put("playerMobile", "9876543210");
        player.put("playerEmail", "ana@mail.com");
        player.put("playerPaytmId", "ana@paytm");
        player.put("playerPassword", "secret1");
        server.players.put("ana pubg", player);
        SigninActivity activity = start(SigninActivity.class);
        type(activity, R.id.txtedtusername, "ana pubg");
        type(activity, R.id.edttxtPassword, "secret1");
        activity.findViewById(R.id.btnSignin).performClick();
        Intent dashboard = nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("7", dashboard.getStringExtra("playerId"));
        assertEquals("ana pubg", dashboard.getStringExtra("playerPubGName"));
        assertEquals("9876543210", dashboard.getStringExtra("playerMobile"));
        assertEquals("ana@paytm", dashboard.getStringExtra("playerPayTmId"));
        // The email reaches the local row only through the server's answer, because the dashboard
        // intent carries no email extra.
        Player stored = new GamePlatformDBHelper(activity, null).getAllPlayers().get(0);
        assertEquals("7", stored.getPlayerId());
        assertEquals("ana@mail.com", stored.getPlayerEmailAddress());
    }

    @Test
    public void signInWithAnEmptyUsernameOrAWrongPassword() throws Exception {
        Map<String, String> player = new HashMap<>();
        // A password alone is enough for the server to compare against the wrong one typed later.
        player.put("playerPassword", "secret1");
        server.players.put("ana", player);
        SigninActivity activity = start(SigninActivity.class);
        type(activity, R.id.edttxtPassword, "secret1");
        activity.findViewById(R.id.btnSignin).performClick();
        // An empty username is rejected before any request is sent, so even after waiting no toast
        // appears.
        assertEquals("Please enter a valid Pubg username", error(activity, R.id.textInputLayout));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        type(activity, R.id.txtedtusername, "ana");
        type(activity, R.id.edttxtPassword, "wrong12");
        activity.findViewById(R.id.btnSignin).performClick();
        // The wrong password does reach the server, and the expected answer is a toast instead of
        // a new screen.
        waitFor(() -> "Please check your login details".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editProfileOpensTheProfileWithTheReturnedValues() throws Exception {
        // The extra name differs from the typed first and last names, so the profile is expected
        // to show the combined name taken from the answer.
        EditProfileActivity activity = start(EditProfileActivity.class, "playerId", "1", "playerName", "Ana");
        fillPlayerFields(activity, "secret1");
        activity.findViewById(R.id.btnUpdate).performClick();
        Intent profile = nextStarted(activity);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("playerId"));
        assertEquals("Ana Ray", profile.getStringExtra("playerName"));
        assertEquals("ana_pubg", profile.getStringExtra("playerPubGName"));
        assertEquals("ana@paytm", profile.getStringExtra("playerPayTmId"));
        assertEquals("9876543210", profile.getStringExtra("playerMobile"));
    }

    /** A server that answers each call with a JSON object that holds no player keys. */
    @Test
    public void anAnswerWithoutThePlayerClosesTheDialogAndOpensNothing() throws Exception {
        // The usual server is stopped first so that this one can bind port 18080.
        server.stop();
        HttpServer other = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        other.createContext("/", exchange -> {
            // The content length of 2 matches the two bytes written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        other.start();
        try {
            Activity[] activities = {start(SignupActivity.class), start(EditProfileActivity.class)};
            int[] buttons = {R.id.btnSignup, R.id.btnUpdate};
            for (int i = 0; i < 2; i++) {
                // Toasts accumulate across both activities, so the wait is for one toast after
                // sign up and two after the edit.
                int toasts = i + 1;
                fillPlayerFields(activities[i], "secret1");
                activities[i].findViewById(buttons[i]).performClick();
                waitFor(() -> ShadowToast.shownToastCount() == toasts);
                // The latest dialog, opened by the click, must be dismissed once this answer
                // arrives.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertNull(shadowOf(activities[i]).getNextStartedActivity());
            }
            SigninActivity signin = start(SigninActivity.class);
            type(signin, R.id.txtedtusername, "ana");
            type(signin, R.id.edttxtPassword, "secret1");
            signin.findViewById(R.id.btnSignin).performClick();
            waitFor(() -> "Please check your login details".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(signin).getNextStartedActivity());
        } finally {
            // A delay of 0 closes the server at once, freeing the port for the next test.
            other.stop(0);
        }
    }

    static DashboardActivity dashboard() {
        // Seeds the local database with player 1, whose other constructor fields are null, beside
        // extras for the same player.
        new GamePlatformDBHelper(RuntimeEnvironment.getApplication(), null)
                .addPlayer(new Player("1", "Ana Ray", "9876543210", null, null, null, "ana@paytm", null, null));
        return start(DashboardActivity.class, "playerId", "1", "playerName", "Ana Ray", "playerMobile", "9876543210",
                "playerPubGName", "ana_pubg", "playerPayTmId", "ana@paytm");
    }

    @Test
    public void dashboardListsTheTournamentsAndOpensTheTappedOne() throws Exception {
        DashboardActivity activity = dashboard();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_ongoing_tournament);
        // A non-null adapter is the sign that the tournament answer has arrived.
        waitFor(() -> list.getAdapter() != null);
        // An explicit measure and layout at 1080 by 1920 pixels makes the list bind its visible
        // rows. Here those are the two tournaments from the JSON file.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("Midnight Squad Clash", ((TextView) list.getChildAt(0).findViewById(R.id.tournamentTitle)).getText().toString());
        assertEquals("₹50/-", ((TextView) list.getChildAt(0).findViewById(R.id.tournamentEntryPrice)).getText().toString());
        assertEquals("2026-12-20 23:00", ((TextView) list.getChildAt(0).findViewById(R.id.tournamentTimeStamp)).getText().toString());
        // The intent is read from the application's shadow, which also records starts made through
        // other contexts.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TournamentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row was tapped, so its id 8 is expected, not the first row's id.
        assertEquals("8", detail.getStringExtra("tournamentId"));
    }

    @Test
    public void dashboardWithoutTheServerHidesTheList() throws Exception {
        server.stop();
        DashboardActivity activity = dashboard();
        // With the server stopped, the failed request is expected to hide the list, while the
        // header still shows the name from the extras.
        waitFor(() -> activity.findViewById(R.id.recyclerView_ongoing_tournament).getVisibility() == View.GONE);
        assertEquals("Ana Ray", text(activity, R.id.username));
    }

    @Test
    public void bottomNavigationOpensMatchesAndInvites() throws Exception {
        DashboardActivity activity = dashboard();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.bottom_navigation);
        // setSelectedItemId fires the selection listener as a tap would, so the intent is recorded
        // before the next line.
        navigation.setSelectedItemId(R.id.bottom_navigation_matches);
        Intent matches = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), matches.getComponent().getClassName());
        assertEquals("1", matches.getStringExtra("playerId"));
        assertEquals("ana@paytm", matches.getStringExtra("playerPayTmId"));
        navigation.setSelectedItemId(R.id.bottom_navigation_invite);
        Intent invite = shadowOf(activity).getNextStartedActivity();
        // Invite is expected to be a plain ACTION_SEND share that carries some text.
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertNotNull(invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Each error is expected to appear from typing alone, with no button press. The expected
     * messages end in a space, so they must match the app's strings character for character.
     * fillPlayerFields then types passing values that clear all three errors.
     */
    static void checkFieldRules(Activity activity) {
        type(activity, R.id.edttxtPhonenumber, "98765");
        type(activity, R.id.edttxtEmail, "ana@mail");
        type(activity, R.id.edttxtRefer, "AB-12c");
        assertEquals("Please enter a valid mobile number", error(activity, R.id.tilPhonenumber));
        assertEquals("Please enter a valid email ", error(activity, R.id.tilEmail));
        assertEquals("Please enter a valid Refer code ", error(activity, R.id.tilRefer));
        fillPlayerFields(activity, "secret1");
        assertNull(error(activity, R.id.tilPhonenumber));
        assertNull(error(activity, R.id.tilEmail));
        assertNull(error(activity, R.id.tilRefer));
    }

    @Test
    public void signUpFieldRulesShowTheirErrors() {
        checkFieldRules(start(SignupActivity.class));
    }

    @Test
    public void editProfileFieldRulesShowTheirErrors() {
        checkFieldRules(start(EditProfileActivity.class));
    }
}
