/*
 * Implements sqlite.OpenHelper with bodies that end in exceptions: each overridden method and
 * checkDatabaseName execute throw null, which raises NullPointerException, and validateCopySource
 * throws IllegalStateException.
 */
package app.db;

import java.io.File;

/**
 * Open helper 實作：各操作一律丟出例外。
 */
public final class OpenHelperStub implements sqlite.OpenHelper {

    public sqlite.DatabaseConfiguration delegate;
    public boolean initialized;

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }


    @Override
    public final String getDatabaseName() {
        throw null;
    }


    @Override
    public final synchronized void close() {
        throw null;
    }


    @Override
    public final synchronized sqlite.SqlDatabase getWritableDatabase() {
        // initialized is set only after checkDatabaseName returns, and since that call throws, the
        // flag stays false and each call repeats the check.
        if (!initialized) {
            checkDatabaseName();
            initialized = true;
        }
        throw null;
    }


    public final void checkDatabaseName() {
        getDatabaseName();
        throw null;
    }


    public final void validateCopySource(File file) {
        throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
    }
}
