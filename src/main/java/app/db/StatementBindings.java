/*
 * Stores the SQL text and the typed values for one query's 1-based arguments, pooling holders by
 * capacity so their arrays can be reused. obtain takes the smallest pooled holder whose capacity
 * covers the argument count or allocates an exact-size one, and release puts it back; bindTo then
 * replays indices 1 through bindArgCount to a binder by their type codes.
 */
package app.db;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** 參數儲存：欄位分型別陣列，1-based 索引（index 0 不用）。 */
public final class StatementBindings implements sqlite.Query, Closeable {
    /**
     * Keyed by capacity, so releasing a second holder of equal capacity replaces the first in the
     * map; TreeMap supplies the ceiling lookup and the descending trim.
     */
    public static final TreeMap<Integer, StatementBindings> sPool = new TreeMap<>();
    public volatile String sql;
    public int bindArgCount;

    /** 容量：陣列大小 = capacity + 1（index 0 空出不用）。 */
    public final int capacity;

    /** 欄位型別陣列，大小 capacity+1，預設 0。 */
    public final int[] bindTypes;

    /** 依型別存放綁定值的陣列。 */
    public final long[] longValues;       // TYPE_LONG=2
    public final double[] doubleValues;   // TYPE_DOUBLE=3
    public final String[] stringValues;   // TYPE_STRING=4
    public final byte[][] blobValues;     // TYPE_BLOB=5


    public static StatementBindings obtain(String sql, int bindArgCount) {
        synchronized (sPool) {
            // Example: pooled capacities 3 and 8 with a request for 5 returns the capacity-8
            // holder and removes it; a request for 9 finds nothing. A reused holder keeps its
            // earlier types and values, so each index up to bindArgCount must be bound again.
            Map.Entry<Integer, StatementBindings> entry = sPool.ceilingEntry(bindArgCount);
            if (entry != null) {
                sPool.remove(entry.getKey());
                StatementBindings holder = entry.getValue();
                holder.sql = sql;
                holder.bindArgCount = bindArgCount;
                return holder;
            }
        }
        StatementBindings holder = new StatementBindings(bindArgCount);
        holder.sql = sql;
        holder.bindArgCount = bindArgCount;
        return holder;
    }


    /** 歸還到池中；池超過 15 個時從最大容量開始移除，只留 10 個。 */
    public final void release() {
        synchronized (sPool) {
            sPool.put(capacity, this);
            if (sPool.size() > 15) {
                // Example: a 16th entry makes excess 6, so the six largest capacities go and the
                // ten smallest remain.
                int excess = sPool.size() - 10;
                Iterator<Integer> it = sPool.descendingKeySet().iterator();
                while (excess-- > 0) {
                    it.next();
                    it.remove();
                }
            }

        }
    }


    /**
     * 建構式。
     *
     * @param capacity 初始容量。
     */
    public StatementBindings(int capacity) {
        this.capacity = capacity;
        int size = capacity + 1;
        bindTypes = new int[size];  // 預設全 0
        longValues = new long[size];
        doubleValues = new double[size];
        stringValues = new String[size];
        blobValues = new byte[size][];
    }


    @Override
    public final String getSql() {
        return sql;
    }


    @Override
    public final void bindTo(sqlite.ArgumentBinder binder) {
        // A code of 0, the array default, matches no case, so an index never bound since
        // allocation is skipped rather than sent.
        for (int i = 1; i <= bindArgCount; i++) {
            switch (bindTypes[i]) {
                case 2: // TYPE_LONG
                    binder.bindLong(i, longValues[i]);
                    break;
                case 1: // TYPE_NULL
                    binder.bindNull(i);
                    break;
                case 4: // TYPE_STRING
                    binder.bindString(stringValues[i], i);
                    break;
                case 3: // TYPE_DOUBLE
                    binder.bindDouble(doubleValues[i], i);
                    break;
                case 5: // TYPE_BLOB
                    binder.bindBlob(i, blobValues[i]);
                    break;
            }
        }
    }


    public final void bindLong(int i, long longValue) {
        bindTypes[i] = 2;  // TYPE_LONG
        longValues[i] = longValue;
    }

    /**
     * Only the type code changes; an earlier value left in a typed array is ignored by bindTo.
     */
    public final void bindNull(int idx) {
        bindTypes[idx] = 1; // TYPE_NULL
    }


    public final void bindString(String stringValue, int i) {
        bindTypes[i] = 4;  // TYPE_STRING
        stringValues[i] = stringValue;
    }


    @Override
    public final void close() {}
}
