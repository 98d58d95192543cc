// Stand-in for the database library's database holder: hands on to android.database.sqlite.
package a1;

import android.database.sqlite.SQLiteDatabase;

public class h_2 {
    public final e1.c_2 c;

    public h_2(SQLiteDatabase database) {
        c = new e1.c_2() {
            @Override
            public void setWriteAheadLoggingEnabled(boolean enabled) {
                if (enabled) {
                    database.enableWriteAheadLogging();
                } else {
                    database.disableWriteAheadLogging();
                }
            }

            @Override
            public String getDatabaseName() {
                return database.getPath();
            }

            @Override
            public void close() {
                database.close();
            }

            @Override
            public e1.b_2 d() {
                return new f1.a_2(database);
            }
        };
    }

    /** Fails when the database is no longer open. */
    public void a() {
        if (!((f1.a_2) c.d()).q.isOpen()) {
            throw new IllegalStateException("Cannot access a closed database.");
        }
    }

    /** Fails inside a transaction held by another thread. */
    public void b() {
        SQLiteDatabase database = ((f1.a_2) c.d()).q;
        if (database.inTransaction() && !database.isDbLockedByCurrentThread()) {
            throw new IllegalStateException("Cannot access the database inside another thread's transaction.");
        }
    }
}
