// Stand-in for the database library's query interface: its SQL and the binding of its arguments.
package e1;

public interface d_2 {
    String a();

    void b(f1.d_2 binder);
}
