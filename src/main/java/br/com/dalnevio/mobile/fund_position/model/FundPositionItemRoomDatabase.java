/*
 * Declares the Room database that holds FundPositionItem rows and hands out one shared instance.
 */
package br.com.dalnevio.mobile.fund_position.model;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Changing the entity means raising this version. No migration is registered, so Room cannot open
 * an older file at a new version.
 */
@Database(entities = {FundPositionItem.class}, version = 4, exportSchema = false)
public abstract class FundPositionItemRoomDatabase extends RoomDatabase {

    // volatile makes a fully built instance visible to threads that skip the lock.
    private static volatile FundPositionItemRoomDatabase INSTANCE;

    public abstract FundPositionDao dao();

    /**
     * The app's one database, file fund_position_database, built on first use. Room refuses queries on
     * the main thread.
     */
    public static FundPositionItemRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (FundPositionItemRoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            FundPositionItemRoomDatabase.class, "fund_position_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
