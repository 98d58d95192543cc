/*
 * Lends out compiled statements for the SQL a subclass supplies, keeping one cached statement for
 * reuse while it is free and compiling a fresh one whenever it is taken. Calls must pair acquire
 * with release: acquire flips inUse atomically, and only handing back the cached instance clears
 * it.
 */
package app.db;

import java.util.concurrent.atomic.AtomicBoolean;

/** 快取可重用語句；缺語句才重建。 */
public abstract class SharedSqlStatement {

    public final sqlite.DatabaseHolder database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile sqlite.CompiledStatement cachedStatement;

    /**
     * 建構式：保存資料庫。
     *
     * @param database 資料庫。
     */
    public SharedSqlStatement(sqlite.DatabaseHolder database) {
        this.database = database;
    }


    /**
     * 取得分享語句（用完必呼叫 [release]）。
     *
     * @return 沒被占用 → 快取語句（缺則 createSql 建立快取）；被占用 →
     * 臨時建新的非快取語句。
     */
    public final sqlite.CompiledStatement acquire() {
        database.assertOpen();
        // compareAndSet lets only one caller hold the cache at a time; a concurrent caller sees
        // true and compiles its own statement instead.
        if (inUse.compareAndSet(false, true)) {
            // createSql runs once to fill the cache, but again for each uncached statement.
            if (cachedStatement == null) {
                String sql = createSql();
                database.assertOpen();
                database.assertNotInOtherTransaction();
                var frameworkDb = ((sqlite.FrameworkDatabase) database.openHelper.getWritableDatabase()).database;
                cachedStatement = new sqlite.CompiledStatement(frameworkDb.compileStatement(sql));
            }
            return cachedStatement;
        } else {
            String sql = createSql();
            database.assertOpen();
            database.assertNotInOtherTransaction();
            var frameworkDb = ((sqlite.FrameworkDatabase) database.openHelper.getWritableDatabase()).database;
            return new sqlite.CompiledStatement(frameworkDb.compileStatement(sql));
        }
    }

    /**
     * 釋放語句：是快取語句才清 inUse（允許下次重用）。
     *
     * @param statement 要釋放的語句。
     */
    public final void release(sqlite.CompiledStatement statement) {
        // Compared by reference, so a statement from the uncached branch never matches and its
        // release leaves inUse as it is.
        if (statement == cachedStatement) {
            inUse.set(false);
        }
    }


    /**
     * 子類實作：回傳 SQL 字串。
     *
     * @return SQL。
     */
    public abstract String createSql();
}
