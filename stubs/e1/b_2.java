// Stand-in for the database library's database interface.
package e1;

public interface b_2 {
}
