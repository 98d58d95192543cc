// Stand-in for the database library's open helper interface.
package sqlite;

public interface OpenHelper {
    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();

    void close();

    SqlDatabase getWritableDatabase();
}
