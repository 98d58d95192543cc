// Stand-in for the database library's argument binder; indexes are 1-based.
package f1;

public interface d_2 {
    void a(int index, byte[] value);

    void b(double value, int index);

    void c(int index, long value);

    void e(int index);

    void f(String value, int index);
}
