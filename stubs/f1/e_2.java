// Stand-in for the database library's compiled statement: binds on a framework SQLiteStatement.
package f1;

import android.database.sqlite.SQLiteStatement;

public class e_2 implements d_2 {
    public final SQLiteStatement statement;

    public e_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void b(double value, int index) {
        statement.bindDouble(index, value);
    }

    @Override
    public void c(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void e(int index) {
        statement.bindNull(index);
    }

    @Override
    public void f(String value, int index) {
        statement.bindString(index, value);
    }
}
