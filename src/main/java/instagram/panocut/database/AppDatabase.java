/*
 * Room database base whose getCacheDao returns a GraphicsDao; the static instance field holds one
 * shared reference.
 */
package instagram.panocut.database;

import androidx.room.RoomDatabase;

import app.database.graphics.GraphicsDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract GraphicsDao getCacheDao();
}
