// Stand-in for the database library's configuration type that OpenHelperStub holds.
package sqlite;

public class DatabaseConfiguration {
}
