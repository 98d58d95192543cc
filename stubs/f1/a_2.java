// Stand-in for the database library's wrapper of a framework SQLiteDatabase, held in q.
package f1;

import android.database.sqlite.SQLiteDatabase;

public class a_2 implements e1.b_2 {
    public final SQLiteDatabase q;

    public a_2(SQLiteDatabase q) {
        this.q = q;
    }
}
