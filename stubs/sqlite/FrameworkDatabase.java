// Stand-in for the database library's wrapper of a framework SQLiteDatabase, held in database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class FrameworkDatabase implements SqlDatabase {
    public final SQLiteDatabase database;

    public FrameworkDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
