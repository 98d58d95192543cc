// Stand-in for the database library's database interface.
package sqlite;

public interface SqlDatabase {
}
