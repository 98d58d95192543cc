// Stand-in for the database library's open helper interface.
package e1;

public interface c_2 {
    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();

    void close();

    b_2 d();
}
