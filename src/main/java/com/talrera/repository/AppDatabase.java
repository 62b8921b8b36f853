/*
 * Keeps two per-user tables in one SQLite file: unread counts per message type, and a shown flag
 * per play guide. getInstance hands out one shared helper. unreadDao reads counts on a single
 * background thread and delivers them through LiveData, while playGuideDao reads and writes guide
 * rows on the calling thread. Both tables are keyed by user id plus a second id, so each pair has
 * at most one row.
 */
package com.talrera.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talrera.module.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's local database: unread message counts and seen play guides. */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    /**
     * A single thread, so background reads run one at a time in the order they were submitted.
     */
    private static final Executor IO = Executors.newSingleThreadExecutor();

    private AppDatabase(Context context) {
        super(context, "app.db", null, 1);
    }

    /**
     * synchronized so that concurrent first calls build one instance. Only the first call's
     * context is used; a null context falls back to App.mContext, and the application context is
     * kept instead of any activity.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase((context != null ? context : App.mContext).getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary keys make each (userId, type) and (userId, playTypeId) pair
        // unique; the play-guide insert relies on this to replace rows.
        db.execSQL("CREATE TABLE msg_type (userId TEXT NOT NULL, type TEXT NOT NULL, unread INTEGER NOT NULL,"
                + " PRIMARY KEY (userId, type))");
        db.execSQL("CREATE TABLE play_guide (userId TEXT NOT NULL, playTypeId TEXT NOT NULL,"
                + " playShow INTEGER NOT NULL, PRIMARY KEY (userId, playTypeId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns a new lightweight object on each call. Both DAOs are inner classes that use this
     * helper's shared database connection.
     */
    public UnreadDao unreadDao() {
        return new UnreadDao();
    }

    public PlayGuideDao playGuideDao() {
        return new PlayGuideDao();
    }

    public class UnreadDao {
        /** The user's message kinds, read off the main thread. */
        public LiveData<List<MsgType>> loadAllAsync(String userId) {
            // Starts with no value. Observers receive the list once the query on the IO thread
            // finishes, and a user with no rows gets an empty list rather than null.
            MutableLiveData<List<MsgType>> result = new MutableLiveData<>();
            IO.execute(() -> {
                List<MsgType> types = new ArrayList<>();
                try (Cursor cursor = getReadableDatabase().rawQuery(
                        "SELECT type, unread FROM msg_type WHERE userId = ?", new String[]{userId})) {
                    while (cursor.moveToNext()) {
                        MsgType type = new MsgType();
                        type.userId = userId;
                        type.type = cursor.getString(0);
                        type.unread = cursor.getInt(1);
                        types.add(type);
                    }
                }
                // postValue is used because this runs on the IO thread, not the main thread.
                result.postValue(types);
            });
            return result;
        }
    }

    public class PlayGuideDao {
        public PlayGuide getUserPlayRoom(String userId, String playTypeId) {
            try (Cursor cursor = getReadableDatabase().rawQuery(
                    "SELECT playShow FROM play_guide WHERE userId = ? AND playTypeId = ?",
                    new String[]{userId, playTypeId})) {
                // Returns null when no row exists for the pair, that is, when no state for this
                // guide has been stored yet.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                PlayGuide guide = new PlayGuide();
                guide.userId = userId;
                guide.playTypeId = playTypeId;
                guide.playShow = cursor.getInt(0);
                return guide;
            }
        }

        /**
         * CONFLICT_REPLACE makes inserting an existing (userId, playTypeId) pair overwrite that
         * row's playShow instead of failing.
         */
        public void insert(PlayGuide guide) {
            getWritableDatabase().insertWithOnConflict("play_guide", null, values(guide),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * Writes only when a row for the pair already exists; otherwise nothing is stored, so the
         * first save has to go through insert.
         */
        public void update(PlayGuide guide) {
            getWritableDatabase().update("play_guide", values(guide), "userId = ? AND playTypeId = ?",
                    new String[]{guide.userId, guide.playTypeId});
        }

        /**
         * Includes the key columns as well as playShow, so the same values serve both insert and
         * update.
         */
        private ContentValues values(PlayGuide guide) {
            ContentValues values = new ContentValues();
            values.put("userId", guide.userId);
            values.put("playTypeId", guide.playTypeId);
            values.put("playShow", guide.playShow);
            return values;
        }
    }
}
