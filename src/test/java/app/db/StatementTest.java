/*
 * Checks the database helpers against an in-memory SQLite table. StatementBindings keeps
 * positional values and copies them onto a compiled statement through bindTo. Its static pool
 * hands back released holders by capacity and trims what it keeps. SharedSqlStatement lends one
 * cached compiled statement at a time and makes extra ones while that one is out. OpenHelperStub
 * throws on each call made here. setUp empties the pool and creates a fresh table before every
 * test, so pool sizes and row counts start from nothing.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    SQLiteDatabase database;

    @Before
    public void setUp() {
        // The pool is static and so is shared between tests; clearing it keeps the sizes asserted
        // in the pool test independent of earlier releases.
        StatementBindings.sPool.clear();
        // SQLiteDatabase.create(null) opens an in-memory database, so every test gets an empty
        // table t.
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE t (a INTEGER, b REAL, c TEXT, d BLOB, e TEXT)");
    }

    @Test
    public void boundValuesRunOnACompiledStatement() {
        // Slots are numbered from 1 like SQLite placeholders, and the type and value arrays are
        // indexed by that same number. Slot 2 lands in column b and slot 4 in column d, as the
        // query below confirms. Note that bindString takes the value before the slot number,
        // unlike bindLong.
        StatementBindings bindings = StatementBindings.obtain("INSERT INTO t VALUES (?, ?, ?, ?, ?)", 5);
        bindings.bindLong(1, 7);
        bindings.bindTypes[2] = 3;
        bindings.doubleValues[2] = 1.5;
        bindings.bindString("seven", 3);
        bindings.bindTypes[4] = 5;
        bindings.blobValues[4] = new byte[] {1, 2};
        bindings.bindNull(5);
        // The statement is compiled from the holder's SQL and wrapped. bindTo has to run before
        // executeInsert so that all five slots reach their placeholders.
        sqlite.CompiledStatement statement = new sqlite.CompiledStatement(database.compileStatement(bindings.getSql()));
        bindings.bindTo(statement);
        statement.statement.executeInsert();
        // length(d) and e IS NULL let the query check the blob and the null as plain numbers: 2
        // bytes, and 1 for true.
        try (Cursor row = database.rawQuery("SELECT a, b, c, length(d), e IS NULL FROM t", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(7, row.getLong(0));
            assertEquals(1.5, row.getDouble(1), 0);
            assertEquals("seven", row.getString(2));
            assertEquals(2, row.getInt(3));
            assertEquals(1, row.getInt(4));
        }
    }

    @Test
    public void poolHandsBackTheSmallestLargeEnoughHolderAndTrimsTheLargest() {
        // A released holder of capacity 4 serves a request for 3, and obtain rewrites its count
        // and SQL. A second request for 3 finds the pool empty again and gets a new holder.
        StatementBindings four = StatementBindings.obtain("a", 4);
        four.release();
        assertSame(four, StatementBindings.obtain("b", 3));
        assertEquals(3, four.bindArgCount);
        assertEquals("b", four.sql);
        assertNotSame(four, StatementBindings.obtain("c", 3));
        // The pool is empty here, and sixteen holders of capacity 1 to 16 are released into it. It
        // keeps ten of them with a highest key of 10, so the holders of capacity 11 to 16 are the
        // ones not kept.
        for (int capacity = 1; capacity <= 16; capacity++) {
            new StatementBindings(capacity).release();
        }
        assertEquals(10, StatementBindings.sPool.size());
        assertEquals(10, (int) StatementBindings.sPool.lastKey());
    }

    @Test
    public void sharedStatementIsHeldByOneCallerAtATime() {
        // The anonymous subclass supplies the SQL through createSql, and the holder wraps this
        // test's database.
        SharedSqlStatement shared = new SharedSqlStatement(new sqlite.DatabaseHolder(database)) {
            @Override
            public String createSql() {
                return "INSERT INTO t (c) VALUES ('row')";
            }
        };
        // While the cached statement is out, every acquire builds a new one. Releasing an extra
        // statement does not make it the cached one. Only after the cached statement is released
        // does acquire return it again.
        sqlite.CompiledStatement cached = shared.acquire();
        sqlite.CompiledStatement fresh = shared.acquire();
        assertNotSame(cached, fresh);
        fresh.statement.executeInsert();
        shared.release(fresh);
        assertNotSame(cached, shared.acquire());
        shared.release(cached);
        assertSame(cached, shared.acquire());
        cached.statement.executeInsert();
        // One insert ran through each statement, so the table holds two rows.
        assertEquals(2, database.compileStatement("SELECT count(*) FROM t").simpleQueryForLong());
    }

    @Test
    public void openHelperStubThrowsOnEveryCall() {
        // Each method called here throws NullPointerException. validateCopySource rejects a file
        // with an IllegalStateException whose message names both copy sources.
        OpenHelperStub helper = new OpenHelperStub();
        assertThrows(NullPointerException.class, helper::getWritableDatabase);
        assertThrows(NullPointerException.class, helper::getDatabaseName);
        assertThrows(NullPointerException.class, helper::close);
        assertThrows(NullPointerException.class, () -> helper.setWriteAheadLoggingEnabled(true));
        assertEquals("copyFromAssetPath and copyFromFile == null!",
                assertThrows(IllegalStateException.class, () -> helper.validateCopySource(new File("x"))).getMessage());
    }
}
