/*
 * Round-trips data through GamePlatformDBHelper on Robolectric's SQLite. A player written with
 * addPlayer is read back field by field, truncatePlayers must leave getAllPlayers empty, and
 * addNotification is checked by querying its table directly with raw SQL.
 */
package com.gallavio.gamingplatform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.gallavio.gamingplatform.db.pojo.Notification;
import com.gallavio.gamingplatform.db.pojo.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePlatformDBHelperTest {
    /**
     * JUnit creates a new test instance, and so a new helper, for each test method. The size-one
     * check below relies on the player table starting empty.
     */
    GamePlatformDBHelper helper = new GamePlatformDBHelper(RuntimeEnvironment.getApplication(), null);

    @Test
    public void storedPlayerComesBackWithEachFieldInPlace() {
        Player player = new Player("4", "Ana Ray", "9876543210", "img.png", "ana@mail.com", "gamer", "ana@paytm", "fcm-1", "active");
        player.setPlayerVerificationId("ver-1");
        helper.addPlayer(player);
        List<Player> players = helper.getAllPlayers();
        assertEquals(1, players.size());
        Player stored = players.get(0);
        assertEquals("4", stored.getPlayerId());
        assertEquals("Ana Ray", stored.getPlayerFullName());
        assertEquals("9876543210", stored.getPlayerMobileNumber());
        assertEquals("ana@mail.com", stored.getPlayerEmailAddress());
        assertEquals("gamer", stored.getPlayerType());
        // Area is not a constructor argument, and it reads back as an empty string rather than
        // null.
        assertEquals("", stored.getPlayerArea());
        assertEquals("ver-1", stored.getPlayerVerificationId());
        assertEquals("fcm-1", stored.getPlayerFCMId());
        assertEquals("active", stored.getPlayerStatus());
        // The test expects no Paytm id on the stored copy, even though "ana@paytm" was passed to
        // the constructor.
        assertNull(stored.getPlayerPaytmId());
    }

    @Test
    public void truncatePlayersEmptiesTheTable() {
        // Only id, name and mobile are set here, and two rows show that truncation clears more
        // than a single row.
        helper.addPlayer(new Player("4", "Ana Ray", "9876543210", null, null, null, null, null, null));
        helper.addPlayer(new Player("5", "Ben Roy", "9876543211", null, null, null, null, null, null));
        helper.truncatePlayers();
        assertTrue(helper.getAllPlayers().isEmpty());
    }

    @Test
    public void addNotificationStoresARow() {
        helper.addNotification(new Notification("Match soon", "Your match starts at 9"));
        Cursor cursor = helper.getReadableDatabase().rawQuery("select notify_title, notify_descr from notification_master", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Match soon", cursor.getString(0));
        assertEquals("Your match starts at 9", cursor.getString(1));
        // This is checked after the first row has been read, and it confirms that exactly one
        // notification row exists.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
