/*
 * A single Room database holds the UpdateEntity and IgnoreEntity tables at schema version 2, and
 * the two DAOs reach those tables through it. getDatabase builds the database on first use with
 * double-checked locking and then returns that same object to every caller.
 */
package com.galrebex.app.updater.china.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galrebex.app.updater.china.data.dao.IgnoreEntityDao;
import com.galrebex.app.updater.china.data.dao.UpdaterEntityDao;
import com.galrebex.app.updater.china.model.entity.IgnoreEntity;
import com.galrebex.app.updater.china.model.entity.UpdateEntity;

/**
 * The updater's Room database; UpdaterDatabase_Impl is its generated implementation.
 */
@Database(entities = {UpdateEntity.class, IgnoreEntity.class}, version = 2)
public abstract class UpdaterDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "updater_database";

    // volatile makes sure that a thread skipping the lock in getDatabase sees a fully built
    // database.
    private static volatile UpdaterDatabase instance;

    public abstract UpdaterEntityDao updaterEntityDao();

    public abstract IgnoreEntityDao ignoreEntityDao();

    public static UpdaterDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (UpdaterDatabase.class) {
                // The second check stops a thread that waited on the lock from building a second
                // database.
                if (instance == null) {
                    // Using the application context means the singleton does not keep a caller's
                    // Activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            UpdaterDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
