// Stand-in for the database library's argument binder; indexes are 1-based.
package sqlite;

public interface ArgumentBinder {
    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(String value, int index);
}
