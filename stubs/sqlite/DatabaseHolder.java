// Stand-in for the database library's database holder: hands on to android.database.sqlite.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
    public final OpenHelper openHelper;

    public DatabaseHolder(SQLiteDatabase database) {
        openHelper = new OpenHelper() {
            @Override
            public void setWriteAheadLoggingEnabled(boolean enabled) {
                if (enabled) {
                    database.enableWriteAheadLogging();
                } else {
                    database.disableWriteAheadLogging();
                }
            }

            // Gives the database's full path, where the library's open helper gives the name it
            // was configured with.
            @Override
            public String getDatabaseName() {
                return database.getPath();
            }

            @Override
            public void close() {
                database.close();
            }

            // Wraps the already open database, and opens or creates none, unlike the library's
            // open helper, which opens the database on demand.
            @Override
            public SqlDatabase getWritableDatabase() {
                return new FrameworkDatabase(database);
            }
        };
    }

    /** Fails when the database is no longer open. */
    public void assertOpen() {
        if (!((FrameworkDatabase) openHelper.getWritableDatabase()).database.isOpen()) {
            throw new IllegalStateException("Cannot access a closed database.");
        }
    }

    /** Fails inside a transaction held by another thread. */
    public void assertNotInOtherTransaction() {
        SQLiteDatabase database = ((FrameworkDatabase) openHelper.getWritableDatabase()).database;
        if (database.inTransaction() && !database.isDbLockedByCurrentThread()) {
            throw new IllegalStateException("Cannot access the database inside another thread's transaction.");
        }
    }
}
