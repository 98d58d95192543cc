// Stand-in for the database library's query interface: its SQL and the binding of its arguments.
package sqlite;

public interface Query {
    String getSql();

    void bindTo(ArgumentBinder binder);
}
