/*
 * Keeps a local SQLite store of players and notifications. onCreate builds a player table and a
 * notification table, each keyed by an auto-incremented integer, and onUpgrade drops both tables
 * and rebuilds them. Callers write rows with addPlayer or addNotification, which map a pojo's
 * getters onto columns, read every player back with getAllPlayers, and clear players with
 * truncatePlayers. Each of these methods gets its own connection through getWritableDatabase, so
 * none depends on an earlier call. The read path depends on the column order fixed in onCreate.
 */
package com.gallavio.gamingplatform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gallavio.gamingplatform.db.pojo.Notification;
import com.gallavio.gamingplatform.db.pojo.Player;

import java.util.ArrayList;
import java.util.List;

public class GamePlatformDBHelper  extends SQLiteOpenHelper {

    private SQLiteDatabase sqLiteDatabase;
    private static String DB_NAME = "GAMEPLATDB";

    private static final String TABLE_NOTIFICATION = "notification_master";
    private static final String NOTIFICATION_ID = "notify_id";
    private static final String NOTIFICATION_TITLE = "notify_title";
    private static final String NOTIFICATION_DESCR = "notify_descr";

    /**
     * Raising this number makes the framework call onUpgrade on existing installs, which discards
     * every stored row.
     */
    private static final int DB_VER = 1;
    private static final String TABLE_PLAYER = "user_master";
    private static final String ID="id";
    private static final String PLAYER_ID = "user_id";
    private static final String PLAYER_FULLNAME = "user_fullname";
    private static final String PLAYER_MOBILE = "user_mobile";
    private static final String PLAYER_EMAIL = "user_email";
    private static final String PLAYER_TYPE = "user_type";
    private static final String PLAYER_AREA = "user_area";
    private static final String PLAYER_VERIFICATION_ID = "user_verification_id";
    private static final String PLAYER_FCM_ID = "user_fcm_id";
    private static final String PLAYER_STATUS = "user_status";

    public static final String NOTIFICATION_TYPE = "notification_type";

    Context context;

    public GamePlatformDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Opens the fixed database name at version DB_VER; a null factory means the platform's default
     * cursors are used.
     */
    public GamePlatformDBHelper(Context context, SQLiteDatabase sqLiteDatabase) {
        super(context, DB_NAME, null, DB_VER);
        if (sqLiteDatabase != null) {
            this.sqLiteDatabase = sqLiteDatabase;
        }


    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Column order here is part of the contract: getAllPlayers reads by position, so id lands
        // at index 0 and user_id through user_status at indexes 1 to 9, and inserting or moving a
        // column shifts every later read.
        String playerBlueprint = " CREATE TABLE "+TABLE_PLAYER+" ( "+ ID+"  INTEGER PRIMARY KEY AUTOINCREMENT, "+PLAYER_ID+"  TEXT, "+PLAYER_FULLNAME+"  TEXT, "+PLAYER_MOBILE+"  TEXT, "+PLAYER_EMAIL+"  TEXT, "+PLAYER_TYPE+"  TEXT, "+PLAYER_AREA+"  TEXT, "+PLAYER_VERIFICATION_ID+"  TEXT, "+PLAYER_FCM_ID+"  TEXT, "+PLAYER_STATUS+" TEXT ); ";

        Log.v("usermaster", playerBlueprint);
        sqLiteDatabase.execSQL(playerBlueprint);

        String notificationBlueprint = "CREATE TABLE " + TABLE_NOTIFICATION + " ( "+ NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                NOTIFICATION_TITLE + " TEXT, " +
                NOTIFICATION_DESCR + " TEXT ) ";
        sqLiteDatabase.execSQL(notificationBlueprint);
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_PLAYER);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NOTIFICATION);
        onCreate(sqLiteDatabase);
    }

    public void truncatePlayers(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the AUTOINCREMENT counter kept by SQLite is not
        // reset, so new ids continue after the highest one already used.
        db.delete(TABLE_PLAYER,null,null);
    }
    /**
     * Inserts one row per call with no duplicate check, so adding the same player twice yields two
     * rows with different ids; the id column is left out so SQLite assigns it.
     */
    public void addPlayer(Player player){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_ID, player.getPlayerId()); // PLAYER ID
        values.put(PLAYER_FULLNAME, player.getPlayerFullName()); // PLAYER FULL NAME
        values.put(PLAYER_MOBILE, player.getPlayerMobileNumber());
        values.put(PLAYER_EMAIL, player.getPlayerEmailAddress());
        values.put(PLAYER_TYPE, player.getPlayerType()); // PLAYER TYPE
        values.put(PLAYER_AREA, "");
        values.put(PLAYER_VERIFICATION_ID, player.getPlayerVerificationId());
        values.put(PLAYER_FCM_ID, player.getPlayerFCMId());
        values.put(PLAYER_STATUS, player.getPlayerStatus());

        // insert returns -1 on failure rather than throwing, and that result is dropped here, so a
        // failed write goes unreported.
        db.insert(TABLE_PLAYER, null, values);
        db.close(); // Closing database connection
    }
    /**
     * Only title and description are stored; the key comes from AUTOINCREMENT.
     */
    public void addNotification(Notification notification){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_TITLE, notification.getNotificationTitle());
        values.put(NOTIFICATION_DESCR, notification.getNotificationDescr());
        db.insert(TABLE_NOTIFICATION, null, values);
        db.close(); // Closing database connection
    }
    public List<Player> getAllPlayers(){

        List<Player> playerList = new ArrayList<Player>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        String selectQuery = "Select * from "+TABLE_PLAYER+" ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // On an empty table moveToFirst is false and an empty list is returned; a column holding
        // NULL comes back as a null string.
        if(c.moveToFirst()){
            do{
                Player player = new Player();
                player.setPlayerId(c.getString(1));
                player.setPlayerFullName(c.getString(2));
                player.setPlayerMobileNumber(c.getString(3));
                player.setPlayerEmailAddress(c.getString(4));
                player.setPlayerType(c.getString(5));
                player.setPlayerArea(c.getString(6));
                player.setPlayerVerificationId(c.getString(7));
                player.setPlayerFCMId(c.getString(8));
                player.setPlayerStatus(c.getString(9));
                playerList.add(player);
            }while (c.moveToNext());
        }
        c.close();
        return playerList;
    }

}
